/*
 * Info messages reach the Android log only in debug mode, and the other two methods discard their
 * input.
 */
package com.netease.mpay.ps.codescanner.utils;

import android.util.Log;

import com.netease.mpay.ps.codescanner.ServerConfig;

public class Logger {
    public static void logInfo(String s) {
        if (ServerConfig.debugMode) {
            Log.i("mpay-codescanner", s);
        }
    }

    public static void logException(Throwable e) {
    }

    public static final void logStub(String s) {
    }
}
