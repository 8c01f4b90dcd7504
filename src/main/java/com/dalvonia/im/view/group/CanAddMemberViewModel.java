/*
 * Builds the list of friends who can still be added to a group. It fetches the friend list from
 * the server and drops every friend whose uid equals the userid of any entry in the member list
 * passed to load. The rest is published, and a failed request shows a toast instead.
 */
package com.dalvonia.im.view.group;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CanAddMemberViewModel extends BaseViewModel<List<ContactBean>> {

    public void load(List<ContactBean> contactBeans) {
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_list", this, null, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                List<ContactBean> body = response.body();

                // The loop runs over a copy, so removing entries from body inside it does not
                // raise ConcurrentModificationException.
                CopyOnWriteArrayList<ContactBean> contactBeans1 = new CopyOnWriteArrayList<>();
                contactBeans1.addAll(body);
                for (ContactBean contactBean : contactBeans1) {

                    for (ContactBean bean : contactBeans) {
                        // Example: members with userids "3" and "8" remove the friends whose uid
                        // is "3" or "8", and every other friend stays.
                        if (bean.getUserid().equals(contactBean.getUid())) {
                            body.remove(contactBean);
                        }
                    }
                }

                getData().setValue(body);
            }

            @Override
            public void onMyError(int errorCode, String msg) {
                ToastUtils.showShort(R.string.no_add_friend);
            }
        });
    }
}
