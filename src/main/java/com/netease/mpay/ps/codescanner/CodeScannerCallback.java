package com.netease.mpay.ps.codescanner;

/**
 * Implemented by the scanner's caller and registered in ScanResultDispatcher.registry; the handle
 * travels to the screen as ScanResult.callbackHandle.
 */
public interface CodeScannerCallback {
    void onFinish(CodeScannerRetCode code, String msg);

    void onScanPaymentSuccess(String uid, String paymentInfo);
}
