/*
 * Shows a splash screen that fades in the logo, app name and description one after another, then
 * opens MainActivity and closes itself. A battery receiver is created in onCreate and unregistered
 * in onDestroy. Its callback records in mIsCharging whether the battery is charging or full. Back
 * presses are swallowed while the splash is shown.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrinor.powerboost.receiver.BatteryDataReceiver;

public class SplashActivity extends BaseActivity implements BatteryDataReceiver.BatteryCallback {
    private static final String TAG = "SplashActivity";
    /**
     * Updated on each battery callback; it is true for both the charging status and the full
     * status.
     */
    private boolean mIsCharging;
    @BindView(R.id.logo)
    View mLogo;
    @BindView(R.id.app_name)
    View mAppName;
    @BindView(R.id.app_des)
    View mAppDes;

    /**
     * Built in onCreate; onDestroy calls unregisterReceiver on it without a null check, so it must
     * be set before the activity is destroyed.
     */
    private BatteryDataReceiver mBatteryReceiver;
    private void registerReceiver() {
        mBatteryReceiver = new BatteryDataReceiver(this, this);
    }

    /**
     * Left empty so the back key does nothing during the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity_layout);
        // Must run after setContentView so the bound views exist in the window.
        ButterKnife.bind(this);
        registerReceiver();

        ObjectAnimator logoAnimation = ObjectAnimator
                .ofFloat(mLogo, "alpha", 0.f, 1.f);
        // The sequence runs the logo for 600 ms, then waits 80 ms and runs the name for 180 ms,
        // then runs the description for 180 ms. That is about 1040 ms, plus the 100 ms handler
        // delay, before MainActivity starts.
        logoAnimation.setDuration(600);

        ObjectAnimator appNameAnimation = ObjectAnimator
                .ofFloat(mAppName, "alpha", 0.f, 1.f);
        appNameAnimation.setDuration(180);
        appNameAnimation.setStartDelay(80);

        ObjectAnimator appDesAnimation = ObjectAnimator
                .ofFloat(mAppDes, "alpha", 0.f, 1.f);
        appDesAnimation.setDuration(180);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The handler is created on the UI thread, so run executes there. Calling finish
                // right after startActivity keeps the splash off the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 100);


            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each view is made visible but at zero alpha, so it only appears as its own fade
                // runs.
                mLogo.setVisibility(View.VISIBLE);
                mAppDes.setVisibility(View.VISIBLE);
                mAppName.setVisibility(View.VISIBLE);

                mLogo.setAlpha(0);
                mAppDes.setAlpha(0);
                mAppName.setAlpha(0);
            }
        });

        set.playSequentially(logoAnimation, appNameAnimation, appDesAnimation);
        set.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onNativeAdLoaded: run onDestroy: ");
        mBatteryReceiver.unregisterReceiver();
    }

    @Override
    public void receiveBatteryData(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        // A missing status extra defaults to 0, which matches neither charging constant, so it
        // counts as not charging.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
