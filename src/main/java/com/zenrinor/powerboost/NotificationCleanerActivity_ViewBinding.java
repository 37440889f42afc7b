/*
 * Connects the activity's back and settings views to onBackBtnPressed and onSettingBtnPressed
 * through debouncing click listeners, keeping both views so unbind can detach them. The
 * one-argument constructor searches the window's decor view; unbind may run only once, since a
 * second call throws.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationCleanerActivity_ViewBinding implements Unbinder {
  private NotificationCleanerActivity target;

  private View view2131689634;

  private View view2131690101;

  @UiThread
  public NotificationCleanerActivity_ViewBinding(NotificationCleanerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCleanerActivity_ViewBinding(final NotificationCleanerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the string describes this binding in that
    // failure.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackBtnPressed'");
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingBtnPressed'");
    view2131690101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingBtnPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached and view references dropped so nothing keeps the activity's views
    // after unbinding.
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131690101.setOnClickListener(null);
    view2131690101 = null;
  }
}
