package com.dalmenia.betdroid_lib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Headless fragment that keeps the splash on screen for a moment at the first start of the
 * process, then tells its activity to close it.
 */
public class SplashFragment extends Fragment {

    public interface SplashCallbackListener {
        void onCloseSplash();
    }

    private static final String TAG = "splash_fragment";
    private static final long SPLASH_DURATION_MS = 1000;

    private static boolean sShown;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Adds the fragment at the first start of the process; false when there is no splash to wait
     * for.
     */
    public static boolean instantiate(FragmentActivity activity) {
        if (sShown || !(activity instanceof SplashCallbackListener)) {
            return false;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new SplashFragment(), TAG)
                    .commitAllowingStateLoss();
        }
        sShown = true;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(mCloseTask, SPLASH_DURATION_MS);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCloseTask);
        super.onDestroy();
    }
}
