/*
 * Dialog click handler that ignores which button fired and has the activity's flow controller
 * finish by returning to the game.
 */
package com.netease.mpay.ps.codescanner;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final LoginConfirmCallback parent;

    ConfirmClickListener(LoginConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.parent.activity.flowController.finishReturnGame();
    }
}
