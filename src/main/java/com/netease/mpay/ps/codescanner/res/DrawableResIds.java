/*
 * Holds one drawable id, set at class initialization through ResourceHelper.getResourceId.
 */
package com.netease.mpay.ps.codescanner.res;

public final class DrawableResIds {
    public static int netease_mpay_ps_codescanner__alert_dialog_single_button = ResourceHelper.getResourceId("netease_mpay_ps_codescanner__alert_dialog_single_button","drawable");
}
