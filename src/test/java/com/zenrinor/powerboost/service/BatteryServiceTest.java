/*
 * Drives the battery service with battery and screen broadcasts and checks what it stores, posts
 * and starts: the time-left notification, lock screens on screen off or power connected,
 * low-battery, fully charged, over-charged and hot-CPU notifications, and a restart at boot. The
 * service is created on the first send, so a test can change settings before it. Its static
 * helpers are also used by the locker tests to reset singletons, build battery intents and read
 * the last started activity.
 */
package com.zenrinor.powerboost.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.zenrinor.powerboost.CpuScanActivity;
import com.zenrinor.powerboost.locker.SimpleLockerActivity;
import com.zenrinor.powerboost.locker.SmartLockerActivity;
import com.zenrinor.powerboost.notification.CleanNotification;
import com.zenrinor.powerboost.notification.cpunotification.CpuNotification;
import com.zenrinor.powerboost.receiver.BootCompletedReceiver;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.TemperatureManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    private Application app;
    private NotificationManager nm;
    private BatteryService service;

    // statics outlive a test: singletons keep its context, a click's debounce may never be lifted
    public static void resetStatics() throws Exception {
        // Each row names a class, a private static field and the value to put there; a renamed
        // field throws NoSuchFieldException and fails every test that resets.
        for (Object[] s : new Object[][]{{TemperatureManager.class, "sInstance", null},
                {CpuNotification.class, "mInstance", null}, {CleanNotification.class, "mInstance", null},
                {DebouncingOnClickListener.class, "enabled", true}}) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, s[2]);
        }
    }

    /**
     * Unplugged reports discharging, plugged at 100 reports full and any other plugged level
     * charging.
     */
    public static Intent battery(int level, boolean plugged, int temperature) {
        // Raw level is the percentage doubled on a scale of 200, so 50 gives 100/200; temperature
        // is in tenths of a degree, so 25 becomes 250.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level * 2).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, !plugged ? BatteryManager.BATTERY_STATUS_DISCHARGING
                        : level == 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature * 10);
    }

    @Before
    public void setUp() throws Exception {
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void send(Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(BatteryService.class).create().get();
        }
        // Sticky, like the system's battery broadcast, and followed by idling so the receiver has
        // run before the caller asserts.
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void later(int minutes) {
        // Moves the main looper's clock ahead, running anything posted with a delay in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    public static String started(Application app) {
        // Takes the next queued activity start off the list, so each call sees a start only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private boolean posted(int id) {
        // Ids used below: 1 time left, 2 low battery, 3 fully charged, 4 over-charged, 7 CPU.
        return shadowOf(nm).getNotification(id) != null;
    }

    @Test
    public void broadcastsPostTimeLeftAndStartLockScreens() {
        SettingsHelper.setLockScreenOpened(app, true);
        send(battery(50, false, 25));
        // Usage time is 12 minutes per percent: 50 × 12 = 600 minutes, shown as 10 h 00 min.
        assertEquals(50 * 12 * 60 * 1000L, SettingsHelper.getUsageTime(app));
        assertEquals("10 h 00 min", shadowOf(shadowOf(nm).getNotification(1)).getContentText());

        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(SimpleLockerActivity.class.getName(), started(app));
        send(battery(50, true, 25));
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(SmartLockerActivity.class.getName(), started(app));

        SettingsHelper.setLockScreenOpened(app, false);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull("lock screen and auto launch off", started(app));
        SettingsHelper.setAutoLaunchOpened(app, true);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(SmartLockerActivity.class.getName(), started(app));
    }

    @Test
    public void lowBatteryIsPostedOnceAt30AndOnceAt10() {
        int[] levels = {31, 30, 29, 11, 10, 9, 40, 30};
        // One character per level: low battery is posted on reaching 30 and 10, not at 29, 11 or
        // 9, and climbing to 40 lets 30 post again.
        String expected = "01001001";
        for (int i = 0; i < levels.length; i++) {
            send(battery(levels[i], false, 25));
            assertEquals("level " + levels[i], expected.charAt(i) == '1', posted(2));
            // Cancelling lets the next check see only what that broadcast posted.
            nm.cancel(2);
        }
    }

    @Test
    public void fullyChargedOnceThenOverChargedAfterTenMinutesStillPlugged() {
        send(battery(100, true, 25));
        assertNotEquals(0, SettingsHelper.getFullyChargedTime(app));
        assertTrue(posted(3));
        nm.cancel(3);
        send(battery(100, true, 25));
        // Another full broadcast does not repost notice 3, while ten minutes still plugged bring
        // the over-charged notice.
        later(10);
        assertFalse(posted(3));
        assertTrue(posted(4));

        nm.cancelAll();
        send(battery(99, false, 25));
        // Unplugging clears the recorded full-charge time.
        assertEquals(0, SettingsHelper.getFullyChargedTime(app));
        send(battery(100, true, 25));
        // Unplugging within the ten minutes is expected to stop the pending over-charged notice.
        send(battery(99, false, 25));
        later(10);
        assertFalse("unplugged before 10 minutes", posted(4));
    }

    @Test
    public void settingsOffPostNothing() {
        SettingsHelper.setStatusBarOpened(app, false);
        SettingsHelper.setLowBatteryOpened(app, false);
        SettingsHelper.setFullyChargedOpened(app, false);
        SettingsHelper.setOverChargedOpened(app, false);
        send(battery(10, false, 25));
        send(battery(100, true, 25));
        later(10);
        assertFalse(posted(1) || posted(2) || posted(3) || posted(4));
    }

    @Test
    public void hotPhoneGetsCpuNotificationWhoseTapOpensTheCooler() throws Exception {
        // A cooling within the last hour holds back the CPU notice even at 70 degrees.
        SettingsHelper.setLastCoolerTime(app, System.currentTimeMillis());
        send(battery(50, false, 70));
        assertFalse("cooled within the hour", posted(7));

        SettingsHelper.setLastCoolerTime(app, 0);
        send(battery(50, false, 0)); // cool whatever the host's CPU reports
        send(battery(50, false, 70));
        // Sends the notification's pending intent as a tap would.
        shadowOf(nm).getNotification(7).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CpuScanActivity.class.getName(), started(app));
    }

    @Test
    public void bootRestartsTheServiceAndResetsTheTimes() {
        SettingsHelper.setLastCleanTime(app, 5);
        shadowOf(app).clearStartedServices(); // the application's own start
        // The receiver is called directly rather than through a broadcast.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, SettingsHelper.getLastCleanTime(app));
    }
}
