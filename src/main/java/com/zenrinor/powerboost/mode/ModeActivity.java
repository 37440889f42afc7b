package com.zenrinor.powerboost.mode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.BaseActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

public class ModeActivity extends BaseActivity {
    @BindView(R.id.battery_mode_check)
    ImageView mBatteryMode;
    @BindView(R.id.general_mode_check)
    ImageView mGeneralMode;
    @BindView(R.id.sleep_mode_check)
    ImageView mSleepMode;
    @BindView(R.id.my_mode_check)
    ImageView mMyMode;
    @BindView(R.id.my_mode_menu)
    View mMyModeMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        ButterKnife.bind(this);
        mMyModeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyModeSettingsActivity.class));
            }
        });
        updateCheck();
    }

    private void updateCheck() {
        int current = SettingsHelper.getCurrentMode(getApplicationContext());
        mGeneralMode.setVisibility(current == Mode.GENERAL ? View.VISIBLE : View.INVISIBLE);
        mBatteryMode.setVisibility(current == Mode.BATTERY_SAVING ? View.VISIBLE : View.INVISIBLE);
        mSleepMode.setVisibility(current == Mode.SLEEP ? View.VISIBLE : View.INVISIBLE);
        mMyMode.setVisibility(current == Mode.MY_MODE ? View.VISIBLE : View.INVISIBLE);
    }

    private void selectMode(int mode) {
        if (!Mode.canWriteSettings(this)) return;
        Mode.get(getApplicationContext(), mode).apply(getApplicationContext());
        SettingsHelper.setCurrentMode(getApplicationContext(), mode);
        updateCheck();
    }

    private void showModeMenu(int mode, int titleRes) {
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setMessage(Mode.get(getApplicationContext(), mode).describe(this))
                .setPositiveButton(R.string.mode_ok, null)
                .show();
    }

    @OnClick(R.id.back)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.general_mode_menu)
    public void onGeneralModeMenuClicked() {
        showModeMenu(Mode.GENERAL, R.string.mode_general);
    }

    @OnClick(R.id.general_mode)
    public void onGeneralModeItemClicked() {
        selectMode(Mode.GENERAL);
    }

    @OnClick(R.id.battery_save_mode_menu)
    public void onBatterySavingModeMenuClicked() {
        showModeMenu(Mode.BATTERY_SAVING, R.string.mode_battery_saving);
    }

    @OnClick(R.id.battery_save_mode)
    public void onBatterySavingModeItemClicked() {
        selectMode(Mode.BATTERY_SAVING);
    }

    @OnClick(R.id.sleep_mode_menu)
    public void onSleepModeMenuClicked() {
        showModeMenu(Mode.SLEEP, R.string.mode_sleep);
    }

    @OnClick(R.id.sleep_mode)
    public void onSleepModeItemClicked() {
        selectMode(Mode.SLEEP);
    }

    @OnClick(R.id.my_mode)
    public void onMyModeItemClicked() {
        selectMode(Mode.MY_MODE);
    }
}
