package com.zenrinor.powerboost.mode;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.BaseActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

public class MyModeSettingsActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.mobile_data_item)
    View mMobileDataItem;
    @BindView(R.id.mobile_data_switch)
    SwitchCompat mMobileDataSwitch;
    @BindView(R.id.wifi_switch)
    SwitchCompat mWifiSwitch;
    @BindView(R.id.synchronous_switch)
    SwitchCompat mSynchronousSwitch;
    @BindView(R.id.bluetooth_switch)
    SwitchCompat mBluetoothSwitch;
    @BindView(R.id.vibrate_switch)
    SwitchCompat mVibrateSwitch;
    @BindView(R.id.haptic_feedback_switch)
    SwitchCompat mHapticSwitch;
    @BindView(R.id.my_mode_ringer_value)
    TextView mRingerValue;
    @BindView(R.id.my_mode_media_volume_value)
    TextView mMediaVolumeValue;
    @BindView(R.id.my_mode_brightness_value)
    TextView mBrightnessValue;
    @BindView(R.id.my_mode_screen_out_value)
    TextView mScreenOutValue;
    @BindView(R.id.ringer_seek_bar)
    SeekBar mSeekbarRinger;
    @BindView(R.id.media_volume_seek_bar)
    SeekBar mSeekbarMeidaVolume;
    @BindView(R.id.brightness_seek_bar)
    SeekBar mSeekbarBrightness;
    @BindView(R.id.screen_out_seek_bar)
    SeekBar mSeekbarScreenOut;
    @BindView(R.id.brightness_auto)
    ImageView mBrightAuto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mode_settings);
        ButterKnife.bind(this);
        Mode mode = SettingsHelper.getMyMode(getApplicationContext());
        mWifiSwitch.setChecked(mode.wifi);
        mBluetoothSwitch.setChecked(mode.bluetooth);
        mSynchronousSwitch.setChecked(mode.sync);
        mVibrateSwitch.setChecked(mode.vibrate);
        mHapticSwitch.setChecked(mode.haptic);
        for (SeekBar seekBar : new SeekBar[]{mSeekbarRinger, mSeekbarMeidaVolume, mSeekbarBrightness, mSeekbarScreenOut}) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        mSeekbarRinger.setProgress(mode.ringer);
        mSeekbarMeidaVolume.setProgress(mode.mediaVolume);
        mBrightAuto.setSelected(mode.brightness == Mode.BRIGHTNESS_AUTO);
        mSeekbarBrightness.setProgress(mode.brightness == Mode.BRIGHTNESS_AUTO ? 128 : mode.brightness);
        int timeoutIndex = 0;
        while (timeoutIndex < Mode.SCREEN_TIMEOUTS.length - 1 && Mode.SCREEN_TIMEOUTS[timeoutIndex] < mode.screenTimeout) {
            timeoutIndex++;
        }
        mSeekbarScreenOut.setProgress(timeoutIndex);
        updateValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMobileDataSwitch.setChecked(Settings.Global.getInt(getContentResolver(), "mobile_data", 0) == 1);
    }

    private Mode getEditedMode() {
        return new Mode(mWifiSwitch.isChecked(), mBluetoothSwitch.isChecked(), mSynchronousSwitch.isChecked(),
                mVibrateSwitch.isChecked(), mHapticSwitch.isChecked(), mSeekbarRinger.getProgress(),
                mSeekbarMeidaVolume.getProgress(),
                mBrightAuto.isSelected() ? Mode.BRIGHTNESS_AUTO : mSeekbarBrightness.getProgress(),
                Mode.SCREEN_TIMEOUTS[mSeekbarScreenOut.getProgress()]);
    }

    private void updateValues() {
        Mode mode = getEditedMode();
        mRingerValue.setText(mode.ringer + "%");
        mMediaVolumeValue.setText(mode.mediaVolume + "%");
        mBrightnessValue.setText(Mode.brightnessText(this, mode.brightness));
        mScreenOutValue.setText(Mode.timeoutText(this, mode.screenTimeout));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSeekbarBrightness && fromUser) {
            mBrightAuto.setSelected(false);
        }
        updateValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @OnClick(R.id.mobile_data_item)
    public void onMobileDataItemClicked() {
        startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    @OnClick(R.id.brightness_auto)
    public void onBrightnessAotuClicked() {
        mBrightAuto.setSelected(!mBrightAuto.isSelected());
        updateValues();
    }

    @OnClick(R.id.back)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.my_mode_wifi_item)
    public void onWifiItemClicked() {
        mWifiSwitch.toggle();
    }

    @OnClick(R.id.my_mode_synchronous_item)
    public void onSyncItemClicked() {
        mSynchronousSwitch.toggle();
    }

    @OnClick(R.id.my_mode_bluetooth_item)
    public void onBluetoothItemClicked() {
        mBluetoothSwitch.toggle();
    }

    @OnClick(R.id.my_mode_vibrate_item)
    public void onVibrateItemClicked() {
        mVibrateSwitch.toggle();
    }

    @OnClick(R.id.my_mode_haptic_item)
    public void onHapticItemClicked() {
        mHapticSwitch.toggle();
    }

    @OnClick(R.id.save)
    public void onSaveBtnClicked() {
        Mode mode = getEditedMode();
        SettingsHelper.setMyMode(getApplicationContext(), mode);
        if (SettingsHelper.getCurrentMode(getApplicationContext()) == Mode.MY_MODE
                && Mode.canWriteSettings(this)) {
            mode.apply(getApplicationContext());
        }
        finish();
    }
}
