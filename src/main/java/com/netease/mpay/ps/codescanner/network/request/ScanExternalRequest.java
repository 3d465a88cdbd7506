/*
 * Request to the scan_external path with request type 0, sending uid and order_id as its own
 * parameters. parseResult ignores the JSON body and returns a new ScanExternalResult each time,
 * which setResult stores in result.
 */
package com.netease.mpay.ps.codescanner.network.request;

import java.util.ArrayList;

import com.netease.mpay.ps.codescanner.http.BasicNameValuePair;

import org.json.JSONObject;

public class ScanExternalRequest extends BaseRequest {
    String uid;
    String orderId;
    ScanExternalResult result;

    public ScanExternalRequest(String uid, String orderId) {
        super(0, "/api/qrcode/scan_external");
        this.uid = uid;
        this.orderId = orderId;
    }


    /**
     * Receives the response body but does not read it.
     */
    ScanExternalResult createResult(JSONObject response) {
        return new ScanExternalResult();
    }


    @Override
    ArrayList getParams() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("order_id", orderId));
        return params;
    }

    @Override
    void setResult(BaseResponse response) {
        // Responses of any other type are ignored, leaving result unchanged.
        if (response instanceof ScanExternalResult) {
            this.result = (ScanExternalResult) response;
        }
    }

    @Override
    BaseResponse parseResult(JSONObject response) {
        return createResult(response);
    }
}
