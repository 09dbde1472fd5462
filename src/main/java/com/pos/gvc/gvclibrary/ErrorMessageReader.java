/*
 * Maps a numeric error code to a localized message from the app's string resources. Several codes
 * share one text, and any code without a case falls back to a generic message.
 */
package com.pos.gvc.gvclibrary;

import android.app.Activity;

import com.dalmenia.betdroid_lib.R;

public class ErrorMessageReader {

    /**
     * Each lookup goes through the activity's resources, so the activity must be non-null, and its
     * configuration picks the language. Codes that share a case share a string: 603, 605 and 607
     * all give error_603.
     */
    public static String getErrorMessage(int errorCode, Activity activity) {
        switch (errorCode) {
            case 600:
                return activity.getResources().getString(R.string.error_600);
            case 601:
                return activity.getResources().getString(R.string.error_601);
            case 602:
                return activity.getResources().getString(R.string.error_602);
            case 603:
            case 605:
            case 607:
                return activity.getResources().getString(R.string.error_603);
            case 606:
            case 611:
            case 676:
            case 677:
                return activity.getResources().getString(R.string.error_606);
            case 608:
                return activity.getResources().getString(R.string.error_608);
            case 609:
                return activity.getResources().getString(R.string.error_609);
            case 610:
                return activity.getResources().getString(R.string.error_610);
            case 613:
                return activity.getResources().getString(R.string.error_613);
            case 616:
                return activity.getResources().getString(R.string.error_616);
            case 617:
                return activity.getResources().getString(R.string.error_617);
            case 635:
                return activity.getResources().getString(R.string.error_635);
            case 655:
                return activity.getResources().getString(R.string.error_655);
            case 660:
                return activity.getResources().getString(R.string.error_660);
            // Codes 661 to 669, except 663, reuse the error_601 text; 663 has its own case below.
            case 661:
            case 662:
            case 664:
            case 665:
            case 666:
            case 667:
            case 668:
            case 669:
                return activity.getResources().getString(R.string.error_601);
            case 663:
                return activity.getResources().getString(R.string.error_663);
            // 675 and 690 share error_675, and 678 and 696 below share error_678.
            case 675:
            case 690:
                return activity.getResources().getString(R.string.error_675);
            case 678:
            case 696:
                return activity.getResources().getString(R.string.error_678);
            case 693:
                return activity.getResources().getString(R.string.error_693);
            case 694:
                return activity.getResources().getString(R.string.error_694);
            case 695:
                return activity.getResources().getString(R.string.error_695);

            default:
                // Any code without a case, such as 604 or 612, gets the generic text.
                return activity.getResources().getString(R.string.error_generic);
        }
    }

    /**
     * Only delegates to getErrorMessage; the login and account listeners call it under this name.
     */
    public static String getErrorMessageText(int errorCode, Activity activity) {


        return getErrorMessage(errorCode, activity);
    }

}
