package com.netease.mpay.ps.codescanner;

import android.content.DialogInterface;

import com.netease.mpay.ps.codescanner.network.request.ScanResponse;
import com.netease.mpay.ps.codescanner.task.LoginTask;

class ScanRetryListener implements DialogInterface.OnClickListener {
    final LoginConfirmCallback owner;
    final ScanResponse helper;

    ScanRetryListener(LoginConfirmCallback owner, ScanResponse helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retries login with a fresh LoginTask built from the activity's stored scan parameters.
        // Results come back through a new ScanStatusCallback tied to this listener.
        new LoginTask(owner.activity,
                owner.activity.scanParams.text,
                helper.extra, owner.activity.scanParams.format, owner.activity.scanParams.label,
                owner.activity.scanParams.source,
                owner.activity.scanParams.extra,
                new ScanStatusCallback(this)).execute();
    }
}
