/*
 * Runs on each reminder alarm. It compares the stored time of the last app opening with now, shows
 * a notification that opens LoadingActivity once PUSH_NO_LONGER_USER_DAY whole days have passed,
 * and always schedules the next check through AppUtils.startTaskService.
 */
package com.telletra.HalloweenVideoSlide.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;
import com.telletra.HalloweenVideoSlide.activity.LoadingActivity;

import mylibsutil.util.SharePrefUtils;

/**
 * The return reminder's check: when the app has not been opened for PUSH_NO_LONGER_USER_DAY days,
 * a notification opens it. The check then runs again after the same interval.
 */
public class OpenAppReminderReceiver extends BroadcastReceiver {
    public static final String EXTRA_INTERVAL = "INTERVAL";
    private static final String CHANNEL_ID = "open_app_reminder";
    /**
     * 86,400,000 ms. The L suffix makes the product a long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When no opening time is stored, the default is now, so the elapsed time is 0 and no
        // notification is shown.
        long lastOpen = SharePrefUtils.getLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis());
        // The division truncates to whole days. With a threshold of 3, 71 hours gives 2 and no
        // notification, while 72 hours gives 3 and one.
        if ((System.currentTimeMillis() - lastOpen) / DAY_MILLIS >= AppConst.PUSH_NO_LONGER_USER_DAY) {
            showNotification(context);
        }
        // The next check uses the interval carried by this alarm. Only when the extra is missing
        // does it fall back to HOUR_EVERY_CHECK_OPEN_APP_INTERVAL hours converted to milliseconds.
        AppUtils.startTaskService(context, intent.getLongExtra(EXTRA_INTERVAL, AppConst.HOUR_EVERY_CHECK_OPEN_APP_INTERVAL * 60 * 60 * 1000L));
    }

    private void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating a channel that already exists does not
            // make a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, LoadingActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // Id 1 is fixed, so a new reminder replaces an old one still showing. setAutoCancel
        // removes it when tapped.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.message_no_longer_open_app))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
