/*
 * Static helpers for tracking, for scheduling the return reminder, for the version code, for
 * update dialogs, for recursive deletion and for saving JPEGs. getDefaultTracker also stores the
 * Application in a static field that getVersionCode reads, so it must be called before
 * getVersionCode. startTaskService and OpenAppReminderReceiver form a loop: each alarm runs the
 * receiver, and the receiver schedules the next alarm.
 */
package com.telletra.HalloweenVideoSlide.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.telletra.HalloweenVideoSlide.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mylibsutil.dialog.CommonDialog;
import mylibsutil.util.L;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Null until getDefaultTracker or sendTracker has run.
     */
    private static Application application;

    /**
     * Screen tracking goes to the Firebase tracker. The application is kept for getVersionCode().
     */
    public static FirebaseUtils getDefaultTracker(Application app) {
        application = app;
        return FirebaseUtils.getInstance(app);
    }

    public static void sendTracker(Application app) {
        getDefaultTracker(app).setAction("SCREEN_VIEW", null);
    }

    /**
     * Schedules the return reminder's check after the delay; the check schedules itself again with
     * the same delay.
     */
    public static void startTaskService(Context context, long delayMillis) {
        Intent intent = new Intent(context, OpenAppReminderReceiver.class);
        intent.putExtra(OpenAppReminderReceiver.EXTRA_INTERVAL, delayMillis);
        // Request code 0 and FLAG_UPDATE_CURRENT make every call map to the same PendingIntent,
        // with its interval extra updated. AlarmManager.set with an equal PendingIntent replaces
        // the earlier alarm, so only one check is ever pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. From API 19, set may deliver
        // the alarm later than requested.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
    }

    /**
     * The installed version code, or 1 when the package lookup fails.
     */
    public static int getVersionCode() {
        // application is read without a check, so getDefaultTracker must have run first.
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static void showForceUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate) {
        CommonDialog.showInfoDialog(activity, R.string.message_update_new_version_app, "Update", onUpdate);
    }

    public static void showUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate, DialogInterface.OnClickListener onCancel) {
        CommonDialog.showDialogConfirm(activity, R.string.message_update_new_version_app, "Update", "Cancel", onUpdate, onCancel);
    }

    /**
     * Deletes the folder with everything in it. A missing folder is left as it is.
     */
    public static void deleteFolder(File file) {
        // For a plain file, listFiles returns null, so only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                deleteFolder(child);
            }
        }
        file.delete();
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the highest JPEG setting. try-with-resources closes the stream even
            // when compress fails, and an IOException is only logged, so the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            L.e(TAG, "saveBitmap " + path + ": " + e);
        }
    }
}
