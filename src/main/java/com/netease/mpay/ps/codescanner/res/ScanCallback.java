/*
 * Called when the user presses a confirm dialog's single button.
 */
package com.netease.mpay.ps.codescanner.res;

public interface ScanCallback {
    void onConfirmed();
}
