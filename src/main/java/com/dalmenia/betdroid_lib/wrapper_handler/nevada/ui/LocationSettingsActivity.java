/*
 * Hosts the location settings screens in a navigation graph and picks the first screen from the
 * launching Intent. If the Intent carries a BoundaryResultDetails extra under "LocationOption",
 * the activity opens straight at the options screen for that zone. Otherwise it starts at the zone
 * list. The action bar is tied to the NavController, and the Up button is routed to back
 * navigation.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityLocationSettingsBinding;

import logging.AppLogger;

public class LocationSettingsActivity extends AppCompatActivity {
    private ActivityLocationSettingsBinding binding;
    private NavController navController;
    private NavHostFragment navHostFragment;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_settings);

        navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.location_fragment_container_view);

        navController = navHostFragment.getNavController();

        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_graph_location);

        // The inflated graph's start destination and arguments are changed before setGraph, so
        // they are in place when the graph is set.
        if (getIntent() == null || getIntent().getExtras() == null ||
                !getIntent().getExtras().containsKey("LocationOption")) {
            navGraph.setStartDestination(R.id.locationSettingsFragment);
        } else {
            // The zone is attached as a graph-level default argument under the same key that
            // LocationSettingsFragment uses when it navigates to the options destination.
            BoundaryResultDetails details = (BoundaryResultDetails) getIntent().getExtras()
                    .getSerializable("LocationOption");

            NavArgument navArgument = new NavArgument.Builder().setDefaultValue(details).build();

            navGraph.addArgument("LocationOption", navArgument);
            navGraph.setStartDestination(R.id.locationSettingOptionsFragment);
        }

        navController.setGraph(navGraph);

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener(new AppBarConfiguration.OnNavigateUpListener() {
                    @Override
                    public boolean onNavigateUp() {
                        AppLogger.log("Nav up", "method");
                        return true;
                    }
                }).build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        AppLogger.log("Nav up", "oveeide method");
        // Up is turned into a back press, which pops the options screen back to the zone list or
        // leaves the activity when there is nothing to pop.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
