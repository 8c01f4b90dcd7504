/*
 * Supplies the group to act on and sends the invitations. When no id is given, load creates a
 * group on the server from a name; otherwise it wraps the given id in a GroupBean without a
 * request. Either way the group is published through the base LiveData. createGroup invites a
 * comma-separated list of user ids to that group. On success it publishes the group id through the
 * second LiveData from getLiveData.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CreateViewModel extends BaseViewModel<GroupBean> {

  /**
   * Created lazily by getLiveData, and createGroup's success writes to it directly, so getLiveData
   * must be called before an invitation completes.
   */
  private MutableLiveData<String> mLiveData;

  void load(final String strings, String id) {
    if (TextUtils.isEmpty(id)) {
      Map<String, Object> map = new HashMap<>();
      map.put("groupname", strings);
      NetWork.post(NetConfig.NETROOT + "/usergroup/create_group", this, map,
          new NetDialogCallBack<GroupBean>() {
            @Override
            public void onSuccess(Response<GroupBean> response) {
              getData().setValue(response.body());
            }

            @Override
            public void onMyError(int errorCode, String msg) {
              // Code 1 shows nothing, code 2 shows the group_size_1000 toast, and any other code
              // shows nothing here.
              if (errorCode == 1) {
              } else if (errorCode == 2) {
                ToastUtils.showShort(R.string.group_size_1000);
              }
            }
          });
    } else {
      GroupBean groupBean = new GroupBean();
      // id must be a decimal integer string, or parseInt throws NumberFormatException.
      groupBean.setGroup_id(Integer.parseInt(id));
      getData().setValue(groupBean);
    }
  }

  MutableLiveData<String> getLiveData() {
    if (mLiveData == null) {
      mLiveData = new MutableLiveData<>();
    }
    return mLiveData;
  }

  void createGroup(final String groupid, String userids) {
    Map<String, Object> map = new HashMap<>();
    map.put("groupid", groupid);
    map.put("userid", userids);

    NetWork.post(NetConfig.NETROOT + "/usergroup/invitation_group", this, map,
        new NetDialogCallBack<String>() {
          @Override
          public void onSuccess(Response<String> response) {
            // Emits the group id that was passed in, not the response body.
            mLiveData.setValue(groupid);
          }

          @Override
          public void onMyError(int errorCode, String msg) {
            if (errorCode == 1) {
            } else if (errorCode == 2) {
              ToastUtils.showShort(R.string.add_group_err);
            } else if (errorCode == 3) {
              ToastUtils.showShort(R.string.add_group_err02);
            }
          }
        });
  }


}
