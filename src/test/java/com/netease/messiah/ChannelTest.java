/*
 * Tests Channel by calling its methods and reading two log tags: "MessiahEngine" for what reaches
 * the engine and "UniSDK" for what reaches the SDK. Covers login and account switching, payment
 * results, SDK product ids, the progress dialog, the exit view, web view calls, SDK properties and
 * the rank callback.
 */
package com.netease.messiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.game.Launcher;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.SdkMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private Activity activity;
    private Channel channel;

    /**
     * Runs before each test: a fresh launch, the Channel singleton, and logs cleared so only the
     * test's own calls are seen.
     */
    @Before
    public void start() {
        activity = Launcher.start().get();
        channel = Channel.getInstance();
        ShadowLog.clear();
    }

    /**
     * Matches by prefix, so "ntOpenManager" also matches a message with arguments after it.
     */
    private static boolean sdkGot(String call) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSDK")) {
            if (item.msg.startsWith(call)) return true;
        }
        return false;
    }

    @Test
    public void loginAndLogoutReachEngine() {
        channel.login();
        // One login gives exactly two engine calls in this order, the second with detail 0.
        assertEquals(Arrays.asList("Channel.NativeOnLogin()", "Channel.NativeOnLoginDoneWithDetail(0)"), Launcher.engineCalls());
        assertTrue(channel.hasLogin());
        assertEquals("guest", channel.getAuthTypeName());

        channel.guestBind();
        assertTrue(channel.IsBinded("guest"));
        channel.gameSuccessLogin();
        channel.uploadUserInfo();
        channel.openManager();
        assertTrue(sdkGot("ntGameLoginSuccess") && sdkGot("ntUpLoadUserInfo") && sdkGot("ntOpenManager"));

        ShadowLog.clear();
        channel.switchAccount();
        // switchAccount is a logout followed by a fresh login, three engine calls in all.
        assertEquals(Arrays.asList("Channel.NativeOnLogout()", "Channel.NativeOnLogin()", "Channel.NativeOnLoginDoneWithDetail(0)"), Launcher.engineCalls());

        ShadowLog.clear();
        channel.logout();
        assertEquals(Arrays.asList("Channel.NativeOnLogout()"), Launcher.engineCalls());
        assertFalse(channel.hasLogin());
    }

    @Test
    public void paymentIsUnpaidUnlessTheTestPaysIt() {
        channel.regProduct("gem_60", "60 gems", 6.0f, 1);
        channel.pay("gem_60", "order-1", "60 gems", "", "CNY");
        // Only order-2 is marked paid before its pay call.
        SdkMgr.getInst().setOrderPaid("order-2");
        channel.pay("gem_60", "order-2", "60 gems", "", "CNY");
        channel.pay("no_such_pid", "order-3", "?", "", "CNY");
        // Each pay closes with its order id and a code: 7 for the unpaid order, 2 for the paid one
        // and 3 for the unregistered product.
        assertEquals(Arrays.asList("Channel.NativeOnPaymentClosed(order-1, 7)", "Channel.NativeOnPaymentClosed(order-2, 2)",
                "Channel.NativeOnPaymentClosed(order-3, 3)"), Launcher.engineCalls());
    }

    @Test
    public void sdkPidsAreHandedToTheNextProductOnly() {
        channel.updateSdkPids("stand_in", "com.game.gem_60");
        channel.regProduct("gem_60", "60 gems", 6.0f, 1);
        // The pending SDK pids attach to gem_60, the first product registered after them, and the
        // static field is then null.
        assertNull(Channel.sdkPids);
        channel.regProduct("gem_120", "120 gems", 12.0f, 1);
        assertEquals("stand_in", channel.getPayChannelByPid("gem_60"));
        // gem_120, registered next, has no pay channel and gets an empty string.
        assertEquals("", channel.getPayChannelByPid("gem_120"));

        channel.updateSdkPids("stand_in", "x");
        channel.clearSdkPids();
        channel.regProduct("gem_300", "300 gems", 30.0f, 1);
        assertEquals("", channel.getPayChannelByPid("gem_300"));
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose text equals the label.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void progressHudShowsLabelAndIsReplacedAndDismissed() {
        channel.showProgress("Loading");
        // The looper is idled so posted dialog work has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(shows(first.getWindow().getDecorView(), "Loading"));

        channel.showProgress("Saving");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        // A second showProgress makes a new dialog and dismisses the first rather than relabelling
        // it.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(shows(second.getWindow().getDecorView(), "Saving"));

        channel.dismissProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void exitViewFailsToEngineAndExitFinishes() {
        channel.openExitView();
        assertEquals(Arrays.asList("Channel.NativeOnOpenExitViewFail()"), Launcher.engineCalls());
        channel.exitApp();
        assertTrue(sdkGot("exit"));
        // exitApp tells the SDK and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewCallReachesEngine() {
        channel.openWebView("https://game.example/notice");
        assertTrue(sdkGot("ntOpenWebView: https://game.example/notice"));
        channel.OnWebViewNativeCall("close", "{\"id\":1}");
        // The call name and its JSON argument reach the engine unchanged.
        assertEquals(Arrays.asList("Channel.NativeOnWebViewCallback(close, {\"id\":1})"), Launcher.engineCalls());
    }

    @Test
    public void sdkValues() {
        channel.setPropStr("SERVER", "s1");
        assertEquals("s1", channel.getPropStr("SERVER"));
        // Unset string props read as an empty string; unset int props give the default passed in.
        assertEquals("", channel.getPropStr("NO_SUCH_PROP"));
        channel.setPropInt("LEVEL", 12);
        assertEquals(12, channel.getPropInt("LEVEL", 0));
        assertEquals(5, channel.getPropInt("NO_SUCH_PROP", 5));
        channel.setPropStr("FEATURE_X", "1");
        // FEATURE_X reports true once its prop is "1"; FEATURE_Y was never set.
        assertTrue(channel.hasFeature("FEATURE_X"));
        assertFalse(channel.hasFeature("FEATURE_Y"));
        assertEquals("stand_in", channel.getChannel());
        assertEquals("1.0.0", channel.getSdkVersion("stand_in"));
        assertEquals("", channel.getSdkVersion("other"));

        channel.setUserInfo("ROLE", "hero");
        channel.uploadUserInfo();
        // User info set before the upload is sent as a map, printed as {ROLE=hero}.
        assertTrue(sdkGot("ntUpLoadUserInfo: {ROLE=hero}"));
        channel.drpf("{}");
        channel.showCompactView(true);
        channel.setFloatBtnVisible(false);
        channel.getAnnouncementInfo();
        assertTrue(sdkGot("DRPF") && sdkGot("ntShowCompactView") && sdkGot("ntSetFloatBtnVisible") && sdkGot("ntGetAnnouncementInfo"));
    }

    @Test
    public void rankResultLogsItsCount() {
        List<AccountInfo> rank = Arrays.asList(new AccountInfo(), new AccountInfo());
        channel.onQueryRankFinished(rank);
        // Two accounts log a count of 2 under the "Messiah Channel" tag, as the first entry after
        // the clear.
        assertEquals("queryRankFinished, count: 2", ShadowLog.getLogsForTag("Messiah Channel").get(0).msg);
    }
}
