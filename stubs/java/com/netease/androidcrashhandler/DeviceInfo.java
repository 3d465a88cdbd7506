/* Stand-in for the crash-reporting library (its report server is not reached: each posted report
 * is written as a file under the app's files dir, crash_reports/). */
package com.netease.androidcrashhandler;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Map;
import java.util.TreeMap;

/** The device's description, from android.os.Build and the display. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private DisplayMetrics metrics;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public Map<String, String> getDeviceInfo() {
        Map<String, String> info = new TreeMap<String, String>();
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        info.put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        DisplayMetrics display = metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
        info.put("screen_width", String.valueOf(display.widthPixels));
        info.put("screen_height", String.valueOf(display.heightPixels));
        info.put("density_dpi", String.valueOf(display.densityDpi));
        return info;
    }

    public String getDeviceInfoStr(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : getDeviceInfo().entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }
        return text.toString();
    }
}
