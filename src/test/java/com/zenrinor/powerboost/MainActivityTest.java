/*
 * Robolectric tests of MainActivity's home screen. A battery broadcast fills in the level, the
 * charging icon and the time left. The last clean time chooses between a normal state, with the
 * usage-time view and a blue gradient, and a problem state, with a red gradient. Each item starts
 * its own screen. The helpers click a view, drain the main looper, return the next started
 * activity and read the start colour of the root view's gradient.
 */
package com.zenrinor.powerboost;

import static com.zenrinor.powerboost.RunningApps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.zenrinor.powerboost.mode.ModeActivity;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the looper runs any work the click queued before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static int startColor(Activity a) {
        // The root background is expected to be a GradientDrawable; colour 0 is its start colour.
        return ((GradientDrawable) a.findViewById(R.id.root_view).getBackground()).getColors()[0];
    }

    @Test
    public void batteryBroadcastShowsLevelAndTimeLeftAndOptimizeOpensDeepClean() {
        // A clean four minutes ago keeps the normal state, with 125 minutes of usage time to show.
        SettingsHelper.setLastCleanTime(context, System.currentTimeMillis() - 4 * 60 * 1000);
        SettingsHelper.setUsageTime(context, (2 * 60 + 5) * 60 * 1000L);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Level 57 on a scale of 100 shows as "57%", and CHARGING status shows the charge image.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("57%", text(a, R.id.tv_battery_progress));
        assertTrue(shown(a, R.id.charge_image));
        assertEquals("2", text(a, R.id.left_time_hour_value));
        assertEquals("05", text(a, R.id.left_time_mins_value));
        assertTrue(shown(a, R.id.usage_time_container));
        assertFalse(shown(a, R.id.find_problem_container));
        assertEquals(a.getResources().getColor(R.color.blue_start_color), startColor(a));

        Intent started = click(a, R.id.optimize_btn);
        assertEquals(DeepCleanActivity.class.getName(), started.getComponent().getClassName());
        // From the normal state the deep clean screen starts with bgShouldAnim false; from the
        // problem state it is true.
        assertFalse(started.getBooleanExtra("bgShouldAnim", true));
    }

    @Test
    public void problemStateUntilOptimizeReturns() {
        // A last clean time of 0 puts the screen in the problem state.
        SettingsHelper.setLastCleanTime(context, 0);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(a, R.id.find_problem_container));
        assertFalse(shown(a, R.id.usage_time_container));
        assertEquals(a.getResources().getColor(R.color.red_start_color), startColor(a));

        Intent started = click(a, R.id.optimize_btn);
        assertTrue(started.getBooleanExtra("bgShouldAnim", false));
        // DeepCleanActivity stores the clean time and answers OK
        SettingsHelper.setLastCleanTime(context, System.currentTimeMillis());
        // Delivering RESULT_OK through the shadow runs the activity's result handling, after which
        // the normal state and blue gradient return.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("time", 12f));
        assertFalse(shown(a, R.id.find_problem_container));
        assertTrue(shown(a, R.id.usage_time_container));
        assertEquals(a.getResources().getColor(R.color.blue_start_color), startColor(a));
    }

    @Test
    public void itemsOpenTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = controller.get();
        assertTrue(shown(a, R.id.red_point));
        assertTrue(shown(a, R.id.main_page_tips));
        // ids and screens are parallel arrays. charge and charge_screen_tips open the same locker
        // settings screen.
        int[] ids = {R.id.cooler, R.id.rank, R.id.charge, R.id.mode, R.id.settings, R.id.charge_screen_tips};
        Class<?>[] screens = {CpuScanActivity.class, RankActivity.class, SimpleLockerSettingActivity.class,
                ModeActivity.class, SettingsActivity.class, SimpleLockerSettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(a, ids[i]).getComponent().getClassName());
        }
        Intent ad = click(a, R.id.main_ad);
        assertEquals(MainAdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getBooleanExtra("bgRed", false));

        // The menu button opens the menu. Choosing notification from it closes the menu and tags
        // the intent with "menu_notification".
        click(a, R.id.menu);
        assertTrue(shown(a, R.id.menu_container));
        Intent notification = click(a, R.id.notification);
        assertEquals(NotificationGuideActivity.class.getName(), notification.getComponent().getClassName());
        assertEquals("menu_notification", notification.getStringExtra("from"));
        assertFalse(shown(a, R.id.menu_container));
        // After a pause and resume, both red points are hidden.
        controller.pause().resume();
        assertFalse(shown(a, R.id.red_point));
        assertFalse(shown(a, R.id.red_point_two));

        Intent share = click(a, R.id.share);
        // The ACTION_SEND intent sits nested in EXTRA_INTENT, the way Intent.createChooser wraps
        // it.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
