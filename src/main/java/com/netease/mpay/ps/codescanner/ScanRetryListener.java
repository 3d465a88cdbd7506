/*
 * Retries login from a dialog button: each click starts a new LoginTask built from the owner
 * activity's scan parameters plus the login context of the earlier response, and reports back
 * through a ScanStatusCallback that wraps this listener.
 */
package com.netease.mpay.ps.codescanner;

import android.content.DialogInterface;

import com.netease.mpay.ps.codescanner.network.request.ScanResponse;
import com.netease.mpay.ps.codescanner.task.LoginTask;

class ScanRetryListener implements DialogInterface.OnClickListener {
    final LoginConfirmCallback owner;
    final ScanResponse response;

    ScanRetryListener(LoginConfirmCallback owner, ScanResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button carrying this listener starts the retry.
        new LoginTask(owner.activity,
                owner.activity.scanParams.gameId,
                response.loginContext, owner.activity.scanParams.deviceId, owner.activity.scanParams.token,
                owner.activity.scanParams.uid,
                owner.activity.scanParams.extraData,
                new ScanStatusCallback(this)).execute();
    }
}
