/* Stand-in for the login, payment and account SDK (a sign-in and billing service, not rebuilt
 * here): props in a map, a guest login, orders that stay unpaid unless a test marks them paid, no
 * exit view, and the QR code scanner opened from its own login state. Every call is logged under
 * the tag "UniSDK". */
package com.netease.ntunisdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.netease.mpay.ps.codescanner.CodeScannerActivity;
import com.netease.mpay.ps.codescanner.CodeScannerCallback;
import com.netease.mpay.ps.codescanner.CodeScannerRetCode;
import com.netease.mpay.ps.codescanner.ScanResult;
import com.netease.mpay.ps.codescanner.callback.ScanResultDispatcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SdkMgr {
    private static final String TAG = "UniSDK";
    private static SdkMgr inst;

    private Activity activity;
    private final Map<String, String> props = new HashMap<String, String>();
    private final Map<String, String> userInfo = new HashMap<String, String>();
    private final Set<String> paidOrders = new HashSet<String>();
    private OnLoginDoneListener loginListener;
    private OnLogoutDoneListener logoutListener;
    private OnOrderCheckListener orderListener;
    private OnExitListener exitListener;
    private String uid, token, deviceId;
    private boolean bound;

    public static void init(Activity activity) {
        if (inst == null) {
            inst = new SdkMgr();
        }
        inst.activity = activity;
    }

    public static SdkMgr getInst() {
        return inst;
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public void setPropStr(String key, String value) { props.put(key, value); }
    public String getPropStr(String key) { return props.get(key); }
    public void setPropInt(String key, int value) { props.put(key, String.valueOf(value)); }

    public int getPropInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(props.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setUserInfo(String key, String value) { userInfo.put(key, value); }

    /** Answers finishInit(0) on the UI thread once init had an activity, else finishInit(1). */
    public void ntInit(final OnFinishInitListener listener) {
        log("ntInit");
        if (activity == null) {
            listener.finishInit(1);
            return;
        }
        deviceId = UUID.randomUUID().toString();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                listener.finishInit(0);
            }
        });
    }

    public void setLoginListener(OnLoginDoneListener l, int thread) { loginListener = l; }
    public void setLogoutListener(OnLogoutDoneListener l, int thread) { logoutListener = l; }
    public void setOrderListener(OnOrderCheckListener l, int thread) { orderListener = l; }
    public void setContinueListener(OnContinueListener l, int thread) { }
    public void setExitListener(OnExitListener l, int thread) { exitListener = l; }
    public void setQueryFriendListener(QueryFriendListener l, int thread) { }
    public void setQueryRankListener(QueryRankListener l, int thread) { }
    public void setWebViewListener(OnWebViewListener l, int thread) { }

    /** Logs a new guest in. */
    public void ntLogin() {
        uid = "guest" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L);
        token = UUID.randomUUID().toString();
        bound = false;
        props.put("UIN", uid);
        props.put("SESSION", token);
        log("ntLogin: " + uid);
        loginListener.loginDone(0);
    }

    public void ntLogout() {
        log("ntLogout: " + uid);
        uid = null;
        token = null;
        props.remove("UIN");
        props.remove("SESSION");
        logoutListener.logoutDone(0);
    }

    public void ntSwitchAccount() {
        log("ntSwitchAccount");
        ntLogout();
        ntLogin();
    }

    public boolean hasLogin() { return uid != null; }

    public void ntGuestBind() {
        log("ntGuestBind: " + uid);
        bound = hasLogin();
    }

    public boolean isBinded(String authName) { return bound; }
    public String getAuthTypeName() { return hasLogin() ? (bound ? "bound" : "guest") : ""; }
    public void ntOpenManager() { log("ntOpenManager"); }
    public void ntGameLoginSuccess() { log("ntGameLoginSuccess: " + uid); }
    public void ntUpLoadUserInfo() { log("ntUpLoadUserInfo: " + userInfo); }
    public void DRPF(String json) { log("DRPF: " + json); }
    public void ntShowCompactView(boolean isRead) { log("ntShowCompactView: " + isRead); }
    public void ntOpenWebView(String url) { log("ntOpenWebView: " + url); }
    public void ntSetFloatBtnVisible(boolean visible) { log("ntSetFloatBtnVisible: " + visible); }
    public void ntGetAnnouncementInfo() { log("ntGetAnnouncementInfo"); }
    public boolean hasFeature(String name) { return "1".equals(props.get(name)); }
    public String getChannel() { return "stand_in"; }
    public String getPlatform() { return "ad"; }

    /** Only this stand-in's own channel has a version. */
    public String getSDKVersion(String channelId) {
        return getChannel().equals(channelId) ? "1.0.0" : null;
    }

    /** The pay channels that have an id for the product, or "" for none. */
    public String getPayChannelByPid(String pid) {
        Map<String, String> sdkPids = OrderInfo.products.get(pid);
        return sdkPids == null ? "" : android.text.TextUtils.join(",", new java.util.TreeSet<String>(sdkPids.keySet()));
    }

    /** No exit view here. */
    public void ntOpenExitView() {
        log("ntOpenExitView");
        exitListener.onOpenExitViewFailed();
    }

    public void exit() {
        log("exit");
    }

    /** Makes an order paid: only a test's own call does this. */
    public void setOrderPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public void ntCheckOrder(OrderInfo order) {
        log("ntCheckOrder: " + order.getProductId() + " " + order.getOrderId());
        if (!OrderInfo.products.containsKey(order.getProductId())) {
            order.setResult(OrderInfo.ORDER_STATUS_CHECK_ERR, "unregistered pid " + order.getProductId(), null);
        } else if (paidOrders.contains(order.getOrderId())) {
            order.setResult(OrderInfo.ORDER_STATUS_CHECK_OK, "", getChannel());
        } else {
            order.setResult(OrderInfo.ORDER_STATUS_UNPAID, "not paid", getChannel());
        }
        orderListener.orderCheckDone(order);
    }

    /** Opens the QR code scanner for the logged-in player; its results are logged. */
    public void ntPresentQRCodeScanner(String extraData, int requestCode) {
        CodeScannerCallback callback = new CodeScannerCallback() {
            public void onFinish(CodeScannerRetCode code, String msg) {
                log("QR scanner onFinish: " + code + " " + msg);
            }

            public void onScanPaymentSuccess(String uid, String paymentInfo) {
                log("QR scanner onScanPaymentSuccess: " + uid + " " + paymentInfo);
            }
        };
        if (!hasLogin()) {
            callback.onFinish(CodeScannerRetCode.PARAM_INVALID, "not logged in");
            return;
        }
        long handle = ScanResultDispatcher.registry.register(callback);
        String gameId = props.containsKey("JF_GAMEID") && props.get("JF_GAMEID").length() > 0 ? props.get("JF_GAMEID") : "messiah";
        CodeScannerActivity.start(activity, new ScanResult(gameId, deviceId, uid, extraData, token, handle), requestCode);
    }

    public void handleOnPause() { log("handleOnPause"); }
    public void handleOnStart() { log("handleOnStart"); }
    public void handleOnStop() { log("handleOnStop"); }
    public void handleOnResume() { log("handleOnResume"); }
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) { log("handleOnActivityResult: " + requestCode + " " + resultCode); }
    public void handleOnWindowFocusChanged(boolean hasFocus) { log("handleOnWindowFocusChanged: " + hasFocus); }
    public void handleOnConfigurationChanged(Configuration config) { log("handleOnConfigurationChanged"); }
    public void handleOnNewIntent(Intent intent) { log("handleOnNewIntent"); }
    public void handleOnSaveInstanceState(Bundle outState) { log("handleOnSaveInstanceState"); }
    public void handleOnBackPressed() { log("handleOnBackPressed"); }
}
