/*
 * Declares whether location is required and accepts a position-required result; its two fields are
 * implicit static final constants fixed at null.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public interface ILocationServiceEx {

    BoundaryResult boundaryResult = null;

    LocationProviderState state = null;

    boolean isLocationRequired();

    void positionOnFileRequired(PositionRequiredResult positionRequiredResult);
}
