/*
 * Loads list data for a content description on a worker thread and shows it by replacing the whole
 * breadcrumb trail rather than adding one fragment. When loading finishes, onDataLoaded turns the
 * job's result into an array of descriptions with prepareBreadCrumbData. For league searches it
 * adjusts the carousel type of the first entry, and it caches the info under the last entry. The
 * array then goes to HomeFragmentManager.replaceBreadCrumbFragment. The public Info-based
 * prepareBreadCrumbData can also be called on its own with data that is already loaded.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import android.os.Handler;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;

public class BreadcrumbPreloadTask extends InfoLoadTask {

	/**
	 * Set once in the constructor and passed unchanged to replaceBreadCrumbFragment.
	 */
	private boolean isReplaceAll;

	public BreadcrumbPreloadTask( final Handler initiatorStateHandler, final PerformingTaskListener preloadStateListener,
			final HomeFragmentManager breadCrumbComponent, final ContentDescription contentDesc,
			final SlideDirection direction, final boolean isReplaceAll ) {
		super(initiatorStateHandler, preloadStateListener, breadCrumbComponent, contentDesc, direction);

		this.isReplaceAll = isReplaceAll;
	}

	/**
	 * True only for a bet-search description whose click type is Leagues. A null argument fails
	 * the instanceof test and gives false.
	 */
	public static boolean isLeague( final ContentDescription contentDesc ) {
		if ( contentDesc instanceof ContentDescMS2BetSearch) {
			return BetSearchTypeClick.Leagues.equals(((ContentDescMS2BetSearch) contentDesc).getClickType());
		}

		return false;
	}

	/**
	 * Returns null when the job reported an error, so onDataLoaded stops before caching or
	 * touching the UI. Otherwise it delegates to the Info-based overload.
	 */
	private static ContentDescription[] prepareBreadCrumbData( final ContentDescription contentDesc,
			final IBackgroundJob searchTask ) {
		ContentDescription[] contentDescArray = null;

		if (searchTask.hasError() == false) {

			contentDescArray = prepareBreadCrumbData(contentDesc, searchTask.getInfo());
		}

		return contentDescArray;
	}

	@Override
	public void onDataLoaded() {
		ContentDescription myContentDesk = mContentDescription;

		ContentDescription[] contentDescArray = prepareBreadCrumbData(myContentDesk, mSearchTask);

		// Null covers a job error and a result that is not a ListItemsInfo; nothing is cached or
		// shown in either case.
		if (contentDescArray == null) {
			return;
		}

		// The last entry is the page being opened and is the cache key; the first is the root of
		// the trail. For a one-element array both name the same object.
		final ContentDescription currDesc = contentDescArray[contentDescArray.length - 1];
		final ContentDescription prevDesc = contentDescArray[0];

		final Info info = mSearchTask.getInfo();
		// For a league search with a known sport, the root crumb gets SPORTS when the request came
		// from the sports carousel and TOP_SPORT otherwise. The cast is safe because isLeague
		// already checked the type.
		if (isLeague(mContentDescription) && ((ContentDescMS2BetSearch) mContentDescription).getSportId() != null) {
			if (mContentDescription.getCarouselType().equals(CarouselType.SPORTS)) {
				prevDesc.setCarouselType(CarouselType.SPORTS);
			} else {
				prevDesc.setCarouselType(CarouselType.TOP_SPORT);
			}
		}
		// Without info nothing is cached, but the breadcrumb is still replaced below.
		if (info != null) {
			//put last contentDescription in array to DataCache
			DataCache.put(currDesc, info);

			// Stored a second time, against the original request description rather than the
			// cloned last entry.
			DataCache.putCarouselCacheContent(mContentDescription, info);
		}

		// When the page shown is the favourites list, its items become the user's favourites list.
		if (contentDescArray[contentDescArray.length - 1].isFavorites()) {
			UserFavourites.setList(((ListItemsInfo) info).getItems());
		}

		mComponent.replaceBreadCrumbFragment(contentDescArray, mDirection, isReplaceAll);
	}

	/**
	 * Starts from the description returned by contentDesc.clone() with smart navigation disabled,
	 * so the caller's description is left as it was. Returns null for any info that is not a
	 * ListItemsInfo, including null.
	 */
	public static ContentDescription[] prepareBreadCrumbData( final ContentDescription contentDesc, final Info info ) {
		ContentDescription[] contentDescArray = null;

		if (info instanceof ListItemsInfo) {
			final ListItemsInfo listInfo = (ListItemsInfo) info;

			final ContentDescription currDesc = contentDesc.clone();
			currDesc.disableSmartNavigation();

			contentDescArray = new ContentDescription[] { currDesc };

			final ContentDescription[] breadCrumbArray = listInfo.getBreadCrumb();
			// An empty server breadcrumb leaves just [currDesc].
			if (breadCrumbArray.length > 0) {

				final ContentDescription prevDesc = breadCrumbArray[0];
				// Leagues, tournaments and full breadcrumbs use the server breadcrumb alone.
				// Otherwise the current page is put after it, e.g. [a, b] + [curr] gives
				// [a, b, curr].
				final boolean replaceArrayWithPrevNavigationData =
						isLeague(contentDesc) || prevDesc.isFullBreadcrumb() || contentDesc instanceof ContentDescTournament;
				if (replaceArrayWithPrevNavigationData) {
					contentDescArray = breadCrumbArray;
				}
				else {
					contentDescArray = ContentDescription.getConcatenatedArray(breadCrumbArray, contentDescArray);
				}
			}

			if (contentDescArray.length > 0) {
				return contentDescArray;
			}
		}

		return null;
	}
}
