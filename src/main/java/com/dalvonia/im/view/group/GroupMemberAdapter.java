/*
 * Shows group members in item_group_member cells and appends one or two action cells after them,
 * whose pictures come from fixed image URLs. setNewData counts how many members are the current
 * user at state "3". That count, read through getI, tells callers whether the second extra cell
 * exists.
 */
package com.dalvonia.im.view.group;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public GroupMemberAdapter(List<ContactBean> data) {
        super(R.layout.item_group_member, data);
    }

    int count = 0;

    public int getI() {
        return count;
    }

    public void setI(int count) {
        this.count = count;
    }

    @Override
    public void setNewData(List<ContactBean> data) {
        count = 0;
        ContactBean contactBean1 = new ContactBean();
        contactBean1.setPic("https://img.chatapp.example/uploads/icon/jia.png");
        // Whether a freshly built bean counts as already present depends on ContactBean's equals;
        // the passed list itself is changed, not copied.
        if (!data.contains(contactBean1)) {
            data.add(contactBean1);
        }
        String id = MyApp.getInstance().getId();
        for (ContactBean contactBean : data) {
            if (contactBean.getUserid() != null && contactBean.getState().equals("3")) {
                if (contactBean.getUserid().equals(id)) {
                    count++;
                }
            }
        }
        // Example: 5 members, one of them the current user at state "3", give count 1 and 7 items;
        // without such a member the list has 6 items.
        if (count > 0) {
            ContactBean contactBean2 = new ContactBean();
            contactBean2.setPic("https://img.chatapp.example/uploads/icon/jian.png");
            data.add(contactBean2);
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // The label prefers note, then group_note, then nickname.
        String name = item.getGroup_note() == null ? item.getNickname() : item.getGroup_note();
        helper.setText(R.id.name, item.getNote() != null ? item.getNote() : name);
        GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
    }
}
