/*
 * Holds dimension resource ids as static ints. Each is set during class initialization, on first
 * access to any field, by calling ResourceHelper.getResourceId with the field's own name and the
 * type "dimen".
 */
package com.netease.mpay.ps.codescanner.res;

public final class DimenResIds {
    public static int netease_mpay_ps_codescanner__login_scancode_err_dialog_width = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_scancode_err_dialog_width", "dimen");
    public static int netease_mpay_ps_codescanner__actionbar_height = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__actionbar_height", "dimen");
    public static int netease_mpay_ps_codescanner__login_scancode_viewfinder_height = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_scancode_viewfinder_height", "dimen");
    public static int netease_mpay_ps_codescanner__login_scancode_status_msg_height = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_scancode_status_msg_height", "dimen");

}
