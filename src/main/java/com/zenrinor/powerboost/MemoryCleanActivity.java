/*
 * Runs a clean in two phases that must both finish: a 2-second circle animation and, when
 * CleanUtil says memory needs cleaning, a scan of running apps on a worker thread. Each scanned
 * app, up to MAX_APPS, is handed to the main thread through mHandler, where it adds minutes to
 * mExtendMinsValue based on the battery percent that BatteryReceiver keeps current. Both phases
 * call startClean, which proceeds only once both flags are set. It then kills the checked packages
 * and clears the list under a DeepCleanmAnimator that has this activity as its
 * CleanResultListener; that listener's openCleanResult shows the result page. The result page
 * stores the gained time, animates a check mark, and after 1.2 seconds slides in the
 * recommendation page with the native ad.
 */
package com.zenrinor.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.zenrinor.powerboost.clean.view.CircleProgress;
import com.zenrinor.powerboost.cooler.util.CoolerUtils;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.newclean.DeepCleanAdapter;
import com.zenrinor.powerboost.newclean.DeepCleanmAnimator;
import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.util.AdUtil;
import com.zenrinor.powerboost.util.FacebookAdCallbackDtail;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.b.a.e_2;
import com.facebook.ads.Ad;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Started from the lock screens' battery: scans and kills the running apps while the circle runs,
 * shows the minutes gained (or the time left when the last clean is recent), then the recommendations.
 */
public class MemoryCleanActivity extends BaseActivity implements DeepCleanAdapter.OnCheckListener,
        DeepCleanmAnimator.CleanResultListener {
    @BindView(R.id.cleaned_app_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.usage_time_hour_value)
    TextView mUsageTimeHourValue;
    @BindView(R.id.usage_time_minutes_value)
    TextView mUsageTimeMinutesValue;
    @BindView(R.id.tv_num_app_clean)
    TextView mCleanNumTv;
    @BindView(R.id.tv_app_clean_string)
    TextView mCleanStringTv;
    @BindView(R.id.clean_app_head)
    View mCleanStringTvContainer;
    @BindView(R.id.view_anim_mask)
    View mMaskView;
    @BindView(R.id.memory_clean_result_layout)
    View mResultLayout;
    @BindView(R.id.ic_clean_des)
    LinearLayout mCleanResultDes;
    @BindView(R.id.ic_clean_done)
    ImageView mCleanResultDone;
    @BindView(R.id.ic_clean_done_two)
    ImageView mCleanResultDoneTwo;
    @BindView(R.id.extended_mins_value)
    TextView mExtendedMinsTv;
    @BindView(R.id.extended_container)
    LinearLayout mExtendedContainer;
    @BindView(R.id.time_left_container)
    LinearLayout mTimeLeftContainer;
    @BindView(R.id.result_usage_time_hour_value)
    TextView mResultUsageHour;
    @BindView(R.id.result_usage_time_minutes_value)
    TextView mResultUsageMins;
    @BindView(R.id.tv_result_des)
    TextView mResultDes;
    @BindView(R.id.ad_result_page)
    View mAdResultPage;
    @BindView(R.id.header_icon_one)
    View mAdResultHeadIcon;
    @BindView(R.id.header_title_one)
    TextView mAdResultHeadTitle;
    @BindView(R.id.deep_save_summary)
    TextView mDeepSaveItemSummary;
    @BindView(R.id.deep_save_open_item)
    MaterialRippleLayout mDeepSaveItem;
    @BindView(R.id.phone_cooler_open_item)
    MaterialRippleLayout mCpuCoolerItem;
    @BindView(R.id.ad_result_rate_item)
    View mAdResultRateItem;
    @BindView(R.id.go_rate)
    View mGoRate;
    @BindView(R.id.clean_notification)
    View mCleanNotificationItem;
    @BindView(R.id.native_ad_image)
    ImageView mAdCoverIv;
    @BindView(R.id.native_ad_icon)
    ImageView mAdIconIv;
    @BindView(R.id.native_ad_title)
    TextView mAdTitleIv;
    @BindView(R.id.native_ad_body)
    TextView mAdBodyTv;
    @BindView(R.id.native_ad_call_to_action)
    TextView mAdInstallTv;
    @BindView(R.id.clean_content)
    View mCleanContent;
    @BindView(R.id.usage_time_container)
    View mUsageTimeContainer;
    @BindView(R.id.root_view)
    CustomFrameLayoutTwo mRootView;
    @BindView(R.id.ad_action_btn)
    MaterialRippleLayout mAdActionBtn;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.circle_progress)
    CircleProgress mCircleProgress;
    @BindView(R.id.circle_progress_bg)
    CircleProgress mCircleProgressBg;

    /**
     * Caps how many scanned apps are listed, counted and credited with minutes; later apps are
     * ignored.
     */
    private static final int MAX_APPS = 15;
    /**
     * Created with the activity on the main thread, so its posts run there. Both the scan results
     * and the delayed recommendation page go through it, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    /**
     * Touched only on the main thread. onItemClicked indexes it by adapter position, because each
     * app is added to this list and to the adapter in the same order.
     */
    private List<AppProcessInfo> apps = new ArrayList<>();
    private DeepCleanAdapter mDeepCleanAdapter;
    private BatteryReceiver mBatteryReceiver;
    /**
     * Latest battery percent from BatteryReceiver, 0 until the first broadcast arrives.
     */
    private int mPercent;
    /**
     * Minutes credited to the checked apps; the value is rounded only when shown or stored.
     */
    private float mExtendMinsValue;
    private boolean shouldCleanMemory;
    /**
     * Set by the scan's final post, or right away in onCreate when no scan is needed.
     */
    private boolean mHasFinishScan;
    private boolean mCircleAnimHasEnd;
    /**
     * Makes startClean run at most once, even though both phases call it.
     */
    private boolean hasStartClean;
    /**
     * Makes showResultPage run once, so updateStatus adds the gained time a single time.
     */
    private boolean hasShowResultPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);
        ButterKnife.bind(this);
        mBatteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver soon after this call.
        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        shouldCleanMemory = CleanUtil.shouldCleanMemory(getApplicationContext());
        long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
        mUsageTimeHourValue.setText(Utils.getUsageHourValue(usageTime));
        mUsageTimeMinutesValue.setText(Utils.getUsageMinutesValue(usageTime));
        mCleanNumTv.setText("0");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts with no list; the scan fills it one item at a time through addItem.
        mDeepCleanAdapter = new DeepCleanAdapter(null, getApplicationContext(), this);
        // Scanned rows slide in with this animator; startClean swaps it for the removal animator.
        mRecyclerView.setItemAnimator(new SlideInUpAnimator());
        mRecyclerView.setAdapter(mDeepCleanAdapter);
        initAd();
        // The circle starts before the scan so that the two phases run in parallel.
        startCircleAnim();
        if (shouldCleanMemory) {
            startScanAppAsync();
        } else {
            // With no scan to wait for, the end of the circle alone triggers startClean, which
            // finds apps empty and goes straight to the result page.
            mHasFinishScan = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending scan posts and the delayed recommendation page so they do not touch views
        // after the activity is gone; the receiver is released as well.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBatteryReceiver);
    }

    private void initAd() {
        AdUtil.loadNativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID", new FacebookAdCallbackDtail() {
            @Override
            public void onNativeAdClick(Ad ad) {
                // A clicked ad is destroyed in the callback itself.
                ad.destroy();
            }

            @Override
            public void onNativeAdLoadError() {
            }

            @Override
            public void onNativeAdLoaded(FacebookNativeAdBean bean) {
                mAdTitleIv.setText(bean.title);
                mAdBodyTv.setText(bean.textForAdBody);
                // An empty call-to-action text hides that label instead of showing a blank one.
                if (TextUtils.isEmpty(bean.actionBtnText)) {
                    mAdInstallTv.setVisibility(View.GONE);
                } else {
                    mAdInstallTv.setText(bean.actionBtnText);
                }
                e_2.b(getApplicationContext()).a(bean.iconForAdUrl).a(mAdIconIv);
                // The cover is loaded only when the ad supplies a cover URL; the icon is requested
                // unconditionally.
                if (!TextUtils.isEmpty(bean.coverImgUrl)) {
                    e_2.b(getApplicationContext()).a(bean.coverImgUrl).a(mAdCoverIv);
                }
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mAdActionBtn);
                clickableViews.add(mAdIconIv);
                clickableViews.add(mAdTitleIv);
                clickableViews.add(mAdCoverIv);
                // The whole ad layout is registered with the native ad, with these four views as
                // the clickable ones, and it is made visible only after a successful load.
                bean.nativeAd.registerViewForInteraction(mAdLayout, clickableViews);
                mAdLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startCircleAnim() {
        // ObjectAnimator sets the "progress" property by name through reflection, so
        // CircleProgress needs a float setter for it; the value goes from 0 to 100 over 2000 ms.
        ObjectAnimator circleAnim = ObjectAnimator.ofFloat(mCircleProgress, "progress", 0f, 100f);
        circleAnim.setDuration(2000);
        circleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is set before calling startClean so the call can proceed if the scan
                // already finished.
                mCircleAnimHasEnd = true;
                startClean();
            }
        });
        circleAnim.start();
    }

    private void startScanAppAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets the anonymous callback keep a running count, because a
                // captured local cannot be reassigned.
                final int[] count = new int[1];
                AppUtils.getRunningProcessInfo(getApplicationContext(), new AppUtils.ScanApps() {
                    @Override
                    public void scanApp(final AppProcessInfo info) {
                        // The comparison uses the value before the increment, so apps 0 to 14 are
                        // posted (15 in all) and later ones only bump the counter.
                        if (count[0]++ < MAX_APPS) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Every app is marked checked by default, so all listed apps
                                    // are killed unless the user unchecks them.
                                    info.checked = true;
                                    apps.add(info);
                                    // Minutes are computed with the battery percent at the moment
                                    // this post runs on the main thread.
                                    mExtendMinsValue += getAppMinutes(info);
                                    mCleanNumTv.setText("" + apps.size());
                                    mDeepCleanAdapter.addItem(info);
                                }
                            });
                        }
                    }
                });
                // Posted after all the per-app posts; the handler runs posts in order, so every
                // app is already in the list when the scan is marked finished.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHasFinishScan = true;
                        startClean();
                    }
                });
            }
        }).start();
    }

    private float getAppMinutes(AppProcessInfo info) {
        // A system app gains 3% of the battery percent in minutes and any other app gains 6%; for
        // example, at 80% a system app adds 80 * 3 / 100 = 2.4 minutes and a user app adds 4.8.
        return info.isSystem ? mPercent * 3 / 100f : mPercent * 6 / 100f;
    }

    /**
     * once the scan and the circle are done: kill the checked apps, then show the result
     */
    private void startClean() {
        // Only the later of the two phases gets past this check, and hasStartClean stops any
        // further entry.
        if (!mHasFinishScan || !mCircleAnimHasEnd || hasStartClean) return;
        hasStartClean = true;
        // With nothing listed, no removal animation would report back, so the result page is shown
        // directly.
        if (apps.isEmpty()) {
            showResultPage();
            return;
        }
        // The animator is replaced before the list is cleared so that the removal runs under
        // DeepCleanmAnimator, whose result callback is this activity.
        mRecyclerView.setItemAnimator(new DeepCleanmAnimator(this));
        mDeepCleanAdapter.clearApplications();
        for (AppProcessInfo info : apps) {
            if (info.checked) {
                // Unchecked apps stay running even though the whole list is cleared from view.
                killBackgroundProcesses(info.packName);
            }
        }
    }

    public void killBackgroundProcesses(String process) {
        // Null package names are skipped.
        if (process != null) {
            try {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // First asks the system to kill the package's background processes, then calls the
                // hidden forceStopPackage method through reflection. If either call throws, the
                // remaining step is skipped and nothing is reported.
                am.killBackgroundProcesses(process);
                Method method = am.getClass().getDeclaredMethod("forceStopPackage", String.class);
                method.setAccessible(true);
                method.invoke(am, process);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openCleanResult() {
        showResultPage();
    }

    private void showResultPage() {
        if (hasShowResultPage) return;
        hasShowResultPage = true;
        mCleanContent.setVisibility(View.GONE);
        // After a scan, the gained minutes are stored and shown; otherwise the time left is shown
        // instead.
        if (shouldCleanMemory) {
            updateStatus();
            // Rounded for display; for example, 7.2 minutes shows as "7".
            mExtendedMinsTv.setText("" + Math.round(mExtendMinsValue));
            mResultDes.setText(R.string.clean_result_des);
            mAdResultHeadTitle.setText(String.format(getString(R.string.memory_result_extended_title),
                    "" + Math.round(mExtendMinsValue)));
        } else {
            long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
            mExtendedContainer.setVisibility(View.GONE);
            mTimeLeftContainer.setVisibility(View.VISIBLE);
            mResultDes.setText(R.string.time_left);
            mResultUsageHour.setText(Utils.getUsageHourValue(usageTime));
            mResultUsageMins.setText(Utils.getUsageMinutesValue(usageTime));
            mAdResultHeadTitle.setText(String.format(getString(R.string.memory_result_time_left_title),
                    Utils.getUsageHourValue(usageTime), Utils.getUsageMinutesValue(usageTime)));
        }
        mResultLayout.setVisibility(View.VISIBLE);
        // The check mark scales from 0 past 1.2 and back to 1 over 600 ms, which gives a small
        // overshoot.
        ObjectAnimator doneAnim = ObjectAnimator.ofPropertyValuesHolder(mCleanResultDone,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f, 1f));
        doneAnim.setDuration(600);
        doneAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The recommendation page follows 1.2 seconds after the check mark settles;
                // onDestroy removes this post if the screen closes first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRecommendPage();
                    }
                }, 1200);
            }
        });
        doneAnim.start();
    }

    private void showRecommendPage() {
        mResultLayout.setVisibility(View.GONE);
        mAdResultPage.setVisibility(View.VISIBLE);
        // The page slides up from one root-view height below into place over 400 ms.
        ObjectAnimator.ofFloat(mAdResultPage, View.TRANSLATION_Y, mRootView.getHeight(), 0f).setDuration(400).start();
        // The action button animates only when an ad has loaded and made its layout visible.
        if (mAdLayout.getVisibility() == View.VISIBLE) {
            mAdActionBtn.startAnim();
        }
    }

    /**
     * store the clean time and the usage time gained
     */
    private void updateStatus() {
        SettingsHelper.setLastCleanTime(getApplicationContext(), System.currentTimeMillis());
        long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
        // Rounded minutes become milliseconds; for example, 7 minutes adds 7 * 1000 * 60 = 420000
        // to the stored usage time.
        usageTime = usageTime + Math.round(mExtendMinsValue) * 1000 * 60;
        SettingsHelper.setUsageTime(getApplicationContext(), usageTime);
        // The ongoing notification is refreshed only when the status-bar option is turned on.
        if (SettingsHelper.getStatusBarOpened(getApplicationContext())) {
            CleanNotification.getInstance(getApplicationContext()).updateUsageTime();
        }
    }

    @Override
    public void onCheck(boolean ischeck) {
    }

    @Override
    public void onItemClicked(int posion, boolean isCheck) {
        // The adapter position doubles as the index into apps.
        apps.get(posion).checked = isCheck;
        // Adds or subtracts this app's minutes, computed at the current battery percent.
        mExtendMinsValue += isCheck ? getAppMinutes(apps.get(posion)) : -getAppMinutes(apps.get(posion));
    }

    @OnClick(R.id.deep_save_open_item)
    public void onDeepSaveItemClicked() {
        startActivity(new Intent(this, DeepCleanActivity.class));
    }

    @OnClick(R.id.phone_cooler_open_item)
    public void onCPuCoolerItemClicked() {
        CoolerUtils.startCoolerActivity(this);
    }

    @OnClick(R.id.clean_notification)
    public void onCleanNotificationItemClicked() {
        startActivity(new Intent(this, NotificationGuideActivity.class));
    }

    @OnClick(R.id.go_rate)
    public void onRateItemClicked() {
        SettingsHelper.setHasRateUs(getApplicationContext(), true);
        // Tries the market: scheme first; if no app can handle it, startActivity throws and the
        // store's web page is opened instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.rate_dislike)
    public void onDislikeClicked() {
        // Hides only the rating card; the rest of the page stays.
        mAdResultRateItem.setVisibility(View.GONE);
    }

    @OnClick(R.id.battery_tips)
    public void onBatteryTipsItemClicked() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.memory_battery_tips)
                .setMessage(R.string.memory_battery_tips_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialogClicked() {
        finish();
    }

    @OnClick(R.id.back)
    public void onBackIconClicked() {
        onBackPressed();
    }

    /**
     * Non-static, so onReceive can write the enclosing activity's mPercent.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Unlike MainActivity, a missing scale defaults to 0 here; turning level and scale
            // into a percent is left to LockerUtils.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            mPercent = LockerUtils.getBatteryPercent(level, scale);
        }
    }
}
