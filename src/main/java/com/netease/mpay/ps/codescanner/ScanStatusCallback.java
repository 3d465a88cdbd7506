/*
 * Completion callback reached through the retry listener's owner: success finishes the flow as
 * succeeded, failure shows the activity's error dialog for the code.
 */
package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.task.CompletionCallback;

class ScanStatusCallback implements CompletionCallback {

    final ScanRetryListener parent;

    ScanStatusCallback(ScanRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.owner.activity.flowController.finishSuccess();
    }

    @Override
    public void onFailure(String code) {
        this.parent.owner.activity.showErrorDialog(code);
    }
}
