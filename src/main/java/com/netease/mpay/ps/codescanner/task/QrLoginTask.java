/*
 * Sends a QR login request for the given uuid on a background thread and hands the ScanResponse to
 * a DataCallback. onPreExecute shows a non-cancelable progress dialog and stores it in
 * progressDialog. handleResult later dismisses it, so context must be a FragmentActivity for the
 * cast. runInBackground converts a RequestException into a ResultHolder carrying only its message.
 */
package com.netease.mpay.ps.codescanner.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.netease.mpay.ps.codescanner.callback.ResultHolder;
import com.netease.mpay.ps.codescanner.network.ApiClient;
import com.netease.mpay.ps.codescanner.network.RequestException;
import com.netease.mpay.ps.codescanner.network.request.QrLoginRequest;
import com.netease.mpay.ps.codescanner.network.request.ScanResponse;
import com.netease.mpay.ps.codescanner.res.IdRes;
import com.netease.mpay.ps.codescanner.res.LayoutRes;
import com.netease.mpay.ps.codescanner.res.MessageDialogFragment;
import com.netease.mpay.ps.codescanner.res.StringResIds;

public class QrLoginTask extends AsyncTask {

    private Context context;
    private String gameId;
    private String uuid;
    private DataCallback callback;
    private MessageDialogFragment progressDialog;

    public QrLoginTask(Context context, String gameId, String uuid, DataCallback callback) {
        this.context = context;
        this.gameId = gameId;
        this.uuid = uuid;
        this.callback = callback;
    }

    protected ResultHolder runInBackground(Void... params) {
        ApiClient client = new ApiClient(context, gameId);
        try {
            QrLoginRequest request = new QrLoginRequest(uuid);
            client.send(request);
            // The response is read only after send returns without throwing.
            ScanResponse scanResponse = request.getResponse();
            // The payload carries the ScanResponse that handleResult casts back for onSuccess.
            return new ResultHolder().setPayload(scanResponse);
        } catch (RequestException exp) {
            return new ResultHolder().setMessage(exp.getErrorMessage());
        }
    }

    protected void handleResult(ResultHolder result) {
        super.onPostExecute(result);
        // The dialog is dismissed before either callback runs, allowing state loss because the
        // activity may already have saved its state.
        progressDialog.dismissAllowingStateLoss();
        if(result.isSuccess){
            // The cast matches the ScanResponse that runInBackground stored as the payload.
            callback.onSuccess((ScanResponse) result.payload);
        }else{
            callback.onFailure(result.message);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arguments from execute are ignored.
        return runInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ResultHolder) result);
    }

    @Override
    protected void onPreExecute() {
        // Not cancelable, so the dialog stays until handleResult dismisses it. It is shown under
        // the tag "progress_dialog", the same tag the other tasks use.
        progressDialog =  MessageDialogFragment.newInstance(LayoutRes.netease_mpay_ps_codescanner__login_progress_dialog, IdRes.netease_mpay_ps_codescanner__login_text,
                context.getString(StringResIds.netease_mpay_ps_codescanner__in_progress), null, false);
        progressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"progress_dialog");

    }
}
