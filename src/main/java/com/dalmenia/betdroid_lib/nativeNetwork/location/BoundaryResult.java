/*
 * Ranks a position against a boundary from Unknown to Inside, and converts a value to the matching
 * BoundaryResultDetails constant.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.BoundaryResultDetails;

public enum BoundaryResult {
    Unknown,
    Outside,
    Near,
    InsideNear,
    Inside;

/**
 * Unknown falls through to default and yields null, so callers must handle null. A null argument
 * throws NullPointerException at the switch.
 */
public static BoundaryResultDetails geBoundaryResultData(BoundaryResult result){

    switch (result){
        case InsideNear:

            return BoundaryResultDetails.InsideNear;
        case Outside:

            return BoundaryResultDetails.Outside;

        case Inside:

            return BoundaryResultDetails.Inside;

        case Near:

            return BoundaryResultDetails.Near;

        default:break;
    }

    return null;

}
}
