/*
 * Reacts to each code the scanner base class decodes: it plays the shutter sound and vibrates,
 * then parses the text as a Uri and sends payment or login data back to the owning screen.
 */
package com.netease.mpay.ps.codescanner;

import android.app.Activity;
import android.net.Uri;
import android.view.SurfaceView;

import com.netease.codescanner.CodeScanConfig;
import com.netease.codescanner.CodeScanner;
import com.netease.codescanner.widget.ViewfinderView;
import com.netease.mpay.ps.codescanner.callback.NameValueParam;
import com.netease.mpay.ps.codescanner.callback.StringParam;
import com.netease.mpay.ps.codescanner.res.ScanFeedback;
import com.netease.mpay.ps.codescanner.res.StringResIds;

/**
 * Hands each decoded code to the screen: a URL with uid and order_id is a payment code, a URL
 * with uuid a login code; anything else shows the invalid-code message.
 */
class ActivityCodeScanner extends CodeScanner {
    final CodeScannerActivity activity;
    private ScanFeedback feedback;

    ActivityCodeScanner(CodeScannerActivity activity, Activity host, SurfaceView preview, ViewfinderView frame, CodeScanConfig config) {
        super(host, preview, frame, config);
        this.activity = activity;
    }

    @Override
    protected void onCodeDecoded(String text) {
        // The feedback object is made on the first decode and reused for every later one.
        if (feedback == null) {
            feedback = new ScanFeedback(activity);
        }
        feedback.playShutter();
        feedback.vibrate();

        Uri uri = Uri.parse(text);
        // Opaque URIs such as "mailto:a" have a scheme but are not hierarchical, and Android's
        // getQueryParameter throws on them, so both checks must pass before any query lookup.
        boolean isUrl = uri.getScheme() != null && uri.isHierarchical();
        // Payment is tested first, so a URL carrying uid, order_id and uuid counts as a payment
        // code.
        if (isUrl && uri.getQueryParameter("uid") != null && uri.getQueryParameter("order_id") != null) {
            activity.handleScanResult(new NameValueParam(uri.getQueryParameter("uid"), uri.getQueryParameter("order_id")));
        } else if (isUrl && uri.getQueryParameter("uuid") != null) {
            activity.postScanResult(new StringParam(uri.getQueryParameter("uuid")));
        } else {
            activity.showErrorDialog(activity.getString(StringResIds.netease_mpay_ps_codescanner__scan_err_qrcode));
        }
    }
}
