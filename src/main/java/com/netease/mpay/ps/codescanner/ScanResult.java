/*
 * Holds one scan's values: five strings and a long callback handle, all stored by the constructor
 * exactly as given, nulls included, with no checks.
 */
package com.netease.mpay.ps.codescanner;

public class ScanResult {
    String gameId, deviceId, uid, extraData, token;

    long callbackHandle;

    public ScanResult(String gameId, String deviceId, String uid,
                      String extraData, String token, long callbackHandle) {
        this.gameId = gameId;
        this.deviceId = deviceId;
        this.uid = uid;
        this.extraData = extraData;
        this.token = token;
        this.callbackHandle = callbackHandle;
    }
}
