/*
 * Checked HTTP error carrying a numeric code. Its message shows only the code, for example "Error
 * Code: 3".
 */
package com.netease.mpay.ps.codescanner.http;

public final class HttpException extends Exception {

    private int code;
    private String detail;

    public HttpException(int code, String detail) {
        super("Error Code: " + code);
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }
}
