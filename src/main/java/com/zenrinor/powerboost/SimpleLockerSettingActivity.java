/*
 * Settings screen with a single lock-screen toggle; its state is stored through SettingsHelper and
 * shown as an on or off image in mCheckBox. Turning the toggle on takes effect at once. Turning it
 * off first asks for confirmation in a custom dialog, and only that dialog's OK button stores
 * false and updates the image. Both paths send an analytics event, and each resume reports a
 * screen view.
 */
package com.zenrinor.powerboost;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrinor.powerboost.util.AnalyticsHelper;
import com.zenrinor.powerboost.util.StatsUtil;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.google.android.gms.analytics.c;

public class SimpleLockerSettingActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; click handlers and dialog buttons rely on it being
     * set.
     */
    @BindView(R.id.btn_switch)
    ImageView mCheckBox;

    private static final String TAG="LockerSettingActivity";
    /**
     * Reassigned on each showCloseLockScreenDialog call; the dialog buttons dismiss through this
     * field, so it must refer to the dialog they belong to.
     */
    private AlertDialog mAlertDialog;

    /**
     * Wires the buttons of the inflated dialog layout. OK dismisses, shows the off image, stores
     * false and logs the switch with value 0. Cancel only dismisses and leaves the setting on.
     */
    private void initView(View view){
        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                mCheckBox.setImageResource(R.drawable.ic_cb_off);
                SettingsHelper.setLockScreenOpened(getApplicationContext(), false);
                AnalyticsHelper.sendEvent(StatsUtil.SETTINGS_ITEM, StatsUtil.LOCKER_SCREEN_SETTINGS,
                        StatsUtil.LOCKER_SCREEN_SETTINGS_SWITCH, 0, new c.a_2());
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * Buttons are wired before create(), but they read mAlertDialog only when clicked, after it
     * has been assigned here.
     */
    private void showCloseLockScreenDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.settings_close_lock_screen_dialog, null);
        initView(view);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @OnClick(R.id.back)
    public void onBackBtnPressed() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_locker_setting_layout);
        ButterKnife.bind(this);
        // The image mirrors the stored setting once, on create; it is not reread on resume.
        if (SettingsHelper.getLockScreenOpened(getApplicationContext())) {
            mCheckBox.setImageResource(R.drawable.ic_cb_on);
        } else {
            mCheckBox.setImageResource(R.drawable.ic_cb_off);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.lock_screen_switch)
    public void onLockScreenSwitchClicked() {
        AnalyticsHelper.sendEvent(StatsUtil.LOCKER_SCREEN_SETTINGS, StatsUtil.LOCKER_SCREEN_SETTINGS_SWITCH);
        if (SettingsHelper.getLockScreenOpened(this.getApplicationContext())) {
            showCloseLockScreenDialog();
        } else {
            AnalyticsHelper.sendEvent(StatsUtil.SETTINGS_ITEM, StatsUtil.LOCKER_SCREEN_SETTINGS,
                    StatsUtil.LOCKER_SCREEN_SETTINGS_SWITCH, 1, new c.a_2());
            mCheckBox.setImageResource(R.drawable.ic_cb_on);
            SettingsHelper.setLockScreenOpened(getApplicationContext(), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the view under StatsUtil.SCREEN_SMART_CHARGE_PAGE on every resume.
        AnalyticsHelper.sendScreenView(StatsUtil.SCREEN_SMART_CHARGE_PAGE);
    }
}
