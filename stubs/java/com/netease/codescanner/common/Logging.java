/* Stand-in for the camera QR code scanner library: the camera is android.hardware.Camera (the device,
 * Robolectric's camera under tests), preview frames are decoded with ZXing. */
package com.netease.codescanner.common;

import android.util.Log;

public class Logging {
    private static final String TAG = "codescanner";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void logStackTrace(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
