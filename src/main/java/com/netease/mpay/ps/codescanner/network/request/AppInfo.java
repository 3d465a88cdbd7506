/*
 * Reads the host app's short package name, version code and version name once and caches them for
 * request headers and parameters.
 */
package com.netease.mpay.ps.codescanner.network.request;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.netease.mpay.ps.codescanner.utils.Logger;

class AppInfo {
    String packageName;
    String versionCode;
    String versionName;

    AppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Keeps only the text after the last dot, so "a.b.game" becomes "game"; a name with no
            // dot stays whole because lastIndexOf gives -1.
            packageName = info.packageName.substring(info.packageName.lastIndexOf(".") + 1);
            versionCode = String.valueOf(info.versionCode);
            versionName = String.valueOf(info.versionName);
        } catch (Exception e) {
            Logger.logException(e);
            packageName = "";
            versionCode = "";
            versionName = "";
        }
    }

    static AppInfo instance;

    /**
     * The first call builds the instance; later calls return it whatever context they pass.
     */
    static AppInfo getInstance(Context context) {
        synchronized (context) {
            if (instance == null) {
                instance = new AppInfo(context);
            }
            return instance;
        }
    }
}
