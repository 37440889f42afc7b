package com.zenrinor.powerboost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a launcher would: picks a MAIN/LAUNCHER entry of the manifest
 * (the splash by default; -Dlauncher=NAME picks the entry whose class name ends with NAME),
 * runs the services that the app starts, lets it settle, follows the activities it starts,
 * clicks the views named by -Dclick=ID,ID,... in turn, then prints the screen shown and saves a PNG of it.
 * The device has a battery at 80 % and three apps running.
 * Run: mvn test -Dtest=StartApp [-Dlauncher=DesktopCleanActivity] [-Dclick=optimize_btn,clear_button]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The services running, by class name, as the system keeps one instance of each. */
    private static final Map<String, ServiceController<?>> running = new HashMap<>();
    private static int startId;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's battery, as a phone would report it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // A few apps running in the background, as on a phone in use.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String label : new String[]{"Game", "Chat", "Music"}) {
            String pkg = "com.example." + label.toLowerCase();
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = pkg;
            services.add(service);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        String wanted = System.getProperty("launcher", "");
        if (wanted.isEmpty()) wanted = "SplashActivity";
        Intent intent = null;
        for (ResolveInfo info : entries) {
            if (info.activityInfo.name.endsWith(wanted)) intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
        }
        String name = intent.getComponent().getClassName();
        System.out.println("Launcher entry: " + name);
        startServices();
        Activity shown = follow(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
        for (String click : System.getProperty("click", "").split(",")) {
            if (click.isEmpty()) continue;
            System.out.println("Click: " + click);
            shown.findViewById(shown.getResources().getIdentifier(click, "id", app.getPackageName())).performClick();
            shown = follow(shown);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen shown: " + shown.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + shown.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Settles, then opens each activity that the one shown starts, as the system would. */
    private static Activity follow(Activity shown) throws Exception {
        for (int step = 0; step < 5; step++) {
            startServices();
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println(shown.getClass().getSimpleName() + " started " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        settle();
        return shown;
    }

    /** Creates each service that the app has asked to start, then hands it the start command, as the system would. */
    private static void startServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            ServiceController<?> service = running.get(name);
            if (service == null) {
                System.out.println("Service started: " + name);
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create();
                running.put(name, service);
            }
            service.withIntent(next).startCommand(0, ++startId);
        }
    }

    /** Lets the main looper run for six seconds while the app's background threads go on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
