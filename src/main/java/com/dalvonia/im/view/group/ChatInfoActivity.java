/*
 * Shows and edits the settings of one conversation, group or private, which arrives as the "item"
 * extra. onCreate reads that conversation, builds every ViewModel in initData, then loads either
 * group info plus members or a single person, and the observers feed the results into the data
 * binding and the member fragment. Each switch writes its change to the IM SDK, to local
 * AppManager storage or to a ViewModel, and ignores changes that were not made by a press.
 * mEquals, set when group info arrives, decides which owner controls show and whether the exit
 * button dissolves or quits the group. Member pickers report back through onActivityResult with
 * request codes 101 to 103, and picture pickers with 1001 or 1002.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.ActivityGroupInfoBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.model.QRBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.other.GroupStatusManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.view.person.PersonViewModel;
import com.dalvonia.im.view.search.SearchMsgActivity;
import com.dalvonia.im.view.select.SelectPersonActivity;
import com.dalvonia.im.view.user.QRCodeActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StringListDialogFragment.Listener so the background menu opened by chooseBg can
 * report the chosen row index to onStringClicked.
 */
public class ChatInfoActivity extends SwipeActivity implements StringListDialogFragment.Listener {
    private GroupInfoViewModel mGroupInfoViewModel;
    private ActivityGroupInfoBinding mBinding;
    /**
     * Label for deleting the group, shown on the exit button in place of the normal label when the
     * current user owns the group.
     */
    private String title;
    private GroupMemberViewModel mGroupMemberViewModel;
    private int mX;
    private int mY;
    private GroupStatusViewModel mGroupStatusViewModel;
    private PersonViewModel mPersonViewModel;
    private GroupSendStatusViewModel mGroupSendStatusViewModel;
    private GroupChangeMasterViewModel mGroupChangeMasterViewModel;
    private GroupSetMasterViewModel mGroupSetMasterViewModel;
    private GroupMasterMemberViewModel mGroupMasterMemberViewModel;
    private GroupRemoveMasterViewModel mGroupRemoveMasterViewModel;
    /**
     * True only after group info has arrived and its owner id equals the current user id. Until
     * then owner-only actions are refused and exit means quit.
     */
    private boolean mEquals;
    /**
     * Holds getQunzhuid from the latest group info. It is compared with the current user id to set
     * mEquals.
     */
    private String mQunzhuid;
    private Conversation mConversation;
    private String mId;
    private Toolbar mToolbar;
    private GroupMemberFragmentV2 mMemberFragment;
    private GroupGetSendStatusViewModel mGroupGetSendStatusViewModel;
    /**
     * Copy of the most recently loaded member list, passed to the member pickers. It stays null
     * until the member load finishes.
     */
    private List<ContactBean> mMemberBeanList;
    private List<ContactBean> mList;
    /**
     * The exit button's label from the layout, captured once so it can be put back when a reload
     * shows the user is not the owner.
     */
    private CharSequence mExitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate and setContentView so the translucent navigation flag is
        // already on the window when content is laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_info);

        title = getString(R.string.delete_this_group);
        mBinding.setTitle(getString(R.string.none));
        // The "item" extra must hold a Conversation. Without it mConversation is null and
        // getTargetId on the next lines throws.
        mConversation = getIntent().getParcelableExtra("item");
        mX = getIntent().getIntExtra("x", 400);
        mY = getIntent().getIntExtra("y", 600);
        mId = mConversation.getTargetId();
        mBinding.setIsGroup(mConversation.getConversationType() == Conversation.ConversationType.GROUP);
        mToolbar = setToolbar(null, mConversation.getConversationType() == Conversation.ConversationType.GROUP ? getString(R.string.group_info) : getString(R.string.chat_setting), true);
        // Must run before the load calls below, because it creates the ViewModels those calls use.
        // Loading first would dereference null fields.
        initData(MyApp.getInstance().getId());
        // Groups load both the info and the member list. Private chats load the one person and
        // reveal the dismiss switch, which only applies to them.
        if (mConversation.getConversationType() == Conversation.ConversationType.GROUP) {
            mGroupInfoViewModel.load(mId);
            mGroupMemberViewModel.load(mId);
        } else {
            mPersonViewModel.load(mId);
            mBinding.dismissChat.setVisibility(View.VISIBLE);
        }
        // The fragment starts empty and is filled later by refresh calls from the member or person
        // observers in initData.
        mMemberFragment = GroupMemberFragmentV2.newInstance(mId);
        loadRootFragment(R.id.root, mMemberFragment);
        // Sets the do-not-disturb switch from the SDK's stored status. On error the switch keeps
        // its layout default, and the isPressed guard stops this programmatic check from being
        // written back.
        RongIM.getInstance().getConversationNotificationStatus(mConversation.getConversationType(), mId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                mBinding.msgNoAudio.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Loads the whole conversation list and checks the pin switch when the entry with this
        // target id is pinned. The match is by target id only, not by conversation type.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (Conversation c : conversations) {
                        if (c.getTargetId().equals(mId)) {
                            if (c.isTop()) {
                                mBinding.msgTop.setChecked(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // 列表数据知道了 设置置顶事件
        mBinding.msgTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls from code, such as the one in the conversation-list callback,
                // fire this listener without a press. The guard keeps them from being sent back to
                // the SDK.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Both callbacks are empty, so a failed pin leaves the switch showing the new
                // state.
                RongIM.getInstance().setConversationToTop(mConversation.getConversationType(), mId, isChecked, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }
                });
            }
        });
        // Picks exactly one member (isSingle true). The choice returns under request code 101 and
        // becomes the new owner.
        mBinding.changeMaster.setOnClickListener((View v) -> {
            //change
            List<ContactBean> list = mMemberBeanList;
            Intent i = new Intent(this, SelectPersonActivity.class);
            // The cast holds because mMemberBeanList is always built as an ArrayList in the member
            // observer.
            i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
            i.putExtra("isSingle", true);
            startActivityForResult(i, 101);
        });
        // Picks any number of members to make admins. The choice returns under request code 102.
        mBinding.setMaster.setOnClickListener((View v) -> {
            List<ContactBean> list = mMemberBeanList;
            Intent i = new Intent(this, SelectPersonActivity.class);
            i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
            i.putExtra("isSingle", false);
            startActivityForResult(i, 102);
        });
        mBinding.cancelMaster.setOnClickListener((View v) -> {
            //remove
            mGroupMasterMemberViewModel.load(mId);
        });
        mBinding.aGiBanMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Sends "1" for checked and "0" for unchecked, the same encoding that getAddstatus
                // is read with when group info arrives.
                mGroupStatusViewModel.load(mId, isChecked ? "1" : "0");
            }
        });
        mBinding.msgNoAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checked maps to DO_NOT_DISTURB and unchecked to NOTIFY. Results are only logged,
                // and errors are ignored.
                if (isChecked) {
                    RongIM.getInstance().setConversationNotificationStatus(mConversation.getConversationType(), mId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            LogUtils.d("修改成不通知");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    RongIM.getInstance().setConversationNotificationStatus(mConversation.getConversationType(), mId, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            LogUtils.d("修改成通知");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }
        });
        // The dismiss flag is kept on this device by AppManager, keyed by target id, rather than
        // in the SDK.
        mBinding.dismissChat.setChecked(AppManager.getDismissChat(mId));
        mBinding.dismissChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checking only opens a warning dialog. The flag is stored, and a PRIVATE removal
                // event posted to the RongContext bus, only when the user confirms.
                if (isChecked) {
                    new SweetAlertDialog(ChatInfoActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.dismiss_about))
                            .setContentText(getString(R.string.lauch_chat_view))
                            .setConfirmText(getString(R.string.I_know))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    AppManager.setDismissChat(mId);//设置到自己手机
                                    sweetAlertDialog.dismissWithAnimation();
                                    RongContext.getInstance().getEventBus().post(new Event.ConversationRemoveEvent(Conversation.ConversationType.PRIVATE, mId));
                                }
                            }).show();
                } else {
                    // Unchecking clears the local flag and inserts a local notice into the private
                    // chat, marked SENT, so the change shows up in the message list.
                    AppManager.removeDismissChat(mId);
                    // 并 发送一个通知消息
                    InformationNotificationMessage msg = InformationNotificationMessage.obtain(getString(R.string.cancel_dismiss_chat));
                    RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, mId, Message.SentStatus.SENT, msg, null);
                }
            }
        });
        mBinding.setSendStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checked sends state "2" and unchecked sends "1". The group-info observer reads
                // state 2 back as checked.
                if (isChecked) {
                    mGroupSendStatusViewModel.load(mId, "2");
                } else {
                    mGroupSendStatusViewModel.load(mId, "1");
                }

            }
        });
        // Registered here and unregistered in onDestroy. onMessageEvent runs on the main thread
        // for each MessageEvent posted in between.
        EventBus.getDefault().register(this);
    }

    /**
     * Creates every ViewModel through ViewModelProviders.of(this) and attaches its observer, all
     * bound to this activity's lifecycle. id is the current user's id, captured by the observers
     * for the owner check and the own-nickname lookup.
     */
    private void initData(String id) {
        mGroupInfoViewModel = ViewModelProviders.of(this).get(GroupInfoViewModel.class);
        mGroupInfoViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean groupInfoBean) {
                mBinding.setItem(groupInfoBean);
                mQunzhuid = groupInfoBean.getQunzhuid();
                // For example, an owner id of "7" with a current user id of "7" gives true. A null
                // owner id gives false, so owner controls stay hidden.
                mEquals = mQunzhuid != null && mQunzhuid.equals(id);
                // An addstatus of "1" checks the ban switch and records the group in
                // GroupStatusManager. Any other value only unchecks the switch and removes
                // nothing.
                mBinding.aGiBanMember.setChecked(groupInfoBean.getAddstatus().equals("1"));
                if (groupInfoBean.getAddstatus().equals("1")) {
                    GroupStatusManager.add(mId);
                }
                // The owner-only controls are made visible here for the owner. A later reload with
                // mEquals false hides them again and restores the exit label.
                if (mExitText == null) {
                    // Read before any setText below, so the first label captured is the layout's
                    // own and never the delete-group title.
                    mExitText = mBinding.btnExit.getText();
                }
                if (mEquals) {
                    mBinding.btnExit.setText(title);
                    mBinding.aGiBanMember.setVisibility(View.VISIBLE);
                    mBinding.changeMaster.setVisibility(View.VISIBLE);
                    mBinding.setMaster.setVisibility(View.VISIBLE);
                    mBinding.setSendStatus.setVisibility(View.VISIBLE);
                    mBinding.cancelMaster.setVisibility(View.VISIBLE);
                } else {
                    mBinding.btnExit.setText(mExitText);
                    mBinding.aGiBanMember.setVisibility(View.GONE);
                    mBinding.changeMaster.setVisibility(View.GONE);
                    mBinding.setMaster.setVisibility(View.GONE);
                    mBinding.setSendStatus.setVisibility(View.GONE);
                    mBinding.cancelMaster.setVisibility(View.GONE);
                }
                // Only state 2 counts as checked, matching the "2" sent by the send-status switch.
                mBinding.setSendStatus.setChecked(groupInfoBean.getState() == 2);
            }
        });
        mGroupMemberViewModel = ViewModelProviders.of(this).get(GroupMemberViewModel.class);
        mGroupMemberViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeans) {
                // Copied into a new ArrayList so the pickers receive an ArrayList regardless of
                // which List type the ViewModel delivers.
                mMemberBeanList = new ArrayList<>(contactBeans);
                // Finds the current user's entry to show their group nickname. If that entry has
                // no note the binding keeps its previous value, and the loop stops at the first
                // match.
                for (ContactBean c : contactBeans) {
                    if (c.getUserid().equals(id)) {
                        if (c.getGroup_note() != null) {
                            mBinding.setGroupMyName(c.getGroup_note());
                        }
                        break;
                    }
                }
                mMemberFragment.refresh(contactBeans);

            }
        });

        mPersonViewModel = ViewModelProviders.of(this).get(PersonViewModel.class);
        mPersonViewModel.getData().observe(this, new Observer<ContactBean>() {
            @Override
            public void onChanged(ContactBean contactBean) {
                // Wraps the single contact of a private chat in a one-element list so the fragment
                // shows it the same way as group members.
                List<ContactBean> list = new ArrayList<>();
                list.add(contactBean);
                mMemberFragment.refresh(list);
            }
        });
        mGroupSendStatusViewModel = ViewModelProviders.of(this).get(GroupSendStatusViewModel.class);
        mGroupSendStatusViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean objectResponse) {
            }
        });
        mGroupStatusViewModel = ViewModelProviders.of(this).get(GroupStatusViewModel.class);
        mGroupStatusViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean groupInfoBean) {
            }
        });
        mGroupChangeMasterViewModel = ViewModelProviders.of(this).get(GroupChangeMasterViewModel.class);
        mGroupChangeMasterViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean objectResponse) {
                //换群主 重新获取数据
                mGroupInfoViewModel.load(mId);
            }
        });
        mGroupSetMasterViewModel = ViewModelProviders.of(this).get(GroupSetMasterViewModel.class);
        mGroupSetMasterViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean objectResponse) {
                //设置管理员
                ToastUtils.showShort(R.string.set_ok);
            }
        });
        mGroupMasterMemberViewModel = ViewModelProviders.of(this).get(GroupMasterMemberViewModel.class);
        mGroupMasterMemberViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeans) {
                //取消管理员
                Intent i = new Intent(ChatInfoActivity.this, SelectPersonActivity.class);
                // The cast assumes the ViewModel delivers an ArrayList. The picker's choice
                // returns under request code 103 for removal.
                i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) contactBeans);
                i.putExtra("isSingle", false);
                startActivityForResult(i, 103);
            }
        });
        mGroupRemoveMasterViewModel = ViewModelProviders.of(this).get(GroupRemoveMasterViewModel.class);
        mGroupRemoveMasterViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
            @Override
            public void onChanged(GroupInfoBean objectResponse) {
                //取消管理
                ToastUtils.showShort(R.string.remove_ok);
            }
        });
    }

    /**
     * Each field of the event is handled on its own, so one event can reload members, rename the
     * group and change its sign together. getName and getGrouSign are called without null checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.isGroupMemberChange()) {
            if (mConversation.getConversationType() == Conversation.ConversationType.GROUP) {
                // Member changes only reload for group chats. In a private chat the fragment keeps
                // the single person shown.
                mGroupMemberViewModel.load(mId);
            }
        }
        if (!event.getName().isEmpty()) {
            // The bound item is changed in place and then set again so the binding redraws with
            // the new name.
            mBinding.getItem().setGroup_name(event.getName());
            mBinding.setItem(mBinding.getItem());
            // The group id is turned into a String by adding "". The SDK cache gets the new name
            // with an empty portrait Uri so conversation lists pick up the rename.
            io.rong.imlib.model.Group groupInfo = new io.rong.imlib.model.Group(mBinding.getItem().getId() + "", event.getName(), Uri.parse(""));
            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
        }
        if (!event.getGrouSign().isEmpty()) {
            mBinding.getItem().setGroup_sign(event.getGrouSign());
            mBinding.setItem(mBinding.getItem());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Owner only. Before group info arrives mEquals is false, so even the owner gets the refusal
     * toast.
     */
    public void editGroupName(View view) {
        if (!mEquals) {
            ToastUtils.showShort(R.string.only_group_master_can_use);
            return;
        }
        Intent intent = new Intent(this, EditSingleActivity.class);
        intent.putExtra("id", mId);
        intent.putExtra("content", mBinding.getItem().getGroup_name());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Open to every member, because a group nickname belongs to the current user and not to the
     * group.
     */
    public void editMyName(View view) {
        Intent intent = new Intent(this, EditGroupMyNameActivity.class);
        intent.putExtra("id", mId);
        ActivityUtils.startActivity(intent);
    }

    public void editGroupSign(View view) {
        if (!mEquals) {
            ToastUtils.showShort(R.string.only_group_master_can_use);
            return;
        }
        Intent intent = new Intent(this, EditMoreActivity.class);
        intent.putExtra("id", mId);
        intent.putExtra("content", mBinding.getItem().getGroup_sign());
        ActivityUtils.startActivity(intent);
    }

    /**
     * The confirmation text repeats the exit button's current label, which is either the delete
     * title or the quit label depending on mEquals.
     */
    public void exitGroup(View view) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.aor_you_sure))
                .setContentText(getString(R.string.are_you) + mBinding.btnExit.getText())
                .setConfirmText(getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // mEquals is read when the user confirms, not when the dialog opens, so a
                        // reload in between changes which request is sent.
                        if (mEquals) {
                            dissolveGroup();
                        } else {
                            exitGroup();
                        }
                    }
                })
                .setCancelText(getString(R.string.do_not)).show();

    }

    /**
     * Posts the group id to the dissolution endpoint. Only after the server succeeds and the SDK
     * removes the local conversation are the open ConversationActivity and this screen closed. A
     * removal error leaves both open.
     */
    private void dissolveGroup() {
        HashMap<String, String> param = new HashMap<>();
        param.put("groupid", mId);
        NetWork.post(NetConfig.NETROOT + "/usergroup/dissolution_group", this, param, new NetDialogCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                RongIM.getInstance().removeConversation(mConversation.getConversationType(), mId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ActivityUtils.finishActivity(ConversationActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    /**
     * Follows the same steps as dissolveGroup but calls the quit endpoint, so only the current
     * user leaves the group.
     */
    private void exitGroup() {
        HashMap<String, String> param = new HashMap<>();
        param.put("groupid", mId);
        NetWork.post(NetConfig.NETROOT + "/usergroup/quit_group", this, param, new NetDialogCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                RongIM.getInstance().removeConversation(mConversation.getConversationType(), mId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ActivityUtils.finishActivity(ConversationActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    /**
     * Builds a new Conversation carrying only the type and target id, and passes an empty search
     * text so the search screen starts blank.
     */
    public void goToSearchMsg(View view) {
        Conversation conversation = new Conversation();
        conversation.setConversationType(mConversation.getConversationType());
        conversation.setTargetId(mId);
        Intent intent = new Intent(this, SearchMsgActivity.class);
        intent.putExtra("item", conversation);
        intent.putExtra("text", "");
        ActivityUtils.startActivity(intent);
    }

    public void goToMembers(View view) {
        Intent intent = new Intent(this, GroupMembersListActivity.class);
        intent.putExtra("id", mId);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The tapped view must be a Button, because its text is cast and placed in the prompt. The
     * clearMessages result is ignored on both success and error.
     */
    public void cleanThisChat(View view) {
        Button button = (Button) view;
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.aor_you_sure))
                .setContentText(getString(R.string.are_you) + button.getText())
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        RongIM.getInstance().clearMessages(mConversation.getConversationType(), mId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .show();
    }

    public void goToComplaint(View view) {
        Intent intent = new Intent(this, ComplaintActivity.class);
        intent.putExtra("id", mId);
        // The type sent is "group" for both group and private chats.
        intent.putExtra("type", "group");
        ActivityUtils.startActivity(intent);
    }

    public void chooseBg(View view) {
        // The row order fixes the indexes that onStringClicked handles: 0 picks a picture, 1
        // restores the default and 2 cancels.
        StringListDialogFragment.newInstance(new String[]{getString(R.string.get_picture), getString(R.string.restore), getString(R.string.cancel)}).show(getSupportFragmentManager(), "StringListDialogFragment");
    }

    /**
     * The QR payload is a JSON QRBean with status 1, the conversation id as title and the current
     * user's id. QRCodeActivity receives it under the "title" key.
     */
    public void goToQR(View view) {
        Intent intent = new Intent(this, QRCodeActivity.class);
        Gson gson = new Gson();
        QRBean qrBean = new QRBean();
        qrBean.setStatus(1);
        qrBean.setTitle(mId);
        qrBean.setMeuserid(MyApp.getInstance().getId());
        intent.putExtra("title", gson.toJson(qrBean));
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String url = "";
        // Picture results come back with RESULT_OK. Code 1001 carries a single string and 1002
        // carries a list. Any other code leaves url as "" before it is stored.
        if (RESULT_OK == resultCode && intent != null) {
            switch (requestCode) {
                case 1001:
                    url = intent.getStringExtra("result");
                    break;
                case 1002:
                    List<String> pathList = intent.getStringArrayListExtra("result");
                    // Only the first path is used, which fits the picker's maxNum of 1. An empty
                    // list would throw here.
                    url = pathList.get(0);//只能选一个
                    break;
            }
            // The background path is stored locally per target id, and the flag tells AppManager
            // whether the id is a group.
            AppManager.setPath(mId, url, mConversation.getConversationType() == Conversation.ConversationType.GROUP);
        }
        // The member pickers report resultCode 200 rather than RESULT_OK, so these branches never
        // go through the picture branch above. Each one needs a non-null intent with a "list"
        // extra.
        if (requestCode == 101 && resultCode == 200) {
            List<ContactBean> list = intent.getParcelableArrayListExtra("list");
            // Arguments are the chosen member's id, the group id and the current user's id as the
            // outgoing owner. Only the first selected member is used.
            mGroupChangeMasterViewModel.load(IDUtil.getID(list.get(0)), mId, MyApp.getInstance().getId());
        }
        if (requestCode == 102 && resultCode == 200) {
            List<ContactBean> list = intent.getParcelableArrayListExtra("list");
            String userid = "";
            for (ContactBean c : list) {
                // Ids are joined with a trailing comma. For example, picks with ids 5 and 9 give
                // "5,9,".
                userid += IDUtil.getID(c) + ",";
            }
            mGroupSetMasterViewModel.load(userid, mId);
        }
        if (requestCode == 103 && resultCode == 200) {
            List<ContactBean> list = intent.getParcelableArrayListExtra("list");
            String userid = "";
            for (ContactBean c : list) {
                userid += IDUtil.getID(c) + ",";
            }
            mGroupRemoveMasterViewModel.load(userid, mId);
        }

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onStringClicked(int res) {
        switch (res) {
            case 0:
                // Single choice with a forced crop and a camera option. The result returns to
                // onActivityResult under request code 1002.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(Color.GRAY)
                        .btnTextColor(Color.BLUE)
                        .statusBarColor(Color.parseColor("#E25E2E"))
                        .backResId(R.drawable.ic_back_tchat)
                        .title(getString(R.string.choose_a_picture))
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#E25E2E"))
                        .cropSize(10, 14, 440, 600)
                        .needCrop(true)
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, 1002);
                break;
            case 1:
                ToastUtils.showShort(R.string.restore);
                // Restoring stores an empty path for this conversation in place of a picture path.
                AppManager.setPath(mId, "", mConversation.getConversationType() == Conversation.ConversationType.GROUP);
                break;
            case 2:
                break;
        }
    }
}
