/*
 * Tests the HTTP layer without a device. SilentTransport overrides send to return an empty
 * HttpResponseData, so execute and toHttpException run with no network, while the Apache client
 * test uses a local JDK HttpServer. The tests pin the numeric error codes: 9 for a null parameter
 * value, 8 for an expired or not-yet-valid certificate whether its cause is direct or nested, and
 * 6 for an unverified peer.
 */
package com.netease.mpay.ps.codescanner.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpTransportTest {
    /** Sends nothing. */
    static class SilentTransport extends HttpTransport {
        /**
         * No request leaves the process, so any HttpException seen here comes from execute's
         * handling before send or from toHttpException.
         */
        @Override
        protected HttpResponseData send(int type, String url, HashMap headers, byte[] payload, int connTimeout, int readTimeout) {
            return new HttpResponseData();
        }
    }

    @Test
    public void nullParameterValueGivesIllegalParamCode() {
        // The second pair's null value must be refused with code 9 even though the first pair is
        // valid.
        ArrayList params = new ArrayList(Arrays.asList(new BasicNameValuePair("uuid", "U1"), new BasicNameValuePair("nonce", null)));
        try {
            new SilentTransport().execute(1, "http://host/api", null, params, 1, 1);
            fail("no HttpException");
        } catch (HttpException e) {
            assertEquals(9, e.getCode());
        }
    }

    @Test
    public void apacheClientReturnsTheStatusOfAReplyWithNoBody() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
                // Status 204 with length -1 sends no body, so the client must return the status
                // with a null body and not fail.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            HttpResponseData data = new ApacheHttpClient().execute(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/api", null, null, 5000, 5000);
            assertEquals(204, data.statusCode);
            assertEquals(null, data.body);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sslErrorsMapToCertificateCodes() {
        SilentTransport transport = new SilentTransport();
        // The expiry exception sits two causes deep, so the mapping must search the cause chain
        // and not only the direct cause.
        SSLException expired = new SSLException("handshake", new RuntimeException(new CertificateExpiredException()));
        assertEquals(8, transport.toHttpException(expired).getCode());
        assertEquals(8, transport.toHttpException(new SSLException("handshake", new CertificateNotYetValidException())).getCode());
        // A peer with no certificate maps to 6, apart from the validity code 8.
        assertEquals(6, transport.toHttpException(new SSLPeerUnverifiedException("no peer certificate")).getCode());
    }
}
