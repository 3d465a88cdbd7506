package com.netease.mpay.ps.codescanner.callback;

/**
 * Each setter returns this for chaining and overwrites isSuccess, so the last setter called
 * decides its value.
 */
public final class ResultHolder {
    public String message;
    public boolean isSuccess;
    public Object payload;

    public ResultHolder() {
    }

    public ResultHolder setPayload(Object payload) {
        isSuccess = true;
        this.payload = payload;
        return this;
    }

    public ResultHolder setMessage(String msg) {
        isSuccess = false;
        this.message = msg;
        return this;
    }
}
