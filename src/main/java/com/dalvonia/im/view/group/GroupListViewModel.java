/*
 * Holds the user's group list in LiveData, filled by CommentHttpUtils.getGroupList whenever load
 * is called.
 */
package com.dalvonia.im.view.group;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.util.CommentHttpUtils;

import java.util.List;

public class GroupListViewModel extends BaseViewModel<List<GroupInfoBean>> {
    @Override
    public void load() {
        getGroupList();
    }

    private void getGroupList() {
        CommentHttpUtils.getGroupList(new CommentHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(Object response) {
                // The unchecked cast relies on the callback handing back a List of GroupInfoBean.
                List<GroupInfoBean> groupInfoBeans = (List<GroupInfoBean>) response;
                getData().setValue(groupInfoBeans);
            }
        });
    }
}
