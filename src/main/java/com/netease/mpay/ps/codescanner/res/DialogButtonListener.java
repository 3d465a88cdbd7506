/*
 * Handles a click on an AlertDialog button. It reports the click to the optional DialogInterface
 * listener as BUTTON_POSITIVE, whichever button was pressed.
 */
package com.netease.mpay.ps.codescanner.res;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final AlertDialogHelper owner;
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;

    DialogButtonListener(AlertDialogHelper owner, DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // Dismissal comes after the listener and also happens when no listener was given.
        dialog.dismiss();
    }
}
