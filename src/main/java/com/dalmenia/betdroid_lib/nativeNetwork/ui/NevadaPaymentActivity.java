/*
 * Hosts the payment screens of a Navigation graph and wires the support action bar to its
 * NavController. Up is routed through onBackPressed, so it takes the same path as the Back button.
 * A PaymentEvent passed to onEvent jumps the graph to the payment options destination. As the
 * Communicator, respond swaps a new DepositFragment into a separate container through a plain
 * fragment transaction that bypasses the NavController.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.ActivityNevadaPaymentBinding;
import com.dalmenia.betdroid_lib.eventbus.PaymentEvent;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaBaseActivity;
import com.google.android.material.appbar.MaterialToolbar;

import logging.AppLogger;

public class NevadaPaymentActivity extends NevadaBaseActivity implements Communicator{

    private ActivityNevadaPaymentBinding binding;
    public FragmentListner mCallback;
    private NavController navController;
    private MaterialToolbar materialToolbar;
    private NavHostFragment navHostFragment;

    public FrameLayout frameLayout;
    public FragmentManager manager;
    public FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the lookup below, because the NavHostFragment comes from
        // the inflated layout's fragment_container_view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nevada_payment);
          navHostFragment =  (NavHostFragment)getSupportFragmentManager().
                 findFragmentById(R.id.fragment_container_view);
        navController = navHostFragment.getNavController();
        // No top-level destination IDs are given, so the action bar shows Up on every destination,
        // including the start one. The fallback listener runs when the NavController has nothing
        // to navigate up to; it only logs and reports the event as handled.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(new AppBarConfiguration.OnNavigateUpListener() {
            @Override
            public boolean onNavigateUp() {
                AppLogger.log("Nav up", "method");
                return true;
            }
        }).build();

        NavigationUI.setupActionBarWithNavController(this,navController,appBarConfiguration);
    }

    /**
     * The graph moves to paymentOptionsFragment from wherever it currently is.
     */
    public void onEvent(PaymentEvent paymentEvent){
        navController.navigate(R.id.paymentOptionsFragment);
        AppLogger.log("payment event", "event recived");
    }
    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        AppLogger.log("Nav up", "oveeide method");
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void respond(String message) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,new DepositFragment());
        fragmentTransaction.commit();
        fragmentTransaction.addToBackStack("deposit_click");
    }


    public interface FragmentListner{
        void onClick();
    }
}
