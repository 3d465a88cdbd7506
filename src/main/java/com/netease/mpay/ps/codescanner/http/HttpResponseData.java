/*
 * Plain holder for a reply's status, body bytes and headers.
 */
package com.netease.mpay.ps.codescanner.http;

import java.util.HashMap;

public final class HttpResponseData {
    public int statusCode;
    public byte[] body;
    public HashMap headers;

}
