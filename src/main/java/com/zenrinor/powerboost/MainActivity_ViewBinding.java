/*
 * Binds the MainActivity layout: 29 views are stored in activity fields and four more get click
 * listeners that call activity methods. Those four clickable views are never stored in the
 * activity; this object keeps them so unbind can remove their listeners. unbind may run only once:
 * it clears target first, then the activity fields, then the listeners.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.view.BatteryProgress;
import com.zenrinor.powerboost.view.CustomFrameLayoutTwo;
import com.zenrinor.powerboost.view.MaterialRippleLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which unbind checks to reject a second call.
   */
  private MainActivity target;

  /**
   * The four views given click listeners; the listeners capture the activity, and these references
   * are how unbind removes them, since the binding never stores these views in the activity.
   */
  private View mMenuView;
  private View mRateView;
  private View mFeedbackView;
  private View mChargeScreenTipsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so its reference can be stored and given a listener.
    View view;
    // A missing id throws with the quoted field name in the message, so a layout without one of
    // these ids fails at bind time rather than leaving a null field.
    target.mMenuContainer = Utils.findRequiredView(source, R.id.menu_container, "field 'mMenuContainer'");
    // The typed lookup casts to the given class and fails if the view under that id has another
    // type.
    target.mBpBatteryProgress = Utils.findRequiredViewAsType(source, R.id.bp_battery_progress, "field 'mBpBatteryProgress'", BatteryProgress.class);
    target.mUsageTimeDes = Utils.findRequiredViewAsType(source, R.id.time_left_des, "field 'mUsageTimeDes'", TextView.class);
    target.mTimeLeftHourValue = Utils.findRequiredViewAsType(source, R.id.left_time_hour_value, "field 'mTimeLeftHourValue'", TextView.class);
    target.mTimeLeftMinutesValue = Utils.findRequiredViewAsType(source, R.id.left_time_mins_value, "field 'mTimeLeftMinutesValue'", TextView.class);
    target.mOptimizeText = Utils.findRequiredViewAsType(source, R.id.optimize_text, "field 'mOptimizeText'", TextView.class);
    target.mBatteryContainer = Utils.findRequiredView(source, R.id.battery_container, "field 'mBatteryContainer'");
    target.mProblemContainer = Utils.findRequiredView(source, R.id.find_problem_container, "field 'mProblemContainer'");
    target.mUsageTimeContainer = Utils.findRequiredView(source, R.id.usage_time_container, "field 'mUsageTimeContainer'");
    target.mAppConsumePowerContainer = Utils.findRequiredView(source, R.id.find_apps_consume_power_container, "field 'mAppConsumePowerContainer'");
    target.mOptimizeContainer = Utils.findRequiredView(source, R.id.btn_optimize_container, "field 'mOptimizeContainer'");
    target.mFoundProblemDes = Utils.findRequiredViewAsType(source, R.id.found_problem_des, "field 'mFoundProblemDes'", TextView.class);
    target.mMainAd = Utils.findRequiredView(source, R.id.main_ad, "field 'mMainAd'");
    target.mBatteryProgress = Utils.findRequiredViewAsType(source, R.id.tv_battery_progress, "field 'mBatteryProgress'", TextView.class);
    target.mChargeImage = Utils.findRequiredView(source, R.id.charge_image, "field 'mChargeImage'");
    target.mModeImage = Utils.findRequiredView(source, R.id.mode_image, "field 'mModeImage'");
    target.mNotificationItem = Utils.findRequiredView(source, R.id.notification, "field 'mNotificationItem'");
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.mRedPointTwo = Utils.findRequiredView(source, R.id.red_point_two, "field 'mRedPointTwo'");
    target.mOptimizeBtn = Utils.findRequiredViewAsType(source, R.id.optimize_btn, "field 'mOptimizeBtn'", MaterialRippleLayout.class);
    target.mRankItem = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRankItem'", MaterialRippleLayout.class);
    target.mChargeItem = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mChargeItem'", MaterialRippleLayout.class);
    target.mModeItem = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mModeItem'", MaterialRippleLayout.class);
    target.mCoolerItem = Utils.findRequiredView(source, R.id.cooler, "field 'mCoolerItem'");
    target.mShare = Utils.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mSettingsItem = Utils.findRequiredView(source, R.id.settings, "field 'mSettingsItem'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CustomFrameLayoutTwo.class);
    target.mMainPageTips = Utils.findRequiredViewAsType(source, R.id.main_page_tips, "field 'mMainPageTips'", TextView.class);
    target.mTipsArrow = Utils.findRequiredView(source, R.id.tips_arrow, "field 'mTipsArrow'");
    // Found only for its click: the description names just the method, and a missing id still
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onMenuOnClicked'");
    mMenuView = view;
    // Clicks go through a debouncing listener, so taps repeated in quick succession do not each
    // reach onMenuOnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "method 'onRateItemClicked'");
    mRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackItemClicked'");
    mFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_screen_tips, "method 'OnChargeScreenTipsClicked'");
    mChargeScreenTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnChargeScreenTipsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its bound views, and any later
    // read of these fields yields null.
    target.mMenuContainer = null;
    target.mBpBatteryProgress = null;
    target.mUsageTimeDes = null;
    target.mTimeLeftHourValue = null;
    target.mTimeLeftMinutesValue = null;
    target.mOptimizeText = null;
    target.mBatteryContainer = null;
    target.mProblemContainer = null;
    target.mUsageTimeContainer = null;
    target.mAppConsumePowerContainer = null;
    target.mOptimizeContainer = null;
    target.mFoundProblemDes = null;
    target.mMainAd = null;
    target.mBatteryProgress = null;
    target.mChargeImage = null;
    target.mModeImage = null;
    target.mNotificationItem = null;
    target.mRedPoint = null;
    target.mRedPointTwo = null;
    target.mOptimizeBtn = null;
    target.mRankItem = null;
    target.mChargeItem = null;
    target.mModeItem = null;
    target.mCoolerItem = null;
    target.mShare = null;
    target.mSettingsItem = null;
    target.mRootView = null;
    target.mMainPageTips = null;
    target.mTipsArrow = null;

    // Each listener is detached before its reference is dropped, so no view keeps pointing at the
    // activity through the captured target.
    mMenuView.setOnClickListener(null);
    mMenuView = null;
    mRateView.setOnClickListener(null);
    mRateView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
    mChargeScreenTipsView.setOnClickListener(null);
    mChargeScreenTipsView = null;
  }
}
