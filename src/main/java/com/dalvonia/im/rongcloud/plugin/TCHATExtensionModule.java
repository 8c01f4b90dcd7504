/*
 * Builds the plugin list for the chat input panel by taking the default modules and appending
 * custom ones by conversation type. Private and group chats get video, collection and map entries,
 * and private chats also get red envelope and transfer entries. Every other type keeps the
 * defaults unchanged. Emoticon tabs are passed through as the defaults.
 */
package com.dalvonia.im.rongcloud.plugin;

import com.blankj.utilcode.util.StringUtils;
import com.dalvonia.im.R;
import com.leielyq.mapboxwithrongcloud.MapPluginModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class TCHATExtensionModule extends DefaultExtensionModule {

    /*小视频插件*/
    private VideoPlugin myPlugin;
    /*自定义表情*/
    private MyEmoticon myEmoticon;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) {
            /*小视频插件*/
            myPlugin = new VideoPlugin();
            pluginModules.add(myPlugin);
            /*语音通话插件*/
            new AudioPlugin();
            /*添加收藏插件*/
            CollectionPlugin collectionPlugin = new CollectionPlugin();
            collectionPlugin.setTitle(StringUtils.getString(R.string.collection));
            pluginModules.add(collectionPlugin);
            /*添加地图插件*/
            pluginModules.add(new MapPluginModule());

            // Checked inside the outer branch, so a GROUP chat stops after the map entry.
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                /*红包插件*/
                RedPlugin redPlugin = new RedPlugin();
                pluginModules.add(redPlugin);
                /*转账插件*/
                TransferPlugin transferPlugin = new TransferPlugin();
                pluginModules.add(transferPlugin);
            }
        }

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> iEmoticonTabList = super.getEmoticonTabs();
        return iEmoticonTabList;
    }

}
