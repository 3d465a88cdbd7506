/*
 * Holds view ids resolved by name at runtime rather than through generated R constants. Each field
 * starts at 0 and is set once by the static block when the class is first used, by passing its own
 * name and the type "id" to ResourceHelper.getResourceId. That lookup relies on the context stored
 * by ResourceHelper.init, so init must run before any code first touches IdRes. Otherwise each
 * lookup fails and is logged, and the field stays 0, because the static block never runs again.
 */
package com.netease.mpay.ps.codescanner.res;

public final class IdRes {
    /**
     * Each field name equals its resource name, so renaming a layout id means changing both the
     * field and the string passed in its lookup.
     */
    public static int netease_mpay_ps_codescanner__login_codescanner_preview = 0;
    public static int netease_mpay_ps_codescanner__login_codescanner_frame = 0;
    public static int netease_mpay_ps_codescanner__login_codescanner_root = 0;
    public static int netease_mpay_ps_codescanner__login_codescan_status_msg = 0;
    public static int netease_mpay_ps_codescanner__login_alert_dialog = 0;
    public static int netease_mpay_ps_codescanner__login_text = 0;
    public static int netease_mpay_ps_codescanner__alert_message = 0;
    public static int netease_mpay_ps_codescanner__alert_title = 0;
    public static int netease_mpay_ps_codescanner__button_dividing_line = 0;
    public static int netease_mpay_ps_codescanner__alert_negative = 0;

    public static int netease_mpay_ps_codescanner__alert_positive = 0;

    public static int netease_mpay_ps_codescanner__actionbar = 0;
    public static int netease_mpay_ps_codescanner__action_home = 0;
    public static int netease_mpay_ps_codescanner__action_title = 0;
    public static int netease_mpay_ps_codescanner__action_menu = 0;
    public static int netease_mpay_ps_codescanner__action_icon = 0;
    public static int netease_mpay_ps_codescanner__activity_content = 0;

    static {
        // A name absent from the package makes getIdentifier return 0, the same value as the
        // default, so callers cannot tell a missing resource from a lookup made before init by
        // looking at the value.
        netease_mpay_ps_codescanner__login_codescanner_preview = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_codescanner_preview", "id");
        netease_mpay_ps_codescanner__login_codescanner_frame = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_codescanner_frame", "id");
        netease_mpay_ps_codescanner__login_codescanner_root = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_codescanner_root", "id");
        netease_mpay_ps_codescanner__login_codescan_status_msg = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_codescan_status_msg", "id");
        // The same name is looked up as a layout in LayoutRes; these are separate resources of
        // different types, so the two ids are not interchangeable.
        netease_mpay_ps_codescanner__login_alert_dialog = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_alert_dialog", "id");
        netease_mpay_ps_codescanner__login_text = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__login_text", "id");
        netease_mpay_ps_codescanner__alert_message = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__alert_message", "id");
        netease_mpay_ps_codescanner__alert_title = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__alert_title", "id");
        netease_mpay_ps_codescanner__button_dividing_line = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__button_dividing_line", "id");
        netease_mpay_ps_codescanner__alert_negative = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__alert_negative", "id");
        netease_mpay_ps_codescanner__alert_positive = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__alert_positive", "id");
        netease_mpay_ps_codescanner__actionbar = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__actionbar", "id");
        netease_mpay_ps_codescanner__action_home = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__action_home", "id");
        netease_mpay_ps_codescanner__action_title = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__action_title", "id");
        netease_mpay_ps_codescanner__action_menu = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__action_menu", "id");
        netease_mpay_ps_codescanner__action_icon = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__action_icon", "id");
        netease_mpay_ps_codescanner__activity_content = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__activity_content", "id");
    }
}
