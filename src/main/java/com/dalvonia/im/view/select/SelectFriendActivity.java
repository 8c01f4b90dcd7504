/*
 * Lets the user pick groups and contacts, then forwards the message passed in the intent under
 * "item" to each entry picked. The group list loads first, and its observer turns each group into
 * a ContactBean flagged as a group. Only then does it start the contacts load, whose observer puts
 * groups ahead of contacts in one list and hands that list to the selection fragment. The toolbar
 * confirm action walks the fragment adapter's data and sends one message per chosen entry through
 * RongIM.
 */
package com.dalvonia.im.view.select;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.contacts.ContactsViewModel;
import com.dalvonia.im.view.group.GroupListViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends SwipeActivity {
    
    private Toolbar toolbar;
    private String msg;
    private ContactsViewModel mContactsViewModel;
    private ContactsFragmentV2 contactsFragment;
    /**
     * This is a single list instance that is cleared and refilled on every contacts update, then
     * given to the fragment.
     */
    private List<ContactBean> mContactBeans;
    /**
     * Groups are converted to ContactBean and rebuilt on each group-list change; the field is null
     * until the first group result arrives.
     */
    private List<ContactBean> groupInfoBeans;
    private GroupListViewModel mGroupListViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        toolbar = setToolbar(null, getString(R.string.choose), true);
        mContactBeans = new ArrayList<>();
        contactsFragment = ContactsFragmentV2.newInstance(true);
        loadRootFragment(R.id.root, contactsFragment);
        mGroupListViewModel = ViewModelProviders.of(this).get(GroupListViewModel.class);
        // LiveData delivers to this observer only once the activity is started. By then
        // mContactsViewModel has been assigned below, so the load call at the end of this observer
        // has a target.
        mGroupListViewModel.getData().observe(this, new Observer<List<GroupInfoBean>>() {
            @Override
            public void onChanged(@Nullable List<GroupInfoBean> list) {
                // A fresh list is built on each change, so repeated group updates replace the
                // entries rather than adding to them.
                groupInfoBeans = new ArrayList<>();
                for (GroupInfoBean groupInfoBean : list) {
                    ContactBean contactBean = new ContactBean();
                    // The group id fills all three id fields. Uid matters most, because the
                    // confirm action uses it as the message target id.
                    contactBean.setUserid(groupInfoBean.getId()+"");
                    contactBean.setUid(groupInfoBean.getId()+"");
                    contactBean.setId(groupInfoBean.getId()+"");
                    contactBean.setNote(groupInfoBean.getGroup_name());
                    contactBean.setPic(IDUtil.getGroupImg(groupInfoBean.getId()+""));
                    // This flag makes the confirm action send with the GROUP conversation type
                    // instead of PRIVATE.
                    contactBean.setGroup(true);
                    groupInfoBeans.add(contactBean);
                }
                // The contacts load starts only after the group entries exist, so the contacts
                // observer can put them first.
                mContactsViewModel.load();
            }
        });
        mGroupListViewModel.load();
        mContactsViewModel =  ViewModelProviders.of(this).get(ContactsViewModel.class);
        mContactsViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(@Nullable List<ContactBean> contactBeans) {
                // Clearing and refilling keeps the same list instance the fragment already holds.
                // Group entries come first, then contacts; if the contact list is null, only
                // groups are shown.
                mContactBeans.clear();
                mContactBeans.addAll(groupInfoBeans);
                if (contactBeans != null)
                mContactBeans.addAll(contactBeans);
                contactsFragment.setNewData(mContactBeans);
            }
        });
        msg = getIntent().getStringExtra("msg");
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every chosen entry gets its own send, so choosing three entries sends three
                // separate messages.
                for (ContactBean bean : contactsFragment.getAdapter().getData()) {
                    if (bean.isChoose()) {
                        // Only the content of the passed message is reused; each copy gets a new
                        // target id and conversation type.
                        Message message1 =  getIntent().getParcelableExtra("item");
                        Message message = Message.obtain(bean.getUid(),
                                bean.isGroup() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                                message1.getContent());
                        // Push content and push data are both passed as null.
                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                LogUtils.d("数据保存成功");
                                finish();
                            }
                            @Override
                            public void onSuccess(Message message) {
                                ToastUtils.showShort(R.string.send_to_other_ok);
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showShort(R.string.send_to_other_fail);
                            }
                        });
                    }
                }
                // Returning true consumes the menu click whether or not anything was chosen.
                return true;
            }
        });
        
    }
    public interface OnSelectListener {
        void onSelect();
    }
}
