/*
 * Asks the server whether the current user may send voice messages, and keeps FriendManager's
 * audioer list in step with the answer. A true reply adds the user's id through
 * FriendManager.addAudioer. A false reply removes that id, but only if the list exists and
 * contains it. The request is a single POST to the old network root, with null passed as its
 * parameter argument.
 */
package com.dalvonia.im.view.conversation;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.other.FriendManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

public class AudioerViewModel extends BaseViewModel<Boolean> {


    @Override
    public void load() {
        final String url = NetConfig.OLDNETROOT + "/send/voice_permissions";
        NetWork.post(url, this, null, new NetCallBack<Boolean>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                final String id = MyApp.getInstance().getId();
                if (response.body()) {
                    //是
                    FriendManager.addAudioer(id);
                } else {
                    //否
                    if (FriendManager.getList() != null)
                        if (FriendManager.getList().contains(id)) {
                            FriendManager.getList().remove(id);
                        }
                }
            }
        });
    }
}
