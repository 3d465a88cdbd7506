/*
 * LoginTask reports to it: onSuccess, or onFailure with an error message.
 */
package com.netease.mpay.ps.codescanner.task;

public interface CompletionCallback {
    public void onSuccess();
    public void onFailure(String message);
}
