package com.netease.mpay.ps.codescanner.http;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.SSLException;

/**
 * Builds the query from the parameters: type 0 (GET) appends it to the url, type 1 (POST) sends
 * it as the body. The subclass does the sending.
 */
public abstract class HttpTransport {

    public HttpResponseData execute(int type, String url, HashMap extra_headers, ArrayList params, int connTimeout, int readTimeout) throws HttpException {
        String query;
        try {
            query = HttpStreams.buildQuery(params == null ? new ArrayList() : params);
        } catch (NullPointerException e) {
            // A null name or value: code 9, as the clients give for a null pointer.
            throw new HttpException(9, e.getMessage());
        }
        byte[] payload = null;
        if (type == 0 && query != null && query.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        } else if (type == 1 && query != null) {
            try {
                payload = query.getBytes("UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new HttpException(1, e.getMessage());
            }
        }
        return send(type, url, extra_headers, payload, connTimeout, readTimeout);
    }

    protected abstract HttpResponseData send(int type, String url, HashMap extra_headers, byte[] payload, int connTimeout, int readTimeout) throws HttpException;

    /**
     * Code 8 when the certificate is out of its dates, else 6 (no peer certificate).
     */
    protected HttpException toHttpException(SSLException e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof CertificateExpiredException || cause instanceof CertificateNotYetValidException) {
                return new HttpException(8, e.getMessage());
            }
        }
        return new HttpException(6, e.getMessage());
    }
}
