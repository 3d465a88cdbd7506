package com.netease.mpay.ps.codescanner.res;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final AlertDialogHelper helper;
    final CancelCallback callback;

    CancelListener(AlertDialogHelper ref, CancelCallback cb) {
        helper = ref;
        callback = cb;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Called without a null check. AlertDialogHelper passes only a non-null onCancel.
        callback.onCancelled();
    }
}
