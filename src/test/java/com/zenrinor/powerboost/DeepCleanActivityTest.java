/*
 * Robolectric tests of DeepCleanActivity. The screen lists the apps set up by RunningApps.start as
 * checked rows and cleans them in one of two ways. A normal clean force-stops the checked apps. A
 * deep clean first needs this app's accessibility service and opens the details page of each user
 * app. Results are checked through the minutes shown, the result code and its time extra, and the
 * usage and clean times kept by SettingsHelper. After a clean one minute earlier, the screen skips
 * the scan and shows the stored time left.
 */
package com.zenrinor.powerboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenrinor.powerboost.RunningApps.idle;
import static com.zenrinor.powerboost.RunningApps.text;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void setUp() {
        // Runs before each test. The tests below expect it to provide a user app "Game"
        // (com.example.game) and a system app com.example.sys.
        RunningApps.start();
    }

    /** starts the screen, waits for the scan thread and the scan animation */
    private ActivityController<DeepCleanActivity> startAndScan() throws InterruptedException {
        ActivityController<DeepCleanActivity> controller = Robolectric.buildActivity(DeepCleanActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        // Polls up to 300 rounds of a 10 ms real sleep plus 100 ms of looper time until both
        // scanned apps are listed. Four more seconds then let the scan animation finish.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            idle(100);
        }
        idle(4000);
        return controller;
    }

    private void normalClean(Activity activity) {
        // Pressing clear first offers the open-access dialog. Closing it chooses the normal clean,
        // and 15 s of looper time carries the clean and its animation through to the result
        // layout.
        activity.findViewById(R.id.clear_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open_access_dialog).getVisibility()); // deep clean offered first
        activity.findViewById(R.id.dialog_close).performClick();
        idle(15000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.memory_clean_result_layout).getVisibility());
    }

    @Test
    public void normalCleanKillsTheListedAppsAndShowsTheMinutesGained() throws Exception {
        DeepCleanActivity activity = startAndScan().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", text(activity, R.id.apps_size));
        assertEquals("Game", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_name)).getText().toString());

        normalClean(activity);
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.sys"));
        // 50 % battery: 3 % of it for the system app, 6 % for the user app: 4.5 minutes
        assertEquals("5", text(activity, R.id.extended_mins_value));
        // The caller gets RESULT_OK with the unrounded 4.5 as the "time" extra. The stored usage
        // time is the displayed 5 minutes, 300000 ms.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4.5f, shadowOf(activity).getResultIntent().getFloatExtra("time", 0), 0);
        assertEquals(5 * 60 * 1000, SettingsHelper.getUsageTime(app));
        assertTrue(SettingsHelper.getLastCleanTime(app) > 0);
    }

    @Test
    public void uncheckedAppIsNeitherCountedNorKilled() throws Exception {
        DeepCleanActivity activity = startAndScan().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // All rows start checked, as the previous test kills both apps without any click, so this
        // click unchecks the row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the user app "Game"

        normalClean(activity);
        assertFalse(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.sys"));
        assertEquals("2", text(activity, R.id.extended_mins_value)); // the system app's 1.5 minutes
    }

    @Test
    public void deepCleanAsksForTheServiceThenOpensEachUserAppsDetailsAndKillsTheApps() throws Exception {
        ActivityController<DeepCleanActivity> controller = startAndScan();
        DeepCleanActivity activity = controller.get();
        // Without the service enabled, tapping the switch only opens the accessibility settings
        // and does not yet mark deep clean as opened.
        activity.findViewById(R.id.deep_clean_switch_container).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(SettingsHelper.getDeepCleanOpened(app));

        // Enabled services are stored as one colon-separated list of component names; this one
        // puts this app's service after another entry.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.example.other/.A:" + app.getPackageName() + "/.newclean.SettingAbService");
        controller.pause().resume(); // back from the accessibility settings: deep clean runs
        assertTrue(SettingsHelper.getDeepCleanOpened(app));
        // Ten seconds of looper time cover opening the details page of each user app and then
        // stopping the apps.
        idle(10000);

        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.game", details.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity()); // not for the system app
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.sys"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.memory_clean_result_layout).getVisibility());
        assertEquals("5", text(activity, R.id.extended_mins_value));
    }

    @Test
    public void cleanUnderFiveMinutesAgoShowsTheTimeLeftInstead() {
        // A clean one minute ago with 125 minutes of stored usage time; minutes are shown
        // zero-padded, so 2 h 5 min appears as "2" and "05".
        SettingsHelper.setLastCleanTime(app, System.currentTimeMillis() - 60 * 1000);
        SettingsHelper.setUsageTime(app, (2 * 60 + 5) * 60 * 1000L);
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        idle(5000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.memory_clean_result_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.time_left_container).getVisibility());
        assertEquals("2", text(activity, R.id.result_usage_time_hour_value));
        assertEquals("05", text(activity, R.id.result_usage_time_minutes_value));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
