/* Stand-in for the push and local-notification library (no push server is reached; local alarms
 * are scheduled with Android's AlarmManager and posted as notifications). */
package com.netease.push.utils;

public class PushConstants {
    /** Bit (day - 1): day 1 is 0x1, day 31 is 0x40000000. */
    public static int MONTH_DAY(int day) {
        return 1 << (day - 1);
    }

    /** The bits of the days fromDay to toDay, both included. */
    public static int MONTH_DAY_RANGE(int fromDay, int toDay) {
        int mask = 0;
        for (int day = fromDay; day <= toDay; day++) {
            mask |= MONTH_DAY(day);
        }
        return mask;
    }
}
