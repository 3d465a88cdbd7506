package com.netease.mpay.ps.codescanner.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpTransportTest {
    /** Keeps what execute hands to send. */
    static class Recorder extends HttpTransport {
        String url;
        byte[] payload;

        @Override
        protected HttpResponseData send(int type, String url, HashMap headers, byte[] payload, int connTimeout, int readTimeout) {
            this.url = url;
            this.payload = payload;
            return new HttpResponseData();
        }
    }

    private static final ArrayList PARAMS = new ArrayList(Arrays.asList(new BasicNameValuePair("uid", "u 1"), new BasicNameValuePair("order_id", "o&2")));

    @Test
    public void getPutsParamsInQueryAndPostInBody() throws Exception {
        Recorder get = new Recorder();
        get.execute(0, "http://host/api", null, PARAMS, 1, 1);
        assertEquals("http://host/api?uid=u+1&order_id=o%262", get.url);
        assertNull(get.payload);

        Recorder post = new Recorder();
        post.execute(1, "http://host/api", null, PARAMS, 1, 1);
        assertEquals("http://host/api", post.url);
        assertEquals("uid=u+1&order_id=o%262", new String(post.payload, "UTF-8"));
    }

    @Test
    public void sslErrorsMapToCertificateCodes() {
        Recorder transport = new Recorder();
        SSLException expired = new SSLException("handshake", new RuntimeException(new CertificateExpiredException()));
        assertEquals(8, transport.toHttpException(expired).getCode());
        assertEquals(8, transport.toHttpException(new SSLException("handshake", new CertificateNotYetValidException())).getCode());
        assertEquals(6, transport.toHttpException(new SSLPeerUnverifiedException("no peer certificate")).getCode());
    }
}
