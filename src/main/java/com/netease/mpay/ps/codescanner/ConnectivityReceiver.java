/*
 * Listens for connectivity broadcasts on behalf of CodeScannerActivity, reads the active network
 * each time, and stops the scan and shows a confirm dialog whenever none is connected.
 */
package com.netease.mpay.ps.codescanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.mpay.ps.codescanner.res.StringResIds;

/**
 * Pauses the scanner when the device has no connected network; the message's button resumes it.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final CodeScannerActivity activity;

    ConnectivityReceiver(CodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network and one still connecting both count as offline; a connected network
        // does nothing, so scanning never restarts from here.
        if (info == null || !info.isConnected()) {
            activity.codeScanner.pause();
            activity.showConfirmDialog(activity.getString(StringResIds.netease_mpay_ps_codescanner__scan_err_network), new ScanCallbackAdapter(this));
        }
    }
}
