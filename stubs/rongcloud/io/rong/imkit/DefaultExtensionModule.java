// Stand-in for RongCloud's io.rong.imkit.DefaultExtensionModule: the built-in input-bar plugins (sending a picked image).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class DefaultExtensionModule implements IExtensionModule {

    /** A new list each call; callers may add to it. */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        return list;
    }

    /**
     * RongCloud's default module supplies an emoji tab; this stub supplies none, so the emoticon
     * board is empty unless another module adds tabs.
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }

    /** Picks an image and sends it to the conversation as an ImageMessage. */
    static class ImagePlugin implements IPluginModule {
        private RongExtension mExtension;

        @Override
        public Drawable obtainDrawable(Context context) {
            return context.getResources().getDrawable(android.R.drawable.ic_menu_gallery);
        }

        @Override
        public String obtainTitle(Context context) {
            return "Image";
        }

        @Override
        public void onClick(Fragment fragment, RongExtension extension) {
            mExtension = extension;
            extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || mExtension == null) return;
            Uri uri = data.getData();
            ImageMessage image = ImageMessage.obtain(uri, uri, false);
            RongIM.getInstance().sendMessage(Message.obtain(mExtension.getTargetId(), mExtension.getConversationType(), image), null, null, null);
        }
    }
}
