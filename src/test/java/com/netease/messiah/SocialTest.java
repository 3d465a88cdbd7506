/*
 * Tests the sharing path of Social under Robolectric. Only one app package is installed, so a
 * share to SOCIAL_WEIXIN must start a single ACTION_SEND intent aimed at that package. The intent
 * must carry the text cut to 1280 characters and the image path as a file URI. A share to
 * SOCIAL_SINA_WEIBO must start nothing. Both outcomes are then checked as the NativeOnShareEnd
 * calls that Launcher records.
 */
package com.netease.messiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.netease.game.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void shareGoesToTheInstalledAppOnly() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        Activity activity = Launcher.start().get();
        ShadowLog.clear();

        // The 2000 characters are more than the 1280 kept, so the length assertion shows the text
        // is cut rather than passed whole.
        char[] longText = new char[2000];
        Arrays.fill(longText, 'x');
        Social.getInstance().shareToFriend(Social.SOCIAL_WEIXIN, "Hi", new String(longText), "/sdcard/shot.png", null, null, false);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(1280, sent.getStringExtra(Intent.EXTRA_TEXT).length());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        Social.getInstance().shareToFriend(Social.SOCIAL_SINA_WEIBO, "Hi", "short", null, null, null, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both shares report back in call order: the installed app's share ends with status 0 and
        // an empty message, and the missing app's share ends with status 1 and the reason.
        assertEquals(Arrays.asList("Social.NativeOnShareEnd(3, 0, )", "Social.NativeOnShareEnd(2, 1, app not installed)"),
                Launcher.engineCalls());
    }
}
