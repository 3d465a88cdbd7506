/*
 * Shows a message in a caller-chosen layout as a dialog. newInstance packs the layout id, TextView
 * id, style, text and cancelable flag into the argument Bundle, so they survive fragment
 * recreation. onCreate reads them back and applies the no-title style and cancelability.
 * onCreateView then inflates the layout and sets the text.
 */
package com.netease.mpay.ps.codescanner.res;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MessageDialogFragment extends DialogFragment {
    int layoutId;
    int textId;
    String messageText;
    private ViewCallback clickListener = null;

    public static MessageDialogFragment newInstance(int layoutId, int textId, String text, Integer styleId, boolean cancelable) {
        MessageDialogFragment f = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        args.putInt("text_id", textId);
        // A null styleId is stored as 0. Passing theme 0 to setStyle leaves DialogFragment's
        // default theme in place.
        args.putInt("style_id", styleId == null ? 0 : styleId);
        args.putString("text", text);
        args.putBoolean("cancelable", cancelable);
        f.setArguments(args);
        return f;
    }

    private void notifyClick(View view) {
        if (null != clickListener) {
            clickListener.onViewClicked(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        layoutId = args.getInt("layout");
        textId = args.getInt("text_id");
        messageText = args.getString("text");
        setStyle(DialogFragment.STYLE_NO_TITLE, args.getInt("style_id", 0));
        if(args.getBoolean("cancelable")) {
            setCancelable(true);
        }else {
            setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        View dialogView = inflater.inflate(layoutId, container, false);
        // textId must name a TextView inside the inflated layout. Otherwise findViewById returns
        // null and setText throws a NullPointerException.
        TextView textView = (TextView)dialogView.findViewById(textId);
        textView.setText(messageText);
        notifyClick(dialogView);
        return dialogView;
    }

}
