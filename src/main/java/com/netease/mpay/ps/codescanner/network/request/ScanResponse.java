/*
 * Holds a URL, a ScanTarget, an account and a login context, each stored unchanged by the
 * constructor in a public field.
 */
package com.netease.mpay.ps.codescanner.network.request;

public class ScanResponse extends BaseResponse {
    public String url;
    public ScanTarget target;
    public String account;
    public String loginContext;

    public ScanResponse(String url, ScanTarget target, String account, String loginContext) {
        this.url = url;
        this.target = target;
        this.account = account;
        this.loginContext = loginContext;
    }
}
