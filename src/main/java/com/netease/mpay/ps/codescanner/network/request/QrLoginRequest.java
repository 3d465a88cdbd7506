/*
 * Posts the uuid to /api/qrcode/scan and keeps the parsed ScanResponse for getResponse() to
 * return.
 */
package com.netease.mpay.ps.codescanner.network.request;

import java.util.ArrayList;

import com.netease.mpay.ps.codescanner.http.BasicNameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a scanned login code's uuid; the reply names the account and carries the login context.
 */
public class QrLoginRequest extends BaseRequest {
    String uuid;
    /**
     * Stays null until setResult receives a ScanResponse.
     */
    ScanResponse response;

    public QrLoginRequest(String uuid) {
        super(1, "/api/qrcode/scan");
        this.uuid = uuid;
    }

    public ScanResponse getResponse() {
        return response;
    }

    @Override
    ArrayList getParams() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("uuid", uuid));
        return params;
    }

    @Override
    void setResult(BaseResponse response) {
        // Any other response type leaves the stored one unchanged.
        if (response instanceof ScanResponse) {
            this.response = (ScanResponse) response;
        }
    }

    @Override
    BaseResponse parseResult(JSONObject response) throws JSONException {
        // url may be absent and becomes null, but a missing message or extra makes getString throw
        // JSONException; the second argument is always null.
        return new ScanResponse(response.optString("url", null), null, response.getString("message"), response.getString("extra"));
    }
}
