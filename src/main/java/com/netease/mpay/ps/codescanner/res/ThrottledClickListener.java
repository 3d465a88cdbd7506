/*
 * Drops any click that arrives within 1500 ms of the last accepted one; for example, clicks at 0,
 * 1000 and 1600 ms run the handler at 0 and at 1600 ms.
 */
package com.netease.mpay.ps.codescanner.res;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    protected abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onThrottledClick(v);
    }
}
