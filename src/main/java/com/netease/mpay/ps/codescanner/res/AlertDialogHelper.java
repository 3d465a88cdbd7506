/*
 * Builds and shows the module's custom alert dialog on the shared alert layout. showAlert and
 * showAlertWithCancel only forward to showAlertFull, passing null for the cancel callback and the
 * title they lack. showAlertFull shows the dialog, then installs the layout and fills in the
 * title, the message and up to two buttons; a null button text hides that button and the divider
 * between the buttons. The negative button is wired through DismissClickListener, which runs its
 * listener and then dismisses, while the positive one uses DialogButtonListener.
 */
package com.netease.mpay.ps.codescanner.res;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.netease.codescanner.common.Logging;

public class AlertDialogHelper {

    private Context context;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    public void showAlert(String message, String positiveText,
                          DialogInterface.OnClickListener positive, String negativeText,
                          DialogInterface.OnClickListener negative, boolean canceledOnTouchOutside) {
        showAlertWithCancel(message, positiveText, positive,
                negativeText, negative, canceledOnTouchOutside, null);
    }

    public void showAlertWithCancel(String message, String positiveText,
                                    DialogInterface.OnClickListener positive, String negativeText,
                                    DialogInterface.OnClickListener negative, boolean canceledOnTouchOutside,
                                    final CancelCallback onCancel) {
        showAlertFull(message, positiveText, positive, negativeText,
                negative, canceledOnTouchOutside, onCancel, null);
    }

    public void showAlertFull(String message, String positiveText,
                              DialogInterface.OnClickListener positive, String negativeText,
                              DialogInterface.OnClickListener negative, boolean canceledOnTouchOutside,
                              final CancelCallback onCancel, String title) {

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);

        // The flag goes to setCancelable, so it decides whether the dialog can be cancelled at
        // all; it is also one of the two conditions for attaching the cancel listener below.
        dlgBuilder.setCancelable(canceledOnTouchOutside);

        final AlertDialog dlg = dlgBuilder.create();
        // The dialog is shown before setContentView because AlertDialog installs its own content
        // when first created, which would replace a layout set earlier; if show fails, nothing is
        // drawn and no listener is ever called.
        try {
            dlg.show();
        } catch (WindowManager.BadTokenException e) {
            // window token is not valid; skip the dialog
            return;
        } catch (Exception e) {
            // if unknown exception occurs, do not show dlg and log it
            Logging.logStackTrace(e);
            return;
        }

        dlg.setContentView(LayoutRes.netease_mpay_ps_codescanner__login_alert_dialog);

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // transparent background
        dlg.getWindow().setGravity(Gravity.CENTER);

        // A null title falls back to the localized attention string; an empty title is shown as
        // empty.
        TextView titleTV = ((TextView) dlg.findViewById(IdRes.netease_mpay_ps_codescanner__alert_title));
        if (title == null) {
            titleTV.setText(context.getString(StringResIds.netease_mpay_ps_codescanner__attention));
        } else {
            titleTV.setText(title);
        }
        ((TextView) dlg.findViewById(IdRes.netease_mpay_ps_codescanner__alert_message)).setText(message);

        Button btnPositive = ((Button) dlg.findViewById(IdRes.netease_mpay_ps_codescanner__alert_positive));
        if (positiveText != null) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new DialogButtonListener(AlertDialogHelper.this, positive, dlg));
        } else {
            btnPositive.setVisibility(View.GONE);
            // Hiding either button also hides the one divider, so a single remaining button stands
            // alone.
            dlg.findViewById(IdRes.netease_mpay_ps_codescanner__button_dividing_line).setVisibility(View.GONE);
        }

        Button btnNegative = ((Button) dlg.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative));
        if (negativeText != null) {
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(new DismissClickListener(AlertDialogHelper.this, negative, dlg));
        } else {
            btnNegative.setVisibility(View.GONE);
            dlg.findViewById(IdRes.netease_mpay_ps_codescanner__button_dividing_line).setVisibility(View.GONE);
        }

        if (canceledOnTouchOutside && onCancel != null) {
            dlg.setOnCancelListener(new CancelListener(AlertDialogHelper.this, onCancel));
        }

        // Example: a null positiveText with a non-null negativeText leaves only the negative
        // button, which takes the single-button background; with both texts set, neither branch
        // runs.
        if (positiveText == null) {
            btnNegative.setBackgroundResource(DrawableResIds.netease_mpay_ps_codescanner__alert_dialog_single_button);
        } else if (negativeText == null) {
            btnPositive.setBackgroundResource(DrawableResIds.netease_mpay_ps_codescanner__alert_dialog_single_button);
        }
    }

}
