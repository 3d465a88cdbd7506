/*
 * Sums three dimension resources in pixels and compares them with the display's shorter side.
 */
package com.netease.mpay.ps.codescanner.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.netease.mpay.ps.codescanner.res.DimenResIds;

public class StatusConfig {
    /**
     * True when the screen's shorter side cannot hold the action bar, the viewfinder and the
     * status message together.
     */
    public static boolean isStatusHidden(Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Example: heights of 120, 600 and 80 px need 800, so a 720 px short side hides the status
        // while an 800 px one shows it, since the test is strict less-than.
        int needed = res.getDimensionPixelSize(DimenResIds.netease_mpay_ps_codescanner__actionbar_height)
                + res.getDimensionPixelSize(DimenResIds.netease_mpay_ps_codescanner__login_scancode_viewfinder_height)
                + res.getDimensionPixelSize(DimenResIds.netease_mpay_ps_codescanner__login_scancode_status_msg_height);
        return shorter < needed;
    }
}
