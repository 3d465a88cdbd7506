/*
 * Callback that receives the view the user clicked.
 */
package com.netease.mpay.ps.codescanner.res;

import android.view.View;

public interface ViewCallback {
    void onViewClicked(View view);
}
