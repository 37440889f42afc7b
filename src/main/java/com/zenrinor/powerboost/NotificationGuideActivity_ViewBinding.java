/*
 * Connects the back view of NotificationGuideActivity to onBackBtnPressed through a debouncing
 * click listener, finding the view in the window's decor view unless a source view is given;
 * unbind clears the listener and both references.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationGuideActivity_ViewBinding implements Unbinder {
  private NotificationGuideActivity target;

  private View view7f0c0060;

  @UiThread
  public NotificationGuideActivity_ViewBinding(NotificationGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationGuideActivity_ViewBinding(final NotificationGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackBtnPressed'");
    view7f0c0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0c0060.setOnClickListener(null);
    view7f0c0060 = null;
  }
}
