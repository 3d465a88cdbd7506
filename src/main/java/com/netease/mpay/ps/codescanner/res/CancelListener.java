/*
 * Forwards a dialog's cancel event to the given CancelCallback; AlertDialogHelper attaches it only
 * with a non-null callback, since onCancel calls it unchecked.
 */
package com.netease.mpay.ps.codescanner.res;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final AlertDialogHelper helper;
    final CancelCallback callback;

    CancelListener(AlertDialogHelper helper, CancelCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        callback.onCancelled();
    }
}
