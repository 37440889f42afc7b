/*
 * Charging lock screen shown over the keyguard. LockerReceiver delivers date, time and battery
 * intents to the receive methods. Each battery update works out the percent and maps the battery
 * status to one of four stages: none when not charging, speed below 80, continuous from 80 to 99,
 * and trickle at full or 100. The stage icons are redrawn only when the stage changes, while the
 * time panel is refreshed on every update. The trickle countdown runs from the fully charged time
 * stored by SettingsHelper over a ten-minute window. onDestroy unregisters the receiver and stops
 * the shimmer and the blink animator.
 */
package com.zenrinor.powerboost.locker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.support.v7.app.AlertDialog;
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
import com.zenrinor.powerboost.locker.base.BaseLockerActivity;
import com.zenrinor.powerboost.locker.base.SwipeBackLayout;
import com.zenrinor.powerboost.locker.utils.LockerReceiver;
import com.zenrinor.powerboost.locker.utils.LockerUtils;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;
import com.zenrinor.powerboost.view.BatteryProgress;
import com.mopub.mobileads.MoPubView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * The charging screen: time, date, battery level, the charging stage and the time to full (or the
 * time left); slide to unlock.
 */
public class SmartLockerActivity extends BaseLockerActivity implements LockerReceiver.LockerReceiverCallback {

    /**
     * Length of the trickle window after the stored fully charged time, during which the countdown
     * is shown.
     */
    private static final long FULLY_CHARGED_TIME_THRESHOLD = 10 * 60 * 1000; // 10 minutes in milliseconds
    /**
     * Fixed estimate per missing percent that showTime uses for the time to full.
     */
    private static final long CHARGE_TIME_PER_PERCENT = 90 * 1000; // estimated charging time of 1 %
    /**
     * Each stage value also works as an index: stage s lights entries 0 to 2s of the stages array
     * in showChargeStatus and blinks entry 2s.
     */
    private final static int STATUS_SPEED = 0;
    private final static int STATUS_CONTINUOUS = 1;
    private final static int STATUS_TRICKLE = 2;
    private final static int STATUS_NONE = -1;

    @BindView(R.id.simple_locker_time)
    TextView mLockerTimeTv;
    @BindView(R.id.simple_locker_date)
    TextView mLockerDateTv;
    @BindView(R.id.time_left)
    TextView mTimeLeftDes;
    @BindView(R.id.ic_speed)
    ImageView mSpeed;
    @BindView(R.id.ic_continuous)
    ImageView mContinuous;
    @BindView(R.id.ic_trickle)
    ImageView mTrickle;
    @BindView(R.id.link_one)
    View mLinkOne;
    @BindView(R.id.link_two)
    View mLinkTwo;
    @BindView(R.id.bp_battery_progress)
    BatteryProgress mBpBatteryProgress;
    @BindView(R.id.tv_battery_progress)
    TextView mBatteryProgress;
    @BindView(R.id.unlock_tips_text)
    ShimmerTextView mUnLockTv;
    @BindView(R.id.slide_layout)
    FrameLayout mSlideMainFL;
    @BindView(R.id.smart_locker_ad_cl)
    FrameLayout mAdCoordinatorLayout;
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
    TextView mAdBodyIv;
    @BindView(R.id.privacy)
    ImageView mAdPrivacy;
    @BindView(R.id.locker_charge_time_container)
    View mLockerChargeTimeContainer;
    @BindView(R.id.usage_time_hour_value)
    TextView mTimeLeftHourValue;
    @BindView(R.id.usage_time_minutes_value)
    TextView mTimeLeftMinutesValue;
    @BindView(R.id.charge_value)
    View mChargeValue;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.mopub_adview)
    MoPubView mMopubAdView;

    private int mPercent;
    /**
     * Starts at STATUS_NONE, so the first battery update redraws the stages only when its stage is
     * a charging stage.
     */
    private int mCurrentStatus = STATUS_NONE;
    private Shimmer mShimmer;
    private LockerReceiver mLockerReceiver;
    /**
     * Kept so the blink can be cancelled when the stage changes or the screen is destroyed.
     */
    private ValueAnimator mAlphaAnimator;

    public static void start(Context context) {
        Intent intent = new Intent(context, SmartLockerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String getTrickleRemainingTime() {
        // Minutes left in the ten-minute window, rounded up. For example, fully charged 3.5
        // minutes ago gives 6.5, which rounds to 7 and shows as "07". Any value of 10 or more
        // shows as "10".
        int minute = (int) Math.ceil((FULLY_CHARGED_TIME_THRESHOLD - (System.currentTimeMillis() - SettingsHelper.getFullyChargedTime(getApplicationContext()))) * 1.0f / 60000f);
        return minute < 10 ? "0" + minute : "10";
    }

    private boolean hasFullyCharged() {
        // True only when a fully charged time is stored and more than ten minutes have passed
        // since it.
        return SettingsHelper.getFullyChargedTime(getApplicationContext()) != 0 && (System.currentTimeMillis() - SettingsHelper.getFullyChargedTime(getApplicationContext())) > FULLY_CHARGED_TIME_THRESHOLD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_locker;
    }

    @Override
    public void initViews() {
        // FLAG_SHOW_WHEN_LOCKED lets the window appear over the lock screen, and
        // FLAG_DISMISS_KEYGUARD asks to dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSwipeBackLayout().setEnablePullToBack(true);
        setDragEdge(SwipeBackLayout.DragEdge.LEFT);

        // The activity is passed as the callback, so the receiver's updates arrive in the receive
        // methods below. The receiver is unregistered in onDestroy.
        mLockerReceiver = new LockerReceiver(this, this);

        mUnLockTv.setText(R.string.charging_screen_slide_to_enter);
        mUnLockTv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        mShimmer = new Shimmer();
        mShimmer.a(2800L);
        mShimmer.a(mUnLockTv);
    }

    @OnClick(R.id.bp_battery_progress)
    public void onBatteryPbClicked() {
        Intent intent = new Intent(getApplicationContext(), MemoryCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.charge_state_container)
    public void onChargeStateClicked() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.lock_charge_stages)
                .setMessage(R.string.lock_charge_stages_des)
                .setPositiveButton(android.R.string.ok, null)
                .show();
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
    public void receiveBatteryData(Intent intent) {
        // The level and scale extras default to 0 when they are missing.
        mPercent = LockerUtils.getBatteryPercent(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A FULL status still counts as charging, so a full battery on the charger lands in the
        // trickle stage.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        mBpBatteryProgress.setProgress(mPercent);
        mBatteryProgress.setText(mPercent + "%");

        // For example, charging at 79 gives speed, at 85 gives continuous, and at 100 or with FULL
        // status gives trickle. Any percent while discharging gives none.
        int newStatus = !charging ? STATUS_NONE
                : status == BatteryManager.BATTERY_STATUS_FULL || mPercent >= 100 ? STATUS_TRICKLE
                : mPercent >= 80 ? STATUS_CONTINUOUS : STATUS_SPEED;
        // Redrawing only on a stage change keeps the blink from restarting on every battery
        // broadcast.
        if (newStatus != mCurrentStatus) {
            mCurrentStatus = newStatus;
            showChargeStatus();
        }
        showTime();
    }

    // lights the stages reached so far and lets the current one blink
    private void showChargeStatus() {
        // Cancelling can leave the old icon partly faded, which is why every alpha is reset to 1
        // below.
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        // INVISIBLE hides the stage row but keeps its space in the layout.
        mChargeValue.setVisibility(mCurrentStatus == STATUS_NONE ? View.INVISIBLE : View.VISIBLE);
        View[] stages = {mSpeed, mLinkOne, mContinuous, mLinkTwo, mTrickle};
        for (int i = 0; i < stages.length; i++) {
            stages[i].setAlpha(1f);
            // For example, continuous (1) selects indices 0 to 2, which are speed, link one and
            // continuous. None (-1) gives a limit of -2, so nothing is selected.
            stages[i].setSelected(i <= mCurrentStatus * 2);
        }
        if (mCurrentStatus != STATUS_NONE) {
            // Entry 2s is the icon of the current stage: index 0, 2 or 4.
            startAlphaAnim(stages[mCurrentStatus * 2]);
        }
    }

    private void showTime() {
        // Made visible again on every call because the fully charged branch below hides it.
        mLockerChargeTimeContainer.setVisibility(View.VISIBLE);
        if (mCurrentStatus == STATUS_NONE) {
            mTimeLeftDes.setText(R.string.time_left);
            // When not charging, the panel shows the stored usage time instead of a charge time.
            long usageTime = SettingsHelper.getUsageTime(getApplicationContext());
            mTimeLeftHourValue.setText(Utils.getUsageHourValue(usageTime));
            mTimeLeftMinutesValue.setText(Utils.getUsageMinutesValue(usageTime));
        } else if (mCurrentStatus != STATUS_TRICKLE) {
            mTimeLeftDes.setText(R.string.lock_time_to_full);
            // For example, at 60 percent the estimate is 40 × 90,000 = 3,600,000 ms. Utils then
            // splits that into the hour and minute texts.
            long chargeTime = (100 - mPercent) * CHARGE_TIME_PER_PERCENT;
            mTimeLeftHourValue.setText(Utils.getUsageHourValue(chargeTime));
            mTimeLeftMinutesValue.setText(Utils.getUsageMinutesValue(chargeTime));
        } else if (SettingsHelper.getFullyChargedTime(getApplicationContext()) != 0 && !hasFullyCharged()) {
            mTimeLeftDes.setText(R.string.lock_trickle_time);
            mTimeLeftHourValue.setText("0");
            mTimeLeftMinutesValue.setText(getTrickleRemainingTime());
        } else {
            // This branch covers trickle with no stored time or with the window already over: the
            // label says fully charged and the time panel is hidden.
            mTimeLeftDes.setText(R.string.lock_fully_charged);
            mLockerChargeTimeContainer.setVisibility(View.GONE);
        }
    }

    private void startAlphaAnim(final View view) {
        // Fades between 1 and 0.15 and back forever, 800 ms each way, after a 500 ms delay.
        mAlphaAnimator = ValueAnimator.ofFloat(1f, 0.15f);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((float) animation.getAnimatedValue());
            }
        });
        mAlphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAlphaAnimator.setInterpolator(new LinearInterpolator());
        mAlphaAnimator.setDuration(800);
        mAlphaAnimator.setStartDelay(500);
        mAlphaAnimator.start();
    }

    @Override
    public void receiveTemperature(int temp) {
    }

    @Override
    public void receiveCpuPercent(int percent) {
    }

    @Override
    public void receiveHomeClick() {
        // A home press closes the lock screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here, so no callbacks reach the activity after it is
        // destroyed.
        mLockerReceiver.unregisterLockerReceiver(this);
        mShimmer.a();
        // Stops the blink on the current stage icon.
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
    }
}
