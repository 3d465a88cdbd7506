/*
 * Scan-dialog callback that, once the user confirms, resumes decoding on the activity's code
 * scanner so scanning continues.
 */
package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.ScanCallback;

class RestartPreviewCallback implements ScanCallback {
    final CodeScannerActivity activity;

    RestartPreviewCallback(CodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        this.activity.codeScanner.resumeDecode();
    }
}
