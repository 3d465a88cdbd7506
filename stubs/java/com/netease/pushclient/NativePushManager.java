/* Stand-in for the push and local-notification library (no push server is reached; local alarms
 * are scheduled with Android's AlarmManager and posted as notifications). */
package com.netease.pushclient;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** Local alarms by ID. Every setter and action answers false for an unknown ID. */
public class NativePushManager {
    static class Alarm {
        String id, title, message, ext;
        int hour, minute, second;
        TimeZone zone = TimeZone.getDefault();
        int weekMask, monthMask, backwardsMask;
        int onceYear, onceMonth, onceDay;
        long onceLaterMillis = -1;
        boolean started;
    }

    static final Map<String, Alarm> alarms = new HashMap<String, Alarm>();

    public static boolean newAlarm(String id, String title, String message, String ext) {
        Alarm alarm = new Alarm();
        alarm.id = id;
        alarm.title = title;
        alarm.message = message;
        alarm.ext = ext;
        alarms.put(id, alarm);
        return true;
    }

    public static boolean setAlarmTime(String id, int hour, int minute, int second, String timeZone) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.hour = hour;
        alarm.minute = minute;
        alarm.second = second;
        alarm.zone = timeZone == null || timeZone.length() == 0 ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
        return true;
    }

    /** weeks: Monday 0x01 up to Sunday 0x40. */
    public static boolean setWeekRepeat(String id, int weeks) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.weekMask = weeks;
        return true;
    }

    /** days: PushConstants.MONTH_DAY bits, day 1 first. */
    public static boolean setMonthRepeat(String id, int days) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.monthMask = days;
        return true;
    }

    /** days: PushConstants.MONTH_DAY bits counted from the month's end, MONTH_DAY(1) its last day. */
    public static boolean setMonthRepeatBackwards(String id, int days) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.backwardsMask = days;
        return true;
    }

    /** Once, on that date (month 1 to 12) at the alarm's time. */
    public static boolean setOnce(String id, int year, int month, int day) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.onceYear = year;
        alarm.onceMonth = month;
        alarm.onceDay = day;
        return true;
    }

    public static boolean setOnceLater(String id, int seconds) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.onceLaterMillis = seconds * 1000L;
        return true;
    }

    /** Schedules the alarm's next time with AlarmManager; false when it has none left. */
    public static boolean startAlarm(String id) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        long next = nextTime(alarm, System.currentTimeMillis());
        if (next < 0) return false;
        alarm.started = true;
        alarmManager().set(AlarmManager.RTC_WAKEUP, next, pendingIntent(alarm));
        Log.i("NativePushManager", "alarm " + id + " at " + next);
        return true;
    }

    public static boolean stopPush(String id) {
        Alarm alarm = alarms.get(id);
        if (alarm == null) return false;
        alarm.started = false;
        alarmManager().cancel(pendingIntent(alarm));
        return true;
    }

    public static boolean removeAlarm(String id) {
        return stopPush(id) && alarms.remove(id) != null;
    }

    public static boolean removeAllAlarms() {
        for (Alarm alarm : alarms.values()) {
            alarmManager().cancel(pendingIntent(alarm));
        }
        alarms.clear();
        return true;
    }

    /** The first moment after now that the alarm's rules allow, or -1. */
    static long nextTime(Alarm alarm, long now) {
        if (alarm.onceLaterMillis >= 0) {
            return now + alarm.onceLaterMillis;
        }
        Calendar day = Calendar.getInstance(alarm.zone);
        if (alarm.onceYear > 0) {
            day.clear();
            day.set(alarm.onceYear, alarm.onceMonth - 1, alarm.onceDay, alarm.hour, alarm.minute, alarm.second);
            return day.getTimeInMillis() > now ? day.getTimeInMillis() : -1;
        }
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, alarm.hour);
        day.set(Calendar.MINUTE, alarm.minute);
        day.set(Calendar.SECOND, alarm.second);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 400; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.getTimeInMillis() > now && matches(alarm, day)) {
                return day.getTimeInMillis();
            }
        }
        return -1;
    }

    private static boolean matches(Alarm alarm, Calendar day) {
        if (alarm.weekMask == 0 && alarm.monthMask == 0 && alarm.backwardsMask == 0) {
            return true;
        }
        // Calendar counts Sunday as 1; the week mask has Monday as bit 0.
        int weekBit = 1 << ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        int fromEnd = day.getActualMaximum(Calendar.DAY_OF_MONTH) - dayOfMonth + 1;
        return (alarm.weekMask & weekBit) != 0
                || (alarm.monthMask & (1 << (dayOfMonth - 1))) != 0
                || (alarm.backwardsMask & (1 << (fromEnd - 1))) != 0;
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) PushManager.context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Alarm alarm) {
        // The data tells one alarm's intent from another's; extras and request codes may not.
        Intent intent = new Intent(PushManager.context, AlarmReceiver.class).setData(Uri.fromParts("alarm", alarm.id, null));
        intent.putExtra("id", alarm.id);
        intent.putExtra("title", alarm.title);
        intent.putExtra("message", alarm.message);
        intent.putExtra("ext", alarm.ext);
        return PendingIntent.getBroadcast(PushManager.context, alarm.id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
