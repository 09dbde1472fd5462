/*
 * Abstract base for list fragments that show content inside the home activity and keep the
 * carousel in step with it. getType derives the carousel type from the top content description. It
 * falls back to SPORTS when the carousel provider lacks that particular top sport or tournament.
 * On entering and on being uncovered, setCurrentCarouselItemActive marks the matching carousel
 * item active. List scroll state is pushed to the home fragment manager on save and restored from
 * the breadcrumbs or the content description; the application's RTC, when present, is told about
 * pause and resume.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.animation.Animation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;

public abstract class ContentFragment extends AbstractBwinListFragment {

    /**
     * Shared CarouselProvider instance, fetched once at construction.
     */
    private CarouselProvider mCarouselProvider;

    public ContentFragment() {
        super();
        mCarouselProvider = CarouselProvider.instance();
    }

    /**
     * Reads index 0 of the content stack, which must not be empty. TOP_SPORT entries must be
     * ContentDescMS2BetSearch and TOURNAMENT entries ContentDescTournament, or the casts throw.
     * Example: TOP_SPORT with sportId 5 returns TOP_SPORT only if hasTopSport(5) holds, otherwise
     * SPORTS; a null sportId also gives SPORTS. Any other type is returned unchanged.
     */
    @Override
    public CarouselType getType() {
        final ContentDescription[] contentStack = mHomeActivity.getHomeFManager().peekContentStackDescription();
        boolean hasTopLeague = true;

        final ContentDescription currentTopOfStack = contentStack[0];
        final CarouselType carouselType = currentTopOfStack.getCarouselType();
        if(carouselType == CarouselType.TOP_SPORT) {
            final ContentDescMS2BetSearch contentDescTopSport = (ContentDescMS2BetSearch) currentTopOfStack;
            final Long sportId = contentDescTopSport.getSportId();
            hasTopLeague = (sportId != null && mCarouselProvider.hasTopSport(sportId));
            return hasTopLeague ? CarouselType.TOP_SPORT : CarouselType.SPORTS;
        } else if (carouselType == CarouselType.TOURNAMENT) {
            final ContentDescTournament descTournament = (ContentDescTournament) currentTopOfStack;
            final String key = descTournament.getTournamentData().getTournamentKey();
            return mCarouselProvider.hasTournament(key) ? CarouselType.TOURNAMENT : CarouselType.SPORTS;
        }

        return carouselType;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The superclass animation is returned unchanged. On entering, the home manager receives
        // the breadcrumbs, whether nextAnim is R.anim.empty and replaceAllBreadCrumb, and then the
        // carousel item is activated.
        final Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if(enter) {
            mHomeActivity.getHomeFManager().onStartEnterFragment(mBreadCrumbData, (nextAnim == R.anim.empty), replaceAllBreadCrumb, -1);
            setCurrentCarouselItemActive();
        }
        return anim;
    }

    @Override
    public void onPause() {
        super.onPause();
        // RTC is optional, and the call is skipped when the application has none.
        if (mApplication.getRTC() !=null) {
            mApplication.getRTC().onContentFragmentPause(mHomeActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mApplication.getRTC() != null) {
            mApplication.getRTC().onContentFragmentResume(mHomeActivity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a view there is no list to read state from, so nothing is pushed.
        if (getView() == null) {
            return;
        }
        final Parcelable listViewState = getListView().onSaveInstanceState();
        // The list position is kept by the home manager's stack rather than in outState.
        mHomeActivity.getHomeFManager().pushListViewPositionToStack(listViewState);
    }

    @Override
    public void onUncover() {
        super.onUncover();
        // Reselects this fragment's carousel item so the carousel matches it again once it is
        // visible.
        setCurrentCarouselItemActive();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        Parcelable savedListViewState = null;

        // The last breadcrumb's saved state takes priority, and the content description is only a
        // fallback. With neither, the list keeps its current position.
        if(mBreadCrumbData != null && mBreadCrumbData.length > 0) {
            savedListViewState = mBreadCrumbData[mBreadCrumbData.length - 1].getListViewState();
        } else if (getContentDescription() != null) {
            savedListViewState = getContentDescription().getListViewState();
        }

        if(savedListViewState != null) {
            getListView().onRestoreInstanceState(savedListViewState);
        }
    }

    @Override
    public boolean isContent(){
        return true;
    }
    
    /**
     * Uses getType for the type but takes the sport id or tournament key from mBreadCrumbData[0],
     * so for TOP_SPORT and TOURNAMENT the first breadcrumb must be of the matching description
     * class. Other types are looked up by type alone, and the item found is made active.
     */
    private void setCurrentCarouselItemActive() {
        CarouselItem carouselItem = null;
        final CarouselType carouselType = getType();
        if(carouselType == CarouselType.TOP_SPORT) {
            final ContentDescMS2BetSearch contentDescTopSport = (ContentDescMS2BetSearch) mBreadCrumbData[0];
            final Long sportId = contentDescTopSport.getSportId();
            carouselItem = mCarouselProvider.getTopSportItem(sportId);
        } else if (carouselType == CarouselType.TOURNAMENT) {
            final ContentDescTournament descTournament = (ContentDescTournament) mBreadCrumbData[0];
            final String key = descTournament.getTournamentData().getTournamentKey();
            carouselItem = mCarouselProvider.getTournamentItem(key);
        } else {
            carouselItem = mCarouselProvider.getItemByType(carouselType);
        }
        mCarouselProvider.setActiveCarouselItem(carouselItem);
    }
}
