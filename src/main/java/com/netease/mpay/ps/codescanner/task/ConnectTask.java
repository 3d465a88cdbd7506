package com.netease.mpay.ps.codescanner.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.netease.mpay.ps.codescanner.callback.ResultHolder;
import com.netease.mpay.ps.codescanner.network.ApiClient;
import com.netease.mpay.ps.codescanner.network.RequestException;
import com.netease.mpay.ps.codescanner.network.request.ScanExternalRequest;
import com.netease.mpay.ps.codescanner.res.IdRes;
import com.netease.mpay.ps.codescanner.res.LayoutRes;
import com.netease.mpay.ps.codescanner.res.MessageDialogFragment;
import com.netease.mpay.ps.codescanner.res.StringResIds;

/**
 * Sends a scan request built from the scanned uid and order id on a background thread. A
 * non-cancelable progress dialog is shown while it runs. context must be a FragmentActivity,
 * because onPreExecute casts it to get the fragment manager.
 */
public class ConnectTask extends AsyncTask {

    private Context context;
    private String gameId;
    private String uid;
    private String orderId;
    private ResultCallback callback;
    private MessageDialogFragment progressDialog;

    public ConnectTask(Context context, String gameId, String uid, String orderId, ResultCallback callback) {
        this.context = context;
        this.gameId = gameId;
        this.uid = uid;
        this.orderId = orderId;
        this.callback = callback;
    }

    protected ResultHolder connectAndCheck(Void... params) {
        try {
            ApiClient client = new ApiClient(context, gameId);
            ScanExternalRequest connectRequest = new ScanExternalRequest(uid, orderId);
            client.send(connectRequest);
        } catch (RequestException exp) {
            // A request error becomes a message result instead of propagating out of the
            // background thread.
            return new ResultHolder().setMessage(exp.getErrorMessage());
        }
        // Success carries no data.
        return new ResultHolder().setPayload(null);
    }

    protected void handleResult(ResultHolder result) {
        super.onPostExecute(result);
        // dismissAllowingStateLoss closes the dialog even after the activity has saved its state.
        progressDialog.dismissAllowingStateLoss();
        // isSuccess decides between onSuccess and onFailure. The error result built in the
        // background step carries only a message.
        if(result.isSuccess){
            callback.onSuccess();
        }else{
            callback.onFailure(result.message);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return connectAndCheck();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ResultHolder) result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is not cancelable, so the user cannot close it while the request is in
        // flight.
        progressDialog =  MessageDialogFragment.newInstance(LayoutRes.netease_mpay_ps_codescanner__login_progress_dialog, IdRes.netease_mpay_ps_codescanner__login_text,
                context.getString(StringResIds.netease_mpay_ps_codescanner__in_progress), null, false);
        progressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"progress_dialog");

    }
}
