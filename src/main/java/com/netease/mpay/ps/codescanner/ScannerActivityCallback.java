package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.callback.NameValueParam;
import com.netease.mpay.ps.codescanner.task.ResultCallback;

class ScannerActivityCallback implements ResultCallback {
    final CodeScannerActivity activity;
    final NameValueParam options;

    ScannerActivityCallback(CodeScannerActivity activity, NameValueParam options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onSuccess() {
        // Success finishes the flow with the name/value pair captured at construction.
        activity.flowController.finishWithPayment(options.name, options.value);
    }

    @Override
    public void onFailure(String error) {
        // Failure only shows the error text; the flow is not finished.
        activity.showErrorDialog(error);
    }
}
