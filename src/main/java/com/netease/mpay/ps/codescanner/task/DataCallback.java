/*
 * QrLoginTask reports to it: onSuccess with the ScanResponse, or onFailure with a message.
 */
package com.netease.mpay.ps.codescanner.task;

import com.netease.mpay.ps.codescanner.network.request.ScanResponse;

public interface DataCallback {
    public void onSuccess(ScanResponse response);
    public void onFailure(String message);
}
