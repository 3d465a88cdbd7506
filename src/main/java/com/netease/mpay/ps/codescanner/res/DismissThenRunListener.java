/*
 * Closes the owning ConfirmDialog's dialog first and then calls onConfirmed, so the callback runs
 * with the dialog already gone.
 */
package com.netease.mpay.ps.codescanner.res;

import android.view.View;

class DismissThenRunListener implements View.OnClickListener {
    final ConfirmDialog owner;
    final ScanCallback callback;

    DismissThenRunListener(ConfirmDialog owner, ScanCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        callback.onConfirmed();
    }
}
