/*
 * Drives MessiahNativeActivity through Robolectric and checks what reaches the "UniSDK" log tag,
 * the Platform singleton, device info lookups, the app file directory stamp and free space, and
 * screen orientation. Each test starts the activity through Launcher.start, so the SDK has settled
 * before any assertion.
 */
package com.netease.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.netease.messiah.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Keeps only the text before the first colon of each UniSDK message, so "handleOnPause: x" is
     * recorded as "handleOnPause".
     */
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSDK")) {
            calls.add(item.msg.split(":")[0]);
        }
        return calls;
    }

    @Test
    public void lifecycleReachesSdkAndDestroyReachesPlatform() {
        ActivityController<MessiahNativeActivity> controller = Launcher.start();
        MessiahNativeActivity activity = controller.get();
        assertNotNull(Platform.getInstance());
        // Cleared after launch so the expected list holds only the calls made below.
        ShadowLog.clear();

        // Visibility is zeroed before each step so the assertions prove that resume, and then
        // window focus, set the immersive flags again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.pause().stop().restart().resume();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        controller.newIntent(new Intent("again"));
        controller.saveInstanceState(new Bundle());
        // Called directly with request code 7, result code 1 and null data.
        activity.onActivityResult(7, 1, null);
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // Restart and resume give handleOnStart and handleOnResume with no entry for restart
        // itself, and the final destroy adds nothing after handleOnStop.
        assertEquals(Arrays.asList("handleOnPause", "handleOnStop", "handleOnStart", "handleOnResume", "handleOnWindowFocusChanged",
                "handleOnConfigurationChanged", "handleOnNewIntent", "handleOnSaveInstanceState",
                "handleOnActivityResult", "handleOnBackPressed", "handleOnPause", "handleOnStop"), sdkCalls());
        // After destroy the singleton is empty again.
        assertNull(Platform.getInstance());
    }

    @Test
    public void deviceInfoByKey() {
        Launcher.start();
        assertEquals(Build.MODEL, MessiahNativeActivity.getDeviceInfo("model"));
        assertEquals("35", MessiahNativeActivity.getDeviceInfo("sdk_int"));
        // An unknown key gives an empty string, not null.
        assertEquals("", MessiahNativeActivity.getDeviceInfo("no such key"));
    }

    @Test
    public void appFileDirectoryFromStampAndAvailableSize() throws Exception {
        MessiahNativeActivity activity = Launcher.start().get();
        File stamped = new File(activity.getCacheDir(), "game-data");
        stamped.mkdirs();
        // The stamp file in filesDir holds the directory path as plain text.
        FileWriter writer = new FileWriter(new File(activity.getFilesDir(), "messiah_app_file_directory"));
        writer.write(stamped.getPath());
        writer.close();
        // Registers 1000 blocks, 300 free and 200 available for the stamped directory.
        ShadowStatFs.registerStats(stamped, 1000, 300, 200);
        Field guard = MessiahNativeActivity.class.getDeclaredField("appFileDirectoryGuard");
        guard.setAccessible(true);
        // Clears the private static guard so the lookup below uses the stamp just written.
        guard.setBoolean(null, false);

        assertEquals(stamped.getPath(), MessiahNativeActivity.getAppFileDirectory());
        // 200 available blocks of 4096 bytes, in KiB
        assertEquals(800, MessiahNativeActivity.getAvailableSize());
    }

    @Test
    public void goneOrMissingStampGivesExternalFilesDirAndStampsIt() throws Exception {
        MessiahNativeActivity activity = Launcher.start().get();
        File stamp = new File(activity.getFilesDir(), "messiah_app_file_directory");
        String external = activity.getExternalFilesDir(null).getPath();
        // Gives the external files directory 2^19 available blocks in the shadow file system.
        ShadowStatFs.registerStats(external, 1 << 20, 1 << 19, 1 << 19);

        // First case: no stamp at all.
        stamp.delete();
        assertEquals(external, activity.locateAppFileDirectory());
        assertEquals(external, new String(Files.readAllBytes(stamp.toPath())));

        FileWriter writer = new FileWriter(stamp);
        // Second case: the stamp names a directory that was never created; both cases fall back to
        // the external directory and rewrite the stamp with it.
        writer.write(new File(activity.getCacheDir(), "gone").getPath());
        writer.close();
        assertEquals(external, activity.locateAppFileDirectory());
        assertEquals(external, new String(Files.readAllBytes(stamp.toPath())));
    }

    @Test
    @Config(qualifiers = "land")
    public void screenOrientation() {
        Launcher.start();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, MessiahNativeActivity.getScreenOrientation());
    }
}
