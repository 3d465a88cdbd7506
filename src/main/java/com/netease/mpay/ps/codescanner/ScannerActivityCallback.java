/*
 * Relays a task result to the scanner activity: success finishes the flow with the stored name and
 * value pair, and failure shows the error text in the activity's error dialog.
 */
package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.callback.NameValueParam;
import com.netease.mpay.ps.codescanner.task.ResultCallback;

class ScannerActivityCallback implements ResultCallback {
    final CodeScannerActivity activity;
    final NameValueParam param;

    ScannerActivityCallback(CodeScannerActivity activity, NameValueParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void onSuccess() {
        activity.flowController.finishWithPayment(param.name, param.value);
    }

    @Override
    public void onFailure(String error) {
        activity.showErrorDialog(error);
    }
}
