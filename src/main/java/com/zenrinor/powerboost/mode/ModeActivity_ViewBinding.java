/*
 * Binds the mode screen to its activity: five view fields (four mode check images and a menu view)
 * plus eight debounced click listeners that each forward to one no-argument activity method. Every
 * clicked view is kept in a private field of this binding, not on the activity, so unbind can
 * later detach its listener. Construction must run on the UI thread with all listed ids present in
 * the layout. unbind clears the fields and listeners once and throws IllegalStateException on a
 * second call.
 */
package com.zenrinor.powerboost.mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.R;

public class ModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private ModeActivity target;

  /**
   * Each of the eight view fields holds one clicked view only so unbind can remove its listener.
   */
  private View view2131689634;

  private View view2131689675;

  private View view2131689673;

  private View view2131689678;

  private View view2131689676;

  private View view2131689684;

  private View view2131689682;

  private View view2131689679;

  @UiThread
  public ModeActivity_ViewBinding(ModeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already contain
    // every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeActivity_ViewBinding(final ModeActivity target, View source) {
    this.target = target;

    View view;
    target.mBatteryMode = Utils.findRequiredViewAsType(source, R.id.battery_mode_check, "field 'mBatteryMode'", ImageView.class);
    target.mGeneralMode = Utils.findRequiredViewAsType(source, R.id.general_mode_check, "field 'mGeneralMode'", ImageView.class);
    target.mSleepMode = Utils.findRequiredViewAsType(source, R.id.sleep_mode_check, "field 'mSleepMode'", ImageView.class);
    target.mMyMode = Utils.findRequiredViewAsType(source, R.id.my_mode_check, "field 'mMyMode'", ImageView.class);
    // mMyModeMenu is stored as a field but given no listener here, while the general, battery save
    // and sleep menu views are clicked but not stored.
    target.mMyModeMenu = Utils.findRequiredView(source, R.id.my_mode_menu, "field 'mMyModeMenu'");
    // Back view calls finishActivity; debouncing keeps a double tap from calling it twice.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishActivity'");
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    // The general, battery save and sleep modes each have a separate menu target and item target
    // with different handlers; my mode binds only an item handler.
    view = Utils.findRequiredView(source, R.id.general_mode_menu, "method 'onGeneralModeMenuClicked'");
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralModeMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.general_mode, "method 'onGeneralModeItemClicked'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralModeItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_save_mode_menu, "method 'onBatterySavingModeMenuClicked'");
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatterySavingModeMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_save_mode, "method 'onBatterySavingModeItemClicked'");
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatterySavingModeItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_mode_menu, "method 'onSleepModeMenuClicked'");
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSleepModeMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_mode, "method 'onSleepModeItemClicked'");
    view2131689682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSleepModeItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mode, "method 'onMyModeItemClicked'");
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyModeItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so activity code must not use them after unbind.
    target.mBatteryMode = null;
    target.mGeneralMode = null;
    target.mSleepMode = null;
    target.mMyMode = null;
    target.mMyModeMenu = null;

    // Each listener captures target, so it is removed before the reference is dropped; the order
    // here has no effect on the result.
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
  }
}
