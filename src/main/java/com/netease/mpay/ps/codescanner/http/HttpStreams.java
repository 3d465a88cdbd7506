/*
 * Shared transport helpers: one builds a URL-encoded query from NameValue pairs, and one drains a
 * stream into bytes.
 */
package com.netease.mpay.ps.codescanner.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HttpStreams {

    static String buildQuery(ArrayList paramList) {
        String urlParameters = null;
        try {
            // A swallowed encoding error leaves the result null. UTF-8 support is required on
            // every Java platform.
            urlParameters = buildQueryWithCharset(paramList, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return urlParameters;

    }

    static String buildQueryWithCharset(ArrayList paramList, String charset) throws UnsupportedEncodingException {

        StringBuilder urlBuilder = new StringBuilder();
        for (int i = 0; i < paramList.size(); i++) {
            NameValue nv = (NameValue) paramList.get(i);
            // The separator goes before every pair except the first. For example, [(a,"x
            // y"),(b,"1")] gives "a=x+y&b=1", and an empty list gives an empty string.
            if (i != 0) {
                urlBuilder.append("&");
            }

            urlBuilder.append(URLEncoder.encode(nv.getName(), charset));
            urlBuilder.append("=");
            urlBuilder.append(URLEncoder.encode(nv.getValue(), charset));

        }

        return urlBuilder.toString();

    }

    static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
        int read = -1;
        final int bufferSize = 16384;
        byte[] buffer = new byte[bufferSize];
        // Reads 16 KiB at a time until end of stream. The stream is left open for the caller.
        while ((read = in.read(buffer, 0, buffer.length)) != -1) {
            arrayOut.write(buffer, 0, read);
        }
        arrayOut.flush();
        return arrayOut.toByteArray();
    }

}
