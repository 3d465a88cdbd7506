/*
 * Style ids resolved by name when the class is first used, as in IdRes; each field name swaps
 * underscores for the dots in the looked-up style name, such as
 * NeteaseMpayCodeScanner.AlertDialog.
 */
package com.netease.mpay.ps.codescanner.res;

public final class StyleRes {
    public static int NeteaseMpayCodeScanner = 0;
    public static int NeteaseMpayCodeScanner_Login_ProgressDialog = 0;
    public static int NeteaseMpayCodeScanner_AlertDialog = 0;

    static {
        NeteaseMpayCodeScanner = ResourceHelper.getResourceId("NeteaseMpayCodeScanner", "style");
        NeteaseMpayCodeScanner_Login_ProgressDialog = ResourceHelper.getResourceId("NeteaseMpayCodeScanner.Login.ProgressDialog", "style");
        NeteaseMpayCodeScanner_AlertDialog = ResourceHelper.getResourceId("NeteaseMpayCodeScanner.AlertDialog", "style");
    }
}
