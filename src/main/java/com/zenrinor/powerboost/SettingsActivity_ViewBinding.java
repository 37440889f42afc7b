/*
 * Fills nine view fields of SettingsActivity: two item views, six SwitchCompat toggles and one
 * TextView. It also wires seven clickable views, from back to the temperature unit row, to
 * matching click methods. Each clickable view is kept in its own field so that unbind can remove
 * its listener. unbind also nulls the nine target fields, and throws if run a second time.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * One field per clickable view; each is copied from the local variable in the constructor before
   * that local is reused.
   */
  private View backView;

  private View statusBarItemView;

  private View lowBatteryItemView;

  private View fullyChargedItemView;

  private View overChargedItemView;

  private View autoLaunchItemView;

  private View tempUnitItemView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The lock screen and about items are only stored as fields; no click is wired to them here.
    target.mLockScreenItem = Utils.findRequiredView(source, R.id.lock_screen_item, "field 'mLockScreenItem'");
    target.mAboutUsItem = Utils.findRequiredView(source, R.id.about_us_item, "field 'mAboutUsItem'");
    // Each switch must exist and be a SwitchCompat, or binding fails with the quoted field name in
    // the message.
    target.mStatusBarSwitch = Utils.findRequiredViewAsType(source, R.id.status_bar_switch, "field 'mStatusBarSwitch'", SwitchCompat.class);
    target.mLowBatterySwitch = Utils.findRequiredViewAsType(source, R.id.low_battery_switch, "field 'mLowBatterySwitch'", SwitchCompat.class);
    target.mFullyChargedSwitch = Utils.findRequiredViewAsType(source, R.id.fully_charged_switch, "field 'mFullyChargedSwitch'", SwitchCompat.class);
    target.mOverChargedSwitch = Utils.findRequiredViewAsType(source, R.id.over_charged_switch, "field 'mOverChargedSwitch'", SwitchCompat.class);
    target.mAutoLaunchSwitch = Utils.findRequiredViewAsType(source, R.id.auto_launch_switch, "field 'mAutoLaunchSwitch'", SwitchCompat.class);
    target.mTempSwitch = Utils.findRequiredViewAsType(source, R.id.temp_unit_switch, "field 'mTempSwitch'", SwitchCompat.class);
    target.mTempUnit = Utils.findRequiredViewAsType(source, R.id.temp_unit, "field 'mTempUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackBtnPressed'");
    backView = view;
    // Back and the six item rows each get a DebouncingOnClickListener that calls their handler
    // once per burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    // Clicks are taken by the status_bar_item row, a separate view from mStatusBarSwitch filled
    // above; the same pattern holds for the rows below.
    view = Utils.findRequiredView(source, R.id.status_bar_item, "method 'onStatusBarItemClicked'");
    statusBarItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusBarItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.low_battery_item, "method 'onLowBatteryItemClicked'");
    lowBatteryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLowBatteryItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fully_charged_item, "method 'onFullyChargedItemClicked'");
    fullyChargedItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullyChargedItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.over_charged_item, "method 'onOverChargedItemClicked'");
    overChargedItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverChargedItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_launch_item, "method 'onAutoLaunchItemClicked'");
    autoLaunchItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoLaunchItemClicked();
      }
    });
    // The temperature row calls onTempItemClicked; mTempSwitch and mTempUnit are only stored as
    // fields.
    view = Utils.findRequiredView(source, R.id.temp_unit_item, "method 'onTempItemClicked'");
    tempUnitItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken as a local before this.target is nulled, so the target's fields can still be cleared.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockScreenItem = null;
    target.mAboutUsItem = null;
    target.mStatusBarSwitch = null;
    target.mLowBatterySwitch = null;
    target.mFullyChargedSwitch = null;
    target.mOverChargedSwitch = null;
    target.mAutoLaunchSwitch = null;
    target.mTempSwitch = null;
    target.mTempUnit = null;

    // Each listener is removed before its view field is nulled; a second unbind throws before
    // reaching this point.
    backView.setOnClickListener(null);
    backView = null;
    statusBarItemView.setOnClickListener(null);
    statusBarItemView = null;
    lowBatteryItemView.setOnClickListener(null);
    lowBatteryItemView = null;
    fullyChargedItemView.setOnClickListener(null);
    fullyChargedItemView = null;
    overChargedItemView.setOnClickListener(null);
    overChargedItemView = null;
    autoLaunchItemView.setOnClickListener(null);
    autoLaunchItemView = null;
    tempUnitItemView.setOnClickListener(null);
    tempUnitItemView = null;
  }
}
