/*
 * Hosts a chat screen for one conversation, whose type, target id and title come from the
 * launching intent's data URI. onCreate reads those values, loads the audio view model and adds a
 * MyConversationFragment; onStart then runs initView, which builds the toolbar and wires the
 * sticker store's edit text, keyboard and send listener. Stickers and GIFs chosen in the store are
 * wrapped as MyStickerMessage, serialized to JSON and sent through RongIM to the same target.
 * onResume and onPause keep SealAppContext's current sender id set to this target only while the
 * activity is in the foreground.
 */
package com.dalvonia.im.view.conversation;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.SealAppContext;
import com.dalvonia.im.databinding.ActivityTconversationBinding;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.other.AudioPlayManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.rongcloud.MyStickerMessage;
import com.dalvonia.im.rongcloud.StickerMsg;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TConversationActivity extends ConversationActivity {
    private String mTitle;
    private String mQunzhuid;
    private MyConversationFragment myConversationFragment;
    private MyConversationFragment mMyConversationFragment;
    private boolean mHasFocus;
    private Toolbar mView;
    private ActivityTconversationBinding mBinding;
    private ThreadUtils.SimpleTask<BitmapDrawable> mSimpleTask;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tconversation);
        // Wraps the activity so that a swipe starting from the top edge slides it away to go back,
        // with the relative move factor set to one half.
        SmartSwipe.wrap(this)
                .addConsumer(new ActivitySlidingBackConsumer(this))
                .setRelativeMoveFactor(.5f)
                .enableTop();
        // Asks the app to reconnect; onResume repeats the call each time the activity comes back
        // to the foreground.
        MyApp.getInstance().reConnect();
        ViewModelProviders.of(this).get(AudioerViewModel.class).load();
        // All three values come from the intent's data URI, so launching without data throws a
        // NullPointerException here.
        mTitle = getIntent().getData().getQueryParameter("title");
        // The last path segment is upper-cased with Locale.US before valueOf, so a URI ending in
        // /private maps to PRIVATE on any device locale; a segment that names no ConversationType
        // makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        // commitNowAllowingStateLoss runs the transaction synchronously, so the fragment is added
        // before onCreate returns, and it does not throw if the activity's state has already been
        // saved.
        myConversationFragment = new MyConversationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.conversation, myConversationFragment)
                .commitNowAllowingStateLoss();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // initView runs on every onStart, so the toolbar, store widgets and listeners are set up
        // again each time the activity becomes visible, not only on first creation.
        initView();
    }

    private void initView() {
        // A fixed symbol is appended to the title only when AppManager.getTingTong() is true;
        // otherwise the title is used unchanged.
        String ting = AppManager.getTingTong()?"\uD83D\uDC42":"";
        String title = mTitle + ting;
        setToolbar(mView, title, true);
        initTool();
        // The store's edit text and the input for its search popup are the same rc_edit_text view,
        // with rc_root as the view the popup is placed above.
        ValnezoStore.setEditText((DTStoreEditView) findViewById(R.id.rc_edit_text));
        ValnezoStore.setupSearchPopupAboveView(findViewById(R.id.rc_root),
                (DTStoreEditView) findViewById(R.id.rc_edit_text));
        DTStoreKeyboard dtStoreKeyboard = findViewById(R.id.chat_msg_input_box);
        ValnezoStore.setKeyboard(dtStoreKeyboard);
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the system soft keyboard is showing, so the store
                // keyboard is hidden to keep both from being open at once.
                if (height > 0) {
                    dtStoreKeyboard.hideKeyboard();
                }
            }
        });
        ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendSticker(String targetUrl) {
                // Plain stickers are sent as Type.STICKER carrying only the target URL, with no
                // DTImage attached.
                MyStickerMessage myStickerMessage = new MyStickerMessage(
                        MyStickerMessage.Type.STICKER,
                        "Tom",
                        "Jerry",
                        targetUrl,
                        true,
                        new Date(),
                        null);
                sendStickerMsg(myStickerMessage);
            }

            @Override
            public void onSendDTImage(DTImage dtImage) {
                // GIFs keep the whole DTImage alongside its image value, so both go into the JSON
                // built by sendStickerMsg.
                MyStickerMessage myStickerMessage = new MyStickerMessage(
                        MyStickerMessage.Type.GIF,
                        "Tom",
                        "Jerry",
                        dtImage.getImage(),
                        true,
                        new Date(),
                        dtImage);
                sendStickerMsg(myStickerMessage);
            }
        });

        // The task is only stored in mSimpleTask here; when it runs, a non-null path is loaded as
        // a bitmap and handed to onSuccess directly, and doInBackground itself returns null.
        mSimpleTask = new ThreadUtils.SimpleTask<BitmapDrawable>() {
            @Override
            public BitmapDrawable doInBackground() throws Throwable {
                // The flag passed to getPath is true only when the conversation type is GROUP.
                String path = AppManager.getPath(mTargetId,mConversationType == Conversation.ConversationType.GROUP);
                if (path != null) {
                    Bitmap bitmap = GlideImageLoader.loadImageViewAsBitmap(TConversationActivity.this, path);
                    onSuccess(new BitmapDrawable(getResources(), bitmap));
                }
                return null;
            }

            @Override
            public void onSuccess(BitmapDrawable result) {

            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyApp.getInstance().reConnect();
        // Marks this target as the current chat partner while the screen is visible; onPause
        // resets it to an empty string, so the two calls must stay paired.
        SealAppContext.getInstance().setOldSendUserId(mTargetId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio playback is stopped whenever the screen leaves the foreground.
        AudioPlayManager.getInstance().stopPlay();
        SealAppContext.getInstance().setOldSendUserId("");
    }

    private void initBg() {
        // Runs on the ThreadUtils IO pool; unlike mSimpleTask, an empty path is skipped too, and
        // the drawable is returned instead of being passed to onSuccess directly.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<BitmapDrawable>() {
            @Override
            public BitmapDrawable doInBackground() throws Throwable {
                String path = AppManager.getPath(mTargetId,mConversationType == Conversation.ConversationType.GROUP);
                if (path != null && !path.isEmpty()) {
                    Bitmap bitmap = GlideImageLoader.loadImageViewAsBitmap(TConversationActivity.this, path);
                    return new BitmapDrawable(getResources(), bitmap);
                }
                return null;
            }

            @Override
            public void onSuccess(BitmapDrawable result) {

            }
        });
    }

    private void sendStickerMsg(MyStickerMessage myStickerMessage) {
        // The MyStickerMessage is serialized with Gson into one string, which becomes the
        // StickerMsg content sent to mTargetId with the current conversation type.
        String json = new Gson().toJson(myStickerMessage);
        StickerMsg stickerMsg = new StickerMsg();
        stickerMsg.setContent(json);
        Message message = Message.obtain(mTargetId, mConversationType, stickerMsg);
        // The two "[Sticker]" strings are the push content and push data RongIM attaches to this
        // message's notifications.
        RongIM.getInstance().sendMessage(message, "[Sticker]", "[Sticker]", new IRongCallback.ISendMessageCallback() {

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

    /**
     * 初始化toolBar
     */
    private void initTool() {
        mView = mBinding.viewToolbar;
        // Clearing before inflating keeps repeated initView calls from stacking duplicate menu
        // items.
        mView.getMenu().clear();
        mView.inflateMenu(R.menu.more);
        mView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                View root = findViewById(R.id.rc_layout_msg_list);
                // Measuring with UNSPECIFIED specs in both dimensions gives the message list's
                // unconstrained preferred size, not its size on screen.
                root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int top = root.getMeasuredHeight();
                int width = root.getMeasuredWidth();

                LogUtils.d(top + "   " + width);

                Conversation conversation = new Conversation();
                // The target id is read again from the intent URI, which yields the same value as
                // mTargetId.
                conversation.setTargetId(getIntent().getData().getQueryParameter("targetId"));
                conversation.setConversationType(mConversationType);
                Intent intent = new Intent(TConversationActivity.this, ChatInfoActivity.class);
                intent.putExtra("item", conversation);
                // Both measured sizes are scaled by 40 before being sent; for example a measured
                // width of 12 becomes an x extra of 480.
                intent.putExtra("x", width * 40);
                intent.putExtra("y", top * 40);
                ActivityUtils.startActivity(intent);
                return false;
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus delivers MessageEvent here on the main thread; the override does not call super, so
     * this empty body replaces the inherited handler's behaviour.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
