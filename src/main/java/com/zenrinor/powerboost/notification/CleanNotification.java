/*
 * Builds and posts one ongoing notification showing the battery time left as hours and two-digit
 * minutes, and tapping it opens MainActivity. The time comes from the usage time that
 * SettingsHelper stores. One shared instance holds the application context, so a service can call
 * updateUsageTime again and again. Each call replaces the notification already posted under the
 * same id, and cancel removes it.
 */
package com.zenrinor.powerboost.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenrinor.powerboost.MainActivity;
import com.zenrinor.powerboost.R;
import com.zenrinor.powerboost.util.SettingsHelper;
import com.zenrinor.powerboost.util.Utils;

/**
 * The ongoing status-bar notification with the estimated time left; a tap opens the main screen.
 */
public class CleanNotification {
    /**
     * Used as the id for both notify and cancel, and as the request code of the tap PendingIntent;
     * BatteryService posts its notices under 2 to 4, so they don't replace this one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static CleanNotification mInstance;
    private Context mContext;

    private CleanNotification(Context context) {
        mContext = context;
    }

    public static CleanNotification getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept instead of the caller's, since this instance
            // outlives any activity or service that passes one in.
            mInstance = new CleanNotification(context.getApplicationContext());
        }
        return mInstance;
    }

    public void updateUsageTime() {
        long usageTime = SettingsHelper.getUsageTime(mContext);
        Intent intent = new Intent(mContext, MainActivity.class);
        // A stored 36,000,000 ms shows as 10 hours and 00 minutes; ongoing keeps the user from
        // swiping it away.
        Notification notification = new NotificationCompat.Builder(mContext)
                .setContentIntent(PendingIntent.getActivity(mContext, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(mContext.getString(R.string.lock_clean_notification_title))
                .setContentText(mContext.getString(R.string.lock_clean_notification_time_left,
                        Utils.getUsageHourValue(usageTime), Utils.getUsageMinutesValue(usageTime)))
                .setSmallIcon(R.drawable.ic_lock_notification_battery)
                .setOngoing(true)
                .build();
        getNotificationManager().notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        getNotificationManager().cancel(NOTIFICATION_ID);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
