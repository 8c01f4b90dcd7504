/*
 * Reuses the single-text edit screen to change a friend's note. When text is submitted, it posts
 * the friend id from the base activity and the new name to the note endpoint. On success it
 * broadcasts a MessageEvent flagged as a friend change and closes the screen.
 */
package com.dalvonia.im.view.person;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.im.view.group.EditSingleActivity;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改备注
 */

public class EditNoteActivity extends EditSingleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnSingleTextBack(new OnSingleTextBack() {
            @Override
            public void getText(String text) {
                HashMap<String,Object> map=new HashMap<>();
                map.put("to_userid",getmId());
                map.put("name",text);
                // Inside this anonymous class, this refers to the OnSingleTextBack instance rather
                // than to the activity, so that object is what is passed to the request.
                NetWork.post(NetConfig.NETROOT+"/severfriend/note_edite", this,map, new NetDialogCallBack<UserInfoBean>(){
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        MessageEvent messageEvent=new MessageEvent();
                        messageEvent.setName(text);
                        messageEvent.setFriendChange(true);
                        // Subscribers to MessageEvent, such as PersonActivity, reload the friend's
                        // details when they receive this event.
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    }

                    @Override
                    public void onMyError(int errCode, String msg) {
                        // super.onMyError is not called here, so this override reacts only to code
                        // 1, which shows the generic error toast.
                        if(errCode==1){
                            ToastUtils.showShort(R.string.app_err);
                        }
                    }
                });
            }
        });
    }
}
