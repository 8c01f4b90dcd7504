/*
 * Emoticon tab that shows the ic_more icon, uses an empty TextView as its page, and ignores
 * selection.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalvonia.im.R;

import io.rong.imkit.emoticon.IEmoticonTab;

public class MyEmoticon implements IEmoticonTab {
    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_more);
    }

    @Override
    public View obtainTabPager(Context context) {
        // A new, empty TextView is made on each call.
        return new TextView(context);
    }

    @Override
    public void onTableSelected(int i) {

    }
}
