/*
 * Robolectric tests of the CPU cooler flow. Fake packages and running services feed
 * CpuScanActivity, which scans them, lists apps with a heat level, lets the user check rows and
 * force-stops the checked ones. Because the Choreographer is paused before each test, animations
 * move only when the helpers step the main looper in 20 ms slices. The screen scans on a worker
 * thread, so it is polled with real sleeps until its result view appears. One test binds
 * CpuResultListAdapter directly to check the mapping from CPU value to level and the warning icon.
 */
package com.zenrinor.powerboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrinor.powerboost.clean.bean.AppProcessInfo;
import com.zenrinor.powerboost.cooler.adapter.CpuResultListAdapter;
import com.zenrinor.powerboost.cooler.util.CoolerUtils;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuScanActivityTest {

    /**
     * Registers a package with the shadow PackageManager. The label goes into nonLocalizedLabel,
     * so the label is read back as given, even a styled CharSequence. The system argument sets
     * FLAG_SYSTEM, which lets the scan tell system apps apart.
     */
    public static void installApp(String packageName, CharSequence label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ActivityManager.RunningServiceInfo service(String process, long pid) {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.process = process;
        service.pid = (int) pid;
        return service;
    }

    static void runServices(ActivityManager.RunningServiceInfo... services) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole list of running services the shadow ActivityManager reports. Called
        // with no arguments, it leaves that list empty.
        shadowOf(am).setServices(Arrays.asList(services));
    }

    // with a paused Choreographer each clock step draws one frame
    static void advance(int ms) {
        // The loop rounds up to whole 20 ms slices, so advance(30) runs two slices, 40 ms in all.
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // advances the main looper until the view shows, while a worker thread of the screen finishes
    static void advanceUntilVisible(View view) throws InterruptedException {
        // Gives up after 100 rounds, each a 20 ms real sleep that lets the scan thread run plus
        // 100 ms of looper time: about 2 s of wall time and 10 s of simulated time.
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            advance(100);
        }
        // The extra 500 ms lets animations that start when the view appears run on before the
        // assertions.
        advance(500);
    }

    private static void clickCheckBox(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible positions work. The 100 ms advance lets the click's effects, such as enabling
        // the clear button, take place.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cpu_checkbox).performClick();
        advance(100);
    }

    @Before
    public void runFramesOnlyAsTheClockAdvances() {
        ShadowChoreographer.setPaused(true); // else idling plays the scan animation's 1000 repeats at once
    }

    static <T extends android.app.Activity> T start(Class<T> activityClass, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible before
        // any frame is drawn.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        advance(100); // first layout
        return activity;
    }

    @Test
    public void scansListsAndCoolsDownCheckedApps() throws Exception {
        // Four processes run: two user apps, one system app and this app's own package.
        installApp("com.example.game", "Game", false);
        installApp("com.example.chat", Html.fromHtml("<b>Chat</b>"), false); // a styled label
        installApp("com.android.systemui", "System UI", true);
        runServices(service("com.example.game", 0), service("com.example.chat", 0), service("com.android.systemui", 0),
                service("com.zenrinor.powerboost", 0));

        // The launch goes through the application context, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK. It must also already hold a temperature extra.
        CoolerUtils.startCoolerActivity(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CpuScanActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("temperature") && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The temperature extra is overwritten with 45f, which the screen shows with one decimal
        // as "45.0".
        CpuScanActivity activity = start(CpuScanActivity.class, intent.putExtra("temperature", 45f));
        assertEquals("45.0", ((TextView) activity.findViewById(R.id.temperature_text)).getText().toString());
        advanceUntilVisible(activity.findViewById(R.id.main_content));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Only the two user apps are listed; the system app and this package's own process are
        // left out.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
            int level = Integer.parseInt(((TextView) row.findViewById(R.id.level)).getText().toString());
            assertTrue(level >= 1 && level <= 3); // services get a CPU value below 15
        }
        // Row order is not fixed, so the names are matched as a set. names.get(0) later tells
        // which package row 0 holds.
        assertTrue(names.containsAll(Arrays.asList("Game", "Chat")));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the row's ripple opens a detail dialog titled with that row's app name. Its
        // ic_close button dismisses it.
        first.findViewById(R.id.ripple).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(names.get(0), ((TextView) dialog.findViewById(R.id.cpu_app_title)).getText().toString());
        dialog.findViewById(R.id.ic_close).performClick();
        assertFalse(dialog.isShowing());

        View clearButton = activity.findViewById(R.id.clear_button);
        // With nothing checked the clear button is disabled, and each checkbox click toggles it.
        // The three clicks leave only row 0 checked.
        assertFalse(clearButton.isEnabled());
        clickCheckBox(list, 0);
        assertTrue(clearButton.isEnabled());
        clickCheckBox(list, 0);
        assertFalse(clearButton.isEnabled());
        clickCheckBox(list, 0);
        assertTrue(clearButton.isEnabled());
        clearButton.performClick();
        // A full second of frames lets the clean and its animation finish before the results are
        // checked.
        advance(1000);

        // Maps the row-0 name back to its package, because only that row was checked and only it
        // must be force-stopped.
        String checked = names.get(0).equals("Game") ? "com.example.game" : "com.example.chat";
        String unchecked = checked.equals("com.example.game") ? "com.example.chat" : "com.example.game";
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(am).isPackageForceStopped(checked));
        assertFalse(shadowOf(am).isPackageForceStopped(unchecked));
        // After the clean the list is empty, the snow layout replaces the result list, and a last
        // cooler time has been stored.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.snow_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scan_result_apps).getVisibility());
        assertTrue(SettingsHelper.getLastCoolerTime(activity) > 0);
        // Three more seconds of frames let short animations end, so only an animation still
        // repeating would stay counted.
        advance(3000);
        assertEquals(0, AnimationHandler.getAnimationCount()); // the scan animation stopped when the list showed
    }

    @Test
    public void noRunningAppsEndsOnResultAndMissingTemperatureShows37() throws Exception {
        // With no running services the scan finds nothing and goes straight to the snow result.
        runServices();
        // A null intent carries no temperature extra, so the screen falls back to 37. temp_des
        // starts with the degree-Celsius sign.
        CpuScanActivity activity = start(CpuScanActivity.class, null);
        assertEquals("37.0", ((TextView) activity.findViewById(R.id.temperature_text)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.temp_des)).getText().toString().startsWith("\u02daC"));
        advanceUntilVisible(activity.findViewById(R.id.snow_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.snow_layout).getVisibility());
        advance(2000);
        assertEquals(0, AnimationHandler.getAnimationCount()); // the scan animation stopped with the scan
    }

    @Test
    public void closingDuringTheScanStopsTheScanAnimation() {
        runServices();
        // The activity is destroyed after only 100 ms of frames, while the scan is still running.
        ActivityController<CpuScanActivity> controller = Robolectric.buildActivity(CpuScanActivity.class).setup();
        advance(100);
        controller.pause().stop().destroy();
        advance(100);
        assertEquals(0, AnimationHandler.getAnimationCount());
    }

    @Test
    public void levelFollowsCpuValue() {
        // The values come in pairs that bracket each level boundary: 5 and 6, 11 and 12, 16 and
        // 17, 21 and 22.
        int[] cpus = {0, 5, 6, 11, 12, 16, 17, 21, 22};
        int[] levels = {1, 1, 2, 2, 3, 3, 4, 4, 5};
        List<AppProcessInfo> apps = new ArrayList<>();
        for (int cpu : cpus) {
            AppProcessInfo info = new AppProcessInfo();
            info.processName = "com.example.app" + cpu;
            info.appName = "App " + cpu;
            info.cpu = cpu;
            apps.add(info);
        }
        // The application context is wrapped with AppTheme so the row layouts are inflated under
        // the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CpuResultListAdapter adapter = new CpuResultListAdapter(apps, context, null);
        for (int i = 0; i < cpus.length; i++) {
            // Each position gets a fresh holder, so no earlier binding affects the check. A bare
            // FrameLayout serves as the parent.
            CpuResultListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(String.valueOf(levels[i]), ((TextView) holder.itemView.findViewById(R.id.level)).getText().toString());
            // The warning icon shows only for levels 4 and 5.
            assertEquals(levels[i] >= 4 ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.icon_warning).getVisibility());
        }
        assertEquals(1, apps.get(0).cpu); // a 0 CPU value shows as 1

        // Binding one holder to a level 5 app and then to a level 1 app checks that the warning
        // icon is hidden again rather than left visible from the first bind.
        CpuResultListAdapter.ViewHolder recycled = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(recycled, cpus.length - 1); // a level 5 row, then recycled for a level 1 app
        adapter.onBindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.icon_warning).getVisibility());
    }
}
