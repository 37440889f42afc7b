/*
 * Posts and cancels one CPU cooling notification under id 7. A lazily created singleton keeps a
 * context and builds the notification once, reusing it on every later show; tapping it sends a
 * broadcast carrying the cooler-click action. Cancelling is static and needs no instance.
 */
package com.zenrinor.powerboost.notification.cpunotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenrinor.powerboost.R;

public class CpuNotification {
    private Context mContext;
    private Notification mNotification;
    private static CpuNotification mInstance;
    private final static String ACTION_CLICK_COOLER = "com.zenrinor.powerboost.cooler.clicked";


    private CpuNotification(Context context) {
        mContext = context;
    }

    public static void cancelNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 7 is the id the CPU notification is posted under
        mNotificationManager.cancel(7);
    }

    private PendingIntent getMainPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK_COOLER);
        // Request code 10 with FLAG_UPDATE_CURRENT makes repeated calls match and update one
        // PendingIntent rather than create new ones.
        return PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void show() {
        // Built only on the first show, so title and text come from the first context's resources.
        if (mNotification == null) {
            mNotification = new NotificationCompat.Builder(mContext)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentIntent(getMainPendingIntent(mContext))
                    .setContentTitle(mContext.getResources().getString(R.string.cpu_notification_title))
                    .setContentText(mContext.getResources().getString(R.string.cpu_notification_description))
                    .setSmallIcon(R.drawable.cpu_notification)
                    .setAutoCancel(true)
                    .build();
        }
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the same id that cancelNotification cancels means a repeat show replaces the
        // visible notification instead of adding another.
        mNotificationManager.notify(7, mNotification);
    }

    public static void show(Context context) {
        // Only the first caller's context is stored; contexts passed on later calls are ignored.
        if (mInstance == null) {
            mInstance = new CpuNotification(context);
        }
        mInstance.show();

    }
}
