/*
 * Shows a web-based portal page in the app's navigable fragment stack and hands the web view and
 * its lifecycle to a page controller. The controller is chosen from the carousel type of the first
 * bread crumb in the fragment arguments. It is created in onAttach, and every later callback (view
 * creation, resume, pause, cover, uncover, destroy) expects it to exist. Entering or uncovering
 * the page marks its carousel type as active in the shared CarouselProvider, and touch callbacks
 * switch whether swiping is allowed.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.portal.CasinoLobbyPageController;
import com.dalmenia.betdroid_lib.portal.LiveCasinoPageController;
import com.dalmenia.betdroid_lib.portal.PortalHomePageController;
import com.dalmenia.betdroid_lib.portal.PromotionsPageController;
import com.dalmenia.betdroid_lib.ui.compat.Compat;
import com.dalmenia.betdroid_lib.web.BaseWebViewClient;
import com.dalmenia.slidergamelib.SliderGameDisplayable;

public class PortalPageFragment extends AbstractNavigableFragment implements SliderGameDisplayable {

    private PortalHomePageController mPortalController;
    private boolean mSwipeable;

    /**
     * Needs arguments holding a non-empty "breadCrumbData" parcelable array, because element 0 is
     * read unchecked. The casino case ignores the bread crumbs and uses the content description of
     * the application's casino controller.
     */
    private PortalHomePageController createController() {
        Bundle data = getArguments();
        final ContentDescription[] breadCrumbs = (ContentDescription[]) data.getParcelableArray("breadCrumbData");

        final CarouselType carouselType = breadCrumbs[0].getCarouselType();

        switch (carouselType) {

            case PROMOTIONS:
                return new PromotionsPageController(mHomeActivity, breadCrumbs);

            case CASINO:
                return new CasinoLobbyPageController(mHomeActivity, mApplication.getCasinoController().getContentDescription());

            case LIVE_CASINO:
                return new LiveCasinoPageController(mHomeActivity, breadCrumbs);

            // Any other carousel type gets a plain portal controller. Its active index is fixed at
            // 0, its chrome client is a default WebChromeClient that ignores the progress bar, and
            // its view client is a BaseWebViewClient.
            default:
                return new PortalHomePageController(mHomeActivity, breadCrumbs) {

                    @Override
                    public int getActiveIndex() {
                        return 0;
                    }

                    @Override
                    public WebChromeClient getWebChromeClient(ProgressBar progressBar) {
                        return new WebChromeClient();
                    }

                    @Override
                    public WebViewClient getWebViewClient() {
                        return new BaseWebViewClient(mHomeActivity);
                    }
                };
        }
    }

    /**
     * endX is ignored, so the view always slides from startX to translation 0, its resting place.
     * No duration is set, so the animator's default applies.
     */
    @Override
    public Animator getEnterAnimation(final float startX, final float endX) {
        return ObjectAnimator.ofFloat(getView(), "translationX", startX, 0.0F);
    }

    /**
     * Slides the view right by its own width, from its resting place to fully past the right edge,
     * over 320 ms. getView() must be non-null, so this only works once the view exists.
     */
    @Override
    public Animator getExitAnimation() {
        final ObjectAnimator anim = ObjectAnimator.ofFloat(getView(), "translationX", 0.0F, getView().getWidth());
        anim.setDuration(320L);
        return anim;
    }

    @Override
    public ContentDescription getContentDescription() {
        return mPortalController.getContentDescription();
    }

    /**
     * Comes from the controller's content description, so in the casino case it reflects the
     * casino controller's description rather than the bread crumb's.
     */
    @Override
    public CarouselType getType() {
        return getContentDescription().getCarouselType();
    }

    @Override
    public boolean isContent() {
        return true;
    }

    @Override
    public boolean isShowSliderGame() {
        return true;
    }

    @Override
    public boolean isSwipeable() {
        return mSwipeable;
    }

    /**
     * Builds the controller right after super.onAttach, so it is ready before onCreateView and the
     * other lifecycle callbacks use it.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        mPortalController = createController();
    }

    @Override
    public void onChangedContent(final Bundle data) {
        super.onChangedContent(data);
        mPortalController.onUpdate();
    }

    @Override
    public void onCover(final NavigableFragment nextFragment) {
        super.onCover(nextFragment);
        mPortalController.onCover();
    }

    /**
     * Only entering animations notify the controller. onOpening gets true when the next animation
     * resource is R.anim.empty.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        if (enter) {
            CarouselProvider.instance().setActiveCarouselType(getType());
            mPortalController.onOpening(nextAnim == R.anim.empty);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.frag_carousel_web, null);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        Compat.setLayoutTransition(rootView);

        // The web view is added at index 0, ahead of the layout's own children such as the
        // progress bar, so it is drawn beneath them.
        rootView.addView(mPortalController.createWebView(progressBar), 0);
        // Bottom padding equal to the bottom navigation's reserved height keeps page content out
        // from behind that bar.
        rootView.setPadding(0, 0, 0, mHomeActivity.getBottomNavLayout().getReservedHeight());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPortalController.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPortalController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPortalController.onResume();
    }

    @Override
    public void onTouchDown(final MotionEvent event, final View v) {
        super.onTouchDown(event, v);
        // Swiping is only allowed when the touch starts near the left edge
        mSwipeable = (event.getX() / v.getWidth()) < 0.05;
    }

    @Override
    public void onTouchUp(final MotionEvent event, final View v) {
        super.onTouchUp(event, v);
        // Reset after each gesture, so isSwipeable reports true between touches until the next
        // touch-down decides again.
        mSwipeable = true;
    }

    @Override
    public void onUncover() {
        super.onUncover();
        // Marks this page's carousel type active again when it returns to the top, as
        // onCreateAnimation does on entry.
        CarouselProvider.instance().setActiveCarouselType(getType());
        mPortalController.onUncover();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPortalController.onViewCreated();
    }

}
