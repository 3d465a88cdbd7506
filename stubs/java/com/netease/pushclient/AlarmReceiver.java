/* Stand-in for the push and local-notification library (no push server is reached; local alarms
 * are scheduled with Android's AlarmManager and posted as notifications). */
package com.netease.pushclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Posts a fired alarm's notification, then schedules a repeating alarm's next time. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true);
        manager.notify(id, 0, builder.build());

        NativePushManager.Alarm alarm = NativePushManager.alarms.get(id);
        if (alarm != null && alarm.started && alarm.onceLaterMillis < 0 && alarm.onceYear == 0) {
            NativePushManager.startAlarm(id);
        } else if (alarm != null) {
            alarm.started = false;
        }
    }
}
