/*
 * Exercises the power modes: choosing battery saving writes its preset to Wi-Fi, Bluetooth,
 * auto-sync, haptic feedback, brightness and screen timeout, and moves the visible check mark,
 * which a new activity instance still shows. The second test edits My Mode, saves it and expects
 * the stored settings and the device to change and the editor to finish. Robolectric's shadows
 * keep device state within a test, so each setting can be read back after a click.
 */
package com.zenrinor.powerboost.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A mode counts as chosen when its check-mark view is visible, not from any checked state.
     */
    private static boolean checked(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void batterySavingAppliesItsPresetAndMovesTheCheck() throws Exception {
        // Each device setting starts opposite to the battery-saving preset, so every later
        // assertion shows a change the preset made.
        wifi.setWifiEnabled(false);
        BluetoothAdapter.getDefaultAdapter().enable();
        ContentResolver.setMasterSyncAutomatically(true);
        Activity a = Robolectric.buildActivity(ModeActivity.class).setup().get();
        // Selecting general first makes the check's move to battery saving observable.
        click(a, R.id.general_mode);
        assertTrue(checked(a, R.id.general_mode_check));

        click(a, R.id.battery_save_mode);
        assertTrue(wifi.isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(50, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        // Screen timeout is in milliseconds, so 30000 is 30 s.
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(checked(a, R.id.battery_mode_check));
        assertFalse(checked(a, R.id.general_mode_check));

        // the check survives a restart; a preset's menu shows what it sets
        Activity again = Robolectric.buildActivity(ModeActivity.class).setup().get();
        // A fresh activity must read the chosen mode back from storage to show this check.
        assertTrue(checked(again, R.id.battery_mode_check));
        click(again, R.id.sleep_mode_menu);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Screen timeout: 15 s"));
        click(again, R.id.my_mode_menu);
        assertEquals(MyModeSettingsActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myModeIsEditedSavedAndApplied() throws Exception {
        // With My Mode current, saving is expected to apply the edited values to the device as
        // well as store them.
        SettingsHelper.setCurrentMode(context, Mode.MY_MODE);
        wifi.setWifiEnabled(true);
        Activity a = Robolectric.buildActivity(MyModeSettingsActivity.class).setup().get();
        click(a, R.id.my_mode_wifi_item);
        ((SeekBar) a.findViewById(R.id.screen_out_seek_bar)).setProgress(0);
        assertEquals("15 s", ((TextView) a.findViewById(R.id.my_mode_screen_out_value)).getText().toString());
        // Save stores, applies and finishes the activity, as the assertions below check.
        click(a, R.id.save);

        assertFalse(SettingsHelper.getMyMode(context).wifi);
        assertEquals(15000, SettingsHelper.getMyMode(context).screenTimeout);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(a.isFinishing());
    }
}
