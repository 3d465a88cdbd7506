/*
 * Builds a one-button message dialog on the shared alert layout: the positive button and the
 * divider are hidden, so the negative button acts as the confirm button and hands its click to
 * DismissThenRunListener with this dialog and the callback. The cancelable flag governs both
 * back-key and touch-outside cancelling. Callers show the dialog after construction and may call
 * setSize to override the root layout's size.
 */
package com.netease.mpay.ps.codescanner.res;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog {
    Dialog dialog;

    public ConfirmDialog(Activity activity, String title, String message, String btnText, ScanCallback callback, boolean cancelable) {
        dialog = new Dialog(activity, StyleRes.NeteaseMpayCodeScanner_AlertDialog);
        dialog.setContentView(LayoutRes.netease_mpay_ps_codescanner__login_alert_dialog);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView dialogTitle = (TextView) dialog.findViewById(IdRes.netease_mpay_ps_codescanner__alert_title);
        TextView dialogMsg = (TextView) dialog.findViewById(IdRes.netease_mpay_ps_codescanner__alert_message);
        Button confirmButton = (Button) dialog.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative);
        dialog.findViewById(IdRes.netease_mpay_ps_codescanner__alert_positive).setVisibility(View.GONE);
        dialog.findViewById(IdRes.netease_mpay_ps_codescanner__button_dividing_line).setVisibility(View.GONE);

        dialogTitle.setText(title);
        dialogMsg.setText(message);
        confirmButton.setText(btnText);
        confirmButton.setOnClickListener(new DismissThenRunListener(this, callback));
    }

    public void show() {
        dialog.show();
    }

    public void setSize(int width, int height) {
        LinearLayout root = (LinearLayout) dialog.getWindow().getDecorView().findViewById(IdRes.netease_mpay_ps_codescanner__login_alert_dialog);
        ViewGroup.LayoutParams rootLP = root.getLayoutParams();
        // A value of zero or less keeps that dimension, so setSize(600, 0) sets the width to 600
        // px and leaves the layout's height; the root's params object is then applied to the decor
        // view.
        if (width > 0)
            rootLP.width = width;
        if (height > 0)
            rootLP.height = height;
        dialog.getWindow().getDecorView().setLayoutParams(rootLP);
    }
}
