/*
 * Adapts the confirm callback of a dialog so that pressing its button resumes the code scanner of
 * the activity held by the given receiver.
 */
package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.ScanCallback;

class ScanCallbackAdapter implements ScanCallback {
    final ConnectivityReceiver receiver;

    ScanCallbackAdapter(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirmed() {
        // The network message's button resumes the activity's scanner.
        receiver.activity.codeScanner.resume();
    }
}
