/*
 * Pages through the video feed. Each load asks for one page of 10 videos of the current type. On
 * success it advances the page index and then publishes the list. Changing the type resets paging
 * to page 1. The first page of type 2 also saves its first video's id in shared preferences.
 */
package com.dalvonia.im.view.video;

import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListViewModel extends BaseViewModel<List<VideoListBean>> {
    /**
     * Number of the next page to request; it starts at 1 and goes up after each successful load.
     */
    private int index = 1;
    /**
     * Default type 2 matches the first tab in VideoListActivity.
     */
    private int type = 2;
    public void setIndex(int index){
        this.index = index;
    }

    public int getIndex(){
        return index;
    }

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type = type;
        // A new type restarts paging, so the next load fetches page 1 of that type.
        index = 1;

    }


    @Override
    public void load(){
        Map<String,Object> params = new HashMap<>();
        params.put("page",""+index );
        params.put("size","10");
        params.put("type","" + this.type );
        NetWork.getNoCache(NetConfig.NETROOT + "/circles/video_listV2", this, params,new NetCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(Response<List<VideoListBean>> response) {
                // Incremented before publishing, so observers that read getIndex() see 2 right
                // after page 1 arrives; the activity relies on this to tell a refresh from an
                // append.
                index++;
                getData().setValue(response.body());
                // 首页第一条视频的 id 记录下来
                if(response.body() != null && response.body().size() > 0 && index == 2 && type == 2)
                {
                    SPUtils.getInstance().put("video_find",response.body().get(0).getId());
                }
            }
        });
    }





}
