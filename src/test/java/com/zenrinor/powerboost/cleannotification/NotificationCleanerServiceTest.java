/*
 * Exercises the notification cleaner under Robolectric. Each notification is fed to the listener
 * service through post, which makes it active on the shadow and then calls onNotificationPosted.
 * The tests check which notifications the service keeps and which stay active, and the summary
 * notification it posts. They also cover the screens that list, open, clear and configure
 * notifications. setUp turns cleaning on before the service is created, and further tests cover
 * the ignore list's persistence and the guide screen's animation and permission flow.
 */
package com.zenrinor.powerboost.cleannotification;

import static com.zenrinor.powerboost.CpuScanActivityTest.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenrinor.powerboost.NotificationCleanerActivity;
import com.zenrinor.powerboost.NotificationGuideActivity;
import com.zenrinor.powerboost.NotificationSettingsActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationCleanerService service;

    @Before
    public void setUp() {
        // Cleaning is switched on first, so each posted notification is taken unless a test turns
        // cleaning off or the notification is exempt.
        SettingsHelper.setNotificationCleanOpened(app, true);
        service = Robolectric.setupService(NotificationCleanerService.class);
    }

    /**
     * Posts with the default title "Title of <pkg>".
     */
    private StatusBarNotification post(String pkg, int flags) {
        return post(pkg, "Title of " + pkg, flags);
    }

    private StatusBarNotification post(String pkg, CharSequence title, int flags) {
        Notification n = new Notification.Builder(app).setSmallIcon(R.drawable.notif_small_icon)
                .setContentTitle(title).setContentText("Text of " + pkg)
                .setContentIntent(PendingIntent.getActivity(app, 0,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("content://" + pkg)), 0))
                .build();
        n.flags |= flags;
        // Uses id 1, a null tag, zero uid and pid, and this process's own user.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    /**
     * The notifications this app itself posted, such as the cleaned summary.
     */
    private List<Notification> ownNotifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Idles the main looper first, so pending adapter updates and layout are done before any row
     * is read.
     */
    private RecyclerView listOf(NotificationCleanerActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.notification_list);
    }

    @Test
    public void postedNotificationReachesListAndIsDismissed() {
        // Chat is installed so its label can be shown, and com.ignored is put on the ignore list
        // through the shared DAO instance.
        installApp("com.chat", "Chat", false);
        IgnoreListDao.getInstance(app).add(app, "com.ignored");
        post("com.chat", 0);
        StatusBarNotification ignored = post("com.ignored", 0);

        // Only com.chat is taken: the service holds one notification, and the ignored one alone
        // stays active.
        assertEquals(1, service.getNotifications().size());
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(ignored, service.getActiveNotifications()[0]);
        Notification own = ownNotifications().get(0);
        // The service posts its own summary titled with the count, and tapping the summary opens
        // NotificationCleanerActivity.
        assertEquals("1 notification cleaned", own.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(NotificationCleanerActivity.class.getName(),
                shadowOf(own.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        // The only row is Chat's notification, showing its title, its text and the installed app
        // label.
        View row = listOf(activity).getChildAt(0);
        assertEquals("Title of com.chat", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Text of com.chat", ((TextView) row.findViewById(R.id.notification_message)).getText().toString());
        assertEquals("Chat", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        // Closing the last row must empty the service's list, remove the summary and finish the
        // screen.
        row.findViewById(R.id.notification_close).performClick();

        assertTrue(service.getNotifications().isEmpty());
        assertTrue(ownNotifications().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void styledAppLabelAndTitleAreShown() {
        // Html.fromHtml gives styled text, and the row must still show the plain words Mail and
        // Hello.
        installApp("com.mail", Html.fromHtml("<b>Mail</b>"), false);
        post("com.mail", Html.fromHtml("<b>Hello</b>"), 0);
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        View row = listOf(activity).getChildAt(0);
        assertEquals("Mail", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Hello", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
    }

    @Test
    public void tapOpensContentAndCleanAllEmptiesTheList() {
        post("com.mail", 0);
        post("com.chat", 0);
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        listOf(activity).getChildAt(0).performClick();

        assertEquals(Uri.parse("content://com.chat"), shadowOf(app).getNextStartedActivity().getData());
        // The tapped notification leaves the list while com.mail stays until clean all is pressed.
        assertEquals(1, service.getNotifications().size());
        activity.findViewById(R.id.btn_clean_all).performClick();
        assertTrue(service.getNotifications().isEmpty());
        assertTrue(ownNotifications().isEmpty());
    }

    @Test
    public void switchingOffOnSettingsScreenClearsAndLetsNotificationsThrough() throws Exception {
        post("com.chat", 0);
        NotificationSettingsActivity activity;
        synchronized (IgnoreListDao.class) { // the loader thread waits until the screen is up
            activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        }
        RecyclerView apps = (RecyclerView) activity.findViewById(R.id.apps_list);
        Thread.sleep(500); // the loader thread is done
        assertEquals(0, apps.getAdapter().getItemCount()); // the list changes on the main thread only
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, apps.getAdapter().getItemCount()); // this app's two launcher entries
        // Turning the switch off must also empty the kept list, and a later post must stay active
        // instead of being taken.
        activity.findViewById(R.id.notification_cleaner_switch_container).performClick();

        assertFalse(SettingsHelper.getNotificationCleanOpened(app));
        assertTrue(service.getNotifications().isEmpty());
        post("com.mail", 0);
        assertTrue(service.getNotifications().isEmpty());
        assertEquals("com.mail", service.getActiveNotifications()[0].getPackageName());
    }

    @Test
    public void ongoingAndOwnNotificationsAreLetThrough() {
        // Neither an ongoing notification nor one from this app itself is taken, and both stay
        // active.
        post("com.music", Notification.FLAG_ONGOING_EVENT);
        post(app.getPackageName(), 0);

        assertTrue(service.getNotifications().isEmpty());
        assertEquals(2, service.getActiveNotifications().length);
    }

    @Test
    public void ignoreListSurvivesNewInstance() {
        // A second DAO, built separately after the first was closed, must see both the add and the
        // delete made by the first.
        IgnoreListDao dao = new IgnoreListDao(app);
        dao.add(app, "com.chat");
        dao.add(app, "com.mail");
        dao.delete(app, "com.mail");
        dao.close();

        dao = new IgnoreListDao(app);
        Set<String> ignored = dao.getAllIgnoreAppPkgsSet();
        dao.close();
        assertTrue(ignored.contains("com.chat"));
        assertFalse(ignored.contains("com.mail"));
    }

    @Test
    public void guideAnimatesAsksForPermissionThenOpensSettings() {
        ActivityController<NotificationGuideActivity> guide = Robolectric.buildActivity(NotificationGuideActivity.class).setup();
        // Ten seconds of looper time plays the guide animation to its end, leaving the count at 3
        // and the third notification visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("3", ((TextView) guide.get().findViewById(R.id.notification_nums)).getText().toString());
        assertEquals(View.VISIBLE, guide.get().findViewById(R.id.notification_three).getVisibility());
        // Clean now asks for notification listener access by opening the system listener settings.
        guide.get().findViewById(R.id.btn_clean_now).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Listing the service in enabled_notification_listeners grants that access; on resume the
        // guide must then open NotificationSettingsActivity and finish.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanerService.class).flattenToString());
        guide.pause().resume();
        assertEquals(NotificationSettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void guideClosedMidAnimationStartsNoFurtherAnimation() {
        ShadowChoreographer.setPaused(true); // one frame a clock step
        ActivityController<NotificationGuideActivity> guide = Robolectric.buildActivity(NotificationGuideActivity.class).setup();
        // Steps 8 seconds of clock in 20 ms frames and destroys the guide at 1.6 s, while an
        // animation still waits; the third notification must stay invisible, so nothing animates
        // after destroy.
        for (int t = 0; t < 8000; t += 20) {
            if (t == 1600) guide.pause().stop().destroy(); // the head scale-up waits its start delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.INVISIBLE, guide.get().findViewById(R.id.notification_three).getVisibility());
    }
}
