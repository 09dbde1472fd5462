/*
 * Splash screen that plays a Lottie animation read from a JSON file the application keeps on disk.
 * onCreate stores the activity in a static field, sets the layout and starts loading. The file is
 * opened on a background executor, and Lottie's listeners either set and play the parsed
 * composition on the view or print the failure. Back finishes with RESULT_OK, and each resume
 * schedules a check five seconds later that closes the screen when maintenance is enabled.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LottieSplashActivity extends FragmentActivity {
    /**
     * Reassigned on every onCreate, so it points at the most recently created splash.
     */
    public static LottieSplashActivity instance;

    private LottieAnimationView lottie_splash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.lottie_splash_layout);
        initializeUI();
    }

    private void initializeUI() {
        lottie_splash = findViewById(R.id.lottie_splash);

        // If the file is missing, nothing is loaded and the animation view keeps whatever the
        // layout gives it.
        if (BetdroidApplication.instance().getLottieSplashFile().exists()) {

            // Opening the file and starting the parse happen off the main thread.
            ExecutorService singleThreadExec = Executors.newSingleThreadExecutor();
            singleThreadExec.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LottieTask<LottieComposition> task = null;
                        // A null cache key means this composition is not added to Lottie's cache.
                        task = LottieCompositionFactory.fromJsonInputStream(
                                new BufferedInputStream(new FileInputStream(BetdroidApplication.instance().getLottieSplashFile().getPath())),
                                null);

                        task.addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                // Goes through the static accessor to reach the view bound in
                                // initializeUI.
                                getLottieSplashView(LottieSplashActivity.this).setComposition(composition);
                                getLottieSplashView(LottieSplashActivity.this).playAnimation();
                            }
                        });
                        task.addFailureListener(new LottieListener<Throwable>() {
                            @Override
                            public void onResult(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the splash with RESULT_OK and an empty intent instead of the default back
        // behaviour.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler uses the main looper; every resume posts a new 5000 ms check.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If maintenance is not enabled, the check leaves the splash open.
                if(AppConfig.instance().getGeneralConfig().isEnableMaintenance())
                    finish();
            }
        }, 5000);
    }

    /**
     * Returns the animation view field of the given activity, which is null until initializeUI has
     * run.
     */
    public static LottieAnimationView getLottieSplashView(LottieSplashActivity view) {
        return view.lottie_splash;
    }
}
