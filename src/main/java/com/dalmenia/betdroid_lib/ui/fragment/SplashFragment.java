package com.dalmenia.betdroid_lib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.data.DataPreloader;

/**
 * Headless fragment that keeps the splash on screen until start-up has preloaded its first data
 * (after the app's config arrived), then tells its activity to close it.
 */
public class SplashFragment extends Fragment {

    public interface SplashCallbackListener {
        void onCloseSplash();
    }

    private static final String TAG = "splash_fragment";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds the fragment while start-up is still loading; false when there is no splash to wait
     * for.
     */
    public static boolean instantiate(FragmentActivity activity) {
        if (!DataPreloader.getInstance(activity).isPreloadData() || !(activity instanceof SplashCallbackListener)) {
            return false;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new SplashFragment(), TAG)
                    .commitAllowingStateLoss();
        }
        return true;
    }

    private final Runnable mCloseTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() instanceof SplashCallbackListener) {
                ((SplashCallbackListener) getActivity()).onCloseSplash();
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(SplashFragment.this).commitAllowingStateLoss();
            }
        }
    };

    private final BroadcastReceiver mPreloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DataPreloader.getInstance(context).unregisterReceiverDataPreloaded(this);
            mHandler.post(mCloseTask);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preload may have finished between instantiate() and now.
        if (DataPreloader.getInstance(requireContext()).isPreloadData()) {
            DataPreloader.getInstance(requireContext()).registerReceiverFirstDataPreloaded(mPreloadedReceiver);
        } else {
            mHandler.post(mCloseTask);
        }
    }

    @Override
    public void onDestroy() {
        DataPreloader.getInstance(requireContext()).unregisterReceiverDataPreloaded(mPreloadedReceiver);
        mHandler.removeCallbacks(mCloseTask);
        super.onDestroy();
    }
}
