/*
 * Connects a native game library to the SdkMgr platform SDK for one Activity. The native side
 * calls the public methods, and most of them forward straight to SdkMgr. The SDK reports back
 * through the listener methods here, which pass results on through the static native methods. The
 * expected order is: construct, which loads and registers with the native library; then
 * initialize(), which sets the static instance and starts SDK init; then the other calls. The
 * static sdkPids map carries extra product data from updateSdkPids to the next regProduct call.
 */
package com.netease.messiah;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.OnContinueListener;
import com.netease.ntunisdk.base.OnExitListener;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OnLoginDoneListener;
import com.netease.ntunisdk.base.OnLogoutDoneListener;
import com.netease.ntunisdk.base.OnOrderCheckListener;
import com.netease.ntunisdk.base.OnWebViewListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.QueryFriendListener;
import com.netease.ntunisdk.base.QueryRankListener;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.tx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channel implements OnContinueListener, OnExitListener, OnLoginDoneListener, OnLogoutDoneListener, OnOrderCheckListener, OnWebViewListener, QueryFriendListener, QueryRankListener {

    /**
     * Runs when the class is first initialized, so the "Game" library is loaded before any native
     * method can be called, including NativeRegisterClass in the constructor; without it those
     * calls would fail with UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("Game");
    }

    private final String TAG = "Messiah Channel";

    /**
     * Set only inside initialize(), so getInstance() returns null until initialize() has run at
     * least once; nothing in this class clears it.
     */
    static public Channel instance = null;
    /**
     * Pending extra data for the next product registration: filled by updateSdkPids, used once and
     * then nulled by regProduct, or dropped by clearSdkPids.
     */
    static public Map<String, String> sdkPids = null;
    /**
     * Holds the splash dialog shown at the end of SDK init so other code can reach it; this class
     * shows it but never dismisses it.
     */
    static public SplashDialog splashdialog = null;

    private Activity m_activity;
    /**
     * m_is_init becomes true only on a successful init, while m_is_initializing is true from
     * initialize() until finishInit runs; after a failure both are false, so initialize() can be
     * called again.
     */
    private boolean m_is_init = false;
    private boolean m_is_initializing = false;

    // jelly sdk
    private final String jellyGameid = "";
    /**
     * These four values are pushed into SdkMgr as the JF_ string properties in initialize(),
     * before ntInit is started.
     */
    private final String jellyOpenLog = "http://log-server.example:9990/open_log";
    private final String jellyPayLog = "http://log-server.example:9990/pay_log";
    private final String jellyLogKey = "";

    /**
     * SdkMgr.init runs here, ahead of every SdkMgr.getInst() call in the other methods, so
     * construction must come first.
     */
    public Channel(Activity activity)  {
        m_activity = activity;
        SdkMgr.init(m_activity);
        NativeRegisterClass();
    }

    /**
     * May return null; the null case is logged but not handled, so callers must check.
     */
    public static Channel getInstance() {
        Log.d("Channel","getChannel");
        if(instance == null){
            Log.d("Channel","instance is null");
        }
        return instance;
    }

    public boolean isInitialized() {
        return m_is_init;
    }

    public boolean isInitializing() {
        return m_is_initializing;
    }

    /**
     * The instance is assigned before the guard, so even a repeated call rebinds getInstance() to
     * this object; the guard makes calls while init is pending or done do nothing.
     */
    public void initialize() {
        instance = this;
        if (m_is_init || m_is_initializing) {
            return;
        }
        m_is_initializing = true;

        // 初始化游戏特性
        // GAME_ENGINE 按照引擎的数字表示
        SdkMgr.getInst().setPropInt("GAME_ENGINE", 0);
        SdkMgr.getInst().setPropStr("JF_GAMEID", jellyGameid);
        SdkMgr.getInst().setPropStr("JF_OPEN_LOG_URL", jellyOpenLog);
        SdkMgr.getInst().setPropStr("JF_PAY_LOG_URL", jellyPayLog);
        SdkMgr.getInst().setPropStr("JF_LOG_KEY", jellyLogKey);

        // Init result arrives asynchronously; code 0 means success, and any other code is logged
        // as a failure with no listeners registered.
        SdkMgr.getInst().ntInit(new OnFinishInitListener() {
            @Override
            public void finishInit(int code) {
                Log.d(TAG,"onfinishInit:" + code);
                if ( code == 0 ) {
                    // 设置各种接口的监听
                    SdkMgr.getInst().setLoginListener(Channel.this, 1);
                    SdkMgr.getInst().setLogoutListener(Channel.this, 1);
                    SdkMgr.getInst().setOrderListener(Channel.this, 1);
                    SdkMgr.getInst().setContinueListener(Channel.this, 1);
                    SdkMgr.getInst().setExitListener(Channel.this, 1);
                    SdkMgr.getInst().setQueryFriendListener(Channel.this, 1);
                    SdkMgr.getInst().setQueryRankListener(Channel.this, 1);
                    SdkMgr.getInst().setWebViewListener(Channel.this,1);

                    Log.d(TAG, "succeed to init unisdk");

                    m_is_init = true;

                    // The native side is told of success only after all listeners are in place and
                    // m_is_init is set.
                    NativeOnInitialized();
                } else {
                    Log.e(TAG, "fail to init unisdk");
                }
                // Cleared on both branches so that a failed init does not leave initialize()
                // blocked by the guard.
                m_is_initializing = false;

                // The splash is built and shown whether init succeeded or failed.
                Bitmap bmp = BitmapFactory.decodeResource(
                        m_activity.getResources(),
                        R.drawable.engine_splash);
                // Stretches the image to the full pixel size of the screen, ignoring aspect ratio;
                // any exception is swallowed, leaving bmp as it was decoded.
                try {
                    // Scale the splash image to the screen size
                    DisplayMetrics dm = m_activity.getResources().getDisplayMetrics();
                    int w_screen = dm.widthPixels;
                    int h_screen = dm.heightPixels;
                    bmp = Bitmap.createScaledBitmap (bmp, w_screen, h_screen, true);
                } catch (Exception e) {
                }

                SplashDialog.Builder dialogBuild = new SplashDialog.Builder(m_activity);
                dialogBuild.setImage(bmp);
                splashdialog = dialogBuild.create(false);
                // Touches outside the dialog do not close it.
                splashdialog.setCanceledOnTouchOutside(false);
                splashdialog.show();
            }
        });
    }


    /**
     * Carries one HUD request to the UI thread: operation 0 shows the HUD with _msg, and any other
     * value dismisses it, in which case _msg is unused.
     */
    public class ProgressRunnable implements Runnable {
        Channel _channel;
        String _msg;
        int _operation;

        public ProgressRunnable(Channel channel, String msg, int operation)
        {
            _channel = channel;
            _msg = msg;
            _operation = operation;
        }

        @Override
        public void run() {
            Log.d(TAG, "ProgressRunnable:" + String.valueOf(_operation));
            // 0 shows the progress indicator, anything else dismisses it
            if (_operation == 0)
            {
                _channel._showProgress(_msg);
            }
            else
            {
                _channel._dismissProgress();
            }
        }
    }

    /**
     * Current HUD, or null; when reached through showProgress/dismissProgress it is only read and
     * written on the UI thread.
     */
    private KProgressHUD progress = null;

    /**
     * Can be called from any thread; runOnUiThread runs the request at once if already on the UI
     * thread, otherwise it posts it.
     */
    public void showProgress(String message)
    {
        m_activity.runOnUiThread(new ProgressRunnable(this, message, 0));
    }

    public void dismissProgress()
    {
        m_activity.runOnUiThread(new ProgressRunnable(this, null, 1));
    }

    public void _showProgress(String message)
    {
        // Any HUD already shown is dismissed first, so at most one is live and its reference is
        // not lost.
        _dismissProgress();
        progress = KProgressHUD.create(m_activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(message)
                .setDetailsLabel("...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progress.show();
    }

    /**
     * Does nothing to the UI if no HUD exists, and resetting the field to null makes a second call
     * a no-op.
     */
    public void _dismissProgress()
    {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    public void login() {
        Log.d(TAG,"login");
        SdkMgr.getInst().ntLogin();
    }

    public void logout() {
        Log.d(TAG,"logout");
        SdkMgr.getInst().ntLogout();
    }

    public void openManager() {
        Log.d(TAG,"openManager");
        SdkMgr.getInst().ntOpenManager();
    }

    public void switchAccount() {
        Log.d(TAG,"switchAccount");
        SdkMgr.getInst().ntSwitchAccount();
    }

    public void gameSuccessLogin() {
        Log.d(TAG,"gameSuccessLogin");
        SdkMgr.getInst().ntGameLoginSuccess();
    }

    public void uploadUserInfo() {
        Log.d(TAG,"uploadUserInfo");
        SdkMgr.getInst().ntUpLoadUserInfo();
    }

    public void guestBind() {
        Log.d(TAG,"guestBind");
        SdkMgr.getInst().ntGuestBind();
    }

    /**
     * Builds the pending map lazily; a repeated key overwrites the earlier value.
     */
    public void updateSdkPids(String propString, String value) {
        Log.d(TAG,"updateSdkPids");
        if (sdkPids == null) {
            sdkPids = new HashMap<String, String>();
        }
        sdkPids.put(propString, value);
    }

    /**
     * Drops any pending map without registering it.
     */
    public void clearSdkPids() {
        Log.d(TAG,"clearSdkPids");
        sdkPids = null;
    }

    public void openExitView() {
        Log.d(TAG,"openExitView");
        SdkMgr.getInst().ntOpenExitView();
    }

    /**
     * The pending map applies to one product only; for example, updateSdkPids("a","x") followed by
     * regProduct(p1,…) and regProduct(p2,…) passes {a=x} with p1 and uses the four-argument form
     * for p2.
     */
    public void regProduct(String pid, String name, float price, int etimes) {
        if (sdkPids == null) {
            OrderInfo.regProduct(pid, name, price, etimes);
        } else {
            OrderInfo.regProduct(pid, name, price, etimes, sdkPids);
            sdkPids = null;
        }
    }

    public void drpf(String jsonstring) {
        Log.d(TAG, "");
        SdkMgr.getInst().DRPF(jsonstring);
    }

    public void showCompactView(boolean isRead) {
        Log.d(TAG,"showCompactView");
        SdkMgr.getInst().ntShowCompactView(isRead);
    }

    public void openWebView(String url) {
        Log.d(TAG,"openWebView");
        SdkMgr.getInst().ntOpenWebView(url);
    }

    public boolean hasLogin() {
        Log.d(TAG,"hasLogin");
        boolean haslogin = SdkMgr.getInst().hasLogin();
        Log.d(TAG,Boolean.toString(haslogin));
        return haslogin;
    }

    public boolean hasFeature(String featureName) {
        Log.d(TAG,"hasFeature");
        return  SdkMgr.getInst().hasFeature(featureName);
    }

    /**
     * A null from the SDK is turned into "", so this method never returns null.
     */
    public String getPropStr(String PropName) {
        Log.d(TAG,"getPropStr");
        String val = SdkMgr.getInst().getPropStr(PropName);
        if (null == val) {
            val = "";
        }
        return val;
    }

    public void setPropStr(String PropName, String value) {
        Log.d(TAG,"setPropStr");
        SdkMgr.getInst().setPropStr(PropName, value);
    }

    public void setUserInfo(String PropName,String value ){
        Log.d(TAG,"setUserInfo");
        SdkMgr.getInst().setUserInfo(PropName, value);
    }

    public int getPropInt(String key,int defaultValue) {
    	Log.d(TAG,"getPropInt");
        return SdkMgr.getInst().getPropInt(key, defaultValue);
    }

    public void setPropInt(String key, int value) {
    	Log.d(TAG, "setPropInt");
    	SdkMgr.getInst().setPropInt(key, value);
    }

    public String getChannel() {
        Log.d(TAG,"getChannel");
        String channel = SdkMgr.getInst().getChannel();
        Log.d(TAG, channel);
        return channel;
    }

    public String getAuthTypeName() {
        Log.d(TAG,"getAuthTypeName");
        return SdkMgr.getInst().getAuthTypeName();
    }

    public String getPlatform() {
        Log.d(TAG,"getPlatform");
        return SdkMgr.getInst().getPlatform();
    }

    /**
     * Same null-to-empty rule as getPropStr.
     */
    public String getSdkVersion(String channelId) {
        Log.d(TAG,"GetSdkVersion");
        String version = SdkMgr.getInst().getSDKVersion(channelId);
        if (null == version) {
            version = "";
        }
        return version;
    }

    public boolean IsBinded(String authname) {
        Log.d(TAG,"IsBinded");
        return SdkMgr.getInst().isBinded(authname);
    }

    public void setFloatBtnVisible(boolean visible) {
        Log.d(TAG,"setFloatBtnVisible");
        SdkMgr.getInst().ntSetFloatBtnVisible(visible);
    }

    public void getAnnouncementInfo() {
        Log.d(TAG,"getAnnouncementInfo");
        SdkMgr.getInst().ntGetAnnouncementInfo();
    }

    public String getPayChannelByPid(String pid) {
        Log.d(TAG,"getPayChannelByPid");
        return SdkMgr.getInst().getPayChannelByPid(pid);
    }

    /**
     * Only starts the order check; the outcome arrives later through orderCheckDone, which reports
     * it to native code.
     */
    public void pay(String pid, String orderID, String payInfo, String exInfo, String currency) {
        Log.d(TAG,"pay");
        OrderInfo oi = new OrderInfo(pid);
        oi.setOrderId(orderID);
        oi.setOrderDesc(payInfo);
        oi.setOrderEtc(exInfo);
        oi.setOrderCurrency(currency);
        SdkMgr.getInst().ntCheckOrder(oi);
    }

    public void presentQRCodeScanner(String extraData, int requestCode) {
        Log.d(TAG, "presentQRCodeScanner");

        SdkMgr.getInst().ntPresentQRCodeScanner(extraData, requestCode);
    }

    /**
     * The lifecycle methods below only work if the host activity calls them from its own
     * callbacks; each forwards to the matching SdkMgr handler.
     */
    public void OnPause(){
        Log.d(TAG,"native activity onPause");
        SdkMgr.getInst().handleOnPause();
    }

    public void onStart() {
        Log.d(TAG,"native activity onStart");
        SdkMgr.getInst().handleOnStart();
    }

    public void onStop() {
        Log.d(TAG,"native activity onStop");
        SdkMgr.getInst().handleOnStop();
    }

    /**
     * Only logs; nothing is forwarded to SdkMgr on destroy.
     */
    public void onDestroy(){
        Log.d(TAG,"native activity onDestroy");
    }


    public void onResume() {
        Log.d(TAG,"native activity onResume");
        SdkMgr.getInst().handleOnResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG,"native activity onActivityResult");
        SdkMgr.getInst().handleOnActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus){
        Log.d(TAG,"native activity onWindowFocusChanged");
        SdkMgr.getInst().handleOnWindowFocusChanged(hasFocus);
    }

    public void onConfigurationChanged(Configuration newConfig){
        Log.d(TAG,"native activity onConfigurationChanged");
        SdkMgr.getInst().handleOnConfigurationChanged(newConfig);
    }

    public void onNewIntent(Intent intent){
        Log.d(TAG,"native activity onNewIntent");
        SdkMgr.getInst().handleOnNewIntent(intent);
    }

    public void onSaveInstanceState(Bundle outState){
        Log.d(TAG,"native activity onSaveInstanceState");
        SdkMgr.getInst().handleOnSaveInstanceState(outState);
    }

    public void onBackPressed() {
        Log.d(TAG,"native activity onBackPressed");
        SdkMgr.getInst().handleOnBackPressed();
    }

    @Override
    public void orderConsumeDone(OrderInfo oi) {
    }

    /**
     * The branches only choose the log text; every status, whatever its value, is then passed raw
     * with the order id to NativeOnPaymentClosed, so the native side must interpret it. Status 1
     * is logged as success alongside ORDER_STATUS_CHECK_OK.
     */
    @Override
    public void orderCheckDone(OrderInfo oi) {
        if ((OrderInfo.ORDER_STATUS_CHECK_OK == oi.getOrderStatus()) || (1 == oi.getOrderStatus())) {
            Log.d(TAG,"PAY_SUCCESS\norder:" + oi.getOrderId() + "\ndone:" + oi.getOrderStatus() +  "\nerr:" + oi.getOrderErrReason()+"\norderChannel:"+oi.getPayChannel());
        } else if (0 == oi.getOrderStatus()) {
            Log.d(TAG,"PAY_FAIL:" + oi.getOrderErrReason());
        } else if (OrderInfo.ORDER_STATUS_CHECK_ERR == oi.getOrderStatus()) {
            Log.d(TAG,"PAY_FAIL:" + oi.getOrderErrReason());
        } else if (OrderInfo.ORDER_STATUS_UNPAID == oi.getOrderStatus()) {
            Log.d(TAG,"PAY_FAIL:" + oi.getOrderErrReason());
        } else if (8 == oi.getOrderStatus()) {
            Log.d(TAG,"PAY_FAIL:" + oi.getOrderErrReason());
        } else {
            Log.d(TAG,"PAY_FAIL");
        }
        NativeOnPaymentClosed(oi.getOrderId(), oi.getOrderStatus());
    }

    /**
     * Only code 0 calls NativeOnLogin; every code then also reaches NativeOnLoginDoneWithDetail,
     * so a success produces two native calls in that order.
     */
    @Override
    public void loginDone(int eCode) {
        Log.d(TAG, "login code:" + eCode + " current thread:" + Thread.currentThread().getId());
        if (eCode == 0) {
            Log.d(TAG, "LOGIN_SUCCESS\nuid:" + SdkMgr.getInst().getPropStr(""));
            NativeOnLogin();
        } else if (eCode == 1) {
            Log.d(TAG, "");
        } else if (eCode == 2) {
            Log.d(TAG, "");
        } else if (eCode == 3) {
            Log.d(TAG, "");
        } else if (eCode == 4) {
            Log.d(TAG, "");
        } else if (eCode == 5) {
            Log.d(TAG, "");
        } else if (eCode == 6) {
            Log.d(TAG, "");
        } else if (eCode == 11) {
            Log.d(TAG, "");
        } else {
            Log.d(TAG, "");
        }

        NativeOnLoginDoneWithDetail(eCode);
    }

    /**
     * Only code 0 notifies the native side; other codes are just logged and no native method is
     * called.
     */
    @Override
    public void logoutDone(int eCode) {
        Log.d(TAG, "logout code:" + eCode + " current thread:" + Thread.currentThread().getId());
		if (eCode == 0) {
            Log.d(TAG, "LOGOUT_SUCCESS");
            NativeOnLogout();
        } else if (eCode == 1) {
            Log.d(TAG, "");
        } else if (eCode == 2) {
            Log.d(TAG, "");
        } else if (eCode == 3) {
            Log.d(TAG, "");
        } else {
            Log.d(TAG, "");
        }
    }

    /**
     * The friend-query results below are not forwarded anywhere.
     */
    @Override
    public void onQueryAvailablesInviteesFinished(List<AccountInfo> invitees) {}

    @Override
    public void onQueryFriendListFinished(List<AccountInfo> friends) {}

    @Override
    public void onQueryFriendListInGameFinished(List<AccountInfo> friends) {}

    @Override
    public void onQueryMyAccountFinished(AccountInfo account) {}

    /**
     * Only the size of the rank list is logged; the entries are not passed on.
     */
    @Override
    public void onQueryRankFinished(List<AccountInfo> rank) {
        Log.d(TAG, "queryRankFinished, count: " + rank.size());
    }

    @Override
    public void onUpdateRankFinished(boolean ok) {}

    @Override
    public void onUpdateAchievement(boolean ok) {}

    @Override
    public void onApplyFriendFinished(boolean ok) {}

    @Override
    public void onInviteFriendListFinished(List<String> invited) {}

	@Override
	public void onInviterListFinished(List<AccountInfo> inviters) {}

	@Override
	public void onIsDarenUpdated(boolean daren) {	}

	/**
	 * The SDK exit runs before the activity is finished.
	 */
	@Override
	public void exitApp() {
        SdkMgr.getInst().exit();
        m_activity.finish();
    }

    /**
     * Lets the native side know that the SDK exit view could not be opened.
     */
    @Override
    public void onOpenExitViewFailed() {
        NativeOnOpenExitViewFail();
    }

    @Override
    public void continueGame() {
        // do nothing
    }

    /**
     * Action and data strings are handed to native code unchanged.
     */
    @Override
    public void OnWebViewNativeCall(String action, String data) {
        NativeOnWebViewCallback(action, data);
    }

    /**
     * Implemented in the "Game" library loaded by the static block; they are static, so they need
     * no Channel instance, and their signatures must match the native side.
     */
    static public native void NativeRegisterClass();
    static public native void NativeOnInitialized();
    static public native void NativeOnLogin();
    static public native void NativeOnLogout();
    static public native void NativeOnLoginDoneWithDetail(int error);
    static public native void NativeOnPaymentClosed(String order, int error);
    static public native void NativeOnOpenExitViewFail();
    static public native void NativeOnWebViewCallback (String action, String data);
}
