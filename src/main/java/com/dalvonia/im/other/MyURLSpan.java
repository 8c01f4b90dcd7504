package com.dalvonia.im.other;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.dalvonia.im.view.other.MyWebActivity;

/** A link that opens in the app's own web screen instead of the browser. */
public class MyURLSpan extends URLSpan {

    public MyURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", getURL());
        context.startActivity(intent);
    }
}
