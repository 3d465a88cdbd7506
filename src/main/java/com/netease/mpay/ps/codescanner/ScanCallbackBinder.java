package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.ScanCallback;
import com.netease.mpay.ps.codescanner.callback.NameValueParam;

/**
 * Relays the confirmed uid-mismatch message to the flow controller, passing along only the name
 * of the bound NameValueParam.
 */
class ScanCallbackBinder implements ScanCallback {

    final CodeScannerActivity activity;
    final NameValueParam param;

    ScanCallbackBinder(CodeScannerActivity activity, NameValueParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void onConfirmed() {
        // The param's value is never read here; only its name reaches finishUidMismatch.
        this.activity.flowController.finishUidMismatch(this.param.name);
    }
}
