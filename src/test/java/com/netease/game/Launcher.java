/*
 * Lets tests, or a run of this class on its own, start the game activity the same way: start()
 * builds and sets up the activity and drains the main looper, engineCalls() reads the
 * "MessiahEngine" log tag in order, and launch() prints those calls, the splash dialog's image
 * size and centre pixel, and the lifecycle flags after teardown.
 */
package com.netease.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.netease.tx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as the host does (mvn test -Dtest=Launcher), prints what the engine stand-in
 * received and what the screen shows, then takes the activity through pause, stop and destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** Starts MessiahNativeActivity and lets the SDK finish initialising. */
    public static ActivityController<MessiahNativeActivity> start() {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        ActivityController<MessiahNativeActivity> controller = Robolectric.buildActivity(MessiahNativeActivity.class).setup();
        // Runs everything already posted to the main looper; without it, posted work would still
        // be pending when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** What the engine stand-in was told, oldest first. */
    public static java.util.List<String> engineCalls() {
        java.util.List<String> calls = new java.util.ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessiahEngine")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void launch() {
        // Cleared first so only this launch's log lines are printed.
        ShadowLog.clear();
        ActivityController<MessiahNativeActivity> controller = start();
        System.out.println("== engine received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessiahEngine")) {
            System.out.println("   " + item.msg);
        }
        Dialog splash = ShadowDialog.getLatestDialog();
        System.out.println("== screen: " + (splash != null && splash.isShowing() ? splash.getClass().getSimpleName() + " showing" : "no dialog"));
        // With no dialog the image lines are skipped; the cast below assumes the view holds a
        // BitmapDrawable.
        if (splash != null) {
            ImageView image = (ImageView) splash.findViewById(R.id.img_splash);
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            System.out.println("   img_splash: " + bitmap.getWidth() + "x" + bitmap.getHeight()
                    + " pixel(center)=#" + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
        }
        controller.pause().stop().destroy();
        System.out.println("== after pause, stop, destroy: finishing=" + controller.get().isFinishing() + ", destroyed=" + controller.get().isDestroyed());
    }
}
