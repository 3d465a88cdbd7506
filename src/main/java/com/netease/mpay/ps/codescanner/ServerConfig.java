/*
 * Holds a writable static service base URL and a debug flag, which is off by default.
 */
package com.netease.mpay.ps.codescanner;

public class ServerConfig {
    public static String baseUrl = "https://service.example/mpay";
    public static boolean debugMode = false;
}
