/*
 * Wraps each screen's layout in a shared action bar frame. setContentView sets the frame, inflates
 * the caller's layout into the frame's content container, then calls inflateActionBar to fill in
 * the icon, the stored title, the home click handler and the menu view. Subclasses override
 * onCreateOptionsMenu and onOptionsHomeItemSelected, which both return false here.
 */
package com.netease.mpay.ps.codescanner.res;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseActionBarActivity extends FragmentActivity {

    String actionBarTitle;

    public void inflateActionBar() {
        ImageView iconView = (ImageView) findViewById(IdRes.netease_mpay_ps_codescanner__action_icon);
        try {
            // Any exception while loading the application's icon drawable hides the icon view
            // instead of failing the screen.
            iconView.setImageDrawable(getResources().getDrawable(getApplicationInfo().icon));
        } catch (Exception e) {
            iconView.setVisibility(View.GONE);
        }

        TextView titleView = (TextView) findViewById(IdRes.netease_mpay_ps_codescanner__action_title);
        if (!TextUtils.isEmpty(actionBarTitle)) {
            titleView.setText(actionBarTitle);
        }

        findViewById(IdRes.netease_mpay_ps_codescanner__action_home).setOnClickListener(new ActionBarHomeListener(this));
        // The menu view is shown only when onCreateOptionsMenu returns true.
        findViewById(IdRes.netease_mpay_ps_codescanner__action_menu).setVisibility(onCreateOptionsMenu() ? View.VISIBLE : View.GONE);
    }

    public boolean onCreateOptionsMenu() {
        return false;
    }

    public boolean onOptionsHomeItemSelected() {
        return false;
    }

    public void setActionBar(String title) {
        // Null is stored as "". Before setContentView, findViewById returns null, so the title is
        // only kept until inflateActionBar applies it.
        actionBarTitle = title==null?"":title;

        View actionView = findViewById(IdRes.netease_mpay_ps_codescanner__actionbar);
        if (null != actionView) {
            ((TextView)actionView.findViewById(IdRes.netease_mpay_ps_codescanner__action_title)).setText(actionBarTitle);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(LayoutRes.netease_mpay_ps_codescanner__actionbar_activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, (ViewGroup)findViewById(IdRes.netease_mpay_ps_codescanner__activity_content));
        inflateActionBar();
    }
}
