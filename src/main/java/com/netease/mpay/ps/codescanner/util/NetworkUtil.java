package com.netease.mpay.ps.codescanner.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * True when the active network's extra info (its APN) is "cmwap", ignoring case.
     */
    public static boolean isCmwap(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && "cmwap".equalsIgnoreCase(info.getExtraInfo());
    }
}
