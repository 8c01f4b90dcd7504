/*
 * Shows the incoming friend request list and lets the user accept a request. The view model's list
 * LiveData fills the adapter. Tapping a row opens the person screen with a ContactBean built from
 * the request, and the row's ok button calls OK with the request id and requester id. When OK
 * succeeds, the requester id arrives on a second LiveData: the list is reloaded, firendChange is
 * called, and an AcceptFriendMsg is sent to that user over RongIM. An empty list shows a view that
 * opens the add friend screen.
 */
package com.dalvonia.im.view.friend;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityNewFriendBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.PersonBean;
import com.dalvonia.im.other.EventManager;
import com.dalvonia.im.rongcloud.AcceptFriendMsg;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class NewFriendActivity extends SwipeActivity {

    private ActivityNewFriendBinding mBinding;
    private NewFriendViewModel mNewFriendViewModel;
    private NewFriendAdapter mNewFriendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_friend);
        setToolbar((Toolbar) mBinding.include.findViewById(R.id.view_toolbar), getString(R.string.new_friend), true);

        mNewFriendViewModel = ViewModelProviders.of(this).get(NewFriendViewModel.class);
        mNewFriendViewModel.getData().observe(this, new Observer<List<PersonBean>>() {
            @Override
            public void onChanged(@Nullable List<PersonBean> personBeans) {
                mNewFriendAdapter.setNewData(personBeans);
            }
        });
        // The observer is registered before mNewFriendAdapter is assigned. This holds because
        // LiveData only delivers once the activity is started, which is after onCreate finishes.
        mNewFriendViewModel.load();

        mBinding.list.setLayoutManager(new LinearLayoutManager(NewFriendActivity.this));
        mNewFriendAdapter = new NewFriendAdapter(null);
        mBinding.list.setAdapter(mNewFriendAdapter);
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(NewFriendActivity.this));
        mNewFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonBean personBean = mNewFriendAdapter.getData().get(position);

                ContactBean contactBean = new ContactBean();
                // A request row holds the requester in userid. That value, not the request id,
                // becomes the contact's uid.
                contactBean.setUid(personBean.getUserid());
                contactBean.setNickname(personBean.getNickname());
                contactBean.setPic(personBean.getPic());

                Intent intent = new Intent(NewFriendActivity.this, PersonActivity.class);
                intent.putExtra("item", (Parcelable) contactBean);
                ActivityUtils.startActivity(intent);
            }
        });

        // s is the requester's user id, posted by OK only after the server accepts. It is the
        // target of the private RongIM message. The value is cleared once handled, so the retained
        // view model does not deliver it again after recreation.
        mNewFriendViewModel.getLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String s) {
                if (s == null) return;
                mNewFriendViewModel.getLiveData().setValue(null);
                //发起后接受好友请求后 刷新一下列表
                mNewFriendViewModel.load();
                // Called after the reload is requested and before the accept message is sent.
                EventManager.firendChange();
                // The content is built from a fixed byte string and sent as a private conversation
                // message addressed to the requester id s.
                MessageContent messageContent = new AcceptFriendMsg("dahaishishsi".getBytes());
                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(s, Conversation.ConversationType.PRIVATE, messageContent);
                // Send failures are only logged. The server has already accepted the request, so
                // the refreshed list stands either way.
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        LogUtils.e(errorCode);
                    }
                });
            }
        });

        mNewFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ok: {
                        // Passes the request id and the requester's user id from the same row;
                        // getData().get and getItem read the same position.
                        mNewFriendViewModel.OK(mNewFriendAdapter.getData().get(position).getId(),mNewFriendAdapter.getItem(position).getUserid());
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // Shown whenever the adapter has no rows, including before the first load returns. Its
        // click opens AddFriendActivity.
        mNewFriendAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_add_friend_and_to_it), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(AddFriendActivity.class);
            }
        }));
    }
}
