/* Stand-in for the scanner's sign-in and payment server (a game's server, not rebuilt here): a small
 * HTTP server on 127.0.0.1 that answers the QR login, login and scan-to-pay paths with JSON, from
 * the sessions and orders that a run or test puts in. Runs and tests point ServerConfig.baseUrl
 * at it. */
package com.netease.mpay.ps.codescanner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ScannerServer implements HttpHandler {
    private final HttpServer server;
    /** uuid of a login code -> the account it logs in */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** login context handed out for a scanned login code -> its uuid */
    private final Map<String, String> contexts = new HashMap<String, String>();
    /** "uid/order_id" of the orders that can be paid by scanning */
    private final Set<String> orders = new HashSet<String>();
    /** the parameters of each accepted login, oldest first */
    public final List<Map<String, String>> logins = new ArrayList<Map<String, String>>();

    public ScannerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addSession(String uuid, String account) {
        sessions.put(uuid, account);
    }

    public synchronized void addOrder(String uid, String orderId) {
        orders.add(uid + "/" + orderId);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        int status = 200;
        try {
            if (path.endsWith("/api/qrcode/scan_external")) {
                if (!orders.contains(params.get("uid") + "/" + params.get("order_id"))) {
                    status = 404;
                    reply.put("code", 1404).put("reason", "Order " + params.get("order_id") + " was not found");
                }
            } else if (path.endsWith("/api/qrcode/scan")) {
                String account = sessions.get(params.get("uuid"));
                if (account == null) {
                    status = 404;
                    reply.put("code", 1001).put("reason", "This QR code has expired");
                } else {
                    String context = UUID.randomUUID().toString();
                    contexts.put(context, params.get("uuid"));
                    reply.put("message", account).put("extra", context);
                }
            } else if (path.endsWith("/api/qrcode/login")) {
                if (contexts.remove(params.get("password")) == null) {
                    status = 400;
                    reply.put("code", 1002).put("reason", "The login request is not valid");
                } else {
                    logins.add(params);
                }
            } else {
                status = 404;
                reply.put("code", 404).put("reason", "No such path: " + path);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
