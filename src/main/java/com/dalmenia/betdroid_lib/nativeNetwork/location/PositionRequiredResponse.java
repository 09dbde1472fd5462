/*
 * Carries the outcome of one position request back to its caller: a PositionRequiredResult, the
 * Position if one was obtained, a LocationException if the request failed, a BoundaryResult and
 * the LocationAddress validation details. Each constructor fills one shape of outcome and nulls
 * the rest, and the setters let later steps add or replace parts. getPositionOnFileRequiredResult
 * translates the result into the parallel PositionOnFileRequiredResult enum for callers that use
 * that type.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.LocationAddress;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;

public class PositionRequiredResponse
{
    /**
     * Public, so it can be read and written directly as well as through getResult and setResult;
     * both reach the same field.
     */
    public PositionRequiredResult positionRequiredResult;
    public Position position;
    public LocationException locationException;
    /**
     * Unlike the other fields it is private and no constructor sets it, so it stays null until
     * setBoundaryResult is called.
     */
    private BoundaryResult boundaryResult;
    public LocationAddress validationTypeDetails;


    /**
     * Status-only outcome: position, exception and validation details all start null.
     */
    public PositionRequiredResponse(PositionRequiredResult p_result)
    {
        positionRequiredResult = p_result;

        position = null;
        locationException = null;
        validationTypeDetails = null;

    }

    /**
     * Maps each result onto the enum of the same name. Any result with no matching case, such as
     * Error, maps to Error.
     */
    public PositionOnFileRequiredResult getPositionOnFileRequiredResult()
    {
        // Switching on a null enum throws NullPointerException, so this must not be called on a
        // response built from a LocationException, whose result is null, unless setResult has been
        // called first.
        switch (this.positionRequiredResult)
        {
        case ValidPositionOnFile:
            return PositionOnFileRequiredResult.ValidPositionOnFile;
        case NewPositionAcquired:
            return PositionOnFileRequiredResult.NewPositionAcquired;
        case NotAllowedByPreference:
            return PositionOnFileRequiredResult.NotAllowedByPreference;
        case NoProviderAvailable:
            return PositionOnFileRequiredResult.NoProviderAvailable;
        case ReducedAccuracy:
            return PositionOnFileRequiredResult.ReducedAccuracy;
        case NoPermission:
            return PositionOnFileRequiredResult.NoPermission;
        case TimedOut:
            return PositionOnFileRequiredResult.TimedOut;
        case TimedOutWifiEnabled:
            return PositionOnFileRequiredResult.TimedOutWifiEnabled;
        case Canceled:
            return PositionOnFileRequiredResult.Canceled;
        case WifiDisabled:
            return PositionOnFileRequiredResult.WifiDisabled;
        case NotConnectedToPremiseWiFi:
            return PositionOnFileRequiredResult.NotConnectedToPremiseWiFi;
        case CustomMessageForLocationFetchingFailure:
            return PositionOnFileRequiredResult.CustomMessageForLocationFetchingFailure;
        case CustomMessageForMacAddressVerifyFailure:
            return PositionOnFileRequiredResult.CustomMessageForMacAddressVerifyFailure;
        case PositionInvalidRetry:
            return PositionOnFileRequiredResult.PositionInvalidRetry;
        case PositionInvalid:
            return PositionOnFileRequiredResult.PositionInvalid;
        default:
            return PositionOnFileRequiredResult.Error;
        }
    }

    /**
     * Outcome with a position; the exception stays null, and the position and validation details
     * are stored as given, so either may be null.
     */
    public PositionRequiredResponse(PositionRequiredResult p_result, Position p_position, LocationAddress p_validationTypeDetails)
    {
        positionRequiredResult = p_result;
        position = p_position;
        locationException = null;
        validationTypeDetails = p_validationTypeDetails;
    }

    /**
     * Failure outcome: only the exception is kept, and the result is null rather than Error.
     */
    public PositionRequiredResponse(LocationException p_locationException)
    {
        positionRequiredResult = null;
        position = null;
        locationException = p_locationException;
        validationTypeDetails = null;
    }

    public LocationException getLocationException()
    {
        return locationException;
    }

    public void setLocationException(LocationException p_locationException)
    {
        locationException = p_locationException;
    }

    public Position getPosition()
    {
        return position;
    }

    public void setPosition(Position p_position)
    {
        position = p_position;
    }

    public PositionRequiredResult getResult()
    {
        return positionRequiredResult;
    }

    public void setResult(PositionRequiredResult p_result)
    {
        positionRequiredResult = p_result;
    }

    public BoundaryResult getBoundaryResult()
    {
        return boundaryResult;
    }

    public void setBoundaryResult(BoundaryResult p_boundaryResult)
    {
        boundaryResult = p_boundaryResult;
    }

    public LocationAddress getValidationTypeDetails() { return validationTypeDetails; }

    public void setValidationTypeDetails(LocationAddress p_validationTypeDetails) { validationTypeDetails = p_validationTypeDetails; }
}
