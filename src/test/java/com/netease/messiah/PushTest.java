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
        Push.removeAllAlarms();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Schedules an alarm at 09:30 in ZONE with the given repeat; returns when it goes off. */
    private long schedule(String id, String repeat, int mask) {
        assertTrue(Push.newAlarm(id, "Energy", "Your energy is full", ""));
        assertTrue(Push.setAlarmTime(id, 9, 30, 0, "Asia/Shanghai"));
        if (repeat.equals("week")) assertTrue(Push.setWeekRepeat(id, mask));
        if (repeat.equals("month")) assertTrue(Push.setMonthRepeat(id, mask));
        if (repeat.equals("backwards")) assertTrue(Push.setMonthRepeatBackwards(id, mask));
        assertTrue(Push.startAlarm(id));
        return at(id).triggerAtTime;
    }

    private ShadowAlarmManager.ScheduledAlarm at(String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"))) return alarm;
        }
        return null;
    }

    /** The first 09:30 in ZONE after now on a day the rule picks. */
    private static long expected(java.util.function.Predicate<ZonedDateTime> day) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        ZonedDateTime t = now.withHour(9).withMinute(30).withSecond(0).withNano(0);
        while (!t.isAfter(now) || !day.test(t)) t = t.plusDays(1);
        return t.toInstant().toEpochMilli();
    }

    @Test
    public void pushIdIsKept() {
        String id = Push.getPushDevId();
        assertFalse(id.isEmpty());
        assertEquals(id, Push.getPushDevId());
    }

    @Test
    public void repeatingAlarmsAreScheduledAtTheirNextDay() {
        assertEquals(expected(d -> d.getDayOfWeek() == DayOfWeek.MONDAY), schedule("w", "week", Push.getWeekConstant("MONDAY")));
        assertEquals(expected(d -> d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY),
                schedule("we", "week", Push.getWeekConstant("WEEKEND")));
        assertEquals(expected(d -> d.getDayOfMonth() == 15), schedule("m", "month", Push.getMonthDay(15)));
        assertEquals(expected(d -> d.getDayOfMonth() == d.with(TemporalAdjusters.lastDayOfMonth()).getDayOfMonth() - 1),
                schedule("b", "backwards", Push.getMonthDay(2)));
        assertEquals(expected(d -> true), schedule("d", "daily", 0));
    }

    @Test
    public void onceAlarms() {
        long before = System.currentTimeMillis();
        assertTrue(Push.newAlarm("later", "Energy", "Full", ""));
        assertTrue(Push.setOnceLater("later", 60));
        assertTrue(Push.startAlarm("later"));
        long at = at("later").triggerAtTime;
        assertTrue(at >= before + 60000 && at <= System.currentTimeMillis() + 60000);

        int year = ZonedDateTime.now(ZONE).getYear() + 1;
        assertTrue(Push.newAlarm("once", "Event", "Starts", ""));
        assertTrue(Push.setAlarmTime("once", 20, 0, 0, "Asia/Shanghai"));
        assertTrue(Push.setOnce("once", year, 3, 1));
        assertTrue(Push.startAlarm("once"));
        assertEquals(ZonedDateTime.of(year, 3, 1, 20, 0, 0, 0, ZONE).toInstant().toEpochMilli(),
                at("once").triggerAtTime);
        assertTrue(Push.setOnce("once", 2000, 1, 1));
        assertFalse(Push.startAlarm("once"));
    }

    @Test
    public void removeCancelsAndUnknownIdsAreRefused() {
        schedule("a", "daily", 0);
        schedule("b", "daily", 0);
        assertTrue(Push.removeAlarm("a"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(Push.stopPush("b"));
        assertEquals(0, alarms.getScheduledAlarms().size());
        schedule("c", "daily", 0);
        assertTrue(Push.removeAllAlarms());
        assertEquals(0, alarms.getScheduledAlarms().size());

        assertFalse(Push.removeAlarm("a"));
        assertFalse(Push.setAlarmTime("nope", 1, 2, 3, "UTC"));
        assertFalse(Push.setWeekRepeat("nope", 1));
        assertFalse(Push.setOnceLater("nope", 1));
        assertFalse(Push.startAlarm("nope"));
        assertFalse(Push.stopPush("nope"));
    }

    @Test
    public void firedAlarmPostsItsNotificationAndRepeats() throws Exception {
        schedule("w", "week", Push.getWeekConstant("EVERYDAY"));
        at("w").operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Energy", shadowOf(posted).getContentTitle().toString());
        assertEquals("Your energy is full", shadowOf(posted).getContentText().toString());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void constants() {
        assertEquals(0x60, Push.getWeekConstant("WEEKEND"));
        assertEquals(0x1f, Push.getWeekConstant("WORKDAY"));
        assertEquals(0, Push.getWeekConstant("FUNDAY"));
        assertEquals(0x4, Push.getMonthDay(3));
        assertEquals(0x40000000, Push.getMonthDay(31));
        assertEquals(0x1c, Push.getMonthDayRange(3, 5));
    }
}
