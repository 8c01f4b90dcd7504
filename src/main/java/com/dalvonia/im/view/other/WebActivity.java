/*
 * Web page screen whose menu click handler does nothing, so no menu entry acts.
 */
package com.dalvonia.im.view.other;

import com.dalvonia.leiel_android_core.view.web.activity.WebForWXActivity;

public class WebActivity extends WebForWXActivity {
    @Override
    public void onStringClicked(int position) {
    }
}
