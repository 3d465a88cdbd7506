/*
 * Runs an optional dialog listener, reported as the negative button, then always dismisses the
 * dialog, so the listener still sees it open; a null listener just dismisses. AlertDialogHelper
 * wires its negative button through this class.
 */
package com.netease.mpay.ps.codescanner.res;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;
    final AlertDialogHelper dialogHelper;

    DismissClickListener(AlertDialogHelper dialogHelper, DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.dialogHelper = dialogHelper;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
