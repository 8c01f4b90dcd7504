package com.valnezo.sdk.widget.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.helper.base.NetworkHelper;

/**
 * A back button (layout; finishes the Activity unless given another click listener) and a title.
 * While offline the title says so until a page title replaces it.
 */
public class TitleBar extends LinearLayout {

    public final LinearLayout layout;
    public final TextView titleView;

    public TitleBar(final Context context, NetworkHelper networkHelper) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);

        layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(context);
        back.setText("\u2039 Back");
        back.setTextSize(16);
        layout.addView(back);
        layout.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        addView(layout);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (!networkHelper.isNetworkAvailable(context)) {
            titleView.setText("Network unavailable");
        }
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
