/*
 * Plugin entry with the red-envelope icon and title that opens SendRedWalletActivity for the
 * conversation's target when clicked; no activity result is handled.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.view.wallet.SendRedWalletActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RedPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_chat_red);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.red_envelope);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // The target id is passed under the key "id". The activity is started through
        // ActivityUtils, not for a result, so onActivityResult receives nothing from it.
        Intent intent = new Intent(fragment.getContext(), SendRedWalletActivity.class);
        intent.putExtra("id", rongExtension.getTargetId());
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
