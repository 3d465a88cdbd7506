/* Stand-in for the push and local-notification library (no push server is reached; local alarms
 * are scheduled with Android's AlarmManager and posted as notifications). */
package com.netease.pushclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startService() {
        Log.i("PushManager", "startService, device " + getDevId());
    }

    /** Made once, then kept in SharedPreferences. */
    public static String getDevId() {
        SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String id = prefs.getString("dev_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("dev_id", id).commit();
        }
        return id;
    }
}
