/*
 * Shows a full-screen lock screen above the keyguard with a clock, date, battery and temperature
 * rings, and ad slots. A LockerReceiver created in initViews pushes date, time and battery updates
 * into the receive callbacks, while onResume reads the temperature again each time the screen
 * comes back. Two ad paths share one layout: a MoPub banner that hides the native-ad block once it
 * loads, and a native ad requested by loadDuAd whose listener fills that block on the main thread.
 * onDestroy clears the exited flag and unregisters the receiver that initViews set up.
 */
package com.zenrinor.powerboost.locker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrinor.powerboost.MemoryCleanActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.cooler.util.AppUtils;
import com.zenrinor.powerboost.cooler.util.CoolerUtils;
import com.zenrinor.powerboost.locker.base.BaseLockerActivity;
import com.zenrinor.powerboost.locker.base.SwipeBackLayout;
import com.zenrinor.powerboost.locker.utils.LockerReceiver;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.locker.view.CircularProgress;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.L;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.TemperatureManager;
import com.b.a.e_2;
import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.f;
import com.facebook.ads.NativeAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleLockerActivity extends BaseLockerActivity implements LockerReceiver.LockerReceiverCallback {

    /**
     * Log tag used by the ad and banner callbacks.
     */
    private static final String TAG = "SmartLockerActivity";
    private final static int REFRESH_BATTERY = 1000;
    /**
     * Passed unchanged to the native ad constructor in loadDuAd.
     */
    private static final int PID = 136919;
    private static final long FULLY_CHARGED_TIME_THRESHOLD = 10 * 60 * 1000; // 10 minutes in milliseconds
    private boolean isFirstLoadAd = true;
    private boolean isAdLoaded = false;
    @BindView(R.id.simple_locker_time)
    TextView mLockerTimeTv;
    @BindView(R.id.simple_locker_date)
    TextView mLockerDateTv;
    @BindView(R.id.simple_locker_battery_pb)
    CircularProgress mBatteryPercent;
    @BindView(R.id.simple_locker_temp_pb)
    CircularProgress mTempPercent;
    @BindView(R.id.simple_locker_cup_battery_pb_tv)
    TextView mBatteryPbTv;
    @BindView(R.id.simple_locker_temp_pb_tv)
    TextView mTempPbTv;
    @BindView(R.id.unlock_tips_text)
    ShimmerTextView mUnLockTv;

    @BindView(R.id.slide_layout)
    FrameLayout mSlideMainFL;
    @BindView(R.id.smart_locker_ad_cl)
    LinearLayout mAdCoordinatorLayout;
    @BindView(R.id.battery_ad_main_ll)
    LinearLayout mAdMainLl;
    @BindView(R.id.battery_ad_iv)
    ImageView mAdCoverIv;
    @BindView(R.id.simple_locker_ad_icon)
    ImageView mAdIconIv;
    @BindView(R.id.simple_locker_ad_title)
    TextView mAdTitleIv;
    @BindView(R.id.simple_locker_ad_action_tv)
    TextView mAdActionTv;
    @BindView(R.id.battery_ad_summary)
    TextView mAdBodyTv;
    @BindView(R.id.mopub_adview)
    MoPubView mMopubAdView;


    @BindView(R.id.root_view)
    View mRootView;

    private int mPercent;
    private boolean mFahrenheit;
    private boolean mIsCharging;
    /**
     * Becomes true when the first native ad arrives. From then on, loadDuAd requests nothing and
     * later onAdLoaded calls show nothing, so at most one native ad is bound to the layout.
     */
    private boolean isOverTime;
    private Shimmer mShimmer;
    private LockerReceiver mLockerReceiver;
    String mSlideStr;

    private ValueAnimator mAlphaAnimator;
    private ObjectAnimator mTempWarnAnim;

    private f mDuNativeAd;
    private NativeAd nativeAd;

    private boolean mShowTrickleTime;
    private final static int STATUS_SPEED = 0;
    private final static int STATUS_CONTINUOUS = 1;
    private final static int STATUS_TRICKLE = 2;
    private final static int STATUS_NONE = -1;
    /**
     * Starts at STATUS_NONE, meaning no charging status has been chosen yet.
     */
    private int mCurrentStatus = STATUS_NONE;

    /**
     * Gives the whole minutes left in the 10-minute window after the stored fully-charged time,
     * rounded up. For example, 270000 ms elapsed leaves 330000 ms, which is 5.5 minutes, and ceil
     * gives 6, returned as "06". Values below 10 get a leading zero; anything else is returned as
     * "10".
     */
    private String getTrickleRemainingTime() {
        int minute = (int) Math.ceil((FULLY_CHARGED_TIME_THRESHOLD - (System.currentTimeMillis() - SettingsHelper.getFullyChargedTime(getApplicationContext()))) * 1.0f / 60000f);
        return minute < 10 ? "0" + minute : "10";
    }

    /**
     * A stored time of zero counts as "never fully charged" and returns false. Otherwise the
     * result is true only once more than 10 minutes have passed since that time.
     */
    private boolean hasFullyCharged() {
        return SettingsHelper.getFullyChargedTime(getApplicationContext()) != 0 && (System.currentTimeMillis() - SettingsHelper.getFullyChargedTime(getApplicationContext())) > FULLY_CHARGED_TIME_THRESHOLD;
    }

    /**
     * Lets the window appear over the lock screen, dismiss the keyguard and hide the status bar.
     */
    private void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Requests a native ad unless one has already been shown
    private void loadDuAd() {
        if (!isOverTime) {
            mDuNativeAd = new f(this, PID);
            if (mDuNativeAd != null) {
                mDuNativeAd.a(mDuListener);
                mDuNativeAd.f();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_locker;
    }

    @Override
    public void initViews() {
        // Set to true while this screen exists and reset to false in onDestroy.
        SettingsHelper.setSimpleLockerExited(getApplicationContext(), true);
        initWindow();

        // The screen closes by dragging from the left edge.
        getSwipeBackLayout().setEnablePullToBack(true);
        setDragEdge(SwipeBackLayout.DragEdge.LEFT);

        mSlideStr = getResources().getString(R.string.charging_screen_slide_to_enter);

        // Registers this activity as the callback, so the receiveDate, receiveTime and
        // receiveBatteryData calls arrive through this receiver until onDestroy unregisters it.
        mLockerReceiver = new LockerReceiver(this, this);

        mUnLockTv.setText(mSlideStr);
        Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        mUnLockTv.setTypeface(typeface);

        mShimmer = new Shimmer();
        mShimmer.a(2800L);
        mShimmer.a(mUnLockTv);

        loadMopubAd();
    }

    /**
     * The listener is attached after loadAd, so it only covers callbacks that arrive after this
     * point.
     */
    private void loadMopubAd() {
        mMopubAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        mMopubAdView.loadAd();
        mMopubAdView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // INVISIBLE keeps the native block's space in the layout while the banner takes
                // over. A failed banner only logs, so the native block stays as it was.
                mAdMainLl.setVisibility(View.INVISIBLE);
                mMopubAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                L.d(TAG, "onBannerFailed" + errorCode);
            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
    }

    @OnClick(R.id.simple_locker_battery_pb)
    public void onBatteryPbClicked() {
        AnalyticsHelper.sendEvent(StatsUtil.LOCKER, StatsUtil.LOCKER_BATTERY_CLICK);
        Intent intent = new Intent(getApplicationContext(), MemoryCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void receiveDate(String date) {
        mLockerDateTv.setText(date);
    }

    @Override
    public void receiveTime(String time) {
        mLockerTimeTv.setText(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingsHelper.setSimpleLockerExited(getApplicationContext(), false);
        // Must pair with the receiver created in initViews. Without it the receiver stays
        // registered after the activity is gone.
        mLockerReceiver.unregisterLockerReceiver(this);
        mShimmer.a();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.sendEvent(StatsUtil.LOCKER, StatsUtil.LOCKER_SHOW);
        AnalyticsHelper.sendScreenView(StatsUtil.SCREEN_SIMPLE_LOCKER_PAGE);
        //温度
        float temperature = TemperatureManager.getInstance(getApplicationContext()).getCurrentTemperature();
        // Maps 0 to 50 degrees onto the ring's 0 to 100. For example, 40 °C gives 80, which
        // reaches the warning threshold below, while 38 °C gives 76 and stays white. The int cast
        // truncates, so 39.9 °C gives 79.
        float percent = (temperature / 50) * 100;
        mTempPercent.setCircularProgress((int) percent);
        // At 80 or above the ring and text turn to the warning color and the ring bounces.
        if ((int) percent >= 80) {
            mTempPercent.setProgressColor(getResources().getColor(R.color.warn_color));
            mTempPbTv.setTextColor(getResources().getColor(R.color.warn_color));
            startBounceAnim(mTempPercent, mTempWarnAnim);
        } else {
            mTempPercent.setProgressColor(Color.WHITE);
            mTempPbTv.setTextColor(getResources().getColor(R.color.lock_text));
        }

        mFahrenheit = SettingsHelper.getIsTempUnitF(getApplicationContext());
        if (mFahrenheit) { // 华氏
            // A reading of exactly 0 is shown as 37 °C (or its Fahrenheit value). The ring percent
            // above was already computed from the raw 0, so it shows empty.
            temperature = temperature == 0 ? AppUtils.getCentigradeToFahrenheit(37f) : AppUtils.getCentigradeToFahrenheit(temperature);
            mTempPbTv.setText((int) temperature + "˚F");
        } else { // 摄氏
            temperature = temperature == 0 ? 37 : temperature;
            mTempPbTv.setText((int) temperature + "˚C");

        }
    }

    @OnClick(R.id.simple_locker_temp_pb)
    public void onTempPbClicked() {
        AnalyticsHelper.sendEvent(StatsUtil.LOCKER, StatsUtil.LOCKER_TEMP_CLICK);
        CoolerUtils.startCoolerActivity(getApplicationContext());
    }

    /**
     * Receives the field mTempWarnAnim. On the first call it is null, so a new animator is built
     * and stored back in the field, and later calls reuse it.
     */
    private void startBounceAnim(CircularProgress target, ObjectAnimator tempWarnAnim) {
        if (tempWarnAnim != null && tempWarnAnim.isRunning()) {
            // Ends a bounce still in progress so the restart begins from full scale.
            tempWarnAnim.end();
        }
        if (tempWarnAnim == null) {
            tempWarnAnim = ObjectAnimator.ofPropertyValuesHolder(target,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f));
            tempWarnAnim.setDuration(500);
            // Two repeats give three shrink-and-return passes of 500 ms each, down to 80% scale
            // and back.
            tempWarnAnim.setRepeatCount(2);
            tempWarnAnim.setInterpolator(new LinearInterpolator());
            mTempWarnAnim = tempWarnAnim;
        }
        tempWarnAnim.setStartDelay(800);
        tempWarnAnim.start();
    }

    @Override
    public void receiveBatteryData(Intent intent) {
        // A missing level or scale extra becomes 0 before LockerUtils converts it to a percent.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int fullLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        mPercent = LockerUtils.getBatteryPercent(level, fullLevel);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery still counts as charging.
        mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        mBatteryPercent.setCircularProgress(mPercent);
        mBatteryPbTv.setText(mPercent + "%");
        // At 20% or below the battery ring and text switch to the warning color.
        if (mPercent <= 20) {
            mBatteryPercent.setProgressColor(getResources().getColor(R.color.warn_color));
            mBatteryPbTv.setTextColor(getResources().getColor(R.color.warn_color));
        } else {
            mBatteryPercent.setProgressColor(Color.WHITE);
            mBatteryPbTv.setTextColor(getResources().getColor(R.color.lock_text));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as a
     * receiver or service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SimpleLockerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Listener attached to the native ad in loadDuAd. Only onAdLoaded changes the screen; the
     * error and click callbacks just log.
     */
    c_2 mDuListener = new c_2() {
        @Override
        public void onAdLoaded(final f ad) {
            Log.d(TAG, "onAdLoaded : " + ad.h());
            // View changes must run on the main thread, and the isOverTime check inside this block
            // makes sure only the first loaded ad is shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isOverTime) {
                        isOverTime = true;
                        showBigAdView(ad);
                    }
                }
            });
        }

        @Override
        public void onError(f ad, a_2 adError) {
            Log.d(TAG, "onError : " + adError.b() + "code" + adError.a());
        }

        @Override
        public void onClick(f ad) {
            Log.d(TAG, "onClick : click ad");
        }
    };

    /**
     * Temperature from the receiver is ignored; onResume reads it directly.
     */
    @Override
    public void receiveTemperature(int temp) {
    }

    /**
     * Fills the native-ad block from the loaded ad's text and images. Any exception while binding
     * hides the block with GONE, which also frees its space.
     */
    private void showBigAdView(f ad) {
        try {
            mAdMainLl.setVisibility(View.VISIBLE);
            mAdMainLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the block is passed on to the cover image's click
                    // handling.
                    mAdCoverIv.performClick();
                }
            });
            mAdTitleIv.setText(ad.h());
            mAdBodyTv.setText(ad.i());
            mAdActionTv.setText(ad.m());
            List<View> clickAbleViews = new ArrayList<View>();
            clickAbleViews.add(mAdTitleIv);
            clickAbleViews.add(mAdActionTv);
            clickAbleViews.add(mAdCoverIv);
            // Registers the title, action text and cover image as the clickable views on
            // mDuNativeAd, the instance that loadDuAd created.
            mDuNativeAd.a(mAdMainLl, clickAbleViews);
            e_2.b(getApplicationContext()).a(ad.k()).a(mAdCoverIv);
            e_2.b(getApplicationContext()).a(ad.j()).a(mAdIconIv);
        } catch (Exception e) {
            Log.e(TAG, "showBigAdView", e);
            mAdMainLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void receiveCpuPercent(int percent) {

    }

    @Override
    public void receiveHomeClick() {
        finish();
    }

    /**
     * Cancels any earlier fade so two animators never drive alpha at once. The view then fades
     * from 1 to 0.15 and back without end, 800 ms per direction, after a 500 ms delay.
     */
    private void startAlphaAnim(final View view) {
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        mAlphaAnimator = ValueAnimator.ofFloat(1f, 0.15f);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        mAlphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAlphaAnimator.setInterpolator(new LinearInterpolator());
        mAlphaAnimator.setDuration(800);
        mAlphaAnimator.setStartDelay(500);
        mAlphaAnimator.start();
    }

}
