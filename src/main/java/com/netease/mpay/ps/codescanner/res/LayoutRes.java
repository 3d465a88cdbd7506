/*
 * Layout ids resolved by name when the class is first used, through ResourceHelper.getResourceId
 * with type "layout"; as with IdRes, ResourceHelper.init must have run first or every value stays
 * 0. AlertDialogHelper and ConfirmDialog both use the login alert dialog layout held here as their
 * content.
 */
package com.netease.mpay.ps.codescanner.res;

public final class LayoutRes {
    public static int netease_mpay_ps_codescanner__login_scancode_layout = 0;
    public static int netease_mpay_ps_codescanner__login_alert_dialog = 0;
    public static int netease_mpay_ps_codescanner__login_progress_dialog = 0;

    public static int netease_mpay_ps_codescanner__actionbar_activity = 0;
    /**
     * This shares its name with an id in IdRes, but here it is the layout resource.
     */
    public static int netease_mpay_ps_codescanner__actionbar = 0;

    static {
        netease_mpay_ps_codescanner__login_scancode_layout = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_scancode_layout", "layout");
        netease_mpay_ps_codescanner__login_alert_dialog = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_alert_dialog", "layout");
        netease_mpay_ps_codescanner__login_progress_dialog = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_progress_dialog", "layout");
        netease_mpay_ps_codescanner__actionbar_activity = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__actionbar_activity", "layout");
        netease_mpay_ps_codescanner__actionbar = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__actionbar", "layout");
    }
}
