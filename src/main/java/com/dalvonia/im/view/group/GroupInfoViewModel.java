/*
 * Loads a group's detail from the newer API root and feeds it to observers, while keeping
 * GroupStatusManager in step with the returned add status. Code 3301 is a separate case: it raises
 * the error LiveData and may still publish the body that came with it.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.MutableLiveData;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.other.GroupStatusManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoViewModel extends BaseViewModel<GroupInfoBean> {

    /**
     * Created lazily by getError, so observers and both error callbacks share one instance.
     */
    private MutableLiveData<Boolean> mError;

    public MutableLiveData<Boolean> getError() {
        if (mError == null) {
            mError = new MutableLiveData<>();
        }
        return mError;
    }

    public void load(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("groupid", id);
        NetWork.post(NetConfig.NEWNETROOT + "/usergroup/group_detail", this, map, new NetCallBack<GroupInfoBean>() {

            @Override
            public void onSuccess(Response<GroupInfoBean> response) {
                if (response.body() != null) {
                    getData().setValue(response.body());

                    // An add status of "1" records the id in GroupStatusManager and any other
                    // value removes it, so each load leaves the manager matching the latest
                    // answer.
                    if (response.body().getAddstatus().equals("1")) {
                        GroupStatusManager.add(id);
                    } else {
                        GroupStatusManager.remove(id);
                    }

                }
            }

            @Override
            public void getCode(int code, GroupInfoBean body) {
                super.getCode(code, body);
                if (code == 3301) {
                    // postValue queues delivery onto the main thread, whereas setValue in
                    // onMyError delivers at once and must itself run there.
                    getError().postValue(true);
                    getData().postValue(body);
                }
            }

            @Override
            public void onMyError(int code, String message) {
                super.onMyError(code, message);
                if (code == 3301) {
                    getError().setValue(true);
                }
            }
        });

    }

}
