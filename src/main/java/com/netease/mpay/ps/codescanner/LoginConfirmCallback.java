/*
 * Handles the outcome of the scan request: on success it asks the user to confirm login for the
 * returned account, and on failure it shows the activity's error dialog for the code.
 */
package com.netease.mpay.ps.codescanner;

import com.netease.mpay.ps.codescanner.res.AlertDialogHelper;
import com.netease.mpay.ps.codescanner.res.StringResIds;
import com.netease.mpay.ps.codescanner.task.DataCallback;
import com.netease.mpay.ps.codescanner.network.request.ScanResponse;

class LoginConfirmCallback implements DataCallback {
    final CodeScannerActivity activity;

    LoginConfirmCallback(CodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ScanResponse scanResponse) {
        String alert = String.format(this.activity.getString(StringResIds.netease_mpay_ps_codescanner__login_confirms), scanResponse.account);

        // Confirm goes to ScanRetryListener, which keeps the response for the next step; cancel
        // goes to ConfirmClickListener, which returns to the game.
        new AlertDialogHelper(this.activity).showAlert(alert, this.activity.getString(StringResIds.netease_mpay_ps_codescanner__confirmed), new ScanRetryListener(this, scanResponse), this.activity.getString(StringResIds.netease_mpay_ps_codescanner__cancel), new ConfirmClickListener(this), false);
    }

    @Override
    public void onFailure(String code) {
        this.activity.showErrorDialog(code);
    }
}
