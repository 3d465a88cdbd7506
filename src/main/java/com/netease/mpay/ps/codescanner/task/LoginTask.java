/*
 * The steps of the AsyncTask share the progressDialog field. onPreExecute creates and shows it on
 * the UI thread. doInBackground hands off to runInBackground, which turns a RequestException into
 * a ResultHolder with a message. onPostExecute casts the result and passes it to handleResult,
 * which dismisses the dialog and then reports to the CompletionCallback. handleResult relies on
 * onPreExecute having set progressDialog, which AsyncTask ensures when the task is started with
 * execute.
 */
package com.netease.mpay.ps.codescanner.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.netease.mpay.ps.codescanner.callback.ResultHolder;
import com.netease.mpay.ps.codescanner.network.ApiClient;
import com.netease.mpay.ps.codescanner.network.RequestException;
import com.netease.mpay.ps.codescanner.network.request.LoginRequest;
import com.netease.mpay.ps.codescanner.res.IdRes;
import com.netease.mpay.ps.codescanner.res.LayoutRes;
import com.netease.mpay.ps.codescanner.res.MessageDialogFragment;
import com.netease.mpay.ps.codescanner.res.StringResIds;

/**
 * Sends a login request built from the login context, device id, token, uid and extra data on a
 * background thread. A non-cancelable progress dialog is shown while it runs. context must be a
 * FragmentActivity because of the cast in onPreExecute.
 */
public class LoginTask extends AsyncTask {

    private Context context;
    private String gameId;
    private String loginContext;
    private String deviceId;
    private String token;
    private String uid;
    private String extraData;
    private CompletionCallback callback;
    private MessageDialogFragment progressDialog;

    public LoginTask(Context context, String gameId, String loginContext, String deviceId, String token, String uid, String extraData, CompletionCallback callback) {
        this.context = context;
        this.gameId = gameId;
        this.loginContext = loginContext;
        this.deviceId = deviceId;
        this.token = token;
        this.uid = uid;
        this.extraData = extraData;
        this.callback = callback;
    }

    /**
     * The no-error path returns a holder built with setPayload(null), because the login response
     * is not read. handleResult then chooses by isSuccess.
     */
    protected ResultHolder runInBackground(Void... params) {
        ApiClient client = new ApiClient(context, gameId);
        try {
            LoginRequest request = new LoginRequest(loginContext, deviceId, token, uid, extraData);
            client.send(request);
        } catch (RequestException exp) {
            return new ResultHolder().setMessage(exp.getErrorMessage());
        }

        return new ResultHolder().setPayload(null);
    }

    protected void handleResult(ResultHolder result) {
        super.onPostExecute(result);
        // dismissAllowingStateLoss avoids the IllegalStateException that plain dismiss throws if
        // the activity saved its state while the request ran.
        progressDialog.dismissAllowingStateLoss();
        // isSuccess selects onSuccess. Error results carry only a message.
        if(result.isSuccess){
            callback.onSuccess();
        }else{
            callback.onFailure(result.message);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any arguments passed to execute are ignored, and runInBackground gets none.
        return runInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns only runInBackground's ResultHolder.
        handleResult((ResultHolder) result);
    }

    @Override
    protected void onPreExecute() {
        // Null style means theme 0. The false flag makes the dialog non-cancelable, so it stays up
        // until handleResult dismisses it.
        progressDialog =  MessageDialogFragment.newInstance(LayoutRes.netease_mpay_ps_codescanner__login_progress_dialog, IdRes.netease_mpay_ps_codescanner__login_text,
                context.getString(StringResIds.netease_mpay_ps_codescanner__in_login_progress), null, false);
        progressDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"progress_dialog");

    }
}
