/*
 * Posts to /focus/video_focus_list and, on success, sets the response body as the LiveData value
 * that MyVideoFansActivity observes. setValue must run on the main thread, so this relies on
 * onSuccess being delivered there.
 */
package com.dalvonia.im.view.focus;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.FocusBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VideoFansViewModel extends BaseViewModel<List<FocusBean>> {
    @Override
    public void load() {
        NetWork.post(NetConfig.NETROOT + "/focus/video_focus_list", this, null, new NetCallBack<List<FocusBean>>() {

            @Override
            public void onSuccess(Response<List<FocusBean>> response) {
                getData().setValue(response.body());
            }
        });
    }
}
