/*
 * Drives the settings screen. Each item click must flip both its switch and the value stored
 * through SettingsHelper. The status-bar switch must also remove or post the app's notification,
 * and the temperature unit must change to Fahrenheit on screen and on the CPU cooler screen. Two
 * more items must open the lock screen settings and an about dialog. Every click goes through
 * click, which advances the paused frame clock before it reads the switch.
 */
package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.CpuScanActivityTest.advance;
import static com.zenrinor.powerboost.CpuScanActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Clicks the item row, lets 20 ms of frames run, then returns the checked state of the switch
     * that the row drives.
     */
    private static boolean click(Activity activity, int itemId, int switchId) {
        activity.findViewById(itemId).performClick();
        advance(20);
        return ((SwitchCompat) activity.findViewById(switchId)).isChecked();
    }

    /**
     * The stored value is read first and the switch must match it; one click must then invert both
     * the switch and the stored value, so the check holds whether a setting starts on or off.
     */
    private static void assertToggles(Activity activity, int itemId, int switchId, Callable<Boolean> setting) throws Exception {
        boolean before = setting.call();
        assertEquals(before, ((SwitchCompat) activity.findViewById(switchId)).isChecked());
        assertEquals(!before, click(activity, itemId, switchId));
        assertEquals(!before, setting.call());
    }

    @Before
    public void runFramesOnlyAsTheClockAdvances() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void switchesToggleTheirSettings() throws Exception {
        final Activity a = start(SettingsActivity.class, null);
        assertToggles(a, R.id.low_battery_item, R.id.low_battery_switch, () -> SettingsHelper.getLowBatteryOpened(a));
        assertToggles(a, R.id.fully_charged_item, R.id.fully_charged_switch, () -> SettingsHelper.getFullyChargedOpened(a));
        assertToggles(a, R.id.over_charged_item, R.id.over_charged_switch, () -> SettingsHelper.getOverChargedOpened(a));
        assertToggles(a, R.id.auto_launch_item, R.id.auto_launch_switch, () -> SettingsHelper.getAutoLaunchOpened(a));
        // The shadow of the notification manager counts the notifications the app has posted, and
        // that count follows the status-bar setting.
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertToggles(a, R.id.status_bar_item, R.id.status_bar_switch, () -> SettingsHelper.getStatusBarOpened(a));
        assertEquals(0, shadowOf(nm).size()); // on by default: now off
        // Switching it back on must post exactly one notification.
        assertTrue(click(a, R.id.status_bar_item, R.id.status_bar_switch));
        assertEquals(1, shadowOf(nm).size());

        TextView unit = (TextView) a.findViewById(R.id.temp_unit);
        // U+02DA, the ring above, serves as the degree sign; the unit reads Celsius until the
        // switch is turned on.
        assertEquals("\u02daC", unit.getText().toString());
        assertTrue(click(a, R.id.temp_unit_item, R.id.temp_unit_switch));
        assertTrue(SettingsHelper.getIsTempUnitF(a));
        assertEquals("\u02daF", unit.getText().toString());

        // The shadow records the intent of the lock screen item instead of launching
        // SimpleLockerSettingActivity.
        a.findViewById(R.id.lock_screen_item).performClick();
        assertEquals(SimpleLockerSettingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.about_us_item).performClick();
        // getLatestDialog returns the dialog shown last, here the about box.
        Dialog about = ShadowDialog.getLatestDialog();
        TextView message = (TextView) about.findViewById(android.R.id.message);
        assertEquals("Version 1.0", message.getText().toString());
    }

    @Test
    public void fahrenheitReachesTheCooler() throws Exception {
        // The Fahrenheit choice is stored, so a screen started afterwards reads it.
        Activity settings = start(SettingsActivity.class, null);
        click(settings, R.id.temp_unit_item, R.id.temp_unit_switch);
        // A temperature extra of 40 °C converts to 40 × 9 / 5 + 32 = 104, which must be shown as
        // "104.0" followed by the °F unit.
        CpuScanActivity cooler = start(CpuScanActivity.class, new Intent().putExtra("temperature", 40f));
        assertEquals("104.0", ((TextView) cooler.findViewById(R.id.temperature_text)).getText().toString());
        assertTrue(((TextView) cooler.findViewById(R.id.temp_des)).getText().toString().startsWith("\u02daF"));
    }
}
