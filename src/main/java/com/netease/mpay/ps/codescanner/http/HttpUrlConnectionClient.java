/*
 * Sends one request through HttpURLConnection. It opens and configures the connection, sets the
 * method and headers, and writes any payload. It then reads status, body and headers into an
 * HttpResponseData, mapping each listed failure kind to an HttpException with a numeric code.
 */
package com.netease.mpay.ps.codescanner.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

public class HttpUrlConnectionClient extends HttpTransport {

    @Override
    protected HttpResponseData send(int type, String url, HashMap extra_headers, byte[] payload, int connTimeout, int readTimeout) throws HttpException {
        try {
            HttpURLConnection conn = openConnection(url, connTimeout, readTimeout);
            // A type other than 0 or 1 sets no method, so the connection keeps its default.
            if (type == 0) {
                conn.setRequestMethod("GET");
            } else if (1 == type) {
                conn.setRequestMethod("POST");
            }
            if (extra_headers != null && extra_headers.size() > 0) {
                Set<String> keys = extra_headers.keySet();
                for (String key : keys) {
                    // addRequestProperty appends rather than replaces. An extra Accept-Charset
                    // header therefore sits alongside the one set in openConnection.
                    conn.addRequestProperty(key, (String) extra_headers.get(key));
                }
            }
            // Unlike the Apache client, a non-null but empty payload still enables output and
            // writes zero bytes.
            if (payload != null) {
                conn.setDoOutput(true);
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(payload);
                dos.close();
            }
            HttpResponseData res = new HttpResponseData();
            res.statusCode = conn.getResponseCode();
            if (res.statusCode == -1) {
                // A status of -1 means the reply was not valid HTTP. Throwing IOException here
                // routes it to code 3 below.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            InputStream inputStream;
            try {
                // getInputStream throws for error statuses such as 404, so the error stream is
                // read instead. The error stream can be null, which leaves body null.
                inputStream = conn.getInputStream();
            } catch (IOException e) {
                inputStream = conn.getErrorStream();
            }

            if (inputStream != null) {
                res.body = HttpStreams.readFully(inputStream);
            }
            // fill headers
            Map<String, List<String>> headers = conn.getHeaderFields();
            res.headers = new HashMap();
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // getHeaderField returns the last value for a name, so each header keeps a single
                // value.
                res.headers.put(entry.getKey(), conn.getHeaderField(entry.getKey()));
            }

            return res;
        } catch (SSLException e) {
            throw toHttpException(e);
        } catch (UnsupportedEncodingException e) {
            throw new HttpException(1, e.getMessage());
        } catch (ProtocolException e) {
            throw new HttpException(4, e.getMessage());
        } catch (IllegalAccessError e) {
            throw new HttpException(3, e.getMessage());
        } catch (NullPointerException e) {
            throw new HttpException(9, e.getMessage());
        } catch (IOException e) {
            throw new HttpException(3, e.getMessage());
        } catch (IllegalStateException e) {
            throw new HttpException(2, e.getMessage());
        }
    }

    private HttpURLConnection openConnection(String urlString, int connTimeout, int readTimeout) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setConnectTimeout(connTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        return conn;
    }
}
