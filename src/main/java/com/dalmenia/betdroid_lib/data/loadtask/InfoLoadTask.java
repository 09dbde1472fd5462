/*
 * Generic preload step that loads data for a content description and then opens its page. The
 * constructor picks the background job through UpdateTaskFactory, and dataLoading runs it on the
 * worker thread. onDataLoaded runs on the initiator's handler: it caches the info and adds the
 * navigation fragment for the description. BreadcrumbPreloadTask reuses these fields and this job
 * and replaces only the final UI step.
 */
package com.dalmenia.betdroid_lib.data.loadtask;

import android.os.Handler;

import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.ui.HomeFragmentManager;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.fragment.FragmentFactory;

public class InfoLoadTask extends PreloadTask {

	public HomeFragmentManager mComponent;
	public ContentDescription mContentDescription;
	public SlideDirection mDirection;

	public IBackgroundJob mSearchTask;

	public InfoLoadTask( final Handler initiatorHandler, final PerformingTaskListener listener,
			final HomeFragmentManager component, final ContentDescription contentDescription,
			final SlideDirection direction ) {
		super(initiatorHandler, listener);

		mComponent = component;
		mContentDescription = contentDescription;
		mDirection = direction;

		// Chosen once, so the job type is fixed by the description's type at construction.
		mSearchTask = UpdateTaskFactory.getUpdateTask(contentDescription);
	}

	@Override
	public void dataLoading() {
		// Taken before doUpdate so the recorded interval covers the whole request; when the job
		// yields no info, no times are stored.
		final long startTime = System.nanoTime();

		mSearchTask.doUpdate();

		final Info info = mSearchTask.getInfo();
		if (info != null) {
			info.setUpdateTimes(startTime, System.nanoTime());
		}
	}

	@Override
	public void onDataLoaded() {
		final Info info = mSearchTask.getInfo();
		if (info != null) {
			//put  contentDescription to DataCache
			DataCache.put(mContentDescription, info);
		}
		// Runs even when info is null, so the fragment opens without cached data.
		mComponent.addApplicationFragment(FragmentFactory.instantiateFragmentNavigation(mContentDescription),
				mDirection);
	}
}
