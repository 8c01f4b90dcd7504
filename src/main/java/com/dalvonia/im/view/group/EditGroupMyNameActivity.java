/*
 * Edits the user's own note in a group by reusing EditSingleActivity's single-text screen. When
 * text comes back, it posts the group id from getmId and the text as group_note to the edit
 * endpoint. The activity finishes only after that request succeeds.
 */
package com.dalvonia.im.view.group;

import android.os.Bundle;

import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EditGroupMyNameActivity extends EditSingleActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setOnSingleTextBack(new OnSingleTextBack() {
      @Override public void getText(String name) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("groupid", getmId());
        stringMap.put("group_note", name);

        NetWork.post(NetConfig.NETROOT + "/usergroup/group_user_name_edite", this,
            stringMap, new NetDialogCallBack<UserInfoBean>() {
              @Override public void onSuccess(Response<UserInfoBean> response) {
                finish();
              }
            });
      }
    });
  }
}
