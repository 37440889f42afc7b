/*
 * Fills mCheckBox of SimpleLockerSettingActivity with the btn_switch ImageView. It also wires the
 * back and lock_screen_switch views to onBackBtnPressed and onLockScreenSwitchClicked. unbind
 * reverses both, nulling the field and the listeners, and throws if called twice.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SimpleLockerSettingActivity_ViewBinding implements Unbinder {
  private SimpleLockerSettingActivity target;

  private View backView;

  private View lockScreenSwitchView;

  @UiThread
  public SimpleLockerSettingActivity_ViewBinding(SimpleLockerSettingActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleLockerSettingActivity_ViewBinding(final SimpleLockerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if btn_switch is missing or not an ImageView; it is assigned before any click is
    // wired, so handlers see it filled while bound.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'mCheckBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackBtnPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    // The tap target is the lock_screen_switch view, separate from the btn_switch image that shows
    // the state.
    view = Utils.findRequiredView(source, R.id.lock_screen_switch, "method 'onLockScreenSwitchClicked'");
    lockScreenSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockScreenSwitchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the field can be nulled first and mCheckBox still cleared below.
    SimpleLockerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;

    backView.setOnClickListener(null);
    backView = null;
    lockScreenSwitchView.setOnClickListener(null);
    lockScreenSwitchView = null;
  }
}
