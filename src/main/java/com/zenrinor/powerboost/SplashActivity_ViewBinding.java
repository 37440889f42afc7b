/*
 * Finds the three splash views by id in the activity's window decor view and assigns them to its
 * fields; unbind sets them back to null. Utils.findRequiredView fails with the field name in its
 * message when an id is absent.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the whole decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mAppName = Utils.findRequiredView(source, R.id.app_name, "field 'mAppName'");
    target.mAppDes = Utils.findRequiredView(source, R.id.app_des, "field 'mAppDes'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Throws on a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mAppName = null;
    target.mAppDes = null;
  }
}
