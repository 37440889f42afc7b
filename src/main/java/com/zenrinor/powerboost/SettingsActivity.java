/*
 * Settings screen that shows each stored preference in a switch and writes the flipped value back
 * when the user taps that switch's row. onCreate loads every switch from SettingsHelper once, so
 * the switches start out matching the stored values. Each row handler calls toggle, which flips
 * the switch and returns its new state, and then stores that state through the matching
 * SettingsHelper setter. The status bar row also refreshes or cancels the CleanNotification, and
 * the temperature row redraws the unit label. The lock screen row opens
 * SimpleLockerSettingActivity and the about row shows a dialog with the app version.
 */
package com.zenrinor.powerboost;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.util.SettingsHelper;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.lock_screen_item)
    View mLockScreenItem;
    @BindView(R.id.about_us_item)
    View mAboutUsItem;
    @BindView(R.id.status_bar_switch)
    SwitchCompat mStatusBarSwitch;
    @BindView(R.id.low_battery_switch)
    SwitchCompat mLowBatterySwitch;
    @BindView(R.id.fully_charged_switch)
    SwitchCompat mFullyChargedSwitch;
    @BindView(R.id.over_charged_switch)
    SwitchCompat mOverChargedSwitch;
    @BindView(R.id.auto_launch_switch)
    SwitchCompat mAutoLaunchSwitch;
    @BindView(R.id.temp_unit_switch)
    SwitchCompat mTempSwitch;
    @BindView(R.id.temp_unit)
    TextView mTempUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // It also wires the @OnClick methods below, and until it runs every @BindView field is
        // null.
        ButterKnife.bind(this);
        mStatusBarSwitch.setChecked(SettingsHelper.getStatusBarOpened(getApplicationContext()));
        mLowBatterySwitch.setChecked(SettingsHelper.getLowBatteryOpened(getApplicationContext()));
        mFullyChargedSwitch.setChecked(SettingsHelper.getFullyChargedOpened(getApplicationContext()));
        mOverChargedSwitch.setChecked(SettingsHelper.getOverChargedOpened(getApplicationContext()));
        mAutoLaunchSwitch.setChecked(SettingsHelper.getAutoLaunchOpened(getApplicationContext()));
        // A checked temperature switch stands for Fahrenheit. showTempUnit reads this switch, not
        // the stored preference, so it has to run after the switch is set.
        mTempSwitch.setChecked(SettingsHelper.getIsTempUnitF(getApplicationContext()));
        showTempUnit();
        // These two rows get plain listeners here, while every other row is wired through
        // @OnClick.
        mLockScreenItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, SimpleLockerSettingActivity.class));
            }
        });
        mAboutUsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog();
            }
        });
    }

    private void showTempUnit() {
        // The label follows the current switch state: checked selects the F label and unchecked
        // selects the C label.
        mTempUnit.setText(mTempSwitch.isChecked() ? "\u02daF" : "\u02daC");
    }

    private void showAboutDialog() {
        // If the package lookup fails, the version stays empty and the dialog still opens, showing
        // the message with an empty version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.settings_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Returns the state after the flip. For example, a switch that is off becomes on and the
     * method returns true, which the caller then stores.
     */
    private boolean toggle(SwitchCompat switchCompat) {
        switchCompat.setChecked(!switchCompat.isChecked());
        return switchCompat.isChecked();
    }

    @OnClick(R.id.back)
    public void onBackBtnPressed() {
        onBackPressed();
    }

    @OnClick(R.id.status_bar_item)
    public void onStatusBarItemClicked() {
        // The new state is stored first. Then the notification is refreshed when the row is turned
        // on, or cancelled when it is turned off.
        boolean opened = toggle(mStatusBarSwitch);
        SettingsHelper.setStatusBarOpened(getApplicationContext(), opened);
        if (opened) {
            CleanNotification.getInstance(getApplicationContext()).updateUsageTime();
        } else {
            CleanNotification.getInstance(getApplicationContext()).cancel();
        }
    }

    @OnClick(R.id.low_battery_item)
    public void onLowBatteryItemClicked() {
        SettingsHelper.setLowBatteryOpened(getApplicationContext(), toggle(mLowBatterySwitch));
    }

    @OnClick(R.id.fully_charged_item)
    public void onFullyChargedItemClicked() {
        SettingsHelper.setFullyChargedOpened(getApplicationContext(), toggle(mFullyChargedSwitch));
    }

    @OnClick(R.id.over_charged_item)
    public void onOverChargedItemClicked() {
        SettingsHelper.setOverChargedOpened(getApplicationContext(), toggle(mOverChargedSwitch));
    }

    @OnClick(R.id.auto_launch_item)
    public void onAutoLaunchItemClicked() {
        SettingsHelper.setAutoLaunchOpened(getApplicationContext(), toggle(mAutoLaunchSwitch));
    }

    @OnClick(R.id.temp_unit_item)
    public void onTempItemClicked() {
        // The label is redrawn only after toggle has flipped the switch, so it shows the unit that
        // was just stored.
        SettingsHelper.setIsTempUnitF(getApplicationContext(), toggle(mTempSwitch));
        showTempUnit();
    }
}
