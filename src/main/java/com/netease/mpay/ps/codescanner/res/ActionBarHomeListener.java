/*
 * Forwards clicks, through the onThrottledClick hook, to the held activity's
 * onOptionsHomeItemSelected; its boolean result is ignored.
 */
package com.netease.mpay.ps.codescanner.res;

import android.view.View;

class ActionBarHomeListener extends ThrottledClickListener {
    final BaseActionBarActivity activity;
    ActionBarHomeListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onThrottledClick(View v) {
        activity.onOptionsHomeItemSelected();
    }
}
