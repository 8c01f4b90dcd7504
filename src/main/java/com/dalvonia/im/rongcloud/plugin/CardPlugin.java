/*
 * Plugin entry shown with the video icon and the person-card title; a click only shows a short
 * toast, and no activity result is handled.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class CardPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_chat_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.person_card);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // No screen opens and nothing is sent; the toast text comes from R.string.buliding.
        ToastUtils.showShort(R.string.buliding);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
