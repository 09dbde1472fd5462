/*
 * Fallback action for links the factory does not recognize or that fail validation. It always
 * passes validation and opens the home screen on the carousel lobby with a flag marking a wrong
 * URL scheme. When run inside the home activity, it returns home and shows an info dialog.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction;
import com.dalmenia.betdroid_lib.deeplinking.navigation.NavigationActions;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.UiHelper;

/**
 * Fake action class for invalid action code.
 * Could be use for show dialog, prompt user about invalid deeplink.
 */
public class UnknownAction extends AbstractAction {

    public UnknownAction() {
        // Holds an empty URI; none of this class's overrides read it.
        super(Uri.parse(""));
    }

    @Override
    public boolean isValidActionUri() {
        // Always valid, because it is itself the substitute for actions whose URI is invalid.
        return true;
    }

    @Override
    public void runExternalDeeplink(Activity homeActivity) {

        Intent intent = new Intent(homeActivity, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("navigation_action_extra", NavigationActions.serialize(new CarouselNavigationAction(CarouselType.LOBBY)));
        intent.putExtra("wrong_url_schema", true);
        intent.putExtra("close_left_side_menu", true);

        homeActivity.startActivity(intent);
    }

    @Override
    public void runInternalDeeplink(HomeActivity homeActivity) {

        // Goes back to the home view before the dialog is shown on top of it.
        homeActivity.getHomeFManager().onHomeClick();

        UiHelper.showInfoDialogWithOkButton(homeActivity, homeActivity.getString(R.string.unknown_url_scheme_dialog_message));
    }
}
