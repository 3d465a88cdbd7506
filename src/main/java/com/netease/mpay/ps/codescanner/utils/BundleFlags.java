/*
 * Saved-state helpers. One marks a Bundle with a boolean flag, and one checks for it. A third
 * initialises resources first, then reports whether any saved state was passed in.
 */
package com.netease.mpay.ps.codescanner.utils;

import android.app.Activity;
import android.os.Bundle;

import com.netease.mpay.ps.codescanner.res.ResourceHelper;

public class BundleFlags {
    public static void putFlag(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("consts0", true);
    }

    public static boolean hasFlag(Bundle savedInstanceState) {
        // A null bundle or a missing key both count as not set.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("consts0", false)) {
            return false;
        }

        return true;
    }

    public static boolean checkAndInit(Activity act, Bundle savedInstanceState) {
        ResourceHelper.init(act);
        if (savedInstanceState == null) {
            return false;
        }

        return true;
    }
}
