/*
 * Connects SimpleLockerActivity's @BindView fields and @OnClick methods to views in a given root,
 * looking each one up by id. Every lookup is required, so a missing id or a view of the wrong type
 * throws during construction. The battery and temperature rings get click listeners that call
 * onBatteryPbClicked and onTempPbClicked. unbind reverses this: it nulls every field and removes
 * both listeners, and it can run only once.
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
import com.zenrinor.powerboost.locker.view.CircularProgress;
import com.mopub.mobileads.MoPubView;
import com.romainpiel.shimmer.ShimmerTextView;

public class SimpleLockerActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to reject a second call.
   */
  private SimpleLockerActivity target;

  /**
   * Holds the battery ring so unbind can remove its click listener.
   */
  private View view2131689984;

  /**
   * Holds the temperature ring so unbind can remove its click listener.
   */
  private View view2131689987;

  @UiThread
  public SimpleLockerActivity_ViewBinding(SimpleLockerActivity target) {
    // Binds against the activity window's decor view, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleLockerActivity_ViewBinding(final SimpleLockerActivity target, View source) {
    this.target = target;

    View view;
    target.mLockerTimeTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_time, "field 'mLockerTimeTv'", TextView.class);
    target.mLockerDateTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_date, "field 'mLockerDateTv'", TextView.class);
    // Found as a plain View first because the same view serves both the field and the click
    // method, then cast to CircularProgress.
    view = Utils.findRequiredView(source, R.id.simple_locker_battery_pb, "field 'mBatteryPercent' and method 'onBatteryPbClicked'");
    target.mBatteryPercent = Utils.castView(view, R.id.simple_locker_battery_pb, "field 'mBatteryPercent'", CircularProgress.class);
    view2131689984 = view;
    // DebouncingOnClickListener debounces rapid repeated clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatteryPbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_locker_temp_pb, "field 'mTempPercent' and method 'onTempPbClicked'");
    target.mTempPercent = Utils.castView(view, R.id.simple_locker_temp_pb, "field 'mTempPercent'", CircularProgress.class);
    view2131689987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempPbClicked();
      }
    });
    target.mBatteryPbTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_cup_battery_pb_tv, "field 'mBatteryPbTv'", TextView.class);
    target.mTempPbTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_temp_pb_tv, "field 'mTempPbTv'", TextView.class);
    target.mUnLockTv = Utils.findRequiredViewAsType(source, R.id.unlock_tips_text, "field 'mUnLockTv'", ShimmerTextView.class);
    target.mSlideMainFL = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mSlideMainFL'", FrameLayout.class);
    target.mAdCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.smart_locker_ad_cl, "field 'mAdCoordinatorLayout'", LinearLayout.class);
    target.mAdMainLl = Utils.findRequiredViewAsType(source, R.id.battery_ad_main_ll, "field 'mAdMainLl'", LinearLayout.class);
    target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.battery_ad_iv, "field 'mAdCoverIv'", ImageView.class);
    target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_icon, "field 'mAdIconIv'", ImageView.class);
    target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_title, "field 'mAdTitleIv'", TextView.class);
    target.mAdActionTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_action_tv, "field 'mAdActionTv'", TextView.class);
    target.mAdBodyTv = Utils.findRequiredViewAsType(source, R.id.battery_ad_summary, "field 'mAdBodyTv'", TextView.class);
    target.mMopubAdView = Utils.findRequiredViewAsType(source, R.id.mopub_adview, "field 'mMopubAdView'", MoPubView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleLockerActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockerTimeTv = null;
    target.mLockerDateTv = null;
    target.mBatteryPercent = null;
    target.mTempPercent = null;
    target.mBatteryPbTv = null;
    target.mTempPbTv = null;
    target.mUnLockTv = null;
    target.mSlideMainFL = null;
    target.mAdCoordinatorLayout = null;
    target.mAdMainLl = null;
    target.mAdCoverIv = null;
    target.mAdIconIv = null;
    target.mAdTitleIv = null;
    target.mAdActionTv = null;
    target.mAdBodyTv = null;
    target.mMopubAdView = null;
    target.mRootView = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it through them.
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689987.setOnClickListener(null);
    view2131689987 = null;
  }
}
