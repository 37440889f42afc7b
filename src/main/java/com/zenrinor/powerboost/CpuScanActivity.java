/*
 * Scans running apps behind an animated scanning screen, then shows either a list of non-system
 * apps sorted by a CPU figure with a button that stops the checked ones, or, when nothing is
 * found, a snow animation that leads into a result card with an ad. onCreate builds the views,
 * starts ad loading and calls scanRunProcess, which runs checkCpu on a worker thread and posts
 * handler message 1; onScanCompleted then posts message 2 to fill the adapter. The ad callbacks
 * share mAdIsLoaded, showAdMob, mIsFirstLoadAD and coverImgUrl, and startADAnim reads them to
 * choose between the native card and the AdMob view. The incoming temperature, compared with
 * STANDARD_TEMPERATURE, decides whether the background runs blue-to-red and red-to-blue colour
 * animations.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrinor.powerboost.bean.FacebookNativeAdBean;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.cooler.adapter.CpuResultListAdapter;
import com.zenrinor.powerboost.cooler.ui.CpuScanningDrawable;
import com.zenrinor.powerboost.cooler.ui.CustomItemAnimator;
import com.zenrinor.powerboost.cooler.util.AppUtils;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.util.AdUtil;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.FacebookAdCallbackDtail;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.zenrinor.powerboost.view.RecyclerViewDecoration;
import com.b.a.e_2;
import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.f;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.c;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The adapter reports checkbox changes through onCheckListener, which drives the clear button, and
 * CustomItemAnimator calls openCoolResult through CoolResultListener, which starts the result
 * sequence.
 */
public class CpuScanActivity extends BaseActivity implements CpuResultListAdapter.onCheckListener, CustomItemAnimator.CoolResultListener {
    private static final String TAG = "CpuScanActivity";
    @BindView(R.id.adView)
    NativeExpressAdView mAdMobView;
    @BindView(R.id.ad_mob_container)
    LinearLayout mAdMobContainer;
    @BindView(R.id.native_ad_image)
    ImageView mAdCoverIv;
    @BindView(R.id.native_ad_title)
    TextView mAdTitleIv;
    @BindView(R.id.native_ad_body)
    TextView mAdBodyTv;
    @BindView(R.id.native_ad_call_to_action)
    TextView mAdInstallTv;
    @BindView(R.id.ad_action_btn)
    MaterialRippleLayout mAdActionBtn;
    @BindView(R.id.native_ad_icon)
    ImageView mAdIconIv;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.snow_small)
    View mSmallSnow;
    @BindView(R.id.cooler_down_des)
    View mCoolerDownDes;
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.circle)
    View mCircle;
    @BindView(R.id.snow)
    View mSnow;
    @BindView(R.id.snow_layout)
    View mSnowLayout;
    @BindView(R.id.scan_result_apps)
    View mScanResultLayout;
    /**
     * The worker thread in scanRunProcess replaces this list with the sorted result of checkCpu.
     * The handler and clearApp then read it on the main thread, so it is the same list the adapter
     * was filled from.
     */
    List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    /**
     * Set by any of the three ad callbacks. loadDuAd and mDuListener.onAdLoaded check it, so once
     * one source has filled the card no later source overwrites it, and startSnowAnim only reveals
     * the ad area when it is true.
     */
    private boolean mAdIsLoaded;
    /**
     * Makes openCoolResult run its body only the first time it is called.
     */
    private boolean repeatedly = false;
    private View mMainContent;
    private FrameLayout mScanAnimLayout;
    /**
     * Threshold for the "hot" state. initFont rewrites it to 40 degrees Celsius in the current
     * unit, but startAnim runs from onCreate before onResume calls initFont, so at that point it
     * still holds 40.
     */
    private float STANDARD_TEMPERATURE = 40.0f;//预留给华氏度温度单位使用
    private CpuScanningDrawable mAnimDrawable;
    private TextView mTemperatureText, mTempDes, mCoolerDes;
    private MaterialRippleLayout mClearButton;
    PackageManager packageManager = null;
    ActivityManager activityManager = null;
    private boolean showAdMob;
    /**
     * Built in a field initializer, so it is bound to the looper of the thread that constructs the
     * activity. Messages from the scan thread are therefore handled there: 1 hands the finished
     * list to onScanCompleted, and 2 pushes it into the adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    onScanCompleted(mAppProcessInfos);
                    break;
                case 2:
                    mAppsListAdapter.addApplications(mAppProcessInfos);
                    break;
            }
            return false;
        }
    });
    private CustomFrameLayoutTwo mRootView;
    /**
     * Decides whether the AdChoices view is added and whether the cover image is loaded
     * immediately on a repeat load or deferred until the card's fade-in in startADAnim ends.
     */
    private boolean mIsFirstLoadAD = true;//是否同一次进入
    private CpuResultListAdapter mAppsListAdapter;
    private RecyclerView mRecyclerView;
    private ValueAnimator mScanValueAnimator;
    private static final int PID = 137075;
    private NativeAd nativeAd;
    private String coverImgUrl;
    /**
     * Listener passed to the f instance in loadDuAd. onAdLoaded hops to the UI thread through
     * runOnUiThread before touching views and checks mAdIsLoaded again, because another ad source
     * may already have filled the card by then.
     */
    c_2 mDuListener = new c_2() {

        @Override
        public void onError(f adData, a_2 error) {
            Log.d(TAG, "onError : " + error.b() + "code" + error.a());
        }

        @Override
        public void onClick(f adData) {
            Log.d(TAG, "onClick : click ad");

        }

        @Override
        public void onAdLoaded(final f adData) {
            Log.d(TAG, "onAdLoaded : " + adData.h());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mAdIsLoaded) {
                        mAdIsLoaded = true;
                        showBigAdView(adData);
                    }
                }
            });
        }
    };
    private boolean mFahrenheit;
    private f mDuNativeAd;
    private float mTemperature;
    private boolean mHasDestroy;

    /**
     * When show is false, the layouts are swapped only while the scan animator is still running. A
     * finished or never-started scan leaves visibility as it is.
     */
    private void showMainContent(boolean show) {
        if (show) {
            mScanAnimLayout.setVisibility(View.VISIBLE);
        } else {
            if (mScanValueAnimator != null) {
                if (mScanValueAnimator.isRunning()) {
                    Log.d(TAG, "showMainContent: ");
                    mScanValueAnimator.cancel();
                    mScanAnimLayout.setVisibility(View.GONE);
                    mMainContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Drives the scanning drawable with a 0-to-1 progress that accelerates within each 1000 ms
     * cycle. The blue-to-red background animation starts alongside it only when the passed-in
     * temperature already reaches the threshold.
     */
    private void startAnim() {
        mScanValueAnimator = ValueAnimator.ofFloat(0, 1);
        mScanValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animProgress = (float) animation.getAnimatedValue();
                mAnimDrawable.setAnimProcess(animProgress);
            }
        });
        mScanValueAnimator.setInterpolator(new AccelerateInterpolator());
        // With 1000 repeats the animator runs 1001 cycles of one second each, about 16.7 minutes.
        // In practice onScanCompleted or onDestroy ends it with cancel().
        mScanValueAnimator.setRepeatCount(1000);
        mScanValueAnimator.setDuration(1000);
        Log.d(TAG, "startAnim: ");
        if (mTemperature >= STANDARD_TEMPERATURE) {
            getColorAnim().start();
        }
        mScanValueAnimator.start();
    }

    /**
     * Builds, but does not start, a 3000 ms linear fade of both gradient colours from their blue
     * to their red resources. Each frame pushes the interpolated pair into the root view's
     * gradient.
     */
    private ValueAnimator getColorAnim() {
        final int blueStartColor = getResources().getColor(R.color.blue_start_color);
        final int redStartColor = getResources().getColor(R.color.red_start_color);
        final int blueEndColor = getResources().getColor(R.color.blue_end_color);
        final int redEndColor = getResources().getColor(R.color.red_end_color);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofObject("startColor", new ArgbEvaluator(), blueStartColor, redStartColor),
                PropertyValuesHolder.ofObject("endColor", new ArgbEvaluator(), blueEndColor, redEndColor));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int startColor = (int) animator.getAnimatedValue("startColor");
                int endColor = (int) animator.getAnimatedValue("endColor");
                mRootView.setStartColorAndEndColor(startColor, endColor);
            }
        });
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    /**
     * Mirror of getColorAnim: a 1200 ms fade from red back to blue that starts immediately. Both
     * callers only use it when the raw temperature is at least 40.
     */
    private void startColorAnim() {
        final int blueStartColor = getResources().getColor(R.color.blue_start_color);
        final int redStartColor = getResources().getColor(R.color.red_start_color);
        final int blueEndColor = getResources().getColor(R.color.blue_end_color);
        final int redEndColor = getResources().getColor(R.color.red_end_color);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofObject("startColor", new ArgbEvaluator(), redStartColor, blueStartColor),
                PropertyValuesHolder.ofObject("endColor", new ArgbEvaluator(), redEndColor, blueEndColor));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int startColor = (int) animator.getAnimatedValue("startColor");
                int endColor = (int) animator.getAnimatedValue("endColor");
                mRootView.setStartColorAndEndColor(startColor, endColor);
            }
        });
        anim.setDuration(1200);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * Drops the snow view from above the circle into place over 1000 ms while it spins one full
     * turn about its Y axis. The height difference is halved with integer division before density
     * is applied. For example, circle 200 px and snow 61 px at density 2 gives 139/2 = 69, plus
     * 61, plus 16, so 146 px. The view therefore starts 146 px above its layout position.
     */
    private void startSnowAnim() {
        final float maxTranslateY = ((mCircle.getMeasuredHeight() - mSnow.getMeasuredHeight()) / 2) + mSnow.getMeasuredHeight() + 8 * getResources().getDisplayMetrics().density;
        mSnow.setTranslationY(-maxTranslateY);
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cf = animation.getAnimatedFraction();
                mSnow.setTranslationY((1 - cf) * -maxTranslateY);
                mSnow.setRotationY(cf * 360.f);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The app list is hidden here so the snow layout takes its place on screen.
                mScanResultLayout.setVisibility(View.INVISIBLE);
                mSnowLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "onAnimationEnd: " + mAdIsLoaded);
                // The ad card only animates in if some ad source has loaded by the time the snow
                // lands. With a navigation bar, the ad layout is re-anchored to the bottom with a
                // fixed top margin before it is shown.
                if (mAdIsLoaded) {
                    Log.d(TAG, "onAnimationEnd: ");
                    if (LockerUtils.hasNavBar(getApplicationContext())) {

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        int marginTop = (int) getResources().getDimension(R.dimen.cooler_activity_ad_margin_top);
                        layoutParams.topMargin = marginTop;
                        layoutParams.gravity = Gravity.BOTTOM;
                        mAdLayout.setLayoutParams(layoutParams);
                    }
                    startADAnim();
                }
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.start();
    }


    /**
     * The steps depend on each other in order. Binding and initView create the views that later
     * steps write to, and the temperature extra must be read before scanRunProcess because
     * startAnim compares it with the threshold. With no extras, mTemperature stays 0 and initFont
     * later shows 37 instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        ButterKnife.bind(this);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = getApplicationContext().getPackageManager();
        initView();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mTemperature = bundle.getFloat("temperature");
            String s = mTemperature + "";
            Log.d(TAG, "onCreate: temp" + s);
            mTemperatureText.setText(s);
        }
        initAd();
        scanRunProcess();
    }

    /**
     * Requests the cool-result native ad. On success it fills the card and registers its click
     * targets. On failure it falls back to loadDuAd, and a click destroys the ad object passed to
     * the callback.
     */
    private void initAd() {
        AdUtil.loadNativeAd(this, AdUtil.AD_PLACEMENT_COOL_RESULT, new FacebookAdCallbackDtail() {
            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean facebookNativeAdBean) {
                Log.d(TAG, "onNativeAdLoaded: ");
                showAdMob = false;
                mAdIsLoaded = true;
                String title = facebookNativeAdBean.title;
                coverImgUrl = facebookNativeAdBean.coverImgUrl;
                String iconUrl = facebookNativeAdBean.iconForAdUrl;
                String des = facebookNativeAdBean.textForAdBody;
                String cta = facebookNativeAdBean.actionBtnText;
                nativeAd = facebookNativeAdBean.nativeAd;
                //第一次进入赋值，变回来loadpic的时候就不需要再次addview了
                if (mIsFirstLoadAD) {
                    LinearLayout choicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(CpuScanActivity.this, nativeAd, true);
                    choicesContainer.addView(adChoicesView);

                }
                mAdTitleIv.setText(title);
                if (TextUtils.isEmpty(cta)) {
                    mAdInstallTv.setVisibility(View.GONE);
                } else {
                    mAdInstallTv.setText(cta);
                }
                mAdBodyTv.setText(des);
                // On the first load the cover image is not fetched here; startADAnim calls loadPic
                // once the card's fade-in has finished.
                e_2.b(getApplicationContext()).a(iconUrl).a(mAdIconIv);
                if (!mIsFirstLoadAD) {
                    loadPic();
                }
                mIsFirstLoadAD = false;
                ArrayList<View> clickViews = new ArrayList<>();
                clickViews.add(mAdActionBtn);
                clickViews.add(mAdIconIv);
                clickViews.add(mAdTitleIv);
                clickViews.add(mAdCoverIv);
                // The button, icon, title and cover all act as click targets for the ad bound to
                // mAdLayout.
                facebookNativeAdBean.nativeAd.registerViewForInteraction(mAdLayout, clickViews);
            }

            @Override
            public void onNativeAdLoadError() {
                Log.d(TAG, "onNativeAdLoadError: ");
                loadDuAd();
            }

            @Override
            public void onNativeAdClick(Ad ad) {
                ad.destroy();
            }
        });
    }

    /**
     * Puts the scanning drawable on top of the text as its compound drawable and hides the main
     * content until a scan finds apps. It wires the list with an empty adapter, the custom item
     * animator and a divider decoration, and hooks up the clear and back buttons.
     */
    private void initView() {
        mAnimDrawable = new CpuScanningDrawable();
        mAnimDrawable.initParam(this);
        mRootView = (CustomFrameLayoutTwo) findViewById(R.id.root_view);
        mScanAnimLayout = (FrameLayout) findViewById(R.id.scan_anim_layout);
        TextView text = (TextView) mScanAnimLayout.findViewById(R.id.text);
        text.setCompoundDrawables(null, mAnimDrawable, null, null);
        mMainContent = findViewById(R.id.main_content);
        mMainContent.setVisibility(View.GONE);
        mTempDes = (TextView) findViewById(R.id.temp_des);
        mCoolerDes = (TextView) findViewById(R.id.cooler_text);
        // The activity is passed twice; the constructor's parameter list is not shown here.
        mAppsListAdapter = new CpuResultListAdapter(new ArrayList<AppProcessInfo>(), this, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(mAppsListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new CustomItemAnimator(this));
        mRecyclerView.addItemDecoration(
                new RecyclerViewDecoration(getResources(), R.color.cpu_scan_activity_divider_color, R.dimen.cpu_clean_activity_divider_height, LinearLayoutManager.VERTICAL));
        mTemperatureText = (TextView) findViewById(R.id.temperature_text);
        mClearButton = (MaterialRippleLayout) findViewById(R.id.clear_button);
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the time of this cooldown before the checked apps are stopped.
                SettingsHelper.setLastCoolerTime(getApplicationContext(), System.currentTimeMillis());
                Log.d(TAG, "onNoDoubleClick: ");
                clearApp();

                // The colour is only eased back to blue when it was turned red, which uses the
                // same raw Celsius test as startAnim.
                if (mTemperature >= 40f) {
                    startColorAnim();
                }
                AnalyticsHelper.sendEvent(StatsUtil.MAIN_PAGE, StatsUtil.MAIN_PAGE_COOLER, StatsUtil.CLICK_COOL_DOWN_BTN);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Plays the result-screen transition. The circle, the cooler text and the small snow each
     * animate for 800 ms after a 500 ms delay. When the set ends, the AdMob view is shown if that
     * source won. Otherwise the native card fades in and slides up, starting 1000 ms after this
     * call.
     */
    private void startADAnim() {
        Animator circleAnim = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.cpu_result_circle_anim);
        circleAnim.setTarget(mContainer);
        circleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        circleAnim.setDuration(800);
        circleAnim.setStartDelay(500);
        int[] location = new int[2];
        mCoolerDownDes.getLocationOnScreen(location);
        final float translateY = -getResources().getDimension(R.dimen.cooler_result_end_translate_y);
        // Moves the cooler text so its left edge lands at the dimension's x. For example, if it
        // sits at 300 px on screen and the dimension is 40 px, translateX is -260.
        final float translateX = getResources().getDimension(R.dimen.cooler_result_end_translate_x) - location[0];
        ValueAnimator coolerDesAnim = ValueAnimator.ofFloat(0, 1);
        coolerDesAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cf = animation.getAnimatedFraction();
                mCoolerDownDes.setTranslationY(cf * translateY);
                mCoolerDownDes.setTranslationX(cf * translateX);
            }
        });
        coolerDesAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A hardware layer is kept only for the duration of the move and dropped at the
                // end.
                mCoolerDownDes.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCoolerDownDes.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        coolerDesAnim.setDuration(800);
        coolerDesAnim.setStartDelay(500);
        Animator snowAnim = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.cpu_result_snow_anim);
        snowAnim.setTarget(mSmallSnow);
        snowAnim.setDuration(800);
        snowAnim.setStartDelay(500);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mSmallSnow.setAlpha(0);
                mSmallSnow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (showAdMob) {
                    showAdmobView();
                }
            }
        });
        set.playTogether(circleAnim, coolerDesAnim, snowAnim);
        set.start();
        if (!showAdMob) {
            // The card starts 20% of its height lower, for example 100 px for a 500 px card, and
            // reaches its place as alpha goes from 0 to 1.
            mAdLayout.setTranslationY(mAdLayout.getHeight() * 0.2f);
            ValueAnimator adAnim = ValueAnimator.ofFloat(0, 1);
            adAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cf = animation.getAnimatedFraction();
                    mAdLayout.setAlpha(cf);
                    mAdLayout.setTranslationY((1 - cf) * mAdLayout.getHeight() * 0.2f);
                }
            });
            adAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mAdLayout.setVisibility(View.VISIBLE);
                    // onDestroy sets mHasDestroy, so an animation that starts after the activity
                    // is gone sends no show event.
                    if (!mHasDestroy) {
                        AnalyticsHelper.sendEvent(StatsUtil.MAIN_PAGE, StatsUtil.MAIN_PAGE_COOLER, StatsUtil.COOLER_AD_SHOW);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The cover image is fetched only after the card is fully visible.
                    mAdActionBtn.startAnim();
                    loadPic();
                }
            });
            adAnim.setDuration(800);
            adAnim.setInterpolator(new LinearInterpolator());
            adAnim.setStartDelay(1000);
            adAnim.start();
        }
    }

    /**
     * Fallback source used when the native ad request fails. It does nothing if a card is already
     * filled; otherwise it creates an f with PID, attaches mDuListener and calls f() on it.
     */
    private void loadDuAd() {
        if (!mAdIsLoaded) {
            mDuNativeAd = new f(this, PID);
            if (null != mDuNativeAd) {
                mDuNativeAd.a(mDuListener);
                mDuNativeAd.f();
            }
        }
    }

    /**
     * Enables the clear button only while the adapter reports a checked item.
     */
    @Override
    public void onCheck(boolean check) {

        if (check) {
            mClearButton.setEnabled(true);
        } else {
            mClearButton.setEnabled(false);
        }
    }

    /**
     * Does nothing when no cover URL has been stored by a loaded ad.
     */
    private void loadPic() {
        if (!TextUtils.isEmpty(coverImgUrl)) {
            e_2.b(getApplicationContext()).a(coverImgUrl).a(mAdCoverIv);
        }
    }

    /**
     * Fills the native card from the f result's getters, stores the cover URL for loadPic and
     * registers the same four click views as the other ad path. Any exception while doing so is
     * caught and ends the method, leaving the fields set so far.
     */
    private void showBigAdView(f adData) {
        try {
            mAdTitleIv.setText(adData.h());
            mAdBodyTv.setText(adData.i());
            mAdInstallTv.setText(adData.m());
            coverImgUrl = adData.k();
            List<View> mClickableViews = new ArrayList<>();
            mClickableViews.add(mAdActionBtn);
            mClickableViews.add(mAdIconIv);
            mClickableViews.add(mAdTitleIv);
            mClickableViews.add(mAdCoverIv);
            mDuNativeAd.a(mAdLayout, mClickableViews);
            if (!mIsFirstLoadAD) {
                loadPic();
            }
            mIsFirstLoadAD = false;
            e_2.b(getApplicationContext()).a(adData.j()).a(mAdIconIv);
        } catch (Exception e) {

        }
    }


    /**
     * The listener marks the AdMob view as the winning source. startADAnim then skips the native
     * card and calls showAdmobView when its set ends.
     */
    private void initAdmob() {
        Log.d(TAG, "initAdmob: ");
        mAdMobView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "initAdmob: done");
                super.onAdLoaded();
                showAdMob = true;
                mAdIsLoaded = true;
            }
        });
        c.a_2 builder = new c.a_2();
        builder.b("43C8379D2DEF456FB8991509C2C5AA82");
        mAdMobView.a(builder.a());
    }

    /**
     * Slides the AdMob container up from one full measured height below its place to its resting
     * position over 500 ms, making the view visible as it starts.
     */
    private void showAdmobView() {
        mAdMobContainer.setTranslationY(mAdMobContainer.getMeasuredHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAdMobContainer.setTranslationY((1f - animation.getAnimatedFraction()) * mAdMobContainer.getMeasuredHeight());

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAdMobView.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(500);
        animator.start();
    }


    /**
     * Shows the temperature and its verdict in the unit chosen in settings and moves the threshold
     * into that unit. A reading of 0 is shown as 37 degrees Celsius or its converted value. In
     * Celsius, 42 gives the abnormal text in red, and 0 shows 37, which is below 40 and so gives
     * the normal text in blue.
     */
    private void initFont() {
        float realTemperature;
        String unit;
        mFahrenheit = SettingsHelper.getIsTempUnitF(getApplicationContext());

        if (mFahrenheit) {
            STANDARD_TEMPERATURE = AppUtils.getCentigradeToFahrenheit(40);
            if (mTemperature == 0) {
                realTemperature = AppUtils.getCentigradeToFahrenheit(37);
            } else {
                realTemperature = AppUtils.getCentigradeToFahrenheit(mTemperature);
            }
            mTemperatureText.setText(realTemperature + "");
            unit = "\u02daF ";
        } else {
            STANDARD_TEMPERATURE = 40;
            realTemperature = mTemperature;
            if (mTemperature == 0) {
                realTemperature = 37;
            }
            mTemperatureText.setText(realTemperature + "");
            unit = "\u02daC ";
        }
        String desDefault;
        if (realTemperature >= STANDARD_TEMPERATURE) {
            desDefault = unit + getResources().getString(R.string.cpu_main_unnormal_des);
            mCoolerDes.setTextColor(getResources().getColor(R.color.red_end_color));
        } else {
            desDefault = unit + getResources().getString(R.string.cpu_main_normal_des);
            mCoolerDes.setTextColor(getResources().getColor(R.color.blue_end_color));
        }
        SpannableString spannableString = new SpannableString(desDefault);
        // Only the unit prefix, such as the three characters of "˚C ", gets the small text style,
        // and the description after it keeps the default style.
        spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.temperature_text_small), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTempDes.setText(spannableString);
    }

    /**
     * Running initFont on every resume makes a unit change made elsewhere show up when the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.sendScreenView(StatsUtil.SCREEN_COOLER_PAGE);
        initFont();

    }

    /**
     * Both are rebuilt on each checkCpu call; processList holds the parsed rows only on the pre-N
     * path.
     */
    List<AppProcessInfo> list = null;
    List<String[]> processList = null;

    /**
     * Builds the list of candidate apps along one of two paths. From Android N it lists running
     * services, skips system apps and this app's own processes, gives each a random CPU value from
     * 0 to 14, and keeps at most 15 entries, each app label only once. Before N it parses process
     * rows from AppUtils, takes real CPU and memory columns, and merges rows whose name is not a
     * package into an entry already in the list.
     */
    private List<AppProcessInfo> checkCpu() {
        list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ActivityManager.RunningServiceInfo> appProcesses = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (appProcesses != null && appProcesses.size() != 0) {
                Iterator iterator = appProcesses.iterator();
                Random random = new Random();
                HashMap packMap = new HashMap();
                while (iterator.hasNext()) {
                    AppProcessInfo appProcess = new AppProcessInfo();
                    try {
                        ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) iterator.next();
                        // The service's process name is looked up as a package name. A name such
                        // as "pkg:remote" throws NameNotFoundException, which the catch below
                        // skips over.
                        ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(info.process, 0);
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {//系统应用
                            Log.d(TAG, "checkCpu: isSystem" + "App" + applicationInfo.processName + applicationInfo.loadLabel(packageManager));
                        } else {
                            appProcess.appName = applicationInfo.loadLabel(getPackageManager()).toString();
                            appProcess.processName = info.process;
                            appProcess.cpu = random.nextInt(15);
                            if (!appProcess.processName.contains("com.zenrinor.") && !appProcess.processName.equals(getPackageName())) {
                                if (list.size() < 15 && !packMap.containsKey(appProcess.appName)) {
                                    packMap.put(appProcess.appName, appProcess);
                                    list.add(appProcess);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            Log.d(TAG, "doInBackground: ");
            processList = AppUtils.parseProcessRunningInfo(AppUtils.runCommandTopN1());
            for (int i = 0, len = processList.size(); i < len; i++) {
                String[] process = processList.get(i);
                // Rows without a pid are skipped, as are rows owned by root, radio, system or
                // shell.
                if (process[0] == null) {
                    continue;
                }
                String userName = process[8];//用户名
                if (userName.equals("root") || userName.equals("radio") || userName.equals("system") || userName.equals("shell")) {
                    continue;
                }
                String app_packname = process[9];//包名
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app_packname, 0);
                    if (applicationInfo != null) {
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            Log.d(TAG, "checkCpu: isSystem" + "App" + applicationInfo.processName + applicationInfo.loadLabel(packageManager));
                        } else {
                            if (!applicationInfo.processName.contains("com.zenrinor.") && !applicationInfo.processName.equals(getPackageName())) {
                                AppProcessInfo processInfo = new AppProcessInfo();
                                processInfo.processName = process[9];
                                processInfo.pid = Integer.parseInt(process[0]);
                                processInfo.cpu = Integer.valueOf(process[2].replace("%", ""));
                                processInfo.status = process[3];
                                processInfo.threadsCount = process[4];
                                long memory = 0;
                                // The memory column carries a unit suffix. "12M" becomes 12 * 1024
                                // * 1024 = 12582912 bytes, and a value without M, K or G stays 0.
                                if (process[6].indexOf("M") != -1) {
                                    memory = Long.parseLong(process[6].replace("M", "")) * 1024 * 1024;
                                } else if (process[6].indexOf("K") != -1) {
                                    memory = Long.parseLong(process[6].replace("K", "")) * 1024;
                                } else if (process[6].indexOf("G") != -1) {
                                    memory = Long.parseLong(process[6].replace("G", "")) * 1024 * 1024 * 1024;
                                }
                                processInfo.memory = memory;
                                processInfo.uid = process[8];
                                processInfo.appName = applicationInfo.loadLabel(packageManager).toString();
                                list.add(processInfo);
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    for (int j = 0, size = list.size(); j < size; j++) {
                        if (!list.get(j).uid.equals(process[8]) && !list.get(j).processName.equals(process[9])) {
                            continue;
                        } else {
                            if (process[2].replace("%", "").equals("0")) {
                                list.get(j).cpu += 2;
                                Log.d(TAG, "doInBackground: list.get(j      ).cpu" + list.get(j).cpu);
                            } else {
                                list.get(j).cpu += Integer.valueOf(process[2].replace("%", ""));
                                Log.d(TAG, "doInBackground: list.get(j).cpu" + list.get(j).cpu);
                            }
                            Log.d(TAG, "doInBackground: list.get(j).cpu" + list.get(j).cpu + "name" + list.get(j).appName);
                            break;
                        }
                    }
                    continue;
                }
            }
        }
        return list;
    }

    /**
     * Starts the scan animation on the calling thread, then runs checkCpu and the sort on a new
     * thread. The result reaches the main thread only through handler message 1. On N and later
     * the message is delayed 1500 ms, so the scan screen stays up at least that long after the
     * random-value scan finishes.
     */
    public void scanRunProcess() {
        startAnim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAppProcessInfos.clear();
                mAppProcessInfos = checkCpu();
                Collections.sort(mAppProcessInfos, new cpuComparator());
                Log.d(TAG, "run: size--->" + mAppProcessInfos.size());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    handler.sendEmptyMessageDelayed(1, 1500);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }


    // Orders processes by CPU usage, highest first
    private class cpuComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            AppProcessInfo p1 = (AppProcessInfo) o1;
            AppProcessInfo p2 = (AppProcessInfo) o2;
            if (p1.cpu < p2.cpu) {
                return 1;
            } else if (p1.cpu == p2.cpu) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * With an empty list the scan animator is stopped and the snow result plays straight away,
     * with the cool colour fade if needed. Otherwise the list layout replaces the scan layout, and
     * the adapter is filled 50 ms later through message 2.
     */
    public void onScanCompleted(List<AppProcessInfo> mAppProcessInfos) {
        Log.d(TAG, "onScanCompleted: --->");
        if (mAppProcessInfos.size() == 0) {
            //没有需要清理的进程
            mScanValueAnimator.cancel();
            if (mTemperature >= 40f) {
                startColorAnim();
            }
            startSnowAnim();
            return;
        } else {
            mScanValueAnimator.cancel();
            mScanAnimLayout.setVisibility(View.GONE);
            mMainContent.setVisibility(View.VISIBLE);
        }

        handler.sendEmptyMessageDelayed(2, 50);
        Log.d(TAG, "onScanCompleted: --->show main content");
    }

    /**
     * Guarded by repeatedly, so only the first call sends the result event and schedules the snow
     * animation 50 ms later.
     */
    @Override
    public void openCoolResult() {
        Log.d(TAG, "openCoolResult: ");
        if (!repeatedly) {
            repeatedly = true;
            if (!mHasDestroy) {
                AnalyticsHelper.sendEvent(StatsUtil.MAIN_PAGE, StatsUtil.MAIN_PAGE_COOLER, StatsUtil.COOL_DOWN_RESULT);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSnowAnim();
                }
            }, 50);
        }
    }

    /**
     * mHasDestroy stops animation callbacks that fire after this point from sending analytics. The
     * scan animator is cancelled so its long repeat run does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        mHasDestroy = true;
        mScanValueAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Walks the list from the end and stops each checked process, then empties the adapter.
     * Unchecked entries disappear from the list as well.
     */
    void clearApp() {
        Log.d(TAG, "clearApp: ");
        SettingsHelper.setLastCoolerTime(getApplicationContext(), System.currentTimeMillis());
        for (int i = mAppProcessInfos.size() - 1; i >= 0; i--) {
            if (mAppProcessInfos.get(i).checked) {
                killBackgroundProcesses(mAppProcessInfos.get(i).processName);
                Log.d(TAG, "clearApp:   " + i);
            }
        }
        mAppsListAdapter.clearApplications();
    }

    /**
     * Cuts a process name down to its package, for example "com.example.app:remote" to
     * "com.example.app". It then calls killBackgroundProcesses, followed by forceStopPackage
     * looked up by reflection on the ActivityManager. Any exception from either step, such as a
     * missing method or a denied permission, is caught and ends the attempt quietly.
     */
    public void killBackgroundProcesses(String processName) {
        if (processName.indexOf(":") != -1) {
            processName = processName.split(":")[0];
        }
        try {
            activityManager.killBackgroundProcesses(processName);
            Method forceStopPackage = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, processName);
        } catch (Exception e) {

        }
    }
}
