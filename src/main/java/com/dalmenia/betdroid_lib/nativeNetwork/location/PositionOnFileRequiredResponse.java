/*
 * Mutable result of checking for, or acquiring, a position on file. It holds whether a valid
 * position exists, a result code, an error, the position, address info, beacon data and a boundary
 * result. Three constructors fill decreasing amounts of this, and the six-argument one delegates
 * to the five-argument one before setting the beacon data. No constructor sets boundaryResult, so
 * it stays null until its setter runs. Every field can be replaced through setters after
 * construction.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.LocationAddress;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;

public class PositionOnFileRequiredResponse {

    public BoundaryResult getBoundaryResult() {
        return boundaryResult;
    }

    public void setBoundaryResult(BoundaryResult boundaryResult) {
        this.boundaryResult = boundaryResult;
    }

    /**
     * Set only through setBoundaryResult; every constructor leaves it null.
     */
    private BoundaryResult boundaryResult;
    private boolean isValidPositionOnFile;
    private PositionOnFileRequiredResult result;

    public LocationAddress getAddressInfo() {
        return addressInfo;
    }

    public String getBeaconPackageData() {
        return beaconPackageData;
    }

    private LocationAddress addressInfo;
    /**
     * Starts non-null, so the two shorter constructors leave a non-null value. The six-argument
     * constructor replaces it with its argument, null included.
     */
    private String beaconPackageData="";

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public boolean isValidPositionOnFile() {
        return isValidPositionOnFile;
    }

    public PositionOnFileRequiredResult getResult() {
        return result;
    }

    public void setAddressInfo(LocationAddress addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setBeaconPackageData(String beaconPackageData) {
        this.beaconPackageData = beaconPackageData;
    }

    private Exception error;
    private Position positionInfo;

    public void setPositionInfo(Position positionInfo) {
        this.positionInfo = positionInfo;
    }

    public void setResult(PositionOnFileRequiredResult result) {
        this.result = result;
    }

    public void setValidPositionOnFile(boolean validPositionOnFile) {
        isValidPositionOnFile = validPositionOnFile;
    }

    public PositionOnFileRequiredResponse(boolean isValidPositionOnFile, PositionOnFileRequiredResult result, Exception error,Position positionInfo,LocationAddress addressInfo,String beaconPackageData) {
       // Field initializers run inside the delegated constructor, so this assignment gives the
       // final value.
       this(isValidPositionOnFile,result,error,positionInfo,addressInfo);
       this.beaconPackageData=beaconPackageData;
    }


    /**
     * The beacon data keeps its initial value; every other field except boundaryResult comes from
     * the arguments.
     */
    public PositionOnFileRequiredResponse(boolean isValidPositionOnFile, PositionOnFileRequiredResult result, Exception error, Position position, LocationAddress addressInfo) {

        this.isValidPositionOnFile = isValidPositionOnFile;
        this.result = result;
        this.error = error;
        this.positionInfo=position;
        this.addressInfo=addressInfo;
    }

    /**
     * Position and address info stay null, so getPositionInfo and getAddressInfo return null for
     * responses built this way.
     */
    public PositionOnFileRequiredResponse(boolean isValidPositionOnFile, PositionOnFileRequiredResult result) {
        this.isValidPositionOnFile = isValidPositionOnFile;
        this.result = result;
        this.error = null;
    }


    public Position getPositionInfo() {
        return positionInfo;
    }
}
