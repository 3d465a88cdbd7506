/*
 * Sends one GET or POST through a fresh Apache client built with the given connect and socket
 * timeouts. It then gathers status, body and headers into an HttpResponseData. Request-building
 * and transport failures each become an HttpException with a numeric code, so this checked
 * exception type is the only one callers have to catch.
 */
package com.netease.mpay.ps.codescanner.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApacheHttpClient extends HttpTransport {
    @Override
    protected HttpResponseData send(int type, String url, HashMap extra_headers, byte[] payload, int connTimeout, int readTimeout) throws HttpException {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, connTimeout);
        HttpConnectionParams.setSoTimeout(httpParameters, readTimeout);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpUriRequest request;
        try {
            // Type 1 is POST and type 0 is GET. Any other value is rejected with code 5 before a
            // connection is attempted.
            if (type == 1) {
                HttpPost httpPost = new HttpPost(url);
                // A null or zero-length payload leaves the POST without an entity.
                if (payload != null && payload.length != 0) {
                    httpPost.setEntity(new ByteArrayEntity(payload));
                }
                request = httpPost;
            } else if (type == 0) {
                request = new HttpGet(url);
            } else {
                throw new HttpException(5, type + " is not a valid request method");
            }
        } catch (IllegalArgumentException e) {
            // The HttpPost and HttpGet constructors throw IllegalArgumentException for a URL they
            // cannot parse, which becomes code 7 here.
            throw new HttpException(7, "Illegal character in url address: " + url);
        }

        // set headers;
        if (extra_headers != null && extra_headers.size() > 0) {
            Set<java.util.Map.Entry> entrys = extra_headers.entrySet();
            for (java.util.Map.Entry entry : entrys) {
                // setHeader replaces any earlier header of the same name, so each map key yields
                // exactly one request header.
                request.setHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }

        HttpResponse response;
        try {
            response = httpClient.execute(request);
            int status = response.getStatusLine().getStatusCode();

            // A reply that can carry no body, such as 204, has no entity: body stays null.
            HttpEntity entity = response.getEntity();
            InputStream content = (entity == null) ? null : entity.getContent();
            byte[] response_data = (content == null) ? null : HttpStreams.readFully(content);
            HttpResponseData data = new HttpResponseData();
            data.statusCode = status;
            data.body = response_data;

            HashMap headers = new HashMap();
            for (Header header : response.getAllHeaders()) {
                // Repeated response headers with the same name collapse into one map entry holding
                // the last value seen.
                headers.put(header.getName(), header.getValue());
            }
            data.headers = headers;
            return data;
        } catch (ClientProtocolException e) {
            throw new HttpException(4, e.getMessage());
        } catch (SSLPeerUnverifiedException e) {
            throw toHttpException(e);
        } catch (IOException e) {
            throw new HttpException(3, e.getMessage());
        }
    }
}
