/*
 * Connects the smart locker activity's view fields to views under a root view, wires two debounced
 * click handlers, and undoes all of it in unbind. The constructor looks up each required view by
 * id, casting it when the field has a specific type. It also keeps the two clicked views in
 * private fields so unbind can detach their listeners later. Construction must run on the UI
 * thread once the layout holding every listed id is in place, since each lookup is required.
 * unbind may run only once: it nulls the activity's fields and both listeners, and a second call
 * throws IllegalStateException.
 */
package com.zenrinor.powerboost.locker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.view.BatteryProgress;
import com.mopub.mobileads.MoPubView;
import com.romainpiel.shimmer.ShimmerTextView;

public class SmartLockerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SmartLockerActivity target;

  /**
   * Holds the battery progress view only so unbind can remove the click listener attached to it.
   */
  private View view2131689719;

  /**
   * Holds the charge-state container so unbind can remove its listener, because the activity keeps
   * no field for that view.
   */
  private View view2131689668;

  @UiThread
  public SmartLockerActivity_ViewBinding(SmartLockerActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockerActivity_ViewBinding(final SmartLockerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the two views that get a click listener and not only a field.
    View view;
    target.mLockerTimeTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_time, "field 'mLockerTimeTv'", TextView.class);
    target.mLockerDateTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_date, "field 'mLockerDateTv'", TextView.class);
    target.mTimeLeftDes = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'mTimeLeftDes'", TextView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.ic_speed, "field 'mSpeed'", ImageView.class);
    target.mContinuous = Utils.findRequiredViewAsType(source, R.id.ic_continuous, "field 'mContinuous'", ImageView.class);
    target.mTrickle = Utils.findRequiredViewAsType(source, R.id.ic_trickle, "field 'mTrickle'", ImageView.class);
    target.mLinkOne = Utils.findRequiredView(source, R.id.link_one, "field 'mLinkOne'");
    target.mLinkTwo = Utils.findRequiredView(source, R.id.link_two, "field 'mLinkTwo'");
    // Looked up as a plain View first because one view serves both a typed field and a click
    // handler; the description names both so a missing-view error mentions each use.
    view = Utils.findRequiredView(source, R.id.bp_battery_progress, "field 'mBpBatteryProgress' and method 'onBatteryPbClicked'");
    // castView checks the type separately, so a view with this id that is not a BatteryProgress
    // fails here rather than later in the activity.
    target.mBpBatteryProgress = Utils.castView(view, R.id.bp_battery_progress, "field 'mBpBatteryProgress'", BatteryProgress.class);
    view2131689719 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onBatteryPbClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatteryPbClicked();
      }
    });
    // The field is named mBatteryProgress but holds a TextView, unlike mBpBatteryProgress above,
    // so the two must not be swapped.
    target.mBatteryProgress = Utils.findRequiredViewAsType(source, R.id.tv_battery_progress, "field 'mBatteryProgress'", TextView.class);
    target.mUnLockTv = Utils.findRequiredViewAsType(source, R.id.unlock_tips_text, "field 'mUnLockTv'", ShimmerTextView.class);
    target.mSlideMainFL = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mSlideMainFL'", FrameLayout.class);
    target.mAdCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.smart_locker_ad_cl, "field 'mAdCoordinatorLayout'", FrameLayout.class);
    target.mAdMainLl = Utils.findRequiredViewAsType(source, R.id.battery_ad_main_ll, "field 'mAdMainLl'", LinearLayout.class);
    target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.battery_ad_iv, "field 'mAdCoverIv'", ImageView.class);
    target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_icon, "field 'mAdIconIv'", ImageView.class);
    target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_title, "field 'mAdTitleIv'", TextView.class);
    target.mAdActionTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_action_tv, "field 'mAdActionTv'", TextView.class);
    target.mAdBodyIv = Utils.findRequiredViewAsType(source, R.id.battery_ad_summary, "field 'mAdBodyIv'", TextView.class);
    target.mAdPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'mAdPrivacy'", ImageView.class);
    target.mLockerChargeTimeContainer = Utils.findRequiredView(source, R.id.locker_charge_time_container, "field 'mLockerChargeTimeContainer'");
    target.mTimeLeftHourValue = Utils.findRequiredViewAsType(source, R.id.usage_time_hour_value, "field 'mTimeLeftHourValue'", TextView.class);
    target.mTimeLeftMinutesValue = Utils.findRequiredViewAsType(source, R.id.usage_time_minutes_value, "field 'mTimeLeftMinutesValue'", TextView.class);
    target.mChargeValue = Utils.findRequiredView(source, R.id.charge_value, "field 'mChargeValue'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mMopubAdView = Utils.findRequiredViewAsType(source, R.id.mopub_adview, "field 'mMopubAdView'", MoPubView.class);
    // Only a click handler is bound for this id; the activity gets no field for the view.
    view = Utils.findRequiredView(source, R.id.charge_state_container, "method 'onChargeStateClicked'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeStateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockerActivity target = this.target;
    // A cleared target means unbind already ran, so calling it a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself stops referencing the activity.
    this.target = null;

    // After this point any activity code that reads these view fields sees null, so it must not
    // run after unbind.
    target.mLockerTimeTv = null;
    target.mLockerDateTv = null;
    target.mTimeLeftDes = null;
    target.mSpeed = null;
    target.mContinuous = null;
    target.mTrickle = null;
    target.mLinkOne = null;
    target.mLinkTwo = null;
    target.mBpBatteryProgress = null;
    target.mBatteryProgress = null;
    target.mUnLockTv = null;
    target.mSlideMainFL = null;
    target.mAdCoordinatorLayout = null;
    target.mAdMainLl = null;
    target.mAdCoverIv = null;
    target.mAdIconIv = null;
    target.mAdTitleIv = null;
    target.mAdActionTv = null;
    target.mAdBodyIv = null;
    target.mAdPrivacy = null;
    target.mLockerChargeTimeContainer = null;
    target.mTimeLeftHourValue = null;
    target.mTimeLeftMinutesValue = null;
    target.mChargeValue = null;
    target.mRootView = null;
    target.mMopubAdView = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
