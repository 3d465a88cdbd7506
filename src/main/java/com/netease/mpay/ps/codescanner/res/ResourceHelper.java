/*
 * Resolves resource ids by name within the application's own package, using a context captured
 * once by init.
 */
package com.netease.mpay.ps.codescanner.res;

import android.content.Context;
import android.content.res.Resources;

import com.netease.mpay.ps.codescanner.utils.Logger;

public class ResourceHelper {
    private static ResourceHelper instance;
    private static Context appContext;
    private static String packageName;

    public static void init(Context context) {
        synchronized (ResourceHelper.class) {
            // Only the first call stores a context; later calls change nothing, and a null first
            // context leaves appContext unset for good.
            if (instance == null) {
                instance = new ResourceHelper(context);
            }
        }
    }

    private ResourceHelper(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            packageName = context.getPackageName();
        }
    }

    static final int getResourceId(String name, String defType) {
        // Any failure, such as a call made before init, is logged and returns 0.
        int ret = 0;
        try {
            Resources res = appContext.getResources();
            ret = res.getIdentifier(name, defType, packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return ret;
    }
}
