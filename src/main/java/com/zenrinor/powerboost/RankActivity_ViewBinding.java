/*
 * Fills five view fields of RankActivity from the layout and wires the back and hide_system_spp
 * views to finishActivity and hideOrShowSystemApps. unbind nulls those fields and removes both
 * listeners. It may be called only once, because target is cleared on the first call.
 */
package com.zenrinor.powerboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View backView;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View hideSystemSppView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, RecyclerView here and CheckBox for mCheckBox; a
    // missing or mistyped view fails with the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingCircle = Utils.findRequiredView(source, R.id.loading_circle, "field 'mLoadingCircle'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // The local view is reused for each clickable view; the field copy is what unbind later needs.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_system_spp, "method 'hideOrShowSystemApps'");
    hideSystemSppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowSystemApps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the target's fields can still be cleared
    // below.
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContentView = null;
    target.mLoadingLayout = null;
    target.mLoadingCircle = null;
    target.mCheckBox = null;

    // Detaching the listeners drops their references to the activity held through the final target
    // parameter.
    backView.setOnClickListener(null);
    backView = null;
    hideSystemSppView.setOnClickListener(null);
    hideSystemSppView = null;
  }
}
