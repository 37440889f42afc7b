/*
 * Drives the lock-screen switch through Robolectric: switching on needs no confirmation, while
 * switching off opens a dialog whose cancel button keeps the setting on and whose OK button turns
 * it off and dismisses the dialog.
 */
package com.zenrinor.powerboost.locker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.SimpleLockerSettingActivity;
import com.zenrinor.powerboost.service.BatteryServiceTest;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleLockerSettingActivityTest {

    @Test
    public void switchTurnsLockScreenOnAndOffAfterConfirmation() throws Exception {
        // Clears singletons and re-enables the click debounce, so state left by an earlier test
        // cannot swallow the first click.
        BatteryServiceTest.resetStatics();
        SimpleLockerSettingActivity activity = Robolectric.setupActivity(SimpleLockerSettingActivity.class);
        // The first click turns the setting on at once with no dialog to answer, so the setting
        // starts off.
        click(activity);
        assertTrue(SettingsHelper.getLockScreenOpened(activity));

        click(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue("cancel keeps it on", SettingsHelper.getLockScreenOpened(activity));

        click(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertFalse(SettingsHelper.getLockScreenOpened(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void click(SimpleLockerSettingActivity activity) {
        activity.findViewById(R.id.lock_screen_switch).performClick();
        // Idling runs posted work, including the debounce's re-enable, so the next click
        // registers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
