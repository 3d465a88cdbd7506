package com.netease.mpay.ps.codescanner.network.request;

/**
 * Holds what a scan reply yields. Values are stored exactly as passed, nulls included.
 */
public class ScanResponse extends BaseResponse {
    public String url;
    public ScanTarget target;
    public String message;
    public String extra;

    public ScanResponse(String url, ScanTarget target, String message, String extra) {
        this.url = url;
        this.target = target;
        this.message = message;
        this.extra = extra;
    }
}
