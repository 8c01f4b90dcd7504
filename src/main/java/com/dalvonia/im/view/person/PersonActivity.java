/*
 * Shows a user's profile and drives the actions available on it. The contact passed in the "item"
 * extra fills the header at once; PersonViewModel then fetches full details, which replace mItem,
 * rebind the layout and refresh the RongIM user cache. The blacklist switch and the delete-friend
 * dialog each trigger their own view model, and when the server reports success those results
 * update RongIM or the local status and then call EventManager.firendChange. Any MessageEvent
 * received over EventBus reloads the details, which is why the activity registers in onCreate and
 * unregisters in onDestroy.
 */
package com.dalvonia.im.view.person;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPersonBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.EventManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.other.PhotoView;
import com.dalvonia.im.rongcloud.RecommendFriendMsg;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.FloatView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详情
 */

public class PersonActivity extends SwipeActivity {
    private ActivityPersonBinding mBinding;
    private FloatView mFloatView;
    private AddBlackListViewModel mAddBlackListViewModel;
    private RemoveBlackListViewModel mRemoveBlackListViewModel;
    private DelFriendViewModel mDelFriendViewModel;
    private PersonViewModel mPersonViewModel;
    /**
     * Starts as the contact from the intent and is replaced by each detail response. Every click
     * handler reads the id and display name from it.
     */
    private ContactBean mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_person);
        // The "item" extra must be present, because the toolbar and name lines below dereference
        // it immediately.
        mItem = getIntent().getParcelableExtra("item");
        setToolbar((Toolbar) mBinding.include.findViewById(R.id.view_toolbar), mItem.getNickname(), true);
        mBinding.name.setText(mItem.getNickname());
        GlideImageLoader.loadImageViewRadiusWithError(this, mItem.getPic(), 4, mBinding.imageView,R.drawable.rc_default_portrait);

        //加黑
        mAddBlackListViewModel = ViewModelProviders.of(this).get(AddBlackListViewModel.class);
        mAddBlackListViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object contactBeen) {
                // Runs only after the server has accepted the blacklist add. The RongIM callbacks
                // are empty, so refresh() runs without waiting for the local blacklist update.
                RongIM.getInstance().addToBlacklist(IDUtil.getID(mItem), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                refresh();
            }
        });
        //取消加黑
        mRemoveBlackListViewModel = ViewModelProviders.of(this).get(RemoveBlackListViewModel.class);
        mRemoveBlackListViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object contactBeen) {
                // This mirrors the add path: it runs after the server removal succeeds, and
                // refresh() does not wait for RongIM.
                RongIM.getInstance().removeFromBlacklist(IDUtil.getID(mItem), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                refresh();
            }
        });
        //删除好友
        mDelFriendViewModel = ViewModelProviders.of(this).get(DelFriendViewModel.class);
        mDelFriendViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object contactBeen) {
                // Requires the details to have loaded already. Setting status 0 and setting the
                // same bean again makes the details observer rebind the layout as a non-friend.
                ContactBean bean=mPersonViewModel.getData().getValue();
                bean.setStatus(0);
                mPersonViewModel.getData().setValue(bean);
                refresh();
            }
        });
        //基本信息
        mPersonViewModel = ViewModelProviders.of(this).get(PersonViewModel.class);
        mPersonViewModel.getData().observe(this, new Observer<ContactBean>() {
            @Override
            public void onChanged(@Nullable ContactBean contactBean) {
                mItem = contactBean;
                mBinding.setItem(mItem);
                // The display name prefers the note and falls back to the nickname; for example, a
                // note of null with a nickname of Ann shows Ann. The avatar Uri is null when there
                // is no picture.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(contactBean.getId(), contactBean.getNote()==null?contactBean.getNickname():contactBean.getNote(), contactBean.getPic()==null?null:Uri.parse(contactBean.getPic())));
                setToolbar(null, contactBean.getNote()==null?contactBean.getNickname():contactBean.getNote(), true);
                mBinding.name.setText(contactBean.getNote()==null?contactBean.getNickname():contactBean.getNote());
                GlideImageLoader.loadImageViewRadiusWithError(PersonActivity.this, contactBean.getPic(), 4, mBinding.imageView,R.drawable.rc_default_portrait);
            }
        });
        // The first load uses the id of the contact from the intent, while later reloads use the
        // id of whatever mItem has become.
        mPersonViewModel.load(IDUtil.getID(mItem));
        //好友申请已发送
        mPersonViewModel.getFriendData().observe(this, new Observer<ContactBean>() {
            @Override
            public void onChanged(@Nullable ContactBean contactBean) {
                ToastUtils.showLong(R.string.add_msg_send_ok);
            }
        });
        mBinding.switchBlacklist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 只处理用户点击，忽略代码设置的状态变化
                if (!compoundButton.isPressed()) {
                    return;
                }
                // b is the new checked state: true adds this user to the blacklist, and false
                // removes them.
                if (b) {
                    mAddBlackListViewModel.load(IDUtil.getID(mItem));
                } else {
                    mRemoveBlackListViewModel.load(IDUtil.getID(mItem));
                }
            }
        });


    }

    private void refresh() {
        // Called after each blacklist or delete result, so that the rest of the app is told friend
        // data changed.
        EventManager.firendChange();
    }

    /**
     * Because of ThreadMode.ASYNC this runs on a background thread. Every MessageEvent triggers a
     * reload, whatever its fields contain.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(MessageEvent event) {
        mPersonViewModel.load(IDUtil.getID(mItem));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void addFriend(View v) {
        // The result arrives through the getFriendData observer, which shows the request-sent
        // toast.
        mPersonViewModel.addFriend(IDUtil.getID(mItem));
    }

    public void goToEditNote(View v) {
        Intent intent = new Intent(this, EditNoteActivity.class);
        intent.putExtra("id", IDUtil.getID(mItem));
        // EditNoteActivity receives the id and the current display name to use as its initial
        // text.
        intent.putExtra("content", mItem.getNote()==null?mItem.getNickname():mItem.getNote());
        ActivityUtils.startActivity(intent);
    }

    public void sendMsg(View view) {
        RongIM.getInstance().startPrivateChat(this, IDUtil.getID(mItem),
                mItem.getNote()==null?mItem.getNickname():mItem.getNote());
    }

    public void delFriend(View view) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.are_you_del_firend))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The request is sent before the dialog closes, and its result arrives in
                        // the DelFriendViewModel observer.
                        mDelFriendViewModel.load(IDUtil.getID(mItem));
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    public void goToComplaint(View view) {
        Intent intent = new Intent(this, ComplaintActivity.class);
        intent.putExtra("id", IDUtil.getID(mItem));
        intent.putExtra("type","friend");
        ActivityUtils.startActivity(intent);
    }

    public void photoView(View view) {
        // Opens the full-size picture only once the details have loaded and contain a picture;
        // otherwise the tap does nothing.
        if(mPersonViewModel.getData().getValue()!=null && mPersonViewModel.getData().getValue().getPic()!=null){
            new PhotoView(this, mPersonViewModel.getData().getValue().getPic(),mBinding.root).show();
        }
    }

    public void getToLife(View view) {
        Intent intent=new Intent(this, UserVideoListActivity.class);
        intent.putExtra("uid",IDUtil.getID(mItem));
        // The title is the display name followed by the circle suffix string.
        intent.putExtra("name",(mItem.getNote()==null?mItem.getNickname():mItem.getNote())+getString(R.string.circle));
        startActivity(intent);
    }

    public void getToRecommend(View view) {
        // The contact is serialised to JSON and carried inside a RecommendFriendMsg within a
        // private-conversation Message. That Message is handed to SelectFriendActivity with
        // isSingle set to true.
        String json=new Gson().toJson(mItem);
        Intent intent = new Intent(this, SelectFriendActivity.class);
        Message message=new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        RecommendFriendMsg msg;
        message.setContent(msg=new RecommendFriendMsg());
        msg.setContent(json);
        intent.putExtra("isSingle",true);
        intent.putExtra("item",message);
        startActivity(intent);
    }
}
