/*
 * Plugin entry that opens the collection list for the current conversation, passing its target id
 * and conversation type as Intent extras. The title lives in a field that obtainDrawable or
 * setTitle overwrites, and obtainTitle returns whatever is there.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.view.collection.CollectionListActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CollectionPlugin implements IPluginModule {
    private String title = "收藏";

    @Override
    public Drawable obtainDrawable(Context context) {
        // The title is refreshed here, so obtainTitle returns the localized string only once this
        // has run or setTitle was called; before that it returns the initial field value.
        title = context.getString(R.string.collection);
        return context.getResources().getDrawable(R.drawable.ic_chat_collection);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        LogUtils.d(rongExtension);
        String targetId = rongExtension.getTargetId();
        Conversation.ConversationType conversationType = rongExtension.getConversationType();
        Intent intent = new Intent(fragment.getActivity(), CollectionListActivity.class);
        intent.putExtra("id", targetId);
        // The type goes as a String of its integer value, e.g. 3 becomes "3".
        intent.putExtra("type", conversationType.getValue() + "");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
