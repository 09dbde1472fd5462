/*
 * Hosts the contest screens in a navigation host fragment and connects its NavController to the
 * action bar. onCreate inflates the data-bound layout, gets the controller from the host fragment
 * and sets up the action bar with a fallback up-listener that only logs and reports the up action
 * as handled. Pressing up logs a message and then runs the back action, so up acts the same as
 * back.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityContestBinding;

import logging.AppLogger;

public class ContestActivity extends NevadaBaseActivity {

    private NavController navController;
    private ActivityContestBinding binding;
    private NavHostFragment navHostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(ContestActivity.this, R.layout.activity_contest);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The layout must contain a NavHostFragment with this id. If findFragmentById returns
        // null, getNavController on the next line throws.
        navHostFragment = (NavHostFragment) supportFragmentManager.findFragmentById(R.id.fragment_contest_container_view);
        navController = navHostFragment.getNavController();
        // The fallback listener runs only when the controller itself cannot navigate up. Returning
        // true marks the up action as handled.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(new AppBarConfiguration.OnNavigateUpListener() {
            @Override
            public boolean onNavigateUp() {
                AppLogger.log("Nav up", "method");
                return true;
            }
        }).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        getSupportFragmentManager();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        AppLogger.log("Nav up", "oveeide method");
        // Up is routed through the back action, so it follows the same back-stack handling as the
        // system back button.
        onBackPressed();

        return super.onSupportNavigateUp();
    }
}
