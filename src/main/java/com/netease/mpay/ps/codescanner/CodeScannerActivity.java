/*
 * Scans a code with the camera and passes the result to login or connect tasks. onCreate reads the
 * launch parameters that start wrote as numbered intent extras and builds a dispatcher from the
 * callback handle. It then lays out the preview and viewfinder and registers a connectivity
 * receiver. A scanned name-value pair goes through handleScanResult, which asks for confirmation
 * on a uid mismatch and otherwise runs ConnectTask. A scanned string goes to QrLoginTask. A flag
 * saved in the instance state makes a recreated activity finish at once, and the camera is paused
 * and resumed along with the activity lifecycle.
 */
package com.netease.mpay.ps.codescanner;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.netease.codescanner.CodeScanConfig;
import com.netease.codescanner.CodeScanner;
import com.netease.codescanner.widget.ViewfinderView;
import com.netease.mpay.ps.codescanner.res.BaseActionBarActivity;
import com.netease.mpay.ps.codescanner.res.ConfirmDialog;
import com.netease.mpay.ps.codescanner.res.DimenResIds;
import com.netease.mpay.ps.codescanner.res.IdRes;
import com.netease.mpay.ps.codescanner.res.LayoutRes;
import com.netease.mpay.ps.codescanner.res.ScanCallback;
import com.netease.mpay.ps.codescanner.res.StringResIds;
import com.netease.mpay.ps.codescanner.callback.NameValueParam;
import com.netease.mpay.ps.codescanner.callback.ScanResultDispatcher;
import com.netease.mpay.ps.codescanner.callback.StringParam;
import com.netease.mpay.ps.codescanner.task.ConnectTask;
import com.netease.mpay.ps.codescanner.task.QrLoginTask;
import com.netease.mpay.ps.codescanner.utils.BundleFlags;
import com.netease.mpay.ps.codescanner.util.StatusConfig;

public class CodeScannerActivity extends BaseActionBarActivity {

    /**
     * Filled in onCreate and read by postScanResult and handleScanResult for the game id and uid.
     */
    ScanResult scanParams;

    private ConnectivityReceiver connectivityReceiver;
    /**
     * Stays false when onCreate finishes early, so onDestroy does not unregister a receiver that
     * was never registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Missing extras give null strings and a callback handle of -1. This is the case when start()
     * was given a null result.
     */
    private ScanResult readScanParams() {
        Intent launchIntent = getIntent();

        return new ScanResult(
                launchIntent.getStringExtra("1"),
                launchIntent.getStringExtra("2"),
                launchIntent.getStringExtra("3"),
                launchIntent.getStringExtra("4"),
                launchIntent.getStringExtra("5"),
                launchIntent.getLongExtra("0", -1L)
        );
    }

    ScanResultDispatcher flowController;

    CodeScanner codeScanner;

    /**
     * Needs the content view to exist already, because it looks up the preview and viewfinder by
     * id. initLayout calls it after setContentView.
     */
    private void setupCodeScanner() {
        CodeScanConfig config = new CodeScanConfig();
        config.decode_generateErrorPreview = true;

        codeScanner = new ActivityCodeScanner(
                this,
                this,
                (SurfaceView) findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_preview),
                (ViewfinderView) findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_frame),
                config);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // measure as landscape: width is always the longer side
        if (metrics.widthPixels < metrics.heightPixels) {
            int tmp = metrics.widthPixels;
            metrics.widthPixels = metrics.heightPixels;
            metrics.heightPixels = tmp;
        }

        codeScanner.setFindPreviewSizeCallback(new PreviewSizeCalculator(this, metrics));
    }

    /**
     * Adds each view's top up the parent chain until it reaches the view carrying top_id. A child
     * at top 10 inside a parent at top 30, directly under the target, gives 40. The view itself or
     * one of its ancestors must carry top_id.
     */
    private int getTopOffset(View view, int top_id) {
        if (view.getId() == top_id)
            return 0;
        else
            return view.getTop() + getTopOffset((View) view.getParent(), top_id);
    }

    /**
     * Works like getTopOffset but adds left positions instead of top positions.
     */
    final int getLeftOffset(View view, int left_id) {
        if (view.getId() == left_id)
            return 0;
        else
            return view.getLeft() + getLeftOffset((View) view.getParent(), left_id);
    }

    /**
     * onCreate reads this from StatusConfig before initLayout, because initLayout applies it.
     */
    boolean statusHidden = false;

    final void updateStatusVisibility() {
        View statusMsg = findViewById(IdRes.netease_mpay_ps_codescanner__login_codescan_status_msg);
        // The layout may not contain the status view, in which case nothing changes.
        if (statusMsg != null) {
            statusMsg.setVisibility(statusHidden ? View.GONE : View.VISIBLE);
        }

    }

    private void initLayout() {
        setContentView(LayoutRes.netease_mpay_ps_codescanner__login_scancode_layout);

        setActionBar(getString(StringResIds.netease_mpay_ps_codescanner__actionbar_title));

        updateStatusVisibility();
        setupCodeScanner();

    }

    /**
     * Used by both dialog kinds. It fixes the width from a dimension resource, passes 0 for the
     * height and shows the dialog.
     */
    private void configureErrorDialog(ConfirmDialog dialog) {
        int width = getResources().getDimensionPixelSize(DimenResIds.netease_mpay_ps_codescanner__login_scancode_err_dialog_width);
        dialog.setSize(width, 0);
        dialog.show();
    }

    /**
     * The single button restarts the camera preview through RestartPreviewCallback.
     */
    void showErrorDialog(String message) {
        configureErrorDialog(new ConfirmDialog(this, getString(StringResIds.netease_mpay_ps_codescanner__attention), message, getString(StringResIds.netease_mpay_ps_codescanner__scan_again), new RestartPreviewCallback(this), false));
    }

    void showConfirmDialog(String message, ScanCallback callback) {
        configureErrorDialog(new ConfirmDialog(this, getString(StringResIds.netease_mpay_ps_codescanner__attention), message, getString(StringResIds.netease_mpay_ps_codescanner__confirmed), callback, false));
    }

    /**
     * Sends the scanned string with the launch game id. The login outcome comes back through
     * LoginConfirmCallback.
     */
    void postScanResult(StringParam param) {
        QrLoginTask task = new QrLoginTask(
                this,
                scanParams.gameId,
                param.value,
                new LoginConfirmCallback(this)
        );

        task.execute();
    }

    void handleScanResult(NameValueParam param) {

        // When the launch had no extras, the uid is null, so any non-null scanned name takes the
        // confirmation branch.
        if (!param.name.equals(scanParams.uid)) {
            showConfirmDialog(getString(StringResIds.netease_mpay_ps_codescanner__scan_err_payment_uid), new ScanCallbackBinder(this, param));
        } else {

            ConnectTask task = new ConnectTask(
                    this,
                    scanParams.gameId,
                    param.name,
                    param.value,
                    new ScannerActivityCallback(this, param)
            );

            task.execute();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before super.onCreate, along with the flag check below.
        BundleFlags.checkAndInit(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        // A recreated activity finishes before registering its receiver or building its scanner,
        // which is why onResume, onPause and unRegisterReceiver guard against that state.
        if (BundleFlags.hasFlag(savedInstanceState)) {
            super.finish();
            return;
        }

        scanParams = readScanParams();
        // scanParams must be read first, because the dispatcher takes its callback handle.
        flowController = new ScanResultDispatcher(this, scanParams.callbackHandle);

        statusHidden = StatusConfig.isStatusHidden(this);

        connectivityReceiver = new ConnectivityReceiver(this);

        // The receiver is registered only after the layout and scanner exist.
        initLayout();

        registerBroadcastReceiver();
    }

    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, myIntentFilter);
        receiverRegistered = true;
    }

    public void unRegisterReceiver() {
        // Skips unregistering when registration never happened, for example after an early finish
        // in onCreate.
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every saved state carries this flag, so an instance restored from it finishes in
        // onCreate.
        BundleFlags.putFlag(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // initLayout creates codeScanner through setupCodeScanner, so the resume call right after
        // it has a scanner to resume.
        if (codeScanner == null) {
            initLayout();
            codeScanner.resume();
        }
    }

    @Override
    public boolean onOptionsHomeItemSelected() {
        // Both the home item and the back key end the flow through the dispatcher, telling the
        // game that the user returned.
        flowController.finishReturnGame();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        flowController.finishReturnGame();
    }

    @Override
    public void onResume() {
        // codeScanner is null when onCreate finished early, so resume and pause are skipped in
        // that case.
        if (codeScanner != null) {
            codeScanner.resume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (codeScanner != null) {
            codeScanner.pause();
        }

        super.onPause();
    }


    @Override
    public void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    /**
     * A null result adds no extras, so readScanParams later yields null strings and a callback
     * handle of -1. A null request code starts the activity without expecting a result.
     */
    public static void start(Activity activity, ScanResult result, Integer
            request_code) {
        Intent intent = new Intent(activity, CodeScannerActivity.class);
        if (result != null) {
            Bundle bundle = new Bundle();
            // The numeric keys must match the ones readScanParams reads: "0" for the handle and
            // "1" to "5" for the strings.
            bundle.putLong("0", result.callbackHandle);
            bundle.putString("1", result.gameId);
            bundle.putString("2", result.deviceId);
            bundle.putString("3", result.uid);
            bundle.putString("4", result.extraData);
            bundle.putString("5", result.token);
            intent.putExtras(bundle);
        }

        if (request_code == null)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, request_code);
    }
}
