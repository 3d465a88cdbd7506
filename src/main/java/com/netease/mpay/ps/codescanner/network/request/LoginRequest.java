/*
 * Carries the five values of a QR login confirmation to the /api/qrcode/login path, listing them
 * as form parameters and expecting no data back.
 */
package com.netease.mpay.ps.codescanner.network.request;

import java.util.ArrayList;

import com.netease.mpay.ps.codescanner.http.BasicNameValuePair;

import org.json.JSONObject;

/**
 * Confirms a QR login: the login context from the scan reply, the device, the token, the uid and
 * the game's extra data.
 */
public class LoginRequest extends BaseRequest {
    String loginContext;
    String deviceId;
    String token;
    String uid;
    String extraData;

    public LoginRequest(String loginContext, String deviceId, String token, String uid, String extraData) {
        super(1, "/api/qrcode/login");
        this.loginContext = loginContext;
        this.deviceId = deviceId;
        this.token = token;
        this.uid = uid;
        this.extraData = extraData;
    }

    @Override
    ArrayList getParams() {
        ArrayList params = new ArrayList();
        // Wire names differ from the fields: loginContext goes as password, deviceId as pin, uid
        // as session_id and extraData as nonce.
        params.add(new BasicNameValuePair("password", loginContext));
        params.add(new BasicNameValuePair("pin", deviceId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("session_id", uid));
        params.add(new BasicNameValuePair("nonce", extraData));
        return params;
    }

    /**
     * Nothing is kept from the reply.
     */
    @Override
    void setResult(BaseResponse response) {
    }

    @Override
    BaseResponse parseResult(JSONObject response) {
        // The reply's JSON is ignored; any parsed reply becomes an empty response.
        return new EmptyResponse();
    }
}
