/*
 * Opens the home screen on the carousel lobby for a slider game, optionally of a type given in the
 * second path segment. Validation combines availability checks (can play, enabled in config, the
 * requested type enabled, and session state) with a check on the URI's shape. doInBackground then
 * records the type so runExternalDeeplink can pass it in the intent.
 */
package com.dalmenia.betdroid_lib.deeplinking.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.deeplinking.navigation.CarouselNavigationAction;
import com.dalmenia.betdroid_lib.deeplinking.navigation.NavigationActions;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.slidergame.SliderGameAvailabilityImpl;

import java.util.List;

class SliderAction extends AbstractAction {

    /**
     * Stays -1 unless doInBackground parses a nonzero type; the -1 is what the intent carries
     * otherwise.
     */
    private int sliderGameType = -1;

    public SliderAction(Uri uri) {
        super(uri);
    }

    /**
     * Reads the value segment of "/GameTypeID/<n>". A null path, a shorter path or non-numeric
     * text yields 0. For example, "/GameTypeID/3" gives 3 and "/GameTypeID/abc" gives 0.
     */
    private int getSliderGameType(List<String> pathSegment){

        if(pathSegment == null) {
            return  0;
        }

        if( pathSegment.size() >=2){
            final String gameTypeStr = pathSegment.get(1);
            try {
                return Integer.valueOf(gameTypeStr);
            }catch(NumberFormatException ex){
                return 0;
            }
        }

        return 0;
    }

    private boolean isSliderGameAvailable(){
        int sliderGameType = getSliderGameType(mUri.getPathSegments());

        SliderGameAvailabilityImpl sliderGameAvailability = new SliderGameAvailabilityImpl();

        // If the game cannot be played or is disabled in config, the link is rejected whatever
        // type it names.
        if(!sliderGameAvailability.hasPossibilityToPlay()
                || !sliderGameAvailability.isEnabledInConfig()) {
            return false;
        }

        // If param was defined then it is necessary to control enabling that game in config
        if(sliderGameType > 0
                && !sliderGameAvailability.isGameEnabledInConfig(sliderGameType)) {
            return false;
        }

        // For not logged in user returns true.
        return !Session.instance().isValid()
                || sliderGameAvailability.isAvailable();
    }

    @Override
    public boolean isValidActionUri() {
        // Availability is checked first; the URI must then have no path segments or a GameTypeID
        // name segment.
        boolean result = isSliderGameAvailable()
                && (DeepLinkUriValidator.isValidDomainOnlyActionUri(mUri)
                        || DeepLinkUriValidator.matchSegmentParameters(mUri, new String[]{"GameTypeID"}));

        return result;
    }

    @Override
    public void doInBackground() {
        int sliderGameType = getSliderGameType(mUri.getPathSegments());
        if(sliderGameType != 0){
            this.sliderGameType = sliderGameType;
        }
    }

    @Override
    public void runExternalDeeplink(Activity homeActivity) {
        Intent intent = new Intent(homeActivity, AppHelper.getInstance().getHomeActivityClass());
        intent.putExtra("required_slidergame_type", sliderGameType);
        // Always true here, so the home activity is always asked to require login for the slider
        // game.
        final boolean notLoggedInOrNeedLogin = true;
        intent.putExtra("slidergame_require_login", notLoggedInOrNeedLogin);

        // Navigates to the carousel lobby, the same target UnknownAction uses.
        intent.putExtra("navigation_action_extra", NavigationActions.serialize(new CarouselNavigationAction(CarouselType.LOBBY)));

        intent.putExtra("close_left_side_menu", true);

        homeActivity.startActivity(intent);
    }
}
