/*
 * Assigns the seven views of a DesktopCleanActivity layout to the activity's fields by resource id
 * and sets them back to null on unbind. No click listeners are attached, so unbind only clears
 * fields, and it throws if the bindings were already cleared.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DesktopCleanActivity_ViewBinding implements Unbinder {
  private DesktopCleanActivity target;

  @UiThread
  public DesktopCleanActivity_ViewBinding(DesktopCleanActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or a
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesktopCleanActivity_ViewBinding(DesktopCleanActivity target, View source) {
    this.target = target;

    // Each lookup casts to the named class and throws, naming the field, if the id is missing or
    // the view has another type.
    target.mAdCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.smart_locker_ad_cl, "field 'mAdCoordinatorLayout'", FrameLayout.class);
    target.mAdMainLl = Utils.findRequiredViewAsType(source, R.id.battery_ad_main_ll, "field 'mAdMainLl'", LinearLayout.class);
    target.mAdCoverIv = Utils.findRequiredViewAsType(source, R.id.battery_ad_iv, "field 'mAdCoverIv'", ImageView.class);
    target.mAdIconIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_icon, "field 'mAdIconIv'", ImageView.class);
    target.mAdTitleIv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_title, "field 'mAdTitleIv'", TextView.class);
    target.mAdActionTv = Utils.findRequiredViewAsType(source, R.id.simple_locker_ad_action_tv, "field 'mAdActionTv'", TextView.class);
    target.mAdBodyIv = Utils.findRequiredViewAsType(source, R.id.battery_ad_summary, "field 'mAdBodyIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopCleanActivity target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdCoordinatorLayout = null;
    target.mAdMainLl = null;
    target.mAdCoverIv = null;
    target.mAdIconIv = null;
    target.mAdTitleIv = null;
    target.mAdActionTv = null;
    target.mAdBodyIv = null;
  }
}
