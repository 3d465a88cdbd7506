package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.ScanCallback;

class ScanCallbackAdapter implements ScanCallback {
    final ConnectivityReceiver outer;

    ScanCallbackAdapter(ConnectivityReceiver outer) {
        this.outer = outer;
    }

    @Override
    public void onScanned() {
        // The network message's button resumes the activity's scanner.
        outer.activity.codeScanner.resume();
    }
}
