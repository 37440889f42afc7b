/*
 * Runs one battery clean session: it scans running apps on a worker thread, lists up to fifteen of
 * them with an estimate of the minutes they would add, and then stops the checked ones. Stopping
 * happens either through a plain animation or through an accessibility-driven deep clean that
 * opens each app's settings page in turn. Both the end of the scan and the end of the loading
 * animation can open the result page, and a once-only flag stops it from showing twice. The shared
 * list apps, the cursor currentPosition and the minute estimate mExtendMinsValue link the scan,
 * the list, the clean loops and the result. Timed steps run as numbered messages through
 * SafeHandler, and one native ad, with a fallback source, is shown on the result page.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.bean.FacebookNativeAdBean;
import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.clean.utils.AppUtils;
import com.zenrinor.powerboost.clean.utils.CleanUtil;
import com.zenrinor.powerboost.clean.utils.SlideInUpAnimator;
import com.zenrinor.powerboost.cooler.util.NoDoubleClickListener;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.newclean.DeepCleanAdapter;
import com.zenrinor.powerboost.newclean.DeepCleanmAnimator;
import com.zenrinor.powerboost.newclean.SettingAbService;
import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.util.AccessibilityUtils;
import com.zenrinor.powerboost.util.AdUtil;
import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.FacebookAdCallbackDtail;
import com.zenrinor.powerboost.util.L;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.zenrinor.powerboost.view.RateDialog;
import com.zenrinor.powerboost.view.RecyclerViewDecoration;
import com.zenrinor.powerboost.windowmanager.DeepCleanAnimView;
import com.zenrinor.powerboost.windowmanager.DeepCleanController;
import com.zenrinor.powerboost.windowmanager.KeyWatcherBroadcastReceiver;
import com.b.a.e_2;
import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.f;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeepCleanActivity extends BaseActivity implements DeepCleanAdapter.OnCheckListener,
        DeepCleanmAnimator.CleanResultListener, DeepCleanAnimView.NormalCleanAnimEndListener, DeepCleanController.AnimEndListener {
    /**
     * What-codes for messages sent to mHandler and dispatched in SafeHandler.handleMessage. The
     * switch there also handles a literal 4, so any new code must avoid that value.
     */
    private static final int REFRESH_APP_LIST = 1;
    private static final int FORCE_STOP = 3;
    private static final int SHOW_DES = 6;
    private static final int NORMAL_CLEAN_ANIM_END = 9;
    private static final int SHOW_SWITCH_ITEM = 8;
    private static final int START_NORMAL_CLEAN = 13;
    private static final int REFRESH_NORMAL_CLEAN_ITEM = 10;
    private String TAG = "DeepCleanActivity";
    /**
     * Passed as the second constructor argument when loadDuAd builds mDuNativeAd.
     */
    private static final int PID = 137074;
    /**
     * Screen coordinates of the done icon and of the description block, filled by
     * computeParameters before the result page moves them.
     */
    private int[] startPointOne = new int[2];
    private int[] startPointTwo = new int[2];
    /**
     * Translation targets computed once in computeParameters; getScaleAndTranslationAnim applies
     * them scaled by the animated fraction.
     */
    private float mCleanDoneTranslateX;
    private float mCleanDoneTranslateY;
    private float mCleanDesTranslateX;
    private float mCleanDesTranslateY;
    /**
     * Final scales for the result move: the done icon shrinks to 48% of its size and the
     * description to 80%.
     */
    private float mCleanDoneScaleTo = 0.48f;
    private float mCleanDesScaleTo = 0.8f;
    /**
     * Battery level computed by BatteryReceiver; it weights every app's minute gain, so it must be
     * set before the scan starts.
     */
    private int mPercent;
    /**
     * Estimated extra minutes. Each checked app adds mPercent*3/100 if it is a system app,
     * otherwise mPercent*6/100. At 50% a user app adds 3.0 and a system app 1.5; Math.round is
     * applied only when the value is shown or stored.
     */
    private float mExtendMinsValue;
    @BindView(R.id.memory_clean_result_layout)
    View mResultLayout;
    @BindView(R.id.ic_clean_done)
    ImageView mCleanResultDone;
    @BindView(R.id.ic_clean_done_two)
    ImageView mCleanResultDoneTwo;
    @BindView(R.id.extended_mins_value)
    TextView mExtendedMinsTv;
    @BindView(R.id.ic_clean_des)
    LinearLayout mCleanResultDes;
    @BindView(R.id.result_usage_time_hour_value)
    TextView mResultUsageHour;
    @BindView(R.id.result_usage_time_minutes_value)
    TextView mResultUsageMins;
    @BindView(R.id.extended_container)
    LinearLayout mExtendedContainer;
    @BindView(R.id.time_left_container)
    LinearLayout mTimeLeftContainer;
    @BindView(R.id.tv_result_des)
    TextView mResultDes;
    @BindView(R.id.clean_content)
    View mCleanContent;
    private DeepCleanAdapter mDeepCleanAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRvApps;
    @BindView(R.id.btn_text)
    TextView mBtnText;
    @BindView(R.id.clear_button)
    View mClearButton;
    @BindView(R.id.bottom_lin)
    View mBottomLine;
    @BindView(R.id.apps_size)
    TextView mTvAppsSize;
    @BindView(R.id.des_container)
    View mDesContainer;
    @BindView(R.id.btn_switch)
    ImageView mDeepCleanSwitch;
    @BindView(R.id.deep_clean_switch_container)
    View mSwitchContainer;
    @BindView(R.id.root_view)
    CustomFrameLayoutTwo mRootView;
    @BindView(R.id.deep_clean_anim_layout)
    DeepCleanAnimView mDeepCleanAnimView;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.recycler_view_container)
    View mLlContainer;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.head_container_two)
    View mHeadContainerTwo;
    @BindView(R.id.head_container_one)
    View mHeadContainerOne;
    @BindView(R.id.top_loading_dots)
    ImageView mTopDots;
    @BindView(R.id.open_access_dialog)
    View mAccessDialog;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.native_ad_icon)
    ImageView mAdIconIv;
    @BindView(R.id.native_ad_title)
    TextView mAdTitleIv;
    @BindView(R.id.native_ad_image)
    ImageView mAdCoverIv;
    @BindView(R.id.native_ad_body)
    TextView mAdBodyTv;
    @BindView(R.id.native_ad_call_to_action)
    TextView mAdInstallTv;
    @BindView(R.id.ad_action_btn)
    MaterialRippleLayout mAdActionBtn;
    /**
     * Set when the loading icon finishes its run; the scan-finished callback reads it to decide
     * whether it must open the result page itself.
     */
    private boolean progressAnimHasEnd;
    private NativeAd nativeAd;
    /**
     * Set whenever the user is sent to accessibility settings or shown the access dialog. onResume
     * uses it to continue the deep clean once access is granted, and onClearButtonClicked uses it
     * to show the dialog only once.
     */
    private boolean isRequestPermission;
    private DeepCleanController deepCleanController;
    /**
     * Guard that keeps showResultPage to a single run, because the scan, the loading animation and
     * the clean animator can each trigger it.
     */
    private boolean hasShowResulePage;
    private KeyWatcherBroadcastReceiver mKeyWatcherReceiver;
    /**
     * Cover image URL from whichever ad source loaded; loadPic reads it.
     */
    private String coverImgUrl;
    private Handler mHandler;
    /**
     * True until the first ad fills the views. On that first fill the AdChoices view is added and
     * the cover image waits for the result move to end; later fills load the cover at once.
     */
    private boolean mIsFirstLoadAD = true;
    private f mDuNativeAd;
    /**
     * Set by the first ad that loads from either source. It blocks the fallback request and
     * chooses whether the result animation ends with the ad slide-in.
     */
    private boolean mAdIsLoaded;
    /**
     * whether we should clean memory or not
     */
    private boolean shouldCleanMemory;
    /**
     * Index into apps shared by both clean loops. Each step advances it, and a loop ends once it
     * reaches apps.size().
     */
    private int currentPosition;
    private boolean isOverTime;
    /**
     * Set on the UI thread once the scan call returns; the loading animation's end handler checks
     * it before treating an empty list as final.
     */
    private boolean mHasFinishScan;
    /**
     * Read from the launch intent. When true, the background starts red and is reset to blue when
     * a clean loop runs out of apps.
     */
    private boolean mBgShouldAnim;
    /**
     * Stops the global layout listener in onCreate from starting the loading animation more than
     * once.
     */
    private boolean hasAnim;
    private boolean mHasDestroy;
    private BatteryReceiver mBatteryReceiver;

    /**
     * compute translate x and Y
     */
    private void computeParameters() {
        // Must run after layout, because it reads measured sizes and on-screen positions. Scaling
        // is about the view centre, so a view scaled to s pulls its top-left in by (1-s)/2 of its
        // size, and that amount is subtracted. For example, with a target x of 40, an icon 200
        // wide at screen x 300 and scale 0.48, translateX = 40 - 200*0.26 - 300 = -312.
        mCleanResultDone.getLocationOnScreen(startPointOne);
        mCleanResultDes.getLocationOnScreen(startPointTwo);
        mCleanDoneTranslateX = getResources().getDimension(R.dimen.clean_done_image_end_x) - mCleanResultDone.getMeasuredWidth
                () * getCleanDoneExtraTranslate() - startPointOne[0];
        mCleanDoneTranslateY = getResources().getDimension(R.dimen.clean_done_image_end_y) -
                mCleanResultDone.getMeasuredHeight() * getCleanDoneExtraTranslate() - startPointOne[1];
        mCleanDesTranslateX = getResources().getDimension(R.dimen.clean_done_tv_end_x) -
                mCleanResultDes.getMeasuredWidth() * getCleanDesExtraTranslate() - startPointTwo[0];
        mCleanDesTranslateY = getResources().getDimension(R.dimen.clean_done_tv_end_y) -
                mCleanResultDes.getMeasuredHeight() * getCleanDesExtraTranslate() - startPointTwo[1];
    }

    private float getCleanDesExtraTranslate() {
        // Fraction of the size lost on each side when scaling about the centre to
        // mCleanDesScaleTo: (1-0.8)/2 = 0.1.
        return (1 - mCleanDesScaleTo) / 2;
    }

    /**
     * have scale animation will also move
     */
    private float getCleanDoneExtraTranslate() {
        // Same pivot correction for the done icon: (1-0.48)/2 = 0.26.
        return (1 - mCleanDoneScaleTo) / 2;
    }

    /**
     * create two animations in one animation
     * scale and translate
     */
    private Animator getScaleAndTranslationAnim() {
        // On devices with a navigation bar, the ad layout is re-anchored to the bottom with a
        // margin before it is animated, so it sits clear of the bar.
        if (LockerUtils.hasNavBar(getApplicationContext())) {
            FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lps.bottomMargin = (int) getResources().getDimension(R.dimen.clean_activity_ad_margin_bottom);
            lps.gravity = Gravity.BOTTOM;
            mAdLayout.setLayoutParams(lps);
        }
        // One 0-to-1 animator drives both views and the ad together, so they all stay in step over
        // the same 500 ms.
        ValueAnimator scaleAndTranslationAnim = ValueAnimator.ofFloat(0f, 1f);
        scaleAndTranslationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                mCleanResultDone.setTranslationX(mCleanDoneTranslateX * percent);
                mCleanResultDone.setTranslationY(mCleanDoneTranslateY * percent);
                // Scale falls linearly from 1 to the target. At fraction 0.5 the done icon is at 1
                // - 0.52*0.5 = 0.74.
                mCleanResultDone.setScaleX(1 - (1 - mCleanDoneScaleTo) * percent);
                mCleanResultDone.setScaleY(1 - (1 - mCleanDoneScaleTo) * percent);
                mCleanResultDes.setTranslationX(mCleanDesTranslateX * percent);
                mCleanResultDes.setTranslationY(mCleanDesTranslateY * percent);
                mCleanResultDes.setScaleX(1 - (1 - mCleanDesScaleTo) * percent);
                mCleanResultDes.setScaleY(1 - (1 - mCleanDesScaleTo) * percent);
                // The ad starts 1.2 times its own height below its place, fully hidden, and
                // reaches its place at fraction 1.
                mAdLayout.setTranslationY((1 - percent) * mAdLayout.getHeight() * 1.2f);
            }
        });
        scaleAndTranslationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAdActionBtn.startAnim();
                // On the first ad load, initAd and showBigAdView skip the cover image, so it is
                // loaded here once the ad has slid in.
                loadPic();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAdLayout.setVisibility(View.VISIBLE);
                if (!mHasDestroy)
                    AnalyticsHelper.sendEvent(StatsUtil.MAIN_PAGE, StatsUtil.MAIN_PAGE_OPTIMIZE, StatsUtil.OPTIMIZE_RESULT_AD);
            }
        });
        scaleAndTranslationAnim.setDuration(500);
        scaleAndTranslationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Wrapped in a set so that showResultPage can chain it after the result pop with
        // playSequentially.
        AnimatorSet set = new AnimatorSet();
        set.play(scaleAndTranslationAnim);
        return set;
    }

    private void initAd() {
        // A load error falls through to loadDuAd. Whichever source loads first sets mAdIsLoaded
        // and fills the same views.
        AdUtil.loadNativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID", new FacebookAdCallbackDtail() {
            @Override
            public void onNativeAdClick(Ad ad) {
                // The clicked ad object is destroyed right away; the click itself is handled by
                // the registered views.
                ad.destroy();
            }

            @Override
            public void onNativeAdLoadError() {
                loadDuAd();
                Log.d(TAG, "onNativeAdLoadError: ");
            }

            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean bean) {
                mAdIsLoaded = true;
                String adTitle = bean.title;
                coverImgUrl = bean.coverImgUrl;
                String iconUrl = bean.iconForAdUrl;
                String adBody = bean.textForAdBody;
                String adBtn = bean.actionBtnText;
                nativeAd = bean.nativeAd;
                // The AdChoices view is added only on the first load, so a later load does not
                // stack a second one in the container.
                if (mIsFirstLoadAD) {
                    L.d(TAG, "init ad choices");
                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(DeepCleanActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                }
                mAdTitleIv.setText(adTitle);
                // An empty call-to-action text hides the label instead of showing a blank button.
                if (TextUtils.isEmpty(adBtn)) {
                    mAdInstallTv.setVisibility(View.GONE);
                } else {
                    mAdInstallTv.setText(adBtn);
                }
                mAdBodyTv.setText(adBody);
                e_2.b(getApplicationContext()).a(iconUrl).a(mAdIconIv);
                // On the first load the cover waits for the end of the result move; see
                // getScaleAndTranslationAnim.
                if (!mIsFirstLoadAD) {
                    loadPic();
                }
                mIsFirstLoadAD = false;
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mAdActionBtn);
                clickableViews.add(mAdIconIv);
                clickableViews.add(mAdTitleIv);
                clickableViews.add(mAdCoverIv);
                // The button, icon, title and cover become clickable for this ad inside mAdLayout.
                nativeAd.registerViewForInteraction(mAdLayout, clickableViews);
            }
        });
    }

    /**
     * true is open
     */
    private void initSwitchStatus(boolean status) {
        // Only swaps the checkbox icon; callers persist the setting through SettingsHelper
        // themselves.
        if (status) {
            mDeepCleanSwitch.setImageResource(R.drawable.ic_cb_on);
        } else {
            mDeepCleanSwitch.setImageResource(R.drawable.ic_cb_off);
        }
    }

    /**
     * load du ad
     * only ad is not loaded
     */
    private void loadDuAd() {
        // Runs only while no ad is loaded. It builds mDuNativeAd with PID and hands it
        // mDuListener, whose onAdLoaded fills the views through showBigAdView.
        if (!mAdIsLoaded) {
            mDuNativeAd = new f(this, PID);
            if (mDuNativeAd != null) {
                mDuNativeAd.a(mDuListener);
                mDuNativeAd.f();
            }
        }
    }

    /**
     * Does nothing when no cover URL has been set or it is empty.
     */
    private void loadPic() {
        if (!TextUtils.isEmpty(coverImgUrl)) {
            e_2.b(getApplicationContext()).a(coverImgUrl).a(mAdCoverIv);
        }
    }

    /**
     * Called on the scan thread for each accepted app, and only in clean mode. The delay grows
     * with the list size, so rows slide in one by one: the third app has size 3 and is shown after
     * 100*3+200 = 500 ms. The count label reads the size again when the post runs.
     */
    private void notifyScanProcess(final AppProcessInfo processInfo) {
        if (shouldCleanMemory) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvAppsSize.setText("" + apps.size());
                    mDeepCleanAdapter.addItem(processInfo);
                }
            }, 100 * apps.size() + 200);
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering returns the latest intent.
     * Feeding it straight to onReceive sets mPercent before startScanAppAsync runs in onCreate.
     */
    private void registerReceiver() {
        mBatteryReceiver = new BatteryReceiver();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent battery = registerReceiver(mBatteryReceiver, batteryFilter);
        if (battery != null) {
            mBatteryReceiver.onReceive(this, battery);
        }
    }

    /**
     * Starts the dialog one full height below its place, then slides it up over 200 ms; this
     * relies on the dialog already being measured.
     */
    private void showAccessOpenDialog() {
        mAccessDialog.setTranslationY(mAccessDialog.getMeasuredHeight());
        mAccessDialog.setVisibility(View.VISIBLE);
        ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mAccessDialog,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mAccessDialog.getMeasuredHeight(), 0f));
        translateAnim.setDuration(200);
        translateAnim.start();
    }

    /**
     * Hides the first header, bounces the list container up by a dimen and back in 150 ms, and
     * then fades the second header in over 400 ms. The second header is made visible at alpha 0
     * only when the bounce ends, so it never flashes before its fade.
     */
    private void showBatteryAlertLl() {
        mHeadContainerOne.setVisibility(View.INVISIBLE);
        ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mLlContainer,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -getResources().getDimension(R
                        .dimen.new_clean_activity_translate_y), 0f));
        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mHeadContainerTwo.setAlpha(0f);
                mHeadContainerTwo.setVisibility(View.VISIBLE);
            }
        });
        translateAnim.setDuration(150);
        ObjectAnimator translateAnim2 = ObjectAnimator.ofPropertyValuesHolder(mHeadContainerTwo,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1.0f));
        translateAnim2.setDuration(400);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(translateAnim, translateAnim2);
        set.start();
    }

    /**
     * Fills the ad views from the fallback ad. Any exception is swallowed, so a partly filled ad
     * does not crash the page. As with the other source, the cover waits on the first load.
     */
    private void showBigAdView(final f ad) {
        try {
            mAdTitleIv.setText(ad.h());
            mAdBodyTv.setText(ad.i());
            mAdInstallTv.setText(ad.m());
            coverImgUrl = ad.k();
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(mAdActionBtn);
            clickableViews.add(mAdIconIv);
            clickableViews.add(mAdTitleIv);
            clickableViews.add(mAdCoverIv);
            mDuNativeAd.a(mAdLayout, clickableViews);
            if (!mIsFirstLoadAD) {
                loadPic();
            }
            mIsFirstLoadAD = false;
            e_2.b(getApplicationContext()).a(ad.j()).a
                    (mAdIconIv);
        } catch (Exception e) {
        }
    }

    /**
     * SHOW DES IN TOP
     */
    private void showDes() {
        // Fades the top description in over 150 ms; it is posted as SHOW_DES 1000 ms after
        // onCreate in clean mode.
        mDesContainer.setAlpha(0f);
        mDesContainer.setVisibility(View.VISIBLE);
        ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mDesContainer,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        translateAnim.setDuration(150);
        translateAnim.start();
    }

    /**
     * Starts the plain clean. 600 ms later REFRESH_NORMAL_CLEAN_ITEM shows the first checked app;
     * each onNormalAnimEnd then advances currentPosition and shows the next, until the list ends.
     * onTotalAnimEnd then stops the rotation and calls clearApp.
     */
    private void showNormalClearAnim() {
        mDeepCleanAnimView.setNormalCleanAnimEndListener(this);
        mDeepCleanAnimView.setVisibility(View.VISIBLE);
        mDeepCleanAnimView.startRotateAnim();
        mHandler.sendEmptyMessageDelayed(REFRESH_NORMAL_CLEAN_ITEM, 600);
    }

    /**
     * Opens the system app details screen for one package. The deep clean loop calls it once per
     * app from onAnimEnd.
     */
    private void showPackageDetail(String pkg) {
        Log.d(TAG, "showPackageDetail: ");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri url = Uri.fromParts("package", pkg, null);
        intent.setData(url);
        startActivity(intent);
    }

    private void showRateUsDialog() {
        try {
            RateDialog rateDialog = new RateDialog(this, mExtendMinsValue);
            rateDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * show result page
     * trigger from when progress image animation ends and no / has app
     * or trigger when app list is empty and progress image animation ends
     */
    private void showResultPage() {
        // The flag is set before anything else, so a second trigger that arrives during the
        // animation returns at once.
        if (hasShowResulePage) return;
        hasShowResulePage = true;
        // Positions are captured while the result views are still at their start places, before
        // any translation is applied.
        computeParameters();
        // Shows the rounded estimate; for example 7.5 minutes displays as 8.
        mExtendedMinsTv.setText("" + Math.round(mExtendMinsValue));
        Animator dismissAnim = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.clean_content_dismiss_anim);
        dismissAnim.setTarget(mCleanContent);
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCleanContent.setVisibility(View.GONE);
            }
        });
        dismissAnim.setInterpolator(new LinearInterpolator());
        dismissAnim.setDuration(150);
        Animator resultInAnim = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.clean_result_in_anim);
        resultInAnim.setTarget(mCleanResultDone);
        resultInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mResultLayout.setVisibility(View.VISIBLE);
                mCleanResultDone.setAlpha(0f);
            }
        });
        resultInAnim.setInterpolator(new LinearInterpolator());
        resultInAnim.setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        // The content fade-out and the done icon fade-in run together in 150 ms, while the scale
        // pop below runs alongside them.
        animatorSet.playTogether(dismissAnim, resultInAnim);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("scale", 0f, 0.6f, 1.2f, 1f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue("scale");
                mCleanResultDone.setScaleX(value);
                mCleanResultDone.setScaleY(value);

            }
        });
        animator.setDuration(600);
        Animator circleOutAnim = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.clean_done_circle_anim);
        circleOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCleanResultDoneTwo.setVisibility(View.VISIBLE);
            }
        });
        circleOutAnim.setTarget(mCleanResultDoneTwo);
        circleOutAnim.setDuration(620);
        final AnimatorSet set2 = new AnimatorSet();
        set2.setInterpolator(new LinearInterpolator());
        set2.play(animatorSet).with(animator);
        AnimatorSet set3 = new AnimatorSet();
        // After the pop, the circle around the done icon plays for 620 ms.
        set3.playSequentially(set2, circleOutAnim);
        // Without a loaded ad the sequence ends with the circle. With an ad, the icon and text
        // then shrink and move aside while the ad slides up. Either way updateStatus runs once,
        // when the whole sequence starts.
        if (!mAdIsLoaded) {
            set3.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mResultLayout.setVisibility(View.VISIBLE);
                    updateStatus();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            set3.start();
        } else {
            AnimatorSet set4 = new AnimatorSet();
            set4.playSequentially(set3, getScaleAndTranslationAnim());
            set4.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mResultLayout.setVisibility(View.VISIBLE);
                    updateStatus();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            set4.start();
        }
    }

    /**
     * fade in the deep clean switch item
     */
    private void showSwitchItem() {
        // Fades the deep clean switch row in over 350 ms; it is posted as SHOW_SWITCH_ITEM 500 ms
        // after onCreate in clean mode.
        mSwitchContainer.setAlpha(0f);
        mSwitchContainer.setVisibility(View.VISIBLE);
        ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mSwitchContainer,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        translateAnim.setInterpolator(new DecelerateInterpolator());
        translateAnim.setDuration(350);
        translateAnim.start();
    }

    private void startProgressImageAnim() {
        // The loading icon crosses the screen in four legs totalling 3.6 s: to w/6 in 1 s
        // (accelerating), to w/3 in 1 s, to w/2 in 0.6 s, and off the right edge in 1 s. On a 1080
        // px screen the stops are 180, 360, 540 and 1080 plus the icon width; the integer division
        // drops any remainder.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(mLoadingView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, screenWidth / 6));
        translateAnim.setDuration(1000);
        translateAnim.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator translateAnim2 = ObjectAnimator.ofPropertyValuesHolder(mLoadingView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth / 6, screenWidth / 3));
        translateAnim2.setDuration(1000);
        ObjectAnimator translateAnim3 = ObjectAnimator.ofPropertyValuesHolder(mLoadingView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth / 3, screenWidth / 2));
        translateAnim3.setDuration(600);
        ObjectAnimator translateAnim4 = ObjectAnimator.ofPropertyValuesHolder(mLoadingView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth / 2, screenWidth + mLoadingView.getMeasuredWidth()));
        translateAnim4.setDuration(1000);
        AnimatorSet progressAnim = new AnimatorSet();
        progressAnim.playSequentially(translateAnim, translateAnim2, translateAnim3, translateAnim4);
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end of the run decides the next view. If no clean is needed, the result
                // shows at once. If the scan finished with no apps, the result shows too.
                // Otherwise the list with the minute button appears. If the scan is still running
                // with an empty list, the scan's own completion callback opens the result later.
                mMask.setVisibility(View.GONE);
                animationDrawable.stop();
                progressAnimHasEnd = true;
                if (!shouldCleanMemory) {
                    showResultPage();
                } else {
                    if (apps.size() == 0 && mHasFinishScan) {
                        showResultPage();
                    } else {
                        String timeLeft = String.format(getResources().getString(R.string.battery_time_minutes2), "" + Math.round(mExtendMinsValue));
                        String buttonText = String.format(getResources().getString(R.string.optimize_button_text_with_count), timeLeft);
                        mBtnText.setText(buttonText);
                        mBottomLine.setVisibility(View.VISIBLE);
                        showBatteryAlertLl();
                    }
                }
            }
        });
        progressAnim.start();
    }

    /**
     * Synchronized because the scan thread appends to it while the UI thread reads it. The scan
     * caps it at 15 apps.
     */
    private List<AppProcessInfo> apps = Collections.synchronizedList(new ArrayList<AppProcessInfo>());

    private void startScanAppAsync() {
        // In clean mode the result text describes the gain. Otherwise the extended-minutes row is
        // swapped for the stored remaining usage time, split into hours and minutes.
        if (shouldCleanMemory) {
            mResultDes.setText(R.string.clean_result_des);
        } else {
            mExtendedContainer.setVisibility(View.GONE);
            mTimeLeftContainer.setVisibility(View.VISIBLE);
            mResultDes.setText(R.string.time_left);
            mResultUsageHour.setText(Utils.getUsageHourValue(SettingsHelper.getUsageTime(getApplicationContext())));
            mResultUsageMins.setText(Utils.getUsageMinutesValue(SettingsHelper.getUsageTime(getApplicationContext())));
        }
        // The scan fills the list from empty, so the counts and the minute estimate only cover
        // this session.
        apps.clear();
        if (shouldCleanMemory) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.getRunningProcessInfo(getApplicationContext(), new AppUtils.ScanApps() {
                        @Override
                        public void scanApp(AppProcessInfo info) {
                            // Apps beyond the first 15 are ignored. Each accepted app starts
                            // checked and adds its weight: at mPercent 80 that is 4.8 minutes for
                            // a user app and 2.4 for a system app.
                            if (apps.size() < 15) {
                                if (info.isSystem) {
                                    mExtendMinsValue += ((float) mPercent * 3 / 100);
                                } else {
                                    mExtendMinsValue += ((float) mPercent * 6 / 100);
                                }
                                Log.d(TAG, "scanApp: ");
                                info.checked = true;
                                apps.add(info);
                                notifyScanProcess(info);
                            }
                        }
                    });
                    // Runs after getRunningProcessInfo returns. If the loading animation has
                    // already ended and nothing was found, this is the only path left that opens
                    // the result page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHasFinishScan = true;
                            if (apps.size() == 0 && progressAnimHasEnd) {
                                showResultPage();
                            }
                        }
                    });
                    Log.d(TAG, "run:  app.size" + apps.size());
                }
            }).start();
        }
    }

    private void updateStatus() {
        // Records the outcome only in clean mode: it stores the clean time, adds the rounded
        // minutes to the stored usage time in milliseconds (8 minutes adds 480000 ms) and returns
        // "result" and "time" extras to the caller. The status bar notification is refreshed only
        // when it is turned on.
        if (mHasDestroy) return;
        if (shouldCleanMemory) {
            Log.d(TAG, "setLastCleanTime: ");
            AnalyticsHelper.sendEvent(StatsUtil.MAIN_PAGE, StatsUtil.MAIN_PAGE_OPTIMIZE, StatsUtil.OPTIMIZE_RESULT);
            SettingsHelper.setLastCleanTime(getApplicationContext(), System.currentTimeMillis());
            long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
            usageTime = usageTime + Math.round(mExtendMinsValue) * 1000 * 60;
            SettingsHelper.setUsageTime(getApplicationContext(), usageTime);
            Intent data = new Intent();
            data.putExtra("result", "ok");
            data.putExtra("time", mExtendMinsValue);
            setResult(RESULT_OK, data);
            if (SettingsHelper.getStatusBarOpened(getApplicationContext())) {
                CleanNotification.getInstance(getApplicationContext()).updateUsageTime();
            }

        }
    }

    private Runnable colorAnim = new Runnable() {
        @Override
        public void run() {
            int startBlue = getResources().getColor(R.color.blue_start_color);
            int startRed = getResources().getColor(R.color.red_start_color);
            int endBlue = getResources().getColor(R.color.blue_end_color);
            int endRed = getResources().getColor(R.color.red_end_color);
            final ValueAnimator colorAnimation = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofObject
                            ("startColor", new ArgbEvaluator(), startBlue, startRed),
                    PropertyValuesHolder.ofObject
                            ("endColor", new ArgbEvaluator(), endBlue, endRed)
            );
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int startColor = (int) colorAnimation.getAnimatedValue("startColor");
                    int endColor = (int) colorAnimation.getAnimatedValue("endColor");
                    mRootView.setStartColorAndEndColor(startColor, endColor);
                }
            });
            colorAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            colorAnimation.setDuration(3000);
            colorAnimation.setInterpolator(new LinearInterpolator());
            colorAnimation.start();
        }
    };

    private Runnable reverseColorAnim = new Runnable() {
        @Override
        public void run() {
            int startBlue = getResources().getColor(R.color.blue_start_color);
            int startRed = getResources().getColor(R.color.red_start_color);
            int endBlue = getResources().getColor(R.color.blue_end_color);
            int endRed = getResources().getColor(R.color.red_end_color);
            final ValueAnimator colorAnimation = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofObject
                            ("startColor", new ArgbEvaluator(), startRed, startBlue),
                    PropertyValuesHolder.ofObject
                            ("endColor", new ArgbEvaluator(), endRed, endBlue)
            );
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int startColor = (int) colorAnimation.getAnimatedValue("startColor");
                    int endColor = (int) colorAnimation.getAnimatedValue("endColor");
                    mRootView.setStartColorAndEndColor(startColor, endColor);
                }
            });
            colorAnimation.setDuration(1200);
            colorAnimation.setInterpolator(new LinearInterpolator());
            colorAnimation.start();
        }
    };

    /**
     * Clean applications animation and check
     */
    void clearApp() {
        // Swaps in DeepCleanmAnimator with this activity as its listener before clearing the
        // adapter, so the removal is animated and openCleanResult can follow. Only apps still
        // checked are stopped; the list itself is kept.
        Log.d(TAG, "clearApp: ");
        mRvApps.setItemAnimator(new DeepCleanmAnimator(this));
        mDeepCleanAdapter.clearApplications();
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).checked) {
                killBackgroundProcesses(apps.get(i).packName);
                Log.d(TAG, "clearApp:   " + i);
            }
        }
    }

    /**
     * Closing the access dialog falls back to the plain clean 400 ms later.
     */
    @OnClick(R.id.dialog_close)
    public void closeDialog() {
        mAccessDialog.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(START_NORMAL_CLEAN, 400);
    }

    public void forceStop() {
        // With accessibility on, it clears the stop flag, starts the screen observer, shows the
        // controller's overlay if it is not already up and registers for its end callbacks, then
        // starts the FORCE_STOP loop 50 ms later. Without it, the user is sent to settings and
        // isRequestPermission lets onResume retry.
        if (AccessibilityUtils.isAccessibilitySettingsOn(getApplicationContext())) {
            SettingAbService.isStop = false;
            deepCleanController = DeepCleanController.getInstance();

            if (mKeyWatcherReceiver == null) {
                mKeyWatcherReceiver = new KeyWatcherBroadcastReceiver();
            }
            mKeyWatcherReceiver.startScreenObserverReceiver(getApplicationContext());
            try {
                if (deepCleanController != null
                        && !deepCleanController.isPopupWindowShow()) {
                    deepCleanController.showDeepCleanAnim(getApplicationContext());
                    deepCleanController.setAnimEndListener(this);
                }
            } catch (Exception e) {
                Log.e(TAG, "forceStop: ", e);
            }
            mHandler.sendEmptyMessageDelayed(FORCE_STOP, 50);
        } else {
            isRequestPermission = true;
            Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(accessibleIntent);
        }
    }

    /**
     * Asks ActivityManager to kill the package's background processes, then calls the hidden
     * forceStopPackage through reflection. Any exception from either call, including a missing or
     * refused method, is ignored, so one failed app does not stop the clean loop.
     */
    public void killBackgroundProcesses(String process) {
        if (process != null) {
            try {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.killBackgroundProcesses(process);
                Method method = am.getClass().getDeclaredMethod("forceStopPackage", String.class);
                method.setAccessible(true);
                method.invoke(am, process);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Per-app callback from DeepCleanController. Unless the service has been told to stop, it
     * opens the current app's details page, moves the cursor on, and 1.5 s later FORCE_STOP picks
     * the next app.
     */
    @Override
    public void onAnimEnd() {
        if (mHandler != null && !SettingAbService.isStop) {
            if (currentPosition < apps.size()) {
                showPackageDetail(apps.get(currentPosition).packName);
            }
            currentPosition++;
            mHandler.sendEmptyMessageDelayed(FORCE_STOP, 1500);
        }
    }

    @OnClick(R.id.top_view)
    public void onBackIconClicked() {
        onBackPressed();
    }

    /**
     * Back is handled in order: an open access dialog closes and starts the plain clean, then an
     * open overlay is hidden, and only after that does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (mAccessDialog.getVisibility() == View.VISIBLE) {
            mAccessDialog.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(START_NORMAL_CLEAN, 400);
        } else {
            if (deepCleanController != null
                    && deepCleanController.isPopupWindowShow()) {
                deepCleanController.hidePopupWindow();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Called by DeepCleanAdapter; the clear button is enabled only while ischeck is true.
     */
    @Override
    public void onCheck(boolean ischeck) {
        mClearButton.setEnabled(ischeck);
        if (ischeck) {
            mBtnText.setTextColor(getResources()
                    .getColor(R.color.blue_end_color));
        } else {
            mBtnText.setTextColor(getResources().getColor(R.color.blue_end_color));
        }
    }

    /**
     * Three paths. The first click, while deep clean is off and access was never asked for, shows
     * the access dialog. With deep clean on, it runs forceStop. Any other case runs the plain
     * clean. Once the dialog has shown, later clicks take the plain path until deep clean is
     * turned on.
     */
    public void onClearButtonClicked() {
        // if is not showing permission and user has not choosed deep clean
        if (!isRequestPermission && !SettingsHelper.getDeepCleanOpened(getApplicationContext())) {
            isRequestPermission = true;
            SettingsHelper.setFirstClickedCleanBtn(getApplicationContext(), false);
            showAccessOpenDialog();
        } else if (SettingsHelper.getDeepCleanOpened(getApplicationContext())) {
            forceStop();
            AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
            logger.logEvent("deep_clean");
        } else {
            showNormalClearAnim();
            AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
            logger.logEvent("normal_clean");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters here: shouldCleanMemory must be known before the scan starts, and the
        // battery receiver must be registered before the scan so that mPercent is set.
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_clean_activity_layout);
        ButterKnife.bind(this);
        mHandler = new SafeHandler(this);
        shouldCleanMemory = CleanUtil.shouldCleanMemory(getApplicationContext());
        initSwitchStatus(SettingsHelper.getDeepCleanOpened(getApplicationContext()));
        mLoadingView.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener fires on every layout, including the one caused by
                        // setLayoutParams below, so hasAnim limits it to one run. The negative
                        // left margin equal to the icon width parks the icon just off the left
                        // edge before it starts to move.
                        if (!hasAnim) {
                            hasAnim = true;
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = (int) getResources().getDimension(R.dimen.new_clean_activity_loading_icon_margin_top);
                            lp.leftMargin = -mLoadingView.getMeasuredWidth();
                            mLoadingView.setLayoutParams(lp);
                            startProgressImageAnim();
                        }
                    }
                });
        mRvApps.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts with no data; rows arrive one by one through notifyScanProcess.
        mDeepCleanAdapter = new DeepCleanAdapter(null, getApplicationContext(), this);
        mRvApps.addItemDecoration(new RecyclerViewDecoration(getResources(),
                R.color.new_clean_activity_divider_color, R.dimen.new_clean_activity_divider_height, 1));
        mRvApps.setItemAnimator(new SlideInUpAnimator());
        mRvApps.setAdapter(mDeepCleanAdapter);
        registerReceiver();
        initAd();
        // start to scan
        startScanAppAsync();
        mBgShouldAnim = getIntent().getBooleanExtra("bgShouldAnim", false);
        if (mBgShouldAnim) {
            // start with red colors
            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.red_start_color),
                    getResources().getColor(R.color.red_end_color));
        } else {
            // start blue to blue end color
            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.blue_start_color),
                    getResources().getColor(R.color.blue_end_color));
        }

        // The description and switch fade-ins are only scheduled in clean mode; otherwise those
        // views stay hidden.
        if (shouldCleanMemory) {
            mHandler.sendEmptyMessageDelayed(SHOW_DES, 1000);
            mHandler.sendEmptyMessageDelayed(SHOW_SWITCH_ITEM, 500);
        }
        // The no-double-click wrapper keeps a rapid second tap from starting a second clean loop.
        mClearButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClearButtonClicked();
            }
        });
        // The top dots run as a frame animation until the loading icon's run ends or the activity
        // is destroyed.
        animationDrawable = (AnimationDrawable) mTopDots.getBackground();
        animationDrawable.start();
    }

    /**
     * With accessibility on, the switch simply toggles and is saved. If access is off and the
     * switch is off, the user is sent to settings and onResume turns it on once access is granted.
     * If access is off and the switch is on, it just turns off.
     */
    @OnClick(R.id.deep_clean_switch_container)
    public void onDeelCleanSwitchClicked() {
        boolean deepCleanOpened = SettingsHelper.getDeepCleanOpened(getApplicationContext());
        if (AccessibilityUtils.isAccessibilitySettingsOn(getApplicationContext())) {
            initSwitchStatus(!deepCleanOpened);
            SettingsHelper.setDeepCleanOpened(getApplicationContext(), !deepCleanOpened);
        } else if (!deepCleanOpened) {
            if (!AccessibilityUtils.isAccessibilitySettingsOn(getApplicationContext())) {
                isRequestPermission = true;
                Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(accessibleIntent);
            }
        } else {
            initSwitchStatus(!deepCleanOpened);
            SettingsHelper.setDeepCleanOpened(getApplicationContext(), !deepCleanOpened);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the stop flag so pending onAnimEnd callbacks stop the loop, drops all queued
        // messages, unregisters both receivers and hides the overlay, which is shown with the
        // application context.
        SettingAbService.isStop = true;
        animationDrawable.stop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBatteryReceiver != null) {
            unregisterReceiver(mBatteryReceiver);
        }
        if (mKeyWatcherReceiver != null) {
            mKeyWatcherReceiver.unregisterScreenObserver(getApplicationContext());
        }
        if (deepCleanController != null) {
            if (deepCleanController.isPopupWindowShow())
                deepCleanController.hidePopupWindow();
        }
    }

    /**
     * Tapping the dialog's outer layout acts like closing it: the plain clean starts after 400 ms.
     */
    @OnClick(R.id.open_access_layout)
    public void onDialogFlClicked() {
        mAccessDialog.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(START_NORMAL_CLEAN, 400);
    }

    @OnClick(R.id.open_access_permission_dialog)
    public void onDialogLlClicked() {
    }

    /**
     * Posion indexes apps directly, so adapter rows must stay in the same order as the list.
     * Toggling uses the same weights as the scan: at 50% battery, unchecking a user app subtracts
     * 3.0 minutes. The button text is then rebuilt from the rounded total.
     */
    @Override
    public void onItemClicked(int posion, boolean isCheck) {
        apps.get(posion).checked = isCheck;
        if (isCheck) {
            if (apps.get(posion).isSystem) {
                mExtendMinsValue += mPercent * 3 / 100f;
            } else {
                mExtendMinsValue += mPercent * 6 / 100f;
            }
        } else {
            if (apps.get(posion).isSystem) {
                mExtendMinsValue -= mPercent * 3 / 100f;
            } else {
                mExtendMinsValue -= mPercent * 6 / 100f;
            }
        }
        String timeLeft = String.format(getResources().getString(R.string.battery_time_minutes2),
                "" + Math.round(mExtendMinsValue));
        String buttonText = String.format(getResources().getString(R.string.optimize_button_text_with_count), timeLeft);
        mBtnText.setText(buttonText);
    }

    /**
     * Plain clean step: advance to the next app and refresh the shown icon at once.
     */
    @Override
    public void onNormalAnimEnd() {
        if (mHandler != null) {
            currentPosition++;
            mHandler.sendEmptyMessage(REFRESH_NORMAL_CLEAN_ITEM);
        }
    }

    /**
     * When the user returns from accessibility settings after a request and access is now on, deep
     * clean is saved as on and forceStop starts. Clearing the flag first keeps a later resume from
     * starting it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRequestPermission && AccessibilityUtils.isAccessibilitySettingsOn(getApplicationContext
                ())) {
            isRequestPermission = false;
            SettingsHelper.setDeepCleanOpened(getApplicationContext(), true);
            initSwitchStatus(true);
            forceStop();
        }


    }

    /**
     * After a 20 ms delay, NORMAL_CLEAN_ANIM_END stops the rotation and stops the checked apps.
     */
    @Override
    public void onTotalAnimEnd() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(NORMAL_CLEAN_ANIM_END, 20);
        }
    }

    /**
     * Hides the dialog and sends the user to accessibility settings; onResume picks up the flow
     * when they return.
     */
    @OnClick(R.id.open_access_btn)
    public void openAccessBtnClicked() {
        isRequestPermission = true;
        Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(accessibleIntent);
        mAccessDialog.setVisibility(View.GONE);
    }

    /**
     * Its callbacks can arrive off the main thread, so onAdLoaded hops to the UI thread. There,
     * only the first ad to load fills the views, so it cannot overwrite one that already loaded.
     */
    c_2 mDuListener = new c_2() {
        @Override
        public void onAdLoaded(final f ad) {
            Log.d(TAG, "onAdLoaded : " + ad.h());
            DeepCleanActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (!mAdIsLoaded) {
                        mAdIsLoaded = true;
                        showBigAdView(ad);
                    }
                }
            });
        }

        @Override
        public void onError(f ad, a_2 error) {
            Log.d(TAG, "onError : " + error.b() + "code" + error.a());
        }

        @Override
        public void onClick(f ad) {
            Log.d(TAG, "onClick : click ad");
        }

    };

    /**
     * Called through DeepCleanmAnimator's result listener after clearApp's removal animation.
     */
    @Override
    public void openCleanResult() {
        showResultPage();
    }

    /**
     * Missing extras default to 0, and LockerUtils turns level and scale into the percent stored
     * in mPercent.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            mPercent = LockerUtils.getBatteryPercent(level, scale);
        }
    }

    /**
     * Holds the activity weakly, so queued delayed messages do not keep it alive, and drops any
     * message that arrives after it has been collected.
     */
    private class SafeHandler extends Handler {
        private WeakReference<DeepCleanActivity> mSafeActivity;

        public SafeHandler(DeepCleanActivity activity) {
            mSafeActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DeepCleanActivity activity = mSafeActivity.get();

            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case FORCE_STOP:
                    // Packages whose names contain the Google, Facebook or Android prefixes are
                    // skipped, along with system apps and unchecked apps; each skip reposts after
                    // 10 ms. Any other app is handed to the controller, and the next step waits
                    // for onAnimEnd.
                    if (currentPosition < apps.size()) {
                        if (!apps.get(currentPosition).packName.contains("com.google.") && !apps.get(currentPosition).packName
                                .contains("com.facebook.") && !apps.get(currentPosition).packName.contains("com.android.")
                                && !apps.get(currentPosition).isSystem && apps.get(currentPosition).checked) {
                            if (deepCleanController != null) {
                                deepCleanController.setCurrentAppInfo(apps.get(currentPosition));
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(FORCE_STOP, 10);
                            }
                            currentPosition++;
                        }
                    } else {
                        // When every app is done, the background returns to blue, and one second
                        // later message 4 hides the overlay and stops the checked apps.
                        if (mBgShouldAnim) {
                            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.blue_start_color),
                                    getResources().getColor(R.color.blue_end_color));
                        }
                        // all apps handled: close the popup and clear the list
                        mHandler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                case 4:
                    if (deepCleanController != null && deepCleanController.isPopupWindowShow()) {
                        deepCleanController.hidePopupWindow();
                    }
                    clearApp();
                    break;
                case SHOW_DES:
                    showDes();
                    break;
                case SHOW_SWITCH_ITEM:
                    showSwitchItem();
                    break;
                case NORMAL_CLEAN_ANIM_END:
                    mDeepCleanAnimView.stopRotateAnim();
                    clearApp();
                    break;
                case REFRESH_NORMAL_CLEAN_ITEM:
                    // Shows the icon and name of the current checked app; onNormalAnimEnd moves
                    // on. Unchecked apps are skipped with a 10 ms repost. At the end of the list
                    // the icon is dismissed and the background returns to blue.
                    if (currentPosition < apps.size()) {
                        if (apps.get(currentPosition).checked) {
                            mDeepCleanAnimView.setImageDrawable(Utils.getAppIconByPackageName(apps.get(currentPosition).packName));
                            mDeepCleanAnimView.setAppName(apps.get(currentPosition).appName);
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(REFRESH_NORMAL_CLEAN_ITEM, 10);
                            }
                            currentPosition++;
                        }
                    } else {
                        mDeepCleanAnimView.dismissAppIcon();
                        if (mBgShouldAnim) {
                            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.blue_start_color),
                                    getResources().getColor(R.color.blue_end_color));
                        }
                    }
                    break;
                // Reached when the access dialog is closed without granting access: it runs the
                // plain clean and logs it as such.
                case START_NORMAL_CLEAN:
                    showNormalClearAnim();
                    AppEventsLogger.newLogger(getApplicationContext()).logEvent("normal_clean");
                    break;
                default:
            }
        }
    }
}
