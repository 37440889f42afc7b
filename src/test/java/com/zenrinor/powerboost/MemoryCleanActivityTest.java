/*
 * Robolectric tests of MemoryCleanActivity. It force-stops the apps set up by RunningApps.start
 * and shows the minutes gained. It then moves to a recommendation page whose items open other
 * screens and the store page, hide the rate item, and close the screen. runToRecommendations polls
 * with real sleeps and looper time until that page shows. After a clean one minute earlier, the
 * apps keep running, the stored time left is shown, and the stored usage time stays as set.
 */
package com.zenrinor.powerboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenrinor.powerboost.RunningApps.idle;
import static com.zenrinor.powerboost.RunningApps.text;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MemoryCleanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() {
        RunningApps.start();
    }

    /** waits for the scan thread and the animations until the recommendation page shows */
    private static void runToRecommendations(Activity activity) throws InterruptedException {
        // Up to 300 rounds of a 10 ms real sleep plus 100 ms of looper time, about 30 s of
        // simulated time.
        for (int i = 0; i < 300 && activity.findViewById(R.id.ad_result_page).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(100);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_result_page).getVisibility());
    }

    /**
     * Takes the next activity started on the application after 100 ms of looper time, so
     * successive clicks yield their intents in turn.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void killsTheRunningAppsShowsTheMinutesThenTheRecommendations() throws Exception {
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        runToRecommendations(activity);

        assertEquals("2", text(activity, R.id.tv_num_app_clean));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.sys"));
        // 50 % battery: 6 % of it for the user app, 3 % for the system app: 4.5 minutes
        assertEquals("5", text(activity, R.id.extended_mins_value));
        // The header title repeats the same 5 minutes.
        assertTrue(text(activity, R.id.header_title_one).contains("5"));
        // The 4.5 minutes are stored as the displayed 5 minutes, 300000 ms.
        assertEquals(5 * 60 * 1000, SettingsHelper.getUsageTime(app));
        assertTrue(SettingsHelper.getLastCleanTime(app) > 0);

        assertEquals(DeepCleanActivity.class.getName(), click(activity, R.id.deep_save_open_item).getComponent().getClassName());
        assertEquals(CpuScanActivity.class.getName(), click(activity, R.id.phone_cooler_open_item).getComponent().getClassName());
        assertEquals(NotificationGuideActivity.class.getName(), click(activity, R.id.clean_notification).getComponent().getClassName());
        // Rate opens the market details link for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), click(activity, R.id.go_rate).getDataString());
        // Disliking hides the rate item. Close then finishes the activity.
        click(activity, R.id.rate_dislike);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_result_rate_item).getVisibility());
        click(activity, R.id.close_dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentCleanShowsTheTimeLeftAndKillsNothing() throws Exception {
        SettingsHelper.setLastCleanTime(app, System.currentTimeMillis() - 60 * 1000);
        SettingsHelper.setUsageTime(app, (2 * 60 + 5) * 60 * 1000L);
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        runToRecommendations(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.time_left_container).getVisibility());
        assertEquals("2", text(activity, R.id.result_usage_time_hour_value));
        assertEquals("05", text(activity, R.id.result_usage_time_minutes_value));
        assertFalse(shadowOf(am).isPackageForceStopped("com.example.game"));
        // The 125 minutes of usage time set before the start are still stored unchanged.
        assertEquals((2 * 60 + 5) * 60 * 1000L, SettingsHelper.getUsageTime(app));
    }
}
