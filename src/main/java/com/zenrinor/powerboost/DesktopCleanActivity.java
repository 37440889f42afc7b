/*
 * Runs a full-screen boost animation over the launcher and, when CleanUtil says memory should be
 * cleaned, scans running processes on a worker thread. The icons of the scanned apps then fly into
 * the center, the container shrinks away and a result card appears, showing either estimated extra
 * minutes or a best-state message. The intro's thunder animator and the scan each set a flag on
 * the main thread, and whichever finishes second starts the icon animation. The last icon, an
 * empty scan or a timed delay on the no-clean path leads to startScaleAnim and then
 * showCleanDoneLayout. A battery receiver feeds mPercent, which weights the minute estimate, while
 * a native ad card is filled from Facebook first and from the fallback SDK on error.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrinor.powerboost.bean.FacebookNativeAdBean;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.clean.utils.AppUtils;
import com.zenrinor.powerboost.clean.utils.CleanUtil;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.util.AdHelper;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;
import com.b.a.e_2;
import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.f;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen that plays the cleaning animation, kills collected background processes and shows an ad
 * card; views come from activity_desktop_layout, and the ad card views are bound by ButterKnife.
 */
public class DesktopCleanActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    // DU ad placement id
    private static final int PID = 0;

    /**
     * Measured in dp and multiplied by density before use, so at density 2 a bottom margin built
     * from this and VERTICAL_DIMEN_RANGE falls in 160..287 px, because nextInt's bound is
     * exclusive.
     */
    private static final int VERTICAL_BASE_MARGIN = 80;
    private static final int VERTICAL_DIMEN_RANGE = 64;

    // -16dp ~ 64dp
    private static final int HORIZONTAL_BASE_MARGIN = 40;
    /**
     * Also serves as the random range for the bottom margin of slot 1, not only for horizontal
     * margins.
     */
    private static final int HORIZONTAL_DIMEN_RANGE = 80;

    /**
     * A negative base margin lets an icon start partly beyond the screen edge it is anchored to.
     */
    private static final int OUT_SCREEN_DIMEN_BASE = -16;

    private View mContainer;
    private View mBorder;

    private View mStar;
    private View mCenter;

    private View mCleanDoneLayout;
    private TextView mExtendMinsValueTv;
    private View mExtendContainer;
    private View mBestStateTv;

    private ObjectAnimator mBorderAnim;
    private View mBgPoint;
    private View mCircleOne;
    private View mCircleTwo;
    private View mInnerCircleOne;
    private View mInnerCircleTwo;

    private View mSmallCircle;
    private View mThunder;

    /**
     * Holds the five intro animators started together in startAnim.
     */
    private AnimatorSet animatorSet;
    private float density;
    private int mTotalWidth;
    private int mTotalHeight;
    private FrameLayout mRootView;
    /**
     * Screen coordinates of mCenter, read once in startAppsAnim before any icon is placed; every
     * icon translation targets this point.
     */
    private int[] mCenterPosition = new int[2];
    /**
     * Each slot array holds the estimated center of the icon most recently placed in that slot; a
     * later icon in the same slot overwrites it, which is harmless because each translation is
     * computed right after its own placement.
     */
    private int[] mImageOnePosition = new int[2];
    private int[] mImageTwoPosition = new int[2];
    private int[] mImageThreePosition = new int[2];
    private int[] mImageFourPosition = new int[2];
    /**
     * hasFinishScan, scaleUpAnimHasEnd and hasStartAppsAnim are read and written only on the main
     * thread, and together they ensure startAppsAnim runs once, after both the scan and the intro
     * are done.
     */
    private boolean hasFinishScan;
    private boolean scaleUpAnimHasEnd;
    private boolean hasStartAppsAnim;
    /**
     * Created during activity construction, so it posts to the main looper; the scan thread uses
     * it to get back to the UI.
     */
    private Handler mHandler = new Handler();
    /**
     * Filled by the scan thread, capped at 30 entries, then read on the main thread once
     * hasFinishScan is set.
     */
    private ArrayList<AppProcessInfo> apps = new ArrayList<>();
    /**
     * Icon edge length in pixels, taken from the app_size dimension.
     */
    private int appSize;
    /**
     * step3 and step5 repeat forever, so they are kept as fields for onDestroy to end them.
     */
    private ObjectAnimator step3;
    private ObjectAnimator step5;
    /**
     * Battery level from BatteryReceiver, 0 until the first broadcast arrives; the scan thread
     * multiplies by it.
     */
    private int mPercent;
    private BatteryReceiver mBatteryReceiver;
    /**
     * Created lazily in startAppsAnim; setImageViewParams and startImageOneAnim rely on that
     * having happened first.
     */
    private Random random;
    /**
     * Estimated extra minutes, summed on the scan thread and shown truncated to an int in the
     * result card.
     */
    private float mExtendMinsValue;
    /**
     * Decided once in onCreate; it selects between the scan path and the animation-only path.
     */
    private boolean shouldCleanMemory;
    /**
     * Set in onDestroy and checked by the scan thread before it writes settings.
     */
    private boolean hasDestory;
    @BindView(R.id.smart_locker_ad_cl)
    FrameLayout mAdCoordinatorLayout;
    @BindView(R.id.battery_ad_main_ll)
    LinearLayout mAdMainLl;
    @BindView(R.id.battery_ad_iv)
    ImageView mAdCoverIv;
    @BindView(R.id.battery_ad_summary)
    TextView mAdBodyIv;
    @BindView(R.id.simple_locker_ad_title)
    TextView mAdTitleIv;
    @BindView(R.id.simple_locker_ad_action_tv)
    TextView mAdActionTv;
    @BindView(R.id.simple_locker_ad_icon)
    ImageView mAdIconIv;
    private NativeAd nativeAd;
    private f mDuNativeAd;
    private boolean isAdLoaded;
    /**
     * Becomes true once a fallback ad is shown; from then on loadDuAd does nothing and later loads
     * are not shown.
     */
    private boolean isOverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_desktop_layout);
        ButterKnife.bind(this);
        // Density converts the dp constants to pixels; the screen width and height anchor the icon
        // center math.
        density = getResources().getDisplayMetrics().density;
        mTotalWidth = getResources().getDisplayMetrics().widthPixels;
        mTotalHeight = getResources().getDisplayMetrics().heightPixels;

        mRootView = (FrameLayout) findViewById(R.id.root_view);
        mContainer = findViewById(R.id.container);
        mBorder = findViewById(R.id.optimize_shortcut_border);
        mBgPoint = findViewById(R.id.optimize_shortcut_bg_point);
        mStar = findViewById(R.id.shortcut_star);
        mCircleOne = findViewById(R.id.optimize_shortcut_circle_one);
        mCircleTwo = findViewById(R.id.optimize_shortcut_circle_two);
        mInnerCircleOne = findViewById(R.id.optimize_shortcut_circle_inner_one);
        mInnerCircleTwo = findViewById(R.id.optimize_shortcut_circle_inner_two);
        mSmallCircle = findViewById(R.id.optimize_shortcut_small_circle);
        mThunder = findViewById(R.id.optimize_shortcut_thunder);
        mCenter = findViewById(R.id.center);
        mCleanDoneLayout = findViewById(R.id.clean_done_layout);
        mExtendMinsValueTv = (TextView) findViewById(R.id.extended_mins_value);
        mExtendContainer = findViewById(R.id.extended_container);
        mBestStateTv = findViewById(R.id.reach_best_state);
        findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appSize = (int) getResources().getDimension(R.dimen.app_size);
        // Registered before the scan starts, so mPercent can be filled before processes are
        // weighed; it is unregistered in onDestroy.
        registerReceiver();

        shouldCleanMemory = CleanUtil.shouldCleanMemory(getApplicationContext());

        // These initial half scales match step1's first keyframe, so the circles do not jump when
        // the intro starts.
        mCircleTwo.setScaleX(0.5f);
        mCircleTwo.setScaleY(0.5f);
        mInnerCircleOne.setScaleY(0.5f);
        mInnerCircleOne.setScaleX(0.5f);

        initAd();
        // Both branches play the intro, but only the clean branch scans. Without a scan,
        // hasFinishScan stays false, so step4's end listener schedules startScaleAnim itself.
        if (shouldCleanMemory) {
            startAnim();
            startScanThread();
        } else {
            startAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // End the looping animators before teardown; step3, step5 and the border pulse never stop
        // on their own.
        if (step5 != null && step5.isRunning()) {
            step5.end();
        }
        if (step3 != null && step3.isRunning()) {
            step3.end();
        }
        if (mBorderAnim != null && mBorderAnim.isRunning()) {
            mBorderAnim.end();
        }
        // Set before the callbacks are cleared, so a scan still running sees it and skips writing
        // settings.
        hasDestory = true;
        // Drops the staggered icon runnables and the scan's posted callbacks, so none of them
        // touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBatteryReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreenView(StatsUtil.SCREEN_DESK_TOP_CLEAN_PAGE);
        AnalyticsHelper.sendEvent(StatsUtil.DESK_TOP_CLEAN, StatsUtil.DESK_TOP_CLEAN);
    }

    /**
     * Returns the horizontal distance from the icon center stored for the slot to the screen
     * center; for example, center x 540 and slot x 100 give 440. Any slot outside 0..3 gives 0.
     */
    private float getTranslationXByPosition(int position) {
        float result = 0;
        switch (position) {
            case 0:
                result = mCenterPosition[0] - mImageOnePosition[0];
                break;
            case 1:
                result = mCenterPosition[0] - mImageTwoPosition[0];
                break;
            case 2:
                result = mCenterPosition[0] - mImageThreePosition[0];
                break;
            case 3:
                result = mCenterPosition[0] - mImageFourPosition[0];
                break;
        }
        return result;
    }

    /**
     * Vertical counterpart of getTranslationXByPosition; for example, center y 900 and slot y 1672
     * give -772, an upward move.
     */
    private float getTranslationYByPosition(int position) {
        float result = 0;
        switch (position) {
            case 0:
                result = mCenterPosition[1] - mImageOnePosition[1];
                break;
            case 1:
                result = mCenterPosition[1] - mImageTwoPosition[1];
                break;
            case 2:
                result = mCenterPosition[1] - mImageThreePosition[1];
                break;
            case 3:
                result = mCenterPosition[1] - mImageFourPosition[1];
                break;
        }
        return result;
    }

    /**
     * Requests a Facebook native ad through AdHelper and binds it into the shared card; an error
     * falls through to loadDuAd.
     */
    private void initAd() {
        // Taps anywhere on the card are forwarded to the cover image.
        mAdMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdCoverIv.performClick();
            }
        });

        AdHelper.showAd(this, "YOUR_FACEBOOK_PLACEMENT_ID", new AdHelper.FbAdCallback() {
            @Override
            public void onAdClicked(Ad ad) {
                // A click releases the ad and closes the screen.
                ad.destroy();
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError: " + adError.getErrorMessage());
                loadDuAd();
            }

            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean bean) {
                try {
                    // The card is shown before binding begins.
                    mAdMainLl.setVisibility(View.VISIBLE);
                    isAdLoaded = true;
                    String title = bean.title;
                    String coverImageUrl = bean.coverImgUrl;
                    String iconUrl = bean.iconForAdUrl;
                    String adBody = bean.textForAdBody;
                    String callToAction = bean.actionBtnText;
                    nativeAd = bean.nativeAd;

                    // The AdChoices view is added into its own container inside the card.
                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(DesktopCleanActivity.this,
                            nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    // Create native UI using the ad metadata.
                    mAdTitleIv.setText(title);
                    // The action label is hidden when the ad has no call-to-action text, rather
                    // than left blank.
                    if (TextUtils.isEmpty(callToAction)) {
                        mAdActionTv.setVisibility(View.GONE);
                    } else {
                        mAdActionTv.setText(callToAction);
                    }
                    mAdBodyIv.setText(adBody);

                    // Download and display the cover image.
                    e_2.b(getApplicationContext()).a(coverImageUrl)
                            .a(mAdCoverIv);
                    // Download and display the icon.
                    e_2.b(getApplicationContext()).a(iconUrl).a(mAdIconIv);
                    // The whole card is registered with the native ad for interaction.
                    bean.nativeAd.registerViewForInteraction(mAdMainLl);
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Runs only while isOverTime is false; creates an ad object for PID and gives it mDuListener,
     * whose onAdLoaded later sets isOverTime.
     */
    private void loadDuAd() {
        if (!isOverTime) {
            mDuNativeAd = new f(this, PID);
            if (mDuNativeAd != null) {
                mDuNativeAd.a(mDuListener);
                mDuNativeAd.f();
            }
        }
    }

    /**
     * Listens for ACTION_BATTERY_CHANGED, a sticky broadcast, so the current level is delivered
     * soon after registration and not only on the next change.
     */
    private void registerReceiver() {
        mBatteryReceiver = new BatteryReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mBatteryReceiver, iFilter);
    }

    /**
     * Adds the icon to mRootView in one of four bottom-anchored slots with random margins, then
     * stores its estimated center in that slot's array. Slot 0 sits low on the left edge, slots 1
     * and 2 sit along the bottom edge, and slot 3 sits low on the right edge. The y value is
     * always mTotalHeight - bottomMargin - appSize/2. For example, height 1920, margin 200 and
     * appSize 96 give 1672.
     */
    private void setImageViewParams(ImageView image, int position) {
        switch (position) {
            case 0:
                FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
                        appSize, appSize);
                ivParams.gravity = Gravity.BOTTOM;
                // Bottom margin spans 80..143 dp and left margin spans -16..63 dp, so the icon can
                // start slightly off the left edge.
                ivParams.bottomMargin = (int) (VERTICAL_BASE_MARGIN * density
                        + random.nextInt((int) (VERTICAL_DIMEN_RANGE * density)));
                ivParams.leftMargin = (int) (OUT_SCREEN_DIMEN_BASE * density
                        + random.nextInt((int) (HORIZONTAL_DIMEN_RANGE * density)));
                image.setLayoutParams(ivParams);
                mRootView.addView(image);
                // The location is read right after addView, before a layout pass, so the margin is
                // added by hand instead of trusting the view's position.
                image.getLocationOnScreen(mImageOnePosition);
                Log.d(TAG, "resetAppsLocationAndCalculateTranslate: one X" + mImageOnePosition[0]);
                Log.d(TAG, "resetAppsLocationAndCalculateTranslate: one X" + mImageOnePosition[1]);
                Log.d(TAG, "resetAppsLocationAndCalculateTranslate: one Y" + ivParams.leftMargin);
                Log.d(TAG, "resetAppsLocationAndCalculateTranslate:centerX " + mCenterPosition[0]);
                mImageOnePosition[0] =
                        mImageOnePosition[0] + appSize / 2 + ivParams.leftMargin;
                mImageOnePosition[1] = mTotalHeight - ivParams.bottomMargin - appSize / 2;
                break;
            case 1:
                FrameLayout.LayoutParams ivParams1 = new FrameLayout.LayoutParams(
                        appSize, appSize);
                ivParams1.gravity = Gravity.BOTTOM;
                // Slot 1 hugs the bottom edge (-16..63 dp) and starts 40..119 dp from the left.
                ivParams1.bottomMargin = (int) (OUT_SCREEN_DIMEN_BASE * density
                        + random.nextInt((int) (HORIZONTAL_DIMEN_RANGE * density)));
                ivParams1.leftMargin = (int) (HORIZONTAL_BASE_MARGIN * density
                        + random.nextInt((int) (HORIZONTAL_DIMEN_RANGE * density)));
                image.setLayoutParams(ivParams1);
                mRootView.addView(image);
                image.getLocationOnScreen(mImageTwoPosition);
                mImageTwoPosition[0] =
                        mImageTwoPosition[0] + appSize / 2 + ivParams1.leftMargin;
                mImageTwoPosition[1] = mTotalHeight - ivParams1.bottomMargin - appSize / 2;
                break;
            case 2:
                FrameLayout.LayoutParams ivParams2 = new FrameLayout.LayoutParams(
                        appSize, appSize);
                // Right-anchored slots compute x from the screen width, so the location read below
                // is fully overwritten.
                ivParams2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                // The bottom margin range here is HORIZONTAL_BASE_MARGIN, giving -16..23 dp; the
                // right margin spans 40..119 dp.
                ivParams2.bottomMargin = (int) (OUT_SCREEN_DIMEN_BASE * density
                        + random.nextInt((int) (HORIZONTAL_BASE_MARGIN * density)));
                ivParams2.rightMargin = (int) (HORIZONTAL_BASE_MARGIN * density
                        + random.nextInt((int) (HORIZONTAL_DIMEN_RANGE * density)));

                image.setLayoutParams(ivParams2);
                mRootView.addView(image);
                image.getLocationOnScreen(mImageThreePosition);
                mImageThreePosition[0] =
                        mTotalWidth - ivParams2.rightMargin - appSize / 2;
                mImageThreePosition[1] = mTotalHeight - ivParams2.bottomMargin - appSize / 2;
                break;
            case 3:
                FrameLayout.LayoutParams ivParams3 = new FrameLayout.LayoutParams(
                        appSize, appSize);
                ivParams3.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                // Slot 3 mirrors slot 0 on the right: 80..143 dp up and -16..23 dp from the right
                // edge.
                ivParams3.bottomMargin = (int) (VERTICAL_BASE_MARGIN * density
                        + random.nextInt((int) (VERTICAL_DIMEN_RANGE * density)));
                ivParams3.rightMargin = (int) (OUT_SCREEN_DIMEN_BASE * density
                        + random.nextInt((int) (HORIZONTAL_BASE_MARGIN * density)));

                image.setLayoutParams(ivParams3);
                mRootView.addView(image);
                image.getLocationOnScreen(mImageFourPosition);
                mImageFourPosition[0] =
                        mTotalWidth - ivParams3.rightMargin - appSize / 2;
                mImageFourPosition[1] = mTotalHeight - ivParams3.bottomMargin - appSize / 2;
                break;
        }
    }

    /**
     * Callbacks from the fallback ad SDK; only onAdLoaded changes the screen.
     */
    c_2 mDuListener = new c_2() {
        @Override
        public void onAdLoaded(final f ad) {
            Log.d(TAG, "onAdLoaded : " + ad.h());
            // The view work is moved onto the UI thread before any views are touched.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // The check and set happen on the UI thread, so at most one fallback ad is
                    // ever shown.
                    if (!isOverTime) {
                        isOverTime = true;
                        showBigAdView(ad);
                    }
                }
            });

        }

        @Override
        public void onClick(f ad) {

            Log.d(TAG, "onClick : " + "click ad");
        }

        @Override
        public void onError(f ad, a_2 error) {

            Log.d(TAG, "onError : " + error.b() + "code" + error.a());
        }

    };

    /**
     * Fills the same card that the Facebook path uses, so either ad source reuses mAdMainLl and
     * its child views. Title, action and cover are passed to mDuNativeAd as the clickable views,
     * together with the card.
     */
    private void showBigAdView(f ad) {
        try {
            mAdMainLl.setVisibility(View.VISIBLE);
            mAdMainLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdCoverIv.performClick();
                }
            });
            /** 通过ad 实例获取广告的标题,短描述信息 */
            mAdTitleIv.setText(ad.h());
            mAdBodyIv.setText(ad.i());
            mAdActionTv.setText(ad.m());
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(mAdTitleIv);
            clickableViews.add(mAdActionTv);
            clickableViews.add(mAdCoverIv);
            mDuNativeAd.a(mAdMainLl, clickableViews);
            e_2.b(getApplicationContext()).a(ad.k())
                    .a(mAdCoverIv);
            /** 通过ad实例获取广告的图标 */
            e_2.b(getApplicationContext()).a(ad.j())
                    .a(mAdIconIv);
        } catch (Exception e) {
        }

    }

    private void showCleanDoneLayout() {
        // Shows the best-state message when no cleaning was due, nothing was collected or the
        // estimate is zero; otherwise it shows the minutes truncated, so 7.8 becomes "7".
        if (!shouldCleanMemory || apps.size() == 0 || mExtendMinsValue == 0) {
            mExtendContainer.setVisibility(View.GONE);
            mBestStateTv.setVisibility(View.VISIBLE);
        } else {
            mBestStateTv.setVisibility(View.GONE);
            mExtendMinsValueTv.setText(((int) mExtendMinsValue) + "");
        }
        // A 200 ms pop-in from 80% scale and full transparency.
        ObjectAnimator showDone = ObjectAnimator.ofPropertyValuesHolder(mCleanDoneLayout,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        showDone.setDuration(200);
        showDone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCleanDoneLayout.setScaleX(0.8f);
                mCleanDoneLayout.setScaleY(0.8f);
                mCleanDoneLayout.setAlpha(0);
                mCleanDoneLayout.setVisibility(View.VISIBLE);
            }
        });
        showDone.start();
    }

    /**
     * Builds the intro: five animators played together after a 300 ms delay. The two rotations
     * loop forever, and step4's end is the hook that moves the flow on.
     */
    private void startAnim() {
        // With a linear interpolator the keyframes 0.5, 0.5, 1.0 hold at half size for the first
        // 800 ms and then grow to full size over the last 800 ms.
        ObjectAnimator step1 = ObjectAnimator.ofPropertyValuesHolder(mCircleTwo,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 0.5f, 1.0f));
        step1.setDuration(1600);
        step1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mInnerCircleOne.setVisibility(View.VISIBLE);
            }
        });
        step1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the first holder's value (scaleX) and copies it to the inner circles and
                // the small circle, so they scale in lockstep with mCircleTwo; at 1200 ms the
                // value is 0.75.
                String propertyName = animation.getValues()[0].getPropertyName();
                Log.d(TAG, "onAnimationUpdate: " + propertyName);
                float value = (Float) animation.getAnimatedValue(propertyName);
                mInnerCircleOne.setScaleX(value);
                mInnerCircleOne.setScaleY(value);
                mInnerCircleTwo.setScaleX(value);
                mInnerCircleTwo.setScaleY(value);
                mSmallCircle.setScaleY(value);
                mSmallCircle.setScaleX(value);
            }
        });
        step1.setInterpolator(new LinearInterpolator());

        // A 1050 ms delay plus 550 ms of fade ends together with step1 at 1600 ms.
        ObjectAnimator step2 = ObjectAnimator.ofPropertyValuesHolder(mSmallCircle,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0,
                        1f));
        step2.setDuration(550);
        step2.setStartDelay(1050);
        step2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mInnerCircleTwo.setVisibility(View.VISIBLE);
                mSmallCircle.setVisibility(View.VISIBLE);
            }
        });


        // One counter-clockwise turn every 600 ms, restarting forever until onDestroy ends it.
        step3 = ObjectAnimator.ofPropertyValuesHolder(mInnerCircleOne,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, -360f));
        step3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mInnerCircleOne.setVisibility(View.VISIBLE);
            }
        });
        step3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        step3.setDuration(600);
        step3.setInterpolator(new LinearInterpolator());
        step3.setRepeatCount(ValueAnimator.INFINITE);
        step3.setRepeatMode(ValueAnimator.RESTART);

        // Same hold-then-grow keyframes as step1: the thunder stays invisible for 800 ms, then
        // fades in while scaling from 0.2 to 1.
        ObjectAnimator step4 = ObjectAnimator.ofPropertyValuesHolder(mThunder,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f, 0.2f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f, 0.2f, 1.0f));
        // Fires about 1.9 s after start, counting the set's 300 ms delay. It sets
        // scaleUpAnimHasEnd, starts the border pulse, and either starts the app icons, if the scan
        // already finished, or, on the no-clean path, waits 800 ms and scales out. If the scan is
        // still running, its own post will start the icons instead.
        step4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleUpAnimHasEnd = true;
                mCircleOne.setVisibility(View.VISIBLE);
                startBgAnim();
                if (hasFinishScan && !hasStartAppsAnim) {
                    hasStartAppsAnim = true;
                    startAppsAnim();
                }
                if (!shouldCleanMemory) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startScaleAnim();
                        }
                    }, 800);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mThunder.setAlpha(0f);
                mThunder.setScaleX(0.2f);
                mThunder.setScaleY(0.2f);
                mThunder.setVisibility(View.VISIBLE);
            }
        });
        step4.setDuration(1600);

        // Turns at half step3's speed (1200 ms per turn), starting 300 ms later, so the two inner
        // circles drift against each other.
        step5 = ObjectAnimator.ofPropertyValuesHolder(mInnerCircleTwo,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, -360f));
        step5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Log.d(TAG, "onAnimationRepeat: ");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        step5.setDuration(1200);
        step5.setStartDelay(300);
        step5.setInterpolator(new LinearInterpolator());
        step5.setRepeatCount(ValueAnimator.INFINITE);
        step5.setRepeatMode(ValueAnimator.RESTART);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(step1, step2, step3, step4, step5);
        animatorSet.setStartDelay(300);
        animatorSet.start();
    }

    /**
     * With nothing collected it goes straight to the scale-out. Otherwise it captures the center
     * position once and schedules one icon every 400 ms. Each icon gets a random slot, so slots
     * can repeat. For example, five apps start at 0, 400, 800, 1200 and 1600 ms, and the last one
     * lands at 2500 ms.
     */
    private void startAppsAnim() {
        if (apps.size() == 0) {
            startScaleAnim();
        } else {
            if (random == null) {
                random = new Random();
            }
            mCenter.getLocationOnScreen(mCenterPosition);
            for (int i = 0; i < apps.size(); i++) {
                // Copies the loop index into a local for the runnable to capture.
                int finalI = i;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startImageOneAnim(random.nextInt(4), finalI);

                    }
                }, i * 400);
            }
        }
    }

    /**
     * Fades the border in over 600 ms and back out, forever, giving a 1.2 s pulse; mBgPoint copies
     * the border's alpha on each frame.
     */
    private void startBgAnim() {
        mBorderAnim = ObjectAnimator.ofPropertyValuesHolder(mBorder,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        mBorderAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is zeroed as the animator starts, because the views become visible here
                // while the animator has a 100 ms start delay.
                mBorder.setAlpha(0f);
                mBorder.setVisibility(View.VISIBLE);
                mBgPoint.setAlpha(0f);
                mBgPoint.setVisibility(View.VISIBLE);
            }
        });
        mBorderAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String propertyName = animation.getValues()[0].getPropertyName();
                float value = (Float) animation.getAnimatedValue(propertyName);
                mBgPoint.setAlpha(value);
            }
        });
        mBorderAnim.setDuration(600);
        mBorderAnim.setInterpolator(new LinearInterpolator());
        mBorderAnim.setRepeatMode(ValueAnimator.REVERSE);
        mBorderAnim.setRepeatCount(ValueAnimator.INFINITE);
        mBorderAnim.setStartDelay(100);
        mBorderAnim.start();
    }

    /**
     * Creates an icon for apps[currentPos], places it in the given slot, and over 900 ms spins it
     * 270..449 degrees, fades it out, shrinks it to 60% and moves it to the center. The
     * translation reads the slot array that setImageViewParams has just updated.
     */
    private void startImageOneAnim(int position, final int currentPos) {
        final ImageView image = new ImageView(getApplicationContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageDrawable(Utils.getAppIconByPackageName(apps.get(currentPos).packName));
        setImageViewParams(image, position);
        ObjectAnimator imageOneAnim = ObjectAnimator.ofPropertyValuesHolder(
                image,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0,
                        270f + random.nextInt(180)),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f,
                        0.6f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f,
                        0.6f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0,
                        getTranslationXByPosition(position)),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0,
                        getTranslationYByPosition(position)));
        imageOneAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRootView.removeView(image);
                // Every icon runs for 900 ms and they start in index order, so the icon with the
                // last index finishes last and triggers the scale-out.
                if (currentPos == apps.size() - 1) {
                    startScaleAnim();
                }
            }
        });
        Log.d(TAG, "startAppsAnim: ");
        imageOneAnim.setDuration(900);
        imageOneAnim.setInterpolator(new LinearInterpolator());
        imageOneAnim.start();
    }

    /**
     * Shrinks the container to 15% over 600 ms and hides it, then spins the star 180 degrees while
     * it shrinks from 0.5 to nothing. When that finishes, the root background is cleared and the
     * result card appears, about 1.2 s after the start.
     */
    private void startScaleAnim() {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(mContainer,
                PropertyValuesHolder.ofFloat(View.SCALE_X,
                        1.0f, 0.15f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,
                        1.0f, 0.15f));
        scaleDown.setDuration(600);
        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        scaleDown.setInterpolator(new LinearInterpolator());

        ObjectAnimator showShortcut = ObjectAnimator.ofPropertyValuesHolder(mStar,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, 180f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 0f));
        showShortcut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRootView.setBackgroundColor(Color.TRANSPARENT);
                showCleanDoneLayout();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mStar.setScaleY(0.5f);
                mStar.setScaleX(0.5f);
                mStar.setVisibility(View.VISIBLE);
            }
        });

        showShortcut.setDuration(600);
        showShortcut.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(scaleDown, showShortcut);
        set.start();
    }

    /**
     * Collects running processes on a worker thread, weighting each by battery level into
     * mExtendMinsValue. It then signals the main thread, saves the times and usage, and finally
     * kills every collected package.
     */
    private void startScanThread() {
        apps.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils.getRunningProcessInfo(getApplicationContext(), new AppUtils.ScanApps() {
                    @Override
                    public void scanApp(AppProcessInfo info) {
                        // Only the first 30 reported processes count. System processes add 2% of
                        // the battery level and others add 3%; at 80% battery that is 1.6 and 2.4
                        // minutes, so ten user apps give 24.
                        if (apps.size() < 30) {
                            Log.d(TAG, "scanApp: percent-->" + mPercent);
                            if (shouldCleanMemory) {
                                if (info.isSystem) {
                                    mExtendMinsValue += (mPercent * 2) / 100f;
                                } else {
                                    mExtendMinsValue += (mPercent * 3) / 100f;
                                }
                                apps.add(info);
                            }
                        }
                    }
                });
                // hasFinishScan is set on the main thread, where the intro's flags live; if the
                // intro already ended, the icon animation starts here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hasFinishScan = true;
                        if (scaleUpAnimHasEnd && !hasStartAppsAnim) {
                            hasStartAppsAnim = true;
                            startAppsAnim();
                        }
                    }
                });
                // Saves the last warning and clean times and adds the rounded estimate, in
                // milliseconds, to the stored usage time; for example, 24.4 minutes adds 1,440,000
                // ms.
                if (!hasDestory) {
                    SettingsHelper.setLastShowWarnPageTime(getApplicationContext(), System
                            .currentTimeMillis());
                    SettingsHelper.setLastCleanTime(getApplicationContext(), System
                            .currentTimeMillis());
                    long usageTime = SettingsHelper.getUsageTime(getApplicationContext())
                            + Math.round(mExtendMinsValue) * 1000 * 60;
                    SettingsHelper.setUsageTime(getApplicationContext(), usageTime);
                    // The notification update is posted to the main thread and happens only when
                    // the status bar notification is enabled.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (SettingsHelper.getStatusBarOpened(getApplicationContext())) {
                                CleanNotification.getInstance(getApplicationContext())
                                        .updateUsageTime();
                            }
                        }
                    });
                }
                // Processes are killed after the UI has been signalled, still on the worker
                // thread, one package at a time.
                for (AppProcessInfo info : apps) {
                    killBackgroundProcesses(info.packName);
                }
            }
        }).start();
    }

    /**
     * Skips a null package. Otherwise it asks ActivityManager to kill the package's background
     * processes and then calls the non-public forceStopPackage through reflection. An exception
     * from either step ends the attempt for that package without reaching the caller.
     */
    public void killBackgroundProcesses(String packageName) {
        if (packageName != null) {
            try {
                ActivityManager activityManager = (ActivityManager) getSystemService
                        (ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses(packageName);
                Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage",
                        String.class);
                method.setAccessible(true);
                method.invoke(activityManager, packageName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts the broadcast's level and scale extras into mPercent; either missing extra reads as
     * 0.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For example, level 45 on scale 100 is handed to LockerUtils.getBatteryPercent as 45
            // and 100.
            int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            mPercent = LockerUtils.getBatteryPercent(current, total);
        }
    }
}
