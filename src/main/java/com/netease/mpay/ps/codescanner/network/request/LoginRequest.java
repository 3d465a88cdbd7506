package com.netease.mpay.ps.codescanner.network.request;

import java.util.ArrayList;

import com.netease.mpay.ps.codescanner.http.BasicNameValuePair;

import org.json.JSONObject;

/**
 * Confirms a QR login: the login context from the scan reply, the device, the token, the uid and
 * the game's extra data.
 */
public class LoginRequest extends BaseRequest {
    String password;
    String pin;
    String token;
    String sessionId;
    String nonce;

    public LoginRequest(String password, String pin, String token, String sessionId, String nonce) {
        super(1, "/api/qrcode/login");
        this.password = password;
        this.pin = pin;
        this.token = token;
        this.sessionId = sessionId;
        this.nonce = nonce;
    }

    @Override
    ArrayList getParams() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("pin", pin));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("session_id", sessionId));
        params.add(new BasicNameValuePair("nonce", nonce));
        return params;
    }

    @Override
    void setResult(BaseResponse response) {
    }

    @Override
    BaseResponse parseResult(JSONObject response) {
        return new EmptyResponse();
    }
}
