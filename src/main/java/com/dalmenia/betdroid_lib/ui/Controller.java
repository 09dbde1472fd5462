/*
 * Lifecycle contract for a UI unit hosted by a HomeActivity. attach binds it to the activity and
 * detach releases it. The other callbacks mirror fragment lifecycle stages, and createView is
 * given the action bar and parent containers to build into.
 */
package com.dalmenia.betdroid_lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public interface Controller {

	void attach(HomeActivity activity);
	
	void detach();
	
	void create(Bundle savedInstanceState);
	
	void createView(LayoutInflater inflater, ViewGroup actionBar, Bundle savedInstanceState, ViewGroup parentView);
	
	void activityCreated(Bundle savedInstanceState);
	
	void viewStateRestored(Bundle savedInstanceState);

	void start();
	
	void resume();

	void pause();
	
	void stop();

	void destroyView();
	
	boolean back();
}
