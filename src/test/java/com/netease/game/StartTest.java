/*
 * Checks one launch end to end: the engine is told of initialisation, a SplashDialog shows the
 * splash image, and the window is kept on, landscape and immersive.
 */
package com.netease.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.messiah.SplashDialog;
import com.netease.tx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startInitializesEngineAndShowsSplash() {
        // Cleared first so engineCalls sees only this launch.
        ShadowLog.clear();
        MessiahNativeActivity activity = Launcher.start().get();

        // Uses contains rather than equals, so other engine calls during launch do not fail it.
        assertTrue(Launcher.engineCalls().contains("Channel.NativeOnInitialized()"));

        Dialog splash = ShadowDialog.getLatestDialog();
        // instanceof also fails when no dialog was shown.
        assertTrue(splash instanceof SplashDialog);
        assertTrue(splash.isShowing());
        Bitmap shown = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.img_splash)).getDrawable()).getBitmap();
        // engine_splash is a dark field with an orange block in its middle.
        assertEquals(0xffe6a01e, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Pixel (1,1) samples the edge field rather than the middle block.
        assertEquals(0xff102040, shown.getPixel(1, 1));

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking with the two flags ignores any other visibility bits the activity sets.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
                ui & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
    }
}
