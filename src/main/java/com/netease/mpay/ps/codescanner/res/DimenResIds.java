package com.netease.mpay.ps.codescanner.res;

/**
 * Dimension id looked up by name with type "dimen" at class initialisation.
 */
public final class DimenResIds {
    public static int netease_mpay_ps_codescanner__login_scancode_err_dialog_width = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_scancode_err_dialog_width", "dimen");

}
