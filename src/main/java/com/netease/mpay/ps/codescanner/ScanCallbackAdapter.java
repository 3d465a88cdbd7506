package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.ScanCallback;

class ScanCallbackAdapter implements ScanCallback {
    final ConnectivityReceiver outer;

    ScanCallbackAdapter(ConnectivityReceiver outer) {
        this.outer = outer;
    }

    @Override
    public void onScanned() {
        // A finished scan resumes the activity's flow controller.
        outer.activity.codeScanner.resume();
    }
}
