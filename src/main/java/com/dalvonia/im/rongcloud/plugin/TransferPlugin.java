/*
 * Plugin entry with the transfer icon and title; a click hands the conversation's target id and
 * the fragment's context to FlutterUtils.goToSendTransfer, and no activity result is handled.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.dalvonia.im.R;
import com.dalvonia.im.util.FlutterUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class TransferPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_chat_transfer);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.transfer);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Only the target id is passed on; the conversation type is not read here.
        String targetId = rongExtension.getTargetId();
        FlutterUtils.goToSendTransfer(fragment.getContext(),targetId);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
