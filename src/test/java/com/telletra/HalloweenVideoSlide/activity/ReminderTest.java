/*
 * Checks the open-app reminder: starting the menu schedules a check one day ahead.
 * OpenAppReminderReceiver then posts no notification when the app was last opened two days ago,
 * and one notification at three days, whose tap opens LoadingActivity.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.utils.OpenAppReminderReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import mylibsutil.util.SharePrefUtils;

public class ReminderTest extends AppTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void theCheckNotifiesOnlyAfterThreeDaysAwayAndRunsAgainADayLater() {
        MenuActivity menu = startMenu(false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowAlarmManager.ScheduledAlarm check = alarms.getNextScheduledAlarm();
        // The alarm is matched within 5 s of now plus a day, allowing for time that passes during
        // setup.
        assertEquals(System.currentTimeMillis() + DAY, check.triggerAtTime, 5000);
        Intent checkIntent = shadowOf(check.operation).getSavedIntent();

        SharePrefUtils.putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis() - 2 * DAY);
        // Runs the receiver directly with the alarm's own intent instead of firing the alarm.
        new OpenAppReminderReceiver().onReceive(menu, checkIntent);
        assertEquals(0, shadowOf(notifications).size());
        // A check that posts no notification schedules the next check a day ahead again.
        assertEquals(System.currentTimeMillis() + DAY, alarms.getNextScheduledAlarm().triggerAtTime, 5000);

        SharePrefUtils.putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis() - 3 * DAY);
        new OpenAppReminderReceiver().onReceive(menu, checkIntent);
        assertEquals(1, shadowOf(notifications).size());
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
    }
}
