/*
 * Ends the scanner activity and reports the outcome to a callback. The constructor resolves the
 * callback from the shared static registry by its handle and holds the activity only weakly. Each
 * finish method closes the activity if it still exists, then notifies the callback if one was
 * found.
 */
package com.netease.mpay.ps.codescanner.callback;

import android.support.v4.app.FragmentActivity;

import com.netease.mpay.ps.codescanner.CodeScannerCallback;
import com.netease.mpay.ps.codescanner.CodeScannerRetCode;

import java.lang.ref.WeakReference;

public class ScanResultDispatcher {
    public static HandleRegistry registry = new HandleRegistry();

    private WeakReference activityRef;
    private CodeScannerCallback callback;

    public ScanResultDispatcher(FragmentActivity act, long hCallback) {
        activityRef = new WeakReference(act);
        // An unregistered handle yields null here, and the finish methods then skip notification.
        callback = (CodeScannerCallback) registry.lookup(hCallback);
    }

    private void finishWith(CodeScannerRetCode retCode, String msg) {
        FragmentActivity act = (FragmentActivity) activityRef.get();
        if (act != null) {
            act.setResult(1);
            act.finish();
        }
        if (callback != null) {
            callback.onFinish(retCode, msg);
        }
    }

    public void finishSuccess() {
        finishWith(CodeScannerRetCode.SUCCESS, "");
    }

    public void finishUidMismatch(String msg) {
        finishWith(CodeScannerRetCode.UID_MISMATCH, msg);
    }

    public void finishWithPayment(String uid, String paymentInfo) {
        FragmentActivity act = (FragmentActivity) activityRef.get();
        if (act != null) {
            // Result code 2 is used here, unlike the 1 in finishWith, and a separate callback
            // method receives the uid and payment info.
            act.setResult(2);
            act.finish();
        }

        if (callback != null) {
            callback.onScanPaymentSuccess(uid, paymentInfo);
        }
    }

    public void finishReturnGame() {
        finishWith(CodeScannerRetCode.RETURN_GAME, "");
    }
}
