package com.netease.mpay.ps.codescanner.callback;

/**
 * Each setter returns this for chaining and overwrites isText, so the last setter called decides
 * its value.
 */
public final class ResultHolder {
    public String message;
    public boolean isText;
    public Object payload;

    public ResultHolder() {
    }

    public ResultHolder setPayload(Object payload) {
        isText = true;
        this.payload = payload;
        return this;
    }

    public ResultHolder setMessage(String msg) {
        isText = false;
        this.message = msg;
        return this;
    }
}
