/*
 * Home screen that shows the battery level, the charging state and the stored usage time. It
 * switches between a red "problem found" state and a blue normal state, depending on whether
 * CleanUtil reports that memory should be cleaned. Battery data arrives through the
 * BatteryDataReceiver callback, which is created in onCreate and unregistered in onDestroy.
 * updateViews runs on every resume and after every activity result, so a clean done on another
 * screen shows up on return. One click handler sends the menu and feature items to their screens.
 * The optimize screen is started for a result, and its "time" extra is kept for the rate dialog.
 */
package com.zenrinor.powerboost;

import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.clean.utils.CleanUtil;
import com.zenrinor.powerboost.cooler.util.CoolerUtils;
import com.zenrinor.powerboost.mode.ModeActivity;
import com.zenrinor.powerboost.receiver.BatteryDataReceiver;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.BatteryProgress;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;
import com.zenrinor.powerboost.view.RateDialog;

public class MainActivity extends BaseActivity implements BatteryDataReceiver.BatteryCallback, View.OnClickListener {
    /**
     * Request code for the deep clean screen; onActivityResult matches it so that only that
     * screen's result can set mExtendedTime.
     */
    private static final int REQUEST_OPTIMIZE = 1;

    @BindView(R.id.menu_container)
    View mMenuContainer;
    @BindView(R.id.bp_battery_progress)
    BatteryProgress mBpBatteryProgress;
    @BindView(R.id.time_left_des)
    TextView mUsageTimeDes;
    @BindView(R.id.left_time_hour_value)
    TextView mTimeLeftHourValue;
    @BindView(R.id.left_time_mins_value)
    TextView mTimeLeftMinutesValue;
    @BindView(R.id.optimize_text)
    TextView mOptimizeText;
    @BindView(R.id.battery_container)
    View mBatteryContainer;
    @BindView(R.id.find_problem_container)
    View mProblemContainer;
    @BindView(R.id.usage_time_container)
    View mUsageTimeContainer;
    @BindView(R.id.find_apps_consume_power_container)
    View mAppConsumePowerContainer;
    @BindView(R.id.btn_optimize_container)
    View mOptimizeContainer;
    @BindView(R.id.found_problem_des)
    TextView mFoundProblemDes;
    @BindView(R.id.main_ad)
    View mMainAd;
    @BindView(R.id.tv_battery_progress)
    TextView mBatteryProgress;
    @BindView(R.id.charge_image)
    View mChargeImage;
    @BindView(R.id.mode_image)
    View mModeImage;
    @BindView(R.id.notification)
    View mNotificationItem;
    @BindView(R.id.red_point)
    View mRedPoint;
    @BindView(R.id.red_point_two)
    View mRedPointTwo;
    @BindView(R.id.optimize_btn)
    MaterialRippleLayout mOptimizeBtn;
    @BindView(R.id.rank)
    MaterialRippleLayout mRankItem;
    @BindView(R.id.charge)
    MaterialRippleLayout mChargeItem;
    @BindView(R.id.mode)
    MaterialRippleLayout mModeItem;
    @BindView(R.id.cooler)
    View mCoolerItem;
    @BindView(R.id.share)
    View mShare;
    @BindView(R.id.settings)
    View mSettingsItem;
    @BindView(R.id.root_view)
    CustomFrameLayoutTwo mRootView;
    @BindView(R.id.main_page_tips)
    TextView mMainPageTips;
    @BindView(R.id.tips_arrow)
    View mTipsArrow;

    private BatteryDataReceiver mBatteryReceiver;
    /**
     * Recomputed in each updateViews; onClick passes it to the deep clean and ad screens so their
     * background matches the red or blue state shown here.
     */
    private boolean mShouldOptimize;
    // minutes the last optimize gained, shown by the rate dialog
    private float mExtendedTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // These views share onClick(View); the menu, rate, feedback and charge tips handlers are
        // bound separately through @OnClick.
        View[] items = {mOptimizeBtn, mCoolerItem, mRankItem, mChargeItem, mModeItem, mSettingsItem,
                mShare, mNotificationItem, mMainAd};
        for (View item : items) {
            item.setOnClickListener(this);
        }
        // The activity serves as both context and BatteryCallback, so battery updates come back
        // through receiveBatteryData; onDestroy unregisters it.
        mBatteryReceiver = new BatteryDataReceiver(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so flags and times changed
        // elsewhere are shown.
        updateViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBatteryReceiver.unregisterReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the optimize request that carries data updates the gained
        // minutes; any other result keeps the previous value, but the views below are still
        // refreshed.
        if (requestCode == REQUEST_OPTIMIZE && resultCode == RESULT_OK && data != null) {
            // A result without the "time" extra stores 0.
            mExtendedTime = data.getFloatExtra("time", 0);
        }
        updateViews();
    }

    private void updateViews() {
        // Cleared memory flips this to false, so the same call that set the red state restores the
        // blue one.
        mShouldOptimize = CleanUtil.shouldCleanMemory(getApplicationContext());
        if (mShouldOptimize) {
            mProblemContainer.setVisibility(View.VISIBLE);
            mUsageTimeContainer.setVisibility(View.GONE);
            mFoundProblemDes.setText(R.string.main_found_problem_des);
            mOptimizeText.setText(R.string.main_optimize_now);
            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.red_start_color),
                    getResources().getColor(R.color.red_end_color));
        } else {
            mProblemContainer.setVisibility(View.GONE);
            mUsageTimeContainer.setVisibility(View.VISIBLE);
            mOptimizeText.setText(R.string.main_optimize);
            mRootView.setStartColorAndEndColor(getResources().getColor(R.color.blue_start_color),
                    getResources().getColor(R.color.blue_end_color));
        }
        updateTimeLeft();
        // Both red dots stay visible until the notification item is clicked, which sets the
        // visited flag in onClick.
        int redPoint = SettingsHelper.getNotificationCleanerVisited(getApplicationContext()) ? View.GONE : View.VISIBLE;
        mRedPoint.setVisibility(redPoint);
        mRedPointTwo.setVisibility(redPoint);
        // The lock screen tip and its arrow stay visible until the lock screen setting has been
        // turned on.
        int tips = SettingsHelper.getLockScreenOpened(getApplicationContext()) ? View.GONE : View.VISIBLE;
        mMainPageTips.setVisibility(tips);
        mTipsArrow.setVisibility(tips);
    }

    private void updateTimeLeft() {
        // The stored usage time is split by Utils into separate hour and minute strings.
        long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
        mTimeLeftHourValue.setText(Utils.getUsageHourValue(usageTime));
        mTimeLeftMinutesValue.setText(Utils.getUsageMinutesValue(usageTime));
    }

    @Override
    public void receiveBatteryData(Intent intent) {
        // A missing scale defaults to 100, so the percent then equals the raw level; otherwise,
        // for example, level 45 with scale 50 gives 45 * 100 / 50 = 90, and integer division
        // truncates (level 1, scale 3 gives 33).
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery counts as charging, so the charge image stays visible while the device is
        // plugged in at 100%.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int percent = level * 100 / scale;
        mBpBatteryProgress.setProgress(percent);
        mBatteryProgress.setText(percent + "%");
        mChargeImage.setVisibility(isCharging ? View.VISIBLE : View.GONE);
        // The time-left figures are refreshed on every battery broadcast as well as on resume.
        updateTimeLeft();
    }

    @Override
    public void onClick(View v) {
        // Any routed click closes the drop-down menu first, whichever item was pressed.
        mMenuContainer.setVisibility(View.GONE);
        if (v == mOptimizeBtn) {
            Intent intent = new Intent(this, DeepCleanActivity.class);
            // Tells the deep clean screen whether the red problem state is active.
            intent.putExtra("bgShouldAnim", mShouldOptimize);
            startActivityForResult(intent, REQUEST_OPTIMIZE);
        } else if (v == mCoolerItem) {
            CoolerUtils.startCoolerActivity(this);
        } else if (v == mRankItem) {
            startActivity(new Intent(this, RankActivity.class));
        } else if (v == mChargeItem) {
            startActivity(new Intent(this, SimpleLockerSettingActivity.class));
        } else if (v == mModeItem) {
            startActivity(new Intent(this, ModeActivity.class));
        } else if (v == mSettingsItem) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (v == mShare) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The share text is formatted with a store link built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.main_share_text,
                    "https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(Intent.createChooser(intent, getString(R.string.main_share)));
        } else if (v == mNotificationItem) {
            SettingsHelper.setNotificationCleanerVisited(getApplicationContext(), true);
            Intent intent = new Intent(this, NotificationGuideActivity.class);
            intent.putExtra("from", "menu_notification");
            startActivity(intent);
        } else if (v == mMainAd) {
            Intent intent = new Intent(this, MainAdActivity.class);
            intent.putExtra("bgRed", mShouldOptimize);
            startActivity(intent);
        }
    }

    @OnClick(R.id.menu)
    public void onMenuOnClicked() {
        // Toggles the menu open or closed.
        mMenuContainer.setVisibility(mMenuContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.rate)
    public void onRateItemClicked() {
        mMenuContainer.setVisibility(View.GONE);
        // The dialog gets the minutes gained by the last optimize result, which are 0 until such a
        // result arrives.
        new RateDialog(this, mExtendedTime).show();
    }

    @OnClick(R.id.feedback)
    public void onFeedbackItemClicked() {
        mMenuContainer.setVisibility(View.GONE);
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps and leaves the
        // recipient empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.main_feedback_subject));
        startActivity(Intent.createChooser(intent, getString(R.string.main_feedback)));
    }

    @OnClick(R.id.charge_screen_tips)
    public void OnChargeScreenTipsClicked() {
        // Opens the same screen as the charge item but does not close the menu.
        startActivity(new Intent(this, SimpleLockerSettingActivity.class));
    }
}
