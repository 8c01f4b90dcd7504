/*
 * Hosts one chat screen. The intent URI's last path segment gives the conversation type, and its
 * query gives the title and targetId. onCreate reconnects, checks voice permission and, for
 * groups, loads group info to set the title count and a no-send overlay. It then binds the
 * ValnezoStore sticker keyboard to the input field and sends picked stickers and GIFs as
 * StickerMsg JSON through RongIM. Between register in onCreate and unregister in onDestroy, it
 * takes title changes from EventBus MessageEvents. onResume and onPause set and clear the open
 * target in SealAppContext.
 */
package com.dalvonia.im.view.conversation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.SealAppContext;
import com.dalvonia.im.databinding.ActivityConversationBinding;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.other.AudioPlayManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.rongcloud.MyStickerMessage;
import com.dalvonia.im.rongcloud.StickerMsg;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.im.view.group.GroupInfoViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.FloatView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends SwipeActivity {


    /**
     * Parsed from the URI path in onCreate; it selects the group-only setup and the background
     * lookup key.
     */
    private Conversation.ConversationType mConversationType;

    private String mTargetId;

    /**
     * Toolbar title, extended during onCreate by the marker character and, for groups, by a member
     * count in brackets.
     */
    private String mTitle;

    private ActivityConversationBinding mBinding;

    private Toolbar mview;
    /**
     * Group owner id from the latest group info, compared with the user's own id to dismiss the
     * no-send overlay.
     */
    private String qunzhuid;

    private MyConversationFragment mMyConversationFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);
        //必须
        MyApp.getInstance().reConnect();


        AudioerViewModel audioerViewModel = ViewModelProviders.of(this).get(AudioerViewModel.class);
       audioerViewModel.load();


        //会话界面标题传值
        mTitle = getIntent().getData().getQueryParameter("title");

        // The segment is upper-cased with Locale.US before valueOf, so "group" becomes GROUP. A
        // segment that matches no constant makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = getIntent().getData().getQueryParameter("targetId");


        //禁言
        if (mConversationType == Conversation.ConversationType.GROUP) {
            RongExtension rongExtension = findViewById(R.id.rc_extension);

            // The overlay sits over the RongExtension input, and its click only shows a toast, so
            // input is blocked while it is shown.
            final FloatView floatView = new FloatView(rongExtension, LayoutInflater.from(this).inflate(R.layout.view_no_send, null));
            floatView.addOnClickListener(new FloatView.OnClickListener() {
                @Override
                public void click() {
                    ToastUtils.showShort(R.string.no_send_title);

                }
            });


            GroupInfoViewModel groupInfoViewModel = ViewModelProviders.of(this).get(GroupInfoViewModel.class);
            groupInfoViewModel.getData().observe(this, new Observer<GroupInfoBean>() {
                @Override
                public void onChanged(GroupInfoBean item) {
                    if (item != null) {
                        // A state of -1 counts as a dissolved group: only a toast is shown, and
                        // the title and overlay stay as they were.
                        if (item.getState() != -1) {
                            qunzhuid = item.getQunzhuid();
                            if (qunzhuid != null && qunzhuid.equals(MyApp.getInstance().getId())) {//群主自己
                                if (floatView != null)
                                    floatView.dismiss();
                            }
                            // Example: a title of "Team" with getCount 5 becomes "Team(5)" and is
                            // pushed to the toolbar at once.
                            mTitle = mTitle + "(" + item.getCount() + ")";

                            setToolbar(null, mTitle, true);
                            // A say value of 0 shows the overlay; other values leave it as it is.
                            if (item.getSay() == 0) {
                                if (floatView != null)
                                    floatView.show();
                            }

                        } else {
                            ToastUtils.showLong("The chat group has been dissolved");
                        }
                    }
                }
            });
            groupInfoViewModel.load(mTargetId);
            // On a load error, the first item of the menu that initTool inflates is hidden.
            groupInfoViewModel.getError().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean o) {

                    mBinding.viewToolbar.getMenu().getItem(0).setVisible(false);
                }
            });
        }


        // Needed for onMessageEvent to receive events; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);


        String st = "";
        // When AppManager's flag is set, a marker character is appended to the title;
        // onMessageEvent later strips it and re-adds it from the flag's current value.
        if (AppManager.getTingTong()) {
            st = "\uD83D\uDC42";
        }
        //设置标题
        mTitle = mTitle + st;
        setToolbar(null, mTitle, true);

        initTool();


        // The ValnezoStore editor and its search popup are bound to the extension's input field
        // rc_edit_text.
        ValnezoStore.setEditText((DTStoreEditView) findViewById(R.id.rc_edit_text));
        // 在输入框上方启用搜索弹窗
        ValnezoStore.setupSearchPopupAboveView(findViewById(R.id.rc_root),(DTStoreEditView) findViewById(R.id.rc_edit_text));

        // The same keyboard view is handed to ValnezoStore and to the soft-input listener below.
        final DTStoreKeyboard dtStoreKeyboard = findViewById(R.id.chat_msg_input_box);
        ValnezoStore.setKeyboard(dtStoreKeyboard);

        // Any positive soft-keyboard height hides the sticker keyboard, so the system keyboard is
        // never drawn over it.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    dtStoreKeyboard.hideKeyboard();
                }
            }
        });
        // 设置发送表情(gif)的回调，用户点击表情时发送消息
        ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendSticker(String packName) {
                // Sticker messages carry the pack name and no DTImage. The GIF branch below
                // carries the image string and the DTImage itself, and both use the fixed sender
                // fields as they stand.
                MyStickerMessage stickerMsg = new MyStickerMessage(MyStickerMessage.Type.STICKER,"Tom", "Jerry", packName, true, new Date(), null);
                sendStickerMsg(stickerMsg);
            }

            @Override
            public void onSendDTImage(DTImage dtImage) {
                MyStickerMessage stickerMsg = new MyStickerMessage(MyStickerMessage.Type.GIF,"Tom", "Jerry", dtImage.getImage(), true, new Date(), dtImage);
                sendStickerMsg(stickerMsg);
            }
        });

        // The cast needs the layout's R.id.conversation fragment to be a MyConversationFragment,
        // or a ClassCastException is thrown here.
        mMyConversationFragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

    }

    @Override
    protected void onResume() {
        super.onResume();

        initBg();

        //必须
        MyApp.getInstance().reConnect();
        // The target id is held only while this screen is resumed, because onPause resets it to an
        // empty string.
        SealAppContext.getInstance().setOldSendUserId(mTargetId);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing voice message when the screen leaves the foreground.
        AudioPlayManager.getInstance().stopPlay();

        SealAppContext.getInstance().setOldSendUserId("");
    }


    /**
     * Loads the chat background on ThreadUtils' single-thread executor. A null or empty path from
     * AppManager gives a null result, and onSuccess then leaves the current image unchanged.
     */
    private void initBg() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                String url = AppManager.getPath(mTargetId, mConversationType == Conversation.ConversationType.GROUP);
                if (url == null || url.isEmpty()) return null;
                return GlideImageLoader.loadImageViewAsBitmap(ConversationActivity.this, url);
            }

            @Override
            public void onSuccess(Bitmap result) {
                if (result != null) {
                    mBinding.url.setImageBitmap(result);
                }
            }
        });
    }

    /**
     * Serialises the model with Gson into StickerMsg content and sends it to the current target,
     * with "[ Sticker ]" as both push content and push data. The callbacks are empty, so send
     * results are not acted on here.
     */
    private void sendStickerMsg(MyStickerMessage stickerMsg) {
        String jsonStr = new Gson().toJson(stickerMsg);
        StickerMsg msg = new StickerMsg();
        msg.setContent(jsonStr);
        Message myMessage = Message.obtain(mTargetId, mConversationType, msg);
        RongIM.getInstance().sendMessage(myMessage, "[ Sticker ]", "[ Sticker ]", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void initTool() {
        mview = mBinding.viewToolbar;
        // The menu is inflated only here, and the group error observer hides item 0 of it.
        mview.inflateMenu(R.menu.more);
        mview.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                View viewm = ConversationActivity.this.findViewById(R.id.rc_layout_msg_list);
                // Measures the message list with UNSPECIFIED specs to get its natural size.
                // Example: a measured width of 20 and height of 30 send x=800 and y=1200 to
                // ChatInfoActivity.
                viewm.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int height = viewm.getMeasuredHeight();
                int wdith = viewm.getMeasuredWidth();
                LogUtils.d(height + "   " + wdith);
                Conversation item1 = new Conversation();
                // Re-reads targetId from the same intent URI that mTargetId came from.
                item1.setTargetId(getIntent().getData().getQueryParameter("targetId"));

                item1.setConversationType(mConversationType);

                Intent intent = new Intent(ConversationActivity.this, ChatInfoActivity.class);
                intent.putExtra("item", item1);
                intent.putExtra("x", wdith * 40);
                intent.putExtra("y", height * 40);

                ActivityUtils.startActivity(intent);

                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
    }


    /**
     * Runs on the main thread. An empty name rebuilds mTitle with the marker removed and then
     * re-added if AppManager's flag is still set. A non-empty name replaces the shown title only,
     * and mTitle is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {


        final String name = event.getName();
        String st = "";
        if (name.isEmpty()) {
            if (AppManager.getTingTong()) {
                st = "\uD83D\uDC42";
            }
            setToolbar(mview, mTitle.replace("\uD83D\uDC42", "") + st, true);
        } else {

            setToolbar(null, name, true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

}
