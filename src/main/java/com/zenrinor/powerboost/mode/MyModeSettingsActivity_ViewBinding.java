/*
 * Binds the custom mode settings screen to its activity: six switches, four value labels, four
 * seek bars, a brightness-auto image and a mobile-data item view. It also attaches nine debounced
 * click listeners that forward to the activity's handlers. Views needing both a field and a
 * listener, the mobile-data item and the brightness-auto image, are looked up once and used for
 * both. Every clicked view is also kept in a private field so unbind can detach its listener.
 * Construction runs on the UI thread; unbind clears the sixteen fields and nine listeners once and
 * throws on a second call.
 */
package com.zenrinor.powerboost.mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrinor.powerboost.R;

public class MyModeSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is what makes a repeated unbind fail.
   */
  private MyModeSettingsActivity target;

  /**
   * Nine private view fields follow, one per clicked view, read only by unbind to clear listeners.
   */
  private View view2131689634;

  private View view2131690032;

  private View view2131690028;

  private View view2131690046;

  private View view2131690020;

  private View view2131690044;

  private View view2131690033;

  private View view2131690042;

  private View view2131689955;

  @UiThread
  public MyModeSettingsActivity_ViewBinding(MyModeSettingsActivity target) {
    // Defaults the search root to the window's decor view, so all ids must be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyModeSettingsActivity_ViewBinding(final MyModeSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The activity field is a plain View, so no cast is needed and the same lookup result gets the
    // click handler.
    view = Utils.findRequiredView(source, R.id.mobile_data_item, "field 'mMobileDataItem' and method 'onMobileDataItemClicked'");
    target.mMobileDataItem = view;
    view2131690020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileDataItemClicked();
      }
    });
    // Each typed lookup throws if the id is missing or the view is not the requested class, so
    // layout changes surface here at bind time.
    target.mMobileDataSwitch = Utils.findRequiredViewAsType(source, R.id.mobile_data_switch, "field 'mMobileDataSwitch'", SwitchCompat.class);
    target.mWifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'mWifiSwitch'", SwitchCompat.class);
    target.mSynchronousSwitch = Utils.findRequiredViewAsType(source, R.id.synchronous_switch, "field 'mSynchronousSwitch'", SwitchCompat.class);
    target.mBluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.bluetooth_switch, "field 'mBluetoothSwitch'", SwitchCompat.class);
    target.mVibrateSwitch = Utils.findRequiredViewAsType(source, R.id.vibrate_switch, "field 'mVibrateSwitch'", SwitchCompat.class);
    target.mHapticSwitch = Utils.findRequiredViewAsType(source, R.id.haptic_feedback_switch, "field 'mHapticSwitch'", SwitchCompat.class);
    target.mRingerValue = Utils.findRequiredViewAsType(source, R.id.my_mode_ringer_value, "field 'mRingerValue'", TextView.class);
    target.mMediaVolumeValue = Utils.findRequiredViewAsType(source, R.id.my_mode_media_volume_value, "field 'mMediaVolumeValue'", TextView.class);
    target.mBrightnessValue = Utils.findRequiredViewAsType(source, R.id.my_mode_brightness_value, "field 'mBrightnessValue'", TextView.class);
    target.mScreenOutValue = Utils.findRequiredViewAsType(source, R.id.my_mode_screen_out_value, "field 'mScreenOutValue'", TextView.class);
    // The seek bars are bound as fields only; no listener is attached to them in this binding.
    target.mSeekbarRinger = Utils.findRequiredViewAsType(source, R.id.ringer_seek_bar, "field 'mSeekbarRinger'", SeekBar.class);
    target.mSeekbarMeidaVolume = Utils.findRequiredViewAsType(source, R.id.media_volume_seek_bar, "field 'mSeekbarMeidaVolume'", SeekBar.class);
    target.mSeekbarBrightness = Utils.findRequiredViewAsType(source, R.id.brightness_seek_bar, "field 'mSeekbarBrightness'", SeekBar.class);
    target.mSeekbarScreenOut = Utils.findRequiredViewAsType(source, R.id.screen_out_seek_bar, "field 'mSeekbarScreenOut'", SeekBar.class);
    // Found as a plain View, then cast separately so the field is an ImageView while the listener
    // is set on the same view.
    view = Utils.findRequiredView(source, R.id.brightness_auto, "field 'mBrightAuto' and method 'onBrightnessAotuClicked'");
    target.mBrightAuto = Utils.castView(view, R.id.brightness_auto, "field 'mBrightAuto'", ImageView.class);
    view2131690032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrightnessAotuClicked();
      }
    });
    // Back view calls finishActivity; the debounce keeps a double tap from finishing twice.
    view = Utils.findRequiredView(source, R.id.back, "method 'finishActivity'");
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    // Listeners for the WLAN, sync, bluetooth, vibrate and haptic rows go on the row item ids,
    // which differ from the switch ids bound above.
    view = Utils.findRequiredView(source, R.id.my_mode_wifi_item, "method 'onWifiItemClicked'");
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mode_synchronous_item, "method 'onSyncItemClicked'");
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mode_bluetooth_item, "method 'onBluetoothItemClicked'");
    view2131690028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mode_vibrate_item, "method 'onVibrateItemClicked'");
    view2131690044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVibrateItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mode_haptic_item, "method 'onHapticItemClicked'");
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHapticItemClicked();
      }
    });
    // The save view calls onSaveBtnClicked; debouncing means a rapid double tap triggers it once.
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveBtnClicked'");
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyModeSettingsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the mobile-data item and brightness-auto views keep their listeners
    // until the lines below remove them.
    target.mMobileDataItem = null;
    target.mMobileDataSwitch = null;
    target.mWifiSwitch = null;
    target.mSynchronousSwitch = null;
    target.mBluetoothSwitch = null;
    target.mVibrateSwitch = null;
    target.mHapticSwitch = null;
    target.mRingerValue = null;
    target.mMediaVolumeValue = null;
    target.mBrightnessValue = null;
    target.mScreenOutValue = null;
    target.mSeekbarRinger = null;
    target.mSeekbarMeidaVolume = null;
    target.mSeekbarBrightness = null;
    target.mSeekbarScreenOut = null;
    target.mBrightAuto = null;

    // Removes every listener, since each captures target and would keep the activity reachable
    // from its view.
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
    view2131690032.setOnClickListener(null);
    view2131690032 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690028.setOnClickListener(null);
    view2131690028 = null;
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
  }
}
