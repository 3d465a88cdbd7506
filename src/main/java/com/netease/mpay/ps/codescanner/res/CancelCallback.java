/*
 * Notified when a cancelable alert dialog is cancelled, via CancelListener.
 */
package com.netease.mpay.ps.codescanner.res;

public interface CancelCallback {
    void onCancelled();
}
