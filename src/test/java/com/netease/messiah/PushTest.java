/*
 * Tests Push's device id, alarm scheduling and notification posting, and its weekday and month-day
 * bit constants, using Robolectric's alarm and notification shadows.
 */
package com.netease.messiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.netease.game.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        Launcher.start();
        // Earlier alarms are removed so the one set below is the next scheduled.
        Push.removeAllAlarms();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void pushIdIsKept() {
        String id = Push.getPushDevId();
        assertFalse(id.isEmpty());
        // The id is non-empty and the same on a second call.
        assertEquals(id, Push.getPushDevId());
    }

    @Test
    public void alarmIsScheduledAtItsNextTimeAndPostsItsNotification() throws Exception {
        assertTrue(Push.newAlarm("energy", "Energy", "Your energy is full", ""));
        assertTrue(Push.setAlarmTime("energy", 9, 30, 0, "Asia/Shanghai"));
        assertTrue(Push.setWeekRepeat("energy", Push.getWeekConstant("MONDAY")));
        assertTrue(Push.startAlarm("energy"));
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        // Expected trigger: the coming Monday, or today if it is Monday, at 09:30:00 in the zone;
        // when that is not after now, as on a Monday at 10:00, a week is added.
        ZonedDateTime next = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).withHour(9).withMinute(30).withSecond(0).withNano(0);
        if (!next.isAfter(now)) next = next.plusWeeks(1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(next.toInstant().toEpochMilli(), alarm.triggerAtTime);

        // Firing the alarm's PendingIntent and idling the looper lets the notification be posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Energy", shadowOf(posted).getContentTitle().toString());
        assertEquals("Your energy is full", shadowOf(posted).getContentText().toString());

        // Unknown alarm names return false.
        assertFalse(Push.setAlarmTime("nope", 1, 2, 3, "UTC"));
        assertFalse(Push.startAlarm("nope"));
    }

    @Test
    public void constants() {
        // WORKDAY 0x1f sets the five low bits and WEEKEND 0x60 the next two; an unknown name gives
        // 0.
        assertEquals(0x60, Push.getWeekConstant("WEEKEND"));
        assertEquals(0x1f, Push.getWeekConstant("WORKDAY"));
        assertEquals(0, Push.getWeekConstant("FUNDAY"));
        // Month days map to bit day-1: day 3 is 1<<2 = 0x4, day 31 is 1<<30, and days 3 to 5 give
        // 0x4|0x8|0x10 = 0x1c.
        assertEquals(0x4, Push.getMonthDay(3));
        assertEquals(0x40000000, Push.getMonthDay(31));
        assertEquals(0x1c, Push.getMonthDayRange(3, 5));
    }
}
