/*
 * Notification listener that the system runs once the user grants access. requestPermission opens
 * the access settings, and hasPermission checks whether this package is among the enabled
 * listeners. onCreate and onDestroy set and clear a static instance, so getInstance returns null
 * whenever the service is not running. Each posted notification that passes the filter is added to
 * the front of the shared list, cancelled from the status bar, and counted in the service's own
 * summary notification. That summary is ongoing, opens NotificationCleanerActivity, and is
 * cancelled once the list is empty.
 */
package com.zenrinor.powerboost.cleannotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.zenrinor.powerboost.NotificationCleanerActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * While the cleaner is on, takes the clearable notifications of the apps not ignored out of the
 * status bar and keeps them (newest first) under one notification of its own.
 */
public class NotificationCleanerService extends NotificationListenerService {
    /**
     * The fixed id makes each update replace the same summary notification.
     */
    private static final int NOTIFICATION_ID = 1107;
    private static NotificationCleanerService mInstance;
    /**
     * getNotifications returns this same list object, so callers see and change the live list.
     */
    private final List<NotificationInfo> mNotifications = new ArrayList<>();

    public static NotificationCleanerService getInstance() {
        return mInstance;
    }

    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // A notification is skipped when the cleaner setting is off, when it is not clearable,
        // when it comes from this app (which includes the summary), or when its package is on the
        // ignore list. The ignore list is read from the database on every post.
        if (!SettingsHelper.getNotificationCleanOpened(this) || !sbn.isClearable()
                || getPackageName().equals(sbn.getPackageName())
                || IgnoreListDao.getInstance(this).getAllIgnoreAppPkgsSet().contains(sbn.getPackageName())) {
            return;
        }
        NotificationInfo info = new NotificationInfo();
        info.sbn = sbn;
        // Inserting at index 0 keeps the newest notification first.
        mNotifications.add(0, info);
        // From Lollipop on, a notification is cancelled by its key; older versions cancel by
        // package, tag and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
        updateNotification();
    }

    public List<NotificationInfo> getNotifications() {
        return mNotifications;
    }

    public void clearAllNotifications() {
        mNotifications.clear();
        updateNotification();
    }

    /**
     * The index must be inside the list, because List.remove(int) throws otherwise.
     */
    public void removeNotificatoin(int index) {
        mNotifications.remove(index);
        updateNotification();
    }

    private void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // When the list is empty, for example after clearAllNotifications, the summary is removed
        // instead of being posted.
        if (mNotifications.isEmpty()) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Intent intent = new Intent(this, NotificationCleanerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The count both picks the plural form and fills it in. For example, 3 captured
        // notifications give the form for 3.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(getResources().getQuantityString(R.plurals.notif_cleaned_count,
                        mNotifications.size(), mNotifications.size()))
                .setContentText(getString(R.string.notif_cleaned_tap))
                .setSmallIcon(R.drawable.notif_small_icon)
                .setOngoing(true)
                .build());
    }
}
