/*
 * ConnectTask reports to it: onSuccess, or onFailure with an error message.
 */
package com.netease.mpay.ps.codescanner.task;

public interface ResultCallback {
    public void onSuccess();
    public void onFailure(String message);
}
