/*
 * Robolectric tests of DesktopCleanActivity, which scans the apps set up by RunningApps.start,
 * force-stops them and ends on a done layout with the ad area hidden. runToDone polls with real
 * sleeps and looper time until that layout shows. After a clean one minute earlier, the done
 * layout shows the best-state message instead of minutes gained and stops nothing.
 */
package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.RunningApps.idle;
import static com.zenrinor.powerboost.RunningApps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesktopCleanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() {
        RunningApps.start();
    }

    /** waits for the scan thread and the animations until the done layout shows */
    private static Activity runToDone() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(DesktopCleanActivity.class).setup().get();
        // Up to 300 rounds of a 10 ms real sleep plus 100 ms of looper time, about 30 s of
        // simulated time.
        for (int i = 0; i < 300 && activity.findViewById(R.id.clean_done_layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clean_done_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.battery_ad_main_ll).getVisibility()); // no ad
        return activity;
    }

    @Test
    public void appsAreKilledAndTheDoneLayoutShowsTheMinutesGained() throws Exception {
        Activity activity = runToDone();
        // The done layout can appear before the system app is stopped, so this waits up to about 1
        // s of real time for it.
        for (int i = 0; i < 100 && !shadowOf(am).isPackageForceStopped("com.example.sys"); i++) {
            Thread.sleep(10); // the scan thread stops the apps last, after handing on the animations
        }

        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.sys"));
        // 50 % battery: 3 % of it for the user app, 2 % for the system app: 2.5 minutes
        assertEquals("2", text(activity, R.id.extended_mins_value));
        // The screen shows "2" for 2.5 minutes, while the stored usage time is 3 minutes. The
        // best-state view stays hidden after a real clean.
        assertEquals(View.GONE, activity.findViewById(R.id.reach_best_state).getVisibility());
        assertEquals(3 * 60 * 1000, SettingsHelper.getUsageTime(app)); // stored once
        assertTrue(SettingsHelper.getLastCleanTime(app) > 0);

        activity.findViewById(R.id.close_dialog).performClick();
        // Closing the done dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentCleanShowsTheBestState() throws Exception {
        SettingsHelper.setLastCleanTime(app, System.currentTimeMillis() - 60 * 1000);
        Activity activity = runToDone();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.reach_best_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.extended_container).getVisibility());
        assertFalse(shadowOf(am).isPackageForceStopped("com.example.game"));
    }
}
