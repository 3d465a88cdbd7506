/*
 * Checked exception carrying a user-facing message, read back through getErrorMessage rather than
 * getMessage.
 */
package com.netease.mpay.ps.codescanner.network;

public class RequestException extends Exception {
    private String message;

    public RequestException(String msg) {
        message = msg;
    }

    public String getErrorMessage() {
        return message;
    }
}
