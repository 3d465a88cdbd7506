/*
 * Entry point for HTTP calls: it picks a transport by platform version for each request. It also
 * reads the server's time from a reply's Date header.
 */
package com.netease.mpay.ps.codescanner.http;

import android.os.Build;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class HttpUtil {

    private static boolean isApiAtLeast9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    private static HttpTransport createTransport() {
        HttpTransport transport;
        // API level 9 and above use HttpURLConnection, and older levels use the Apache client.
        if (isApiAtLeast9()) {
            transport = new HttpUrlConnectionClient();
        } else {
            transport = new ApacheHttpClient();
        }
        return transport;
    }

    /**
     * fetch server time from http date.json
     */
    public static long fetchServerDate() {
        long time = 0;
        try {
            URL url = new URL("http://service.example/static/date.json");
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // getDate is 0 when the reply has no Date header. That case and any exception both
            // return 0, so 0 means the time is unknown.
            long date = urlConnection.getDate();
            if (date != 0) {
                time = date;
            }
        } catch (Exception e) {

        }
        return time;
    }

    public static HttpResponseData request(int type, String url, HashMap extra_headers, ArrayList parameters, int connTimeout, int readTimeout) throws HttpException {
        // A new transport is built per call, so requests share no transport state.
        HttpTransport transport = createTransport();
        return transport.execute(type, url, extra_headers, parameters, connTimeout, readTimeout);
    }

}
