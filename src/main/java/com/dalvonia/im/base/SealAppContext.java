/*
 * Connects the app to the RongIM chat SDK through one shared object that the SDK calls for
 * conversation clicks, incoming and outgoing messages, connection changes, and user, group and
 * group-member lookups. init builds that object once, and its constructor registers it with the
 * SDK, swaps the default input extension for custom ones, adds four long-press message actions and
 * registers the custom message types with their view templates. The lookup methods answer at once
 * from ContactsCacheUtils and start an HTTP request whose reply refreshes both that cache and the
 * SDK's own cache. onReceived turns some custom messages into EventBus events or stored state, and
 * can show a floating avatar window for incoming private messages. onSend holds back private
 * messages until a server friendship check, run on a single-thread executor, answers.
 */
package com.dalvonia.im.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.model.OpenTransferBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.other.EventManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.rongcloud.AcceptFriendMsg;
import com.dalvonia.im.rongcloud.AcceptFriendMsgItemProvider;
import com.dalvonia.im.rongcloud.AddFriendMsg;
import com.dalvonia.im.rongcloud.AddFriendMsgItemProvider;
import com.dalvonia.im.rongcloud.CleanUserMsg;
import com.dalvonia.im.rongcloud.CustomMsg;
import com.dalvonia.im.rongcloud.GroupCleanMsg;
import com.dalvonia.im.rongcloud.GroupCleanMsgItemProvider;
import com.dalvonia.im.rongcloud.GroupDelMsg;
import com.dalvonia.im.rongcloud.GroupDelMsgItemProvider;
import com.dalvonia.im.rongcloud.GroupMsg;
import com.dalvonia.im.rongcloud.GroupMsgItemProvider;
import com.dalvonia.im.rongcloud.GroupNameMsg;
import com.dalvonia.im.rongcloud.GroupNameMsgItemProvider;
import com.dalvonia.im.rongcloud.GroupNoteMsg;
import com.dalvonia.im.rongcloud.GroupNoteMsgItemProvider;
import com.dalvonia.im.rongcloud.InfoNotificationMsgItemProvider;
import com.dalvonia.im.rongcloud.LifeGoodMsg;
import com.dalvonia.im.rongcloud.LifeGoodMsgItemProvider;
import com.dalvonia.im.rongcloud.LocationMessageItemProvider;
import com.dalvonia.im.rongcloud.OpenRedWalletMsg;
import com.dalvonia.im.rongcloud.OpenRedWalletMsgItemProvider;
import com.dalvonia.im.rongcloud.OpenTransferMsg;
import com.dalvonia.im.rongcloud.OpenTransferMsgItemProvider;
import com.dalvonia.im.rongcloud.RecommedFriendMsgItemProvider;
import com.dalvonia.im.rongcloud.RecommendFriendMsg;
import com.dalvonia.im.rongcloud.RedWalletMsg;
import com.dalvonia.im.rongcloud.RedWalletMsgItemProvider;
import com.dalvonia.im.rongcloud.StickerMsg;
import com.dalvonia.im.rongcloud.StickerMsgItemProvider;
import com.dalvonia.im.rongcloud.TextMessageItemProvider;
import com.dalvonia.im.rongcloud.TransferMsg;
import com.dalvonia.im.rongcloud.TransferMsgItemProvider;
import com.dalvonia.im.rongcloud.UrlMsg;
import com.dalvonia.im.rongcloud.UrlMsgItemProvider;
import com.dalvonia.im.rongcloud.VideoMsg;
import com.dalvonia.im.rongcloud.VideoMsgItemProvider;
import com.dalvonia.im.rongcloud.VoiceMessageItemProvider;
import com.dalvonia.im.rongcloud.plugin.TCHATExtensionModule;
import com.dalvonia.im.util.ContactsCacheUtils;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.util.ImgUtil;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.conversation.ConversationDoubleActivity;
import com.dalvonia.im.view.dynamic.MsgListActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;
import com.dalvonia.im.view.other.WebActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_net.net.NetBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;
import com.yzq.zxinglibrary.decode.BitmapLuminanceSource;

import io.rong.common.FileUtils;
import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.NotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义 context
 */

public class SealAppContext implements
        RongIM.ConversationListBehaviorListener,
        RongIMClient.OnReceiveMessageListener,
        RongIM.UserInfoProvider,
        RongIM.GroupInfoProvider,
        RongIM.GroupUserInfoProvider,
        RongIM.LocationProvider,
        RongIMClient.ConnectionStatusListener,
        RongIM.ConversationClickListener,
        RongIM.IGroupMembersProvider,
        RongIM.OnSendMessageListener {

    /**
     * Context handed to init; it is used to start activities, read string resources and read the
     * application process name for the floating-window link.
     */
    private Context mContext;

    private final static String TAG = "SealAppContext";
    public static final String UPDATE_RED_DOT = "update_red_dot";
    public static final String UPDATE_GROUP_NAME = "update_group_name";
    public static final String UPDATE_GROUP_MEMBER = "update_group_member";
    public static final String UPDATE_FRIEND = "update_friend";
    public static final String GROUP_DISMISS = "group_dismiss";
    /**
     * 唯一的单例模式 SealAppContext
     */
    private static SealAppContext mRongCloudInstance;
    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;
    /**
     * Static, but assigned a fresh empty list by the constructor; only pushActivity and
     * popActivity read or change it.
     */
    private static ArrayList<AppCompatActivity> mActivities;
    /**
     * Single worker thread for onSend's friendship checks, so checks run one at a time in
     * submission order and a slow one delays the next.
     */
    private ExecutorService executorService;
    /**
     * Only stored and returned through the accessor pair below; nothing else in this class reads
     * it.
     */
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    private boolean flag = true;

    /**
     * Double-checked locking: only the first call creates the instance, and the context of any
     * later call is ignored.
     */
    public static void init(Context context) {

        if (mRongCloudInstance == null) {
            synchronized (SealAppContext.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new SealAppContext(context);
                }
            }
        }

    }

    /**
     * Returns null until init has run; callers such as onConversationClick and the floating-window
     * builder rely on init having happened first.
     */
    public static SealAppContext getInstance() {
        return mRongCloudInstance;
    }

    /**
     * initListener registers this object with the SDK before the activity list and the executor
     * used by onSend are assigned; both are set before the constructor returns.
     */
    public SealAppContext(Context mContext) {
        this.mContext = mContext;
        initListener();
        mActivities = new ArrayList<AppCompatActivity>();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * SealApp 上下文
     *
     * @return context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * init 后就能设置的 Listener
     */
    private void initListener() {

        RongIM.setConversationClickListener(this);//设置会话界面操作的监听器。
        RongIM.setConversationListBehaviorListener(this);//设置会话列表界面操作的监听器
        RongIM.setConnectionStatusListener(this);//设置连接状态变化的监听器
        RongIM.setOnReceiveMessageListener(this);//设置接收消息的监听器。
        // The second argument asks the SDK to cache the UserInfo objects returned by getUserInfo,
        // which is why the async refreshes elsewhere push into that cache.
        RongIM.setUserInfoProvider(this, true);
        // Same caching choice for groups; getGroupInfo relies on refreshGroupInfoCache to update
        // what the SDK has stored.
        RongIM.setGroupInfoProvider(this, true);

        setReadReceiptConversationType();//自己发送消息的已读回执
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true); // 显示未读消息数目
        // Makes getGroupMembers the source the SDK queries for a group's member list.
        RongIM.getInstance().setGroupMembersProvider(this);
        // Routes every outgoing message through onSend before it leaves, and reports results to
        // onSent.
        RongIM.getInstance().setSendMessageListener(this);

        setMyExtensionModule();//自定义扩展
        setMessageItemLongClickAction();//控制自定义长按菜单的内容
        initMsgItem();//注册可界面变换的自定义消息

    }

    /**
     * 修改RongExtension
     */
    public void setMyExtensionModule() {

        // The swap happens only when a DefaultExtensionModule is already registered; with a null
        // list or no default module, neither custom module nor the contact-card module is added.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                // The custom module takes the default module's place, and the contact-card module
                // is registered right after it.
                RongExtensionManager.getInstance().registerExtensionModule(new TCHATExtensionModule());
                RongExtensionManager.getInstance().registerExtensionModule(new ContactCardExtensionModule(new IContactCardInfoProvider() {

                    @Override
                    public void getContactAllInfoProvider(IContactCardInfoCallback contactInfoCallback) {
                        // Loads the full friend list from the server each time the contact-card
                        // picker asks for contacts, and turns each friend into a UserInfo.
                        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_list", this, null, new NetCallBack<List<ContactBean>>() {
                            @Override
                            public void onSuccess(Response<List<ContactBean>> response) {
                                List<ContactBean> datas = response.body();
                                // A null body is treated as an empty friend list, so the picker
                                // still gets a list rather than no callback.
                                if (datas == null) datas = new ArrayList<>();
                                List<UserInfo> lst = new ArrayList<>();
                                for (ContactBean contact : datas) {
                                    // The display name prefers the friend's note and falls back to
                                    // the nickname; a null picture is turned into a Uri parsed
                                    // from an empty string instead of passing null.
                                    lst.add(new UserInfo(IDUtil.getID(contact), contact.getNote() == null ? contact.getNickname() : contact.getNote(), Uri.parse(contact.getPic() == null ? "" : contact.getPic())));
                                }
                                contactInfoCallback.getContactCardInfoCallback(lst);
                            }

                            @Override
                            public void onMyError(int state, String msg) {
                                super.onMyError(state, msg);
                                ToastUtils.showShort(R.string.no_add_friend);
                                contactInfoCallback.getContactCardInfoCallback(null);
                            }
                        });

                    }

                    @Override
                    public void getContactAppointedInfoProvider(String id, String name, String phone, IContactCardInfoCallback contactInfoCallback) {
                    }

                }, new IContactCardClickListener() {
                    @Override
                    public void onContactCardClick(View view, final ContactMessage contactMessage) { //选择个人
                        ContactBean bean = new ContactBean();
                        bean.setUid(contactMessage.getId());
                        Intent it = new Intent(mContext, PersonActivity.class);
                        // The cast picks the Parcelable overload of putExtra, so PersonActivity
                        // must read "item" as a Parcelable.
                        it.putExtra("item", (Parcelable) bean);
                        ActivityUtils.startActivity(it);
                    }
                }));

                // Stops after the first default module is replaced, so a second
                // DefaultExtensionModule in the list is left alone.
                return;
            }
        }

    }

    /***
     * 设置消息体内是否有您需要的信息
     **/
    private void setMessageItemLongClickAction() {
        // Local variable with the same value as the field, read through getContext.
        Context mContext = getContext();
        // Forward action. Its filter hides it for notification messages, the four red-packet and
        // transfer message types, and any message whose send failed or was cancelled.
        MessageItemLongClickAction messageItemLongClickAction = new MessageItemLongClickAction.Builder()
                .title(mContext.getString(R.string.send_to_other))
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        MessageContent messageContent = uiMessage.getContent();
                        if (messageContent instanceof NotificationMessage) {
                            return false;
                        }
                        if (messageContent instanceof RedWalletMsg || messageContent instanceof TransferMsg || messageContent instanceof OpenTransferMsg || messageContent instanceof OpenRedWalletMsg) {
                            return false;
                        }
                        if (uiMessage.getSentStatus() == Message.SentStatus.FAILED || uiMessage.getSentStatus() == Message.SentStatus.CANCELED) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        // A recall notice returns false without opening the picker.
                        if (uiMessage.getContent() instanceof RecallNotificationMessage) {
                            return false;
                        }

                        // Voice messages sent by someone else are refused with a toast; voice
                        // messages the current user sent can still be forwarded.
                        if (!uiMessage.getSenderUserId().equals(MyApp.getInstance().getId()) && uiMessage.getContent() instanceof VoiceMessage) {
                            ToastUtils.showShort(R.string.not_forword_this_noice);
                            return false;
                        }
                        // The friend picker opens in single-choice mode and gets the whole SDK
                        // Message under "item" to forward.
                        Intent it = new Intent(context, SelectFriendActivity.class);
                        it.putExtra("isSingle", true);
                        it.putExtra("item", uiMessage.getMessage());
                        context.startActivity(it);
                        return true;
                    }
                })
                .build();
        // Inserted at index 0, ahead of the SDK's own actions; the next three actions go in at
        // indexes 1, 2 and 3, so the menu begins forward, collect, play mode, QR scan.
        RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().add(0, messageItemLongClickAction);


        // Collect action; it uses the same visibility filter as forward and uploads the message
        // content to the server's collection.
        MessageItemLongClickAction itemCollect = new MessageItemLongClickAction.Builder()
                .title(mContext.getString(R.string.collection))
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        MessageContent messageContent = uiMessage.getContent();
                        if (messageContent instanceof NotificationMessage) {
                            return false;
                        }
                        if (messageContent instanceof RedWalletMsg || messageContent instanceof TransferMsg || messageContent instanceof OpenTransferMsg || messageContent instanceof OpenRedWalletMsg) {
                            return false;
                        }
                        if (uiMessage.getSentStatus() == Message.SentStatus.FAILED || uiMessage.getSentStatus() == Message.SentStatus.CANCELED) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        if (uiMessage.getContent() instanceof RecallNotificationMessage) {
                            return false;
                        }

                        // The content to collect depends on the SDK object name of the message;
                        // only voice, text and image are handled.
                        final Message msg = uiMessage.getMessage();
                        String userContent = null;
                        switch (msg.getObjectName()) {
                            case "RC:VcMsg":
                                VoiceMessage voiceMessage = (VoiceMessage) msg.getContent();
                                Uri voiceuri = voiceMessage.getUri();
                                // A voice message's local file is read into bytes and
                                // Base64-encoded without line breaks, so the whole recording is
                                // sent as one string.
                                byte[] data = FileUtils.getByteFromUri(voiceuri);
                                String s = Base64.encodeToString(data, Base64.NO_WRAP);
                                userContent = s;
                                break;
                            case "RC:TxtMsg":
                                TextMessage textMessage = (TextMessage) msg.getContent();
                                userContent = textMessage.getContent();
                                break;
                            case "RC:ImgMsg":
                                ImageMessage imageMessage = (ImageMessage) msg.getContent();
                                // Images are downloaded again as a Bitmap from the remote URI and
                                // re-encoded to Base64 in the callback, then posted; the size
                                // limit below is not applied to them.
                                OkGo.get(imageMessage.getRemoteUri().toString()).execute(new BitmapCallback() {
                                    @Override
                                    public void onSuccess(Response<Bitmap> response) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("to_userid", msg.getSenderUserId());
                                        params.put("content", ImgUtil.bitmapToBase64(response.body()));
                                        params.put("type", msg.getObjectName());
                                        NetWork.post(NetConfig.NETROOT + "/severuser/collection_add", this, params, new NetDialogCallBack<UserInfoBean>() {
                                            @Override
                                            public void onSuccess(Response<UserInfoBean> response) {
                                                ToastUtils.showShort(R.string.collection_ok);
                                            }
                                        });
                                    }
                                });
                                // Returns as soon as the download starts, before the upload result
                                // is known.
                                return false;
                            default:
                                // Any other message type is only logged; userContent stays null,
                                // so the failure toast below is shown.
                                LogUtils.d(msg.getObjectName());
                                break;
                        }
                        //不为图片的情况下
                        if (userContent != null) {
                            // The limit counts characters in 1024-character blocks with integer
                            // division. 513,023 characters gives 500 and passes; 513,024 gives 501
                            // and is refused. A voice clip whose Base64 text exceeds this is
                            // refused with a toast.
                            if (userContent.toCharArray().length / 1024 > 500) {
                                ToastUtils.showShort(R.string.collection_fail_2);
                                return false;
                            }
                            Map<String, String> params = new HashMap<>();
                            // to_userid is the message's sender, which is the current user when
                            // collecting one's own message; type carries the SDK object name such
                            // as RC:TxtMsg.
                            params.put("to_userid", msg.getSenderUserId());
                            params.put("content", userContent);
                            params.put("type", msg.getObjectName());
                            NetWork.post(NetConfig.NETROOT + "/severuser/collection_add", this, params, new NetDialogCallBack<UserInfoBean>() {
                                @Override
                                public void onSuccess(Response<UserInfoBean> response) {
                                    ToastUtils.showShort(R.string.collection_ok);
                                }
                            });
                        } else {
                            ToastUtils.showShort(R.string.collection_fail);
                        }
                        // Returns true once the request is started, whether or not the server
                        // accepts it.
                        return true;
                    }
                })
                .build();
        RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().add(1, itemCollect);

        AppManager.getTingTong();
        // Play-mode action, shown only for voice messages that were not failed or cancelled.
        MessageItemLongClickAction itemChangeVoiceInType = new MessageItemLongClickAction.Builder()
                .title(mContext.getString(R.string.change_play_mode))
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        if (!(uiMessage.getContent() instanceof VoiceMessage)) {
                            return false;
                        }
                        if (uiMessage.getSentStatus() == Message.SentStatus.FAILED || uiMessage.getSentStatus() == Message.SentStatus.CANCELED) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        // Flips the shared AppManager flag, then reads it back to pick the toast
                        // for the new mode.
                        AppManager.setTingTong(!AppManager.getTingTong());
                        if (AppManager.getTingTong()) {
                            ToastUtils.showShort(R.string.use_the_handset_to_play);
                        } else {
                            ToastUtils.showShort(R.string.follow_the_sensor_to_adjust_playback);
                        }
                        MessageEvent messageEvent = new MessageEvent();
                        // Posts a MessageEvent with no fields set, so subscribers react to the
                        // mode change itself rather than to any data in the event.
                        EventBus.getDefault().post(messageEvent);
                        return true;
                    }
                })
                .build();
        RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().add(2, itemChangeVoiceInType);

        // QR-scan action, shown only for image messages that were not failed or cancelled.
        MessageItemLongClickAction itemGetQR = new MessageItemLongClickAction.Builder()
                .title(mContext.getString(R.string.find_qr))
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        if (!(uiMessage.getContent() instanceof ImageMessage)) {
                            return false;
                        }
                        if (uiMessage.getSentStatus() == Message.SentStatus.FAILED || uiMessage.getSentStatus() == Message.SentStatus.CANCELED) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        // The scan reads the image's media URL, not the local thumbnail.
                        ImageMessage imageMessage = (ImageMessage) uiMessage.getContent();

                        // Loading and decoding run on a ThreadUtils cached worker thread; the
                        // decoded text comes back in onSuccess.
                        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                Bitmap scanBitmap = null;
                                try {
                                    // Glide's future blocks this worker thread until a bitmap
                                    // fitted to 400 by 400 pixels is ready.
                                    scanBitmap = Glide.with(context)
                                            .asBitmap()
                                            .load(imageMessage.getMediaUrl().toString())
                                            .into(400, 400).get();
                                    // The hints restrict the reader to QR codes; the freshly made
                                    // vector is empty, so the QR-only branch runs and fills it.
                                    MultiFormatReader multiFormatReader = new MultiFormatReader();

                                    // 解码的参数
                                    Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
                                    // 可以解析的编码类型
                                    Vector<BarcodeFormat> decodeFormats = new Vector<>();
                                    if (decodeFormats == null || decodeFormats.isEmpty()) {
                                        decodeFormats = new Vector<>();

                                        // 只解析二维码
                                        decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
                                    }
                                    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
                                    // 设置解析配置参数
                                    multiFormatReader.setHints(hints);

                                    // 开始对图像资源解码
                                    Result rawResult = null;
                                    try {
                                        // Decoding errors, such as no code found in the image, are
                                        // caught here and leave rawResult null.
                                        rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(scanBitmap))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returns the decoded text, or null when nothing was found.
                                    if (rawResult != null) {
                                        return rawResult.getText();
                                    } else {
                                        return null;
                                    }

                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            public void onSuccess(String url) {
                                // The decoded text opens the in-app browser only when it passes
                                // the URL check; anything else, including no result, shows the
                                // error toast.
                                if (RegexUtils.isURL(url)) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    // The title extra is an int resource id, not text, so
                                    // WebActivity must read it as an int.
                                    intent.putExtra("title", R.string.qr_web_title);
                                    intent.putExtra("url", url);
                                    ActivityUtils.startActivity(intent);
                                } else {
                                    ToastUtils.showShort(R.string.qr_ERR_01);
                                }
                            }
                        });
                        // Returns true as soon as the background task starts; the result arrives
                        // later.
                        return true;
                    }
                })
                .build();
        // Index 3 places QR scan after play mode, ahead of the SDK's own actions.
        RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().add(3, itemGetQR);
    }

    /**
     * des:
     * 初始化会有动态变化界面的消息模板类
     */
    private void initMsgItem() {
        // All registrations share one try block, so an exception at any step skips every
        // registration after it and is only logged.
        try {

            /*初始化自定义消息*/
            RongIM.registerMessageType(AddFriendMsg.class); //注册添加好友
            // Each custom type is registered before or alongside its view template, so the SDK can
            // decode the content and knows how to draw it.
            RongIM.registerMessageType(GroupMsg.class);//注册群通知自定义消息
            RongIM.registerMessageType(GroupDelMsg.class);//注册群离开自定义消息
            RongIM.registerMessageTemplate(new AddFriendMsgItemProvider());
            RongIM.registerMessageTemplate(new GroupMsgItemProvider());
            RongIM.registerMessageTemplate(new GroupDelMsgItemProvider());

            RongIM.registerMessageType(GroupNoteMsg.class);//注册群公告自定义消息
            RongIM.registerMessageTemplate(new GroupNoteMsgItemProvider());//注册群公告信息模板

            RongIM.registerMessageType(GroupCleanMsg.class);//注册清除群消息
            RongIM.registerMessageTemplate(new GroupCleanMsgItemProvider());//注册清除群消息载体

            RongIM.registerMessageType(GroupNameMsg.class);//注册改群名消息
            RongIM.registerMessageTemplate(new GroupNameMsgItemProvider());//注册改群名消息载体

            RongIM.registerMessageType(AcceptFriendMsg.class);//注册已接受好友消息
            RongIM.registerMessageTemplate(new AcceptFriendMsgItemProvider());//注册已接受好友载体

            RongIM.registerMessageType(RecommendFriendMsg.class);//注册推荐好友消息
            RongIM.registerMessageTemplate(new RecommedFriendMsgItemProvider());//注册推荐好友载体

            RongIM.registerMessageType(StickerMsg.class);//注册表情
            RongIM.registerMessageTemplate(new StickerMsgItemProvider());

            RongIM.registerMessageType(UrlMsg.class);//注册分享网页
            RongIM.registerMessageTemplate(new UrlMsgItemProvider());


            RongIM.registerMessageType(LifeGoodMsg.class);//生活号
            RongIM.registerMessageTemplate(new LifeGoodMsgItemProvider());

            RongIM.registerMessageType(VideoMsg.class);//视频
            RongIM.registerMessageTemplate(new VideoMsgItemProvider());

            RongIM.registerMessageType(TransferMsg.class);//转账
            RongIM.registerMessageTemplate(new TransferMsgItemProvider());

            RongIM.registerMessageType(OpenRedWalletMsg.class);
            RongIM.registerMessageTemplate(new OpenRedWalletMsgItemProvider());

            RongIM.registerMessageType(RedWalletMsg.class);
            RongIM.registerMessageTemplate(new RedWalletMsgItemProvider());

            // CustomMsg, and CleanUserMsg below, are registered as types with no template in this
            // method; onReceived and onConversationClick act on them.
            RongIM.registerMessageType(CustomMsg.class);
            RongIM.registerMessageType(OpenTransferMsg.class);
            RongIM.registerMessageTemplate(new OpenTransferMsgItemProvider());
            // These templates have no registerMessageType call of their own in this method.
            RongIM.registerMessageTemplate(new InfoNotificationMsgItemProvider());
            RongIM.registerMessageTemplate(new VoiceMessageItemProvider(mContext));
            RongIM.registerMessageTemplate(new LocationMessageItemProvider());
            RongIM.registerMessageTemplate(new TextMessageItemProvider());
            RongIM.registerMessageType(CleanUserMsg.class);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Fetches a group's members from the server and answers the SDK callback with them as
     * UserInfo, using IDUtil for ids and names.
     */
    @Override
    public void getGroupMembers(String id, RongIM.IGroupMemberCallback iGroupMemberCallback) {
        Map<String, String> data = new HashMap<>();
        data.put("groupid", id);
        NetWork.post(NetConfig.NETROOT + "/usergroup/group_user_list", this, data, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                List<ContactBean> datas = response.body();
                // A null body returns without calling the callback.
                if (datas == null) return;
                List<UserInfo> lst = new ArrayList<>();
                for (ContactBean contact : datas) {
                    lst.add(new UserInfo(IDUtil.getID(contact), IDUtil.getName(contact), Uri.parse(contact.getPic() == null ? "" : contact.getPic())));
                    // Also refreshes the SDK's per-group display name for each member, which is
                    // why getGroupUserInfo can return null.
                    RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(id, IDUtil.getID(contact), IDUtil.getName(contact)));
                }
                iGroupMemberCallback.onGetGroupMembersResult(lst);
            }
        });
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        // False lets the SDK handle taps on conversation-list portraits its own way.
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * 当点击会话头像后执行。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @param targetId         会话ID
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // Returning true, as the doc above describes, skips the SDK's default handling, and
        // nothing else is done here, so tapping a portrait inside a chat has no effect.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        return false;
    }

    private void setReadReceiptConversationType() {

        // Read receipts are turned on for private, group and discussion conversations.
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);

    }

    /**
     * 长按会话列表的回调，只要单击都会回调，默认有两个item，一个删除此会话，一个删除所有会话。这个接口有三种个处理：
     * 1.什么都不处理：长按单击都按默认处理。
     * 2.SDK默认处理但替换item，这只需添加或减少item，如果有删除操作，还需调用删除方法。
     * 3.自己完全处理：这需要自己确定事件类型，删除还需调用删除方法。
     *
     * @param context        上下文。
     * @param uiConversation 当前会话列表的会话实体类。
     * @return true 代表自己处理单击事件，不会在执行融云后续操作，false 执行融云默认操作。
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, final UIConversation uiConversation) {

        // System conversations fall back to the SDK's default long-press handling.
        if (uiConversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
            return false;
        } else {


            // The context must be an Activity, since it is cast for the menu builder. The first
            // item's label depends on whether the conversation is pinned now, and the positions 0,
            // 1 and 2 handled below follow the order the items are added.
            FlipShareView flipShareView = new FlipShareView.Builder((Activity) context, view)
                    .addItem(new ShareItem(uiConversation.isTop() ? "取消置顶" : "置顶该消息", 0xffffffff, 0xff43549c))
                    .addItem(new ShareItem("从会话列表移除", 0xffffffff, 0xff4999f0))
                    .addItem(new ShareItem("超级聊天引擎", 0xffffffff, 0xff4999f0))
                    .setBackgroundColor(0x60000000)
                    .setItemDuration(0)
                    .setSeparateLineColor(0x30000000)
                    .setAnimType(2)
                    .create();

            flipShareView.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0://置顶
                            // Passes the opposite of the current pinned state, so the same item
                            // both pins and unpins.
                            RongIM.getInstance().setConversationToTop(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), !uiConversation.isTop(), null);
                            break;
                        case 1://移除
                            // Removes the list entry with no result callback.
                            RongIM.getInstance().removeConversation(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), null);
                            break;
                        case 2: {//超级聊天引擎
                            // Opens the double-conversation screen with the target id, the
                            // conversation type name in lower case and the list title.
                            Intent intent = new Intent(context, ConversationDoubleActivity.class);
                            intent.putExtra("TARGETID", uiConversation.getConversationTargetId());
                            intent.putExtra("ConversationType", uiConversation.getConversationType().getName().toLowerCase());
                            intent.putExtra("ConversationTitle", uiConversation.getUIConversationTitle());
                            ActivityUtils.startActivity(intent);
                            break;
                        }
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
        // Every non-system long press is consumed here, so the SDK's default menu never appears
        // for them.
        return true;
    }

    /**
     * 当点击会话列表后执行。
     *
     * @param context        上下文。
     * @param view           触发点击的View。
     * @param uiConversation 会话列表item数据。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationClick(Context context, View view, final UIConversation uiConversation) {
        // Decides by the latest message content of the clicked list entry; only the friend-request
        // and life-account cases take over the click.
        MessageContent content = uiConversation.getMessageContent();


        // Friend request and accept messages open the new-friend screen and mark the conversation
        // read; the callbacks ignore the result.
        if (content instanceof AddFriendMsg || content instanceof AcceptFriendMsg) {//添加朋友和接收朋友
            Intent it = new Intent(context, NewFriendActivity.class);
            context.startActivity(it);
            RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            // True stops the SDK from also opening the conversation.
            return true;
        } else if (content instanceof CustomMsg) {
            // A CustomMsg whose content is the exact string firendlist signals a friend-list
            // change; in every CustomMsg case the method still returns false, so the SDK opens the
            // conversation as usual.
            String cmd = ((CustomMsg) content).getContent();
            if (cmd.equals("firendlist")) {//好友列表有变化
                EventManager.firendChange();
            }

        } else if (content instanceof LifeGoodMsg) {//点击生活号消息通知
            // Life-account notices open the message list of the sending account, keyed by its
            // sender id.
            Intent intent = new Intent(context, MsgListActivity.class);
            intent.putExtra("userid", uiConversation.getConversationSenderId());
            ActivityUtils.startActivity(intent);
            RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
            // Called only for its side effect: the server request refreshes the sender's cached
            // info, and the returned value is ignored.
            getInstance().getUserInfo(uiConversation.getConversationSenderId());
            return true;
        }
        // All other contents, CustomMsg included, get the SDK's default click handling.
        return false;

    }

    private void joinRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {

    }

    private void startRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {

    }

    /**
     * Clears the group's local messages and removes the conversation only after the clear
     * succeeds; an error at either step is ignored.
     */
    private void handleGroupDismiss(final String targetId) {
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        mLastLocationCallback = lastLocationCallback;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {

    }


    /**
     * No duplicate check, so pushing the same activity twice stores it twice.
     */
    public void pushActivity(AppCompatActivity activity) {
        mActivities.add(activity);
    }

    /**
     * Finishes the activity only if it is tracked; remove drops just one stored reference.
     */
    public void popActivity(AppCompatActivity activity) {
        if (mActivities.contains(activity)) {
            activity.finish();
            mActivities.remove(activity);
        }
    }

    /**
     * Copies each known key into the bean only when present. A malformed string or wrong value
     * type stops the copying at that point, and the partly filled bean is still returned.
     */
    private GroupNotificationMessageData jsonToBean(String jsonStr) {
        GroupNotificationMessageData bean = new GroupNotificationMessageData();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("operatorNickname"))
                bean.setOperatorNickname(jsonObject.getString("operatorNickname"));

            if (jsonObject.has("targetGroupName"))
                bean.setTargetGroupName(jsonObject.getString("targetGroupName"));

            if (jsonObject.has("timestamp"))
                bean.setTimestamp(jsonObject.getLong("timestamp"));

            if (jsonObject.has("targetUserIds")) {
                JSONArray ids = jsonObject.getJSONArray("targetUserIds");
                for (int i = 0; i < ids.length(); i++) {
                    // Ids and names are appended to the lists the bean already holds, not set as
                    // new lists.
                    bean.getTargetUserIds().add(ids.getString(i));
                }
            }

            if (jsonObject.has("targetUserDisplayNames")) {
                JSONArray names = jsonObject.getJSONArray("targetUserDisplayNames");
                for (int i = 0; i < names.length(); i++) {
                    bean.getTargetUserDisplayNames().add(names.getString(i));
                }
            }

            if (jsonObject.has("oldCreatorId"))
                bean.setOldCreatorId(jsonObject.getString("oldCreatorId"));

            if (jsonObject.has("oldCreatorName"))
                bean.setOldCreatorName(jsonObject.getString("oldCreatorName"));

            if (jsonObject.has("newCreatorId"))
                bean.setNewCreatorId(jsonObject.getString("newCreatorId"));

            if (jsonObject.has("newCreatorName"))
                bean.setNewCreatorName(jsonObject.getString("newCreatorName"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Answers the SDK at once from ContactsCacheUtils and starts a server request whose reply
     * updates both caches. A group seen for the first time therefore returns null now and appears
     * once refreshGroupInfoCache runs.
     */
    @Override
    public Group getGroupInfo(String id) {
        Map<String, String> data = new HashMap<>();
        data.put("groupid", id);
        NetWork.post(NetConfig.NETROOT + "/usergroup/group_detail", this, data, new NetCallBack<GroupInfoBean>() {
            @Override
            public void getCode(int flag, GroupInfoBean grouInfoBean) {
                // When the callback reports code 2, the local group conversation is removed
                // instead of being cached; the result is only logged.
                if (flag == 2) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, id, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            LogUtils.d(aBoolean);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LogUtils.e(errorCode);
                        }
                    });
                } else {
                    // Any other code stores the group in the local cache and pushes it to the SDK;
                    // the id is converted to a string by concatenation, and the avatar URI comes
                    // from IDUtil.getGroupImg.
                    ContactsCacheUtils.putGroup(grouInfoBean);
                    Group group = new Group("" + grouInfoBean.getId(), grouInfoBean.getGroup_name(), Uri.parse(IDUtil.getGroupImg("" + grouInfoBean.getId())));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }

            @Override
            public void onSuccess(Response<GroupInfoBean> response) {

            }
        });
        // Reads the cache before the request above has answered, so this returns the value stored
        // by an earlier call.
        GroupInfoBean bean = ContactsCacheUtils.getGroup(id);
        if (bean == null) {
            return null;
        } else {
            return new Group("" + bean.getId(), bean.getGroup_name(), Uri.parse(IDUtil.getGroupImg("" + bean.getId())));
        }

    }

    /**
     * Same pattern as getGroupInfo: a synchronous answer from the local cache plus an async server
     * refresh.
     */
    @Override
    public UserInfo getUserInfo(final String id) {
        Map<String, String> datas = new HashMap<>();
        datas.put("id", id);
        NetWork.post(NetConfig.NETROOT + "/severfriend/friend_detail", this, datas, new NetCallBack<ContactBean>() {
            @Override
            public void onSuccess(Response<ContactBean> response) {
                ContactBean bean = response.body();
                // A null body leaves both caches untouched.
                if (bean == null) return;
                ContactsCacheUtils.putUser(bean);
                // Built with the requested id rather than the id in the reply, and names prefer
                // the note over the nickname, matching the synchronous branch below.
                UserInfo userInfo = new UserInfo(id, bean.getNote() == null ? bean.getNickname() : bean.getNote(), Uri.parse(bean.getPic() == null ? "" : bean.getPic()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });
        // A user not cached yet returns null, so the SDK shows them only after
        // refreshUserInfoCache runs.
        ContactBean my = ContactsCacheUtils.getUser(id);
        if (my == null) {
            return null;
        } else {
            return new UserInfo(id, my.getNote() == null ? my.getNickname() : my.getNote(), Uri.parse(my.getPic() == null ? "" : my.getPic()));
        }

    }

    /**
     * 获取群组成员信息
     */
    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // Always null; the per-group names reach the SDK through refreshGroupUserInfoCache in
        // getGroupMembers instead.
        return null;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Connection changes are only logged; statuses not listed here do nothing.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtils.d("连接成功");
                break;
            case DISCONNECTED://断开连接。
                LogUtils.d("断开连接");
                break;
            case CONNECTING://连接中。
                LogUtils.d("连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtils.d("网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                LogUtils.d("用户账户在其他设备登录，本机会被踢掉线");
                break;
        }
    }

    /**
     * Sender id of the last floating-avatar tap; later messages from that sender do not bring the
     * window up. setOldSendUserId lets other code change it.
     */
    private String oldSendUserId;

    public void setOldSendUserId(String oldSendUserId) {
        this.oldSendUserId = oldSendUserId;
    }

    /**
     * One avatar view shared by every floating window; it is created lazily on the main thread and
     * reused for later messages.
     */
    private ImageView imageView;

    /**
     * @param message 收到的消息实体。
     * @param left    剩余未拉取消息数目。
     * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式
     */
    @Override
    public boolean onReceived(Message message, int left) {

        // Only the first matching content type acts; the float-window check after the chain runs
        // for every message.
        if (message.getContent() instanceof GroupDelMsg) {
            MessageEvent messageEvent = new MessageEvent();
            // Tells EventBus subscribers that group membership changed.
            messageEvent.setGroupMemberChange(true);
            EventBus.getDefault().post(messageEvent);
        } else if (message.getContent() instanceof CustomMsg || message.getContent() instanceof AcceptFriendMsg) {
            MessageEvent event = new MessageEvent();
            event.setFriendChange(true);
            EventBus.getDefault().post(event);

        } else if (message.getContent() instanceof CleanUserMsg) { //清除聊天记录
            // Wipes the local history of the conversation the message arrived in; the result is
            // ignored.
            RongIM.getInstance().clearMessages(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } else if (message.getContent() instanceof GroupNameMsg) {//修改群聊名称
            // Called for its side effect: the server request refreshes the renamed group in both
            // caches.
            getGroupInfo(message.getTargetId());
        } else if (message.getContent() instanceof OpenTransferMsg) {
            // The content JSON is parsed into an OpenTransferBean, and its state is stored as a
            // string under the tfid, so a state of 1 is stored as "1".
            OpenTransferBean openTransferBean = new Gson().fromJson(((OpenTransferMsg) message.getContent()).getContent(), OpenTransferBean.class);
            AppManager.putRedWalletStatus(openTransferBean.getTfid(), openTransferBean.getState() + "");
        } else if (message.getContent() instanceof OpenRedWalletMsg) {
            // Red-packet open notices use the same bean class and the same status store as
            // transfers.
            OpenTransferBean openTransferBean = new Gson().fromJson(((OpenRedWalletMsg) message.getContent()).getContent(), OpenTransferBean.class);
            AppManager.putRedWalletStatus(openTransferBean.getTfid(), openTransferBean.getState() + "");
        }
        // The floating avatar is considered only when AppManager's setting is on and the message
        // arrives in a private chat.
        if (AppManager.isIsShowFolatView() && message.getConversationType() == Conversation.ConversationType.PRIVATE) {//如果设置显示
            if (message.getMessageDirection() != Message.MessageDirection.SEND) {
                // View creation and window work are posted to the main thread because Android
                // views must be built there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView == null) {
                            try {
                                // The view is built on the application instance, so it is not tied
                                // to any single activity.
                                imageView = new ImageView(MyApp.getInstance());
                            } catch (Exception e) {
                                LogUtils.e("初始化出错");
                            }
                        }
                        Map<String, String> datas = new HashMap<>();
                        datas.put("id", message.getSenderUserId());
                        if (imageView != null) {
                            // Fetches the sender's details on every message; the reply sets the
                            // avatar picture and the tap handler, which may land after the window
                            // is already showing.
                            NetWork.post(NetConfig.NETROOT + "/severfriend/friend_detail", this, datas, new NetCallBack<ContactBean>() {
                                @Override
                                public void onSuccess(Response<ContactBean> response) {
                                    GlideImageLoader.loadImageViewCricle(MyApp.getInstance(), response.body().getPic(), imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Records this sender so their next messages do not
                                            // bring the window back, then removes the window
                                            // before leaving.
                                            oldSendUserId = message.getSenderUserId();
                                            FloatWindow.destroy();
                                            // Builds the SDK's conversation link from the process
                                            // name, the lower-cased private type name under
                                            // Locale.US, the sender id and the sender's display
                                            // name.
                                            Uri uri = Uri.parse("rong://" + SealAppContext.this.getContext().getApplicationInfo().processName).buildUpon()
                                                    .appendPath("conversation")
                                                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                                                    .appendQueryParameter("targetId", message.getSenderUserId())
                                                    .appendQueryParameter("title", IDUtil.getName(response.body()))
                                                    .build();
                                            Intent intent = new Intent("android.intent.action.RONG", uri);
                                            // NEW_TASK lets the activity start even when the
                                            // current context is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ActivityUtils.startActivity(intent);
                                        }
                                    });

                                }

                                @Override
                                public void getCode(int state, ContactBean contactBean) {

                                }
                            });

                        }

                        // The window is skipped while the app is in front with MainActivity on
                        // top; the server request above has already been sent by then.
                        boolean bm = ActivityUtils.getTopActivity() instanceof MainActivity;
                        if (AppUtils.isAppForeground() && bm)//在前台显示不显示
                            return;
                        // Messages from the last tapped sender never raise the window.
                        if (oldSendUserId != null)
                            if (oldSendUserId.equals(message.getSenderUserId())) {//如果是同一个人就不推
                                return;
                            }
                        // A window that already exists is shown again with its current view;
                        // otherwise a new one is built around the shared avatar view.
                        if (FloatWindow.get() != null) {
                            FloatWindow.get().show();
                        } else {
                            // The new window is 66 dp square, sits 100 pixels across and 0.3 of
                            // the way down, and can show over the home screen.
                            FloatWindow
                                    .with(SealAppContext.getInstance().getContext().getApplicationContext())
                                    .setView(imageView)
                                    .setWidth(ConvertUtils.dp2px(66f))
                                    .setHeight(ConvertUtils.dp2px(66f))
                                    .setX(100)
                                    .setY(1, 0.3f)
                                    .setDesktopShow(true)
                                    .setViewStateListener(new ViewStateListener() {
                                        @Override
                                        public void onPositionUpdate(int x, int y) {

                                        }

                                        @Override
                                        public void onShow() {
                                            LogUtils.d("显示");
                                        }

                                        @Override
                                        public void onHide() {
                                            LogUtils.d("隐藏");
                                        }

                                        @Override
                                        public void onDismiss() {
                                            LogUtils.d("小时");
                                        }

                                        @Override
                                        public void onMoveAnimStart() {

                                        }

                                        @Override
                                        public void onMoveAnimEnd() {

                                        }

                                        @Override
                                        public void onBackToDesktop() {

                                        }
                                    })
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onFail() {
                                        }
                                    })
                                    .build();
                            // A newly built window is shown right away.
                            FloatWindow.get().show();
                        }
                    }
                });
            }
        }

        // False leaves ringtone and notification handling to the SDK for every message, including
        // those handled above.
        return false;
    }

    /**
     * 消息发送后执行
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Nothing is done after sending; false leaves the SDK's own handling in place.
        return false;
    }

    /**
     * 执行 RongIM.getInstance().sendMessage(); 后，就会被先调用这里。
     *
     * @param message 将要发送的消息。
     * @return 将要发送的消息实体。null 不发送，非 null 发送。
     */
    @Override
    public Message onSend(Message message) {
        // Accept-friend and custom messages skip the friendship check so they can be sent to
        // someone who is not yet a friend.
        boolean acceptFriendMsg = message.getContent() instanceof AcceptFriendMsg;//接受好友消息
        boolean customMsg = message.getContent() instanceof CustomMsg;//自定义消息
        //单聊，且不是接受好友消息或自定义消息时，先同步校验好友关系
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE && !acceptFriendMsg && !customMsg) {
            CallableDemo callableDemo = new CallableDemo(message);
            FutureTask<NetBean<String>> future = new FutureTask<>(callableDemo);
            executorService.execute(future);//执行任务
            // A timeout here does not cancel the task; it keeps the single worker busy until the
            // request ends, so the next check waits behind it.
            try {
                // Blocks the thread that called sendMessage until the server answers, at most
                // three seconds; a check that takes longer drops the message.
                NetBean<String> bean = future.get(3, TimeUnit.SECONDS);//主线程获取任务
                // A positive answer returns the original message, so it is sent unchanged.
                if (bean.isFlag()) return message;
                switch (bean.getError()) {
                    case "ERROR_FRIEND_NOT": //不是朋友
                        // For a non-friend, a failed copy is added locally so the sender sees it
                        // in the chat, and null stops the real send.
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.FAILED, message.getContent(), null);
                        return null;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any outcome other than success drops the message silently. That covers any error
            // code besides ERROR_FRIEND_NOT, and any exception or timeout of the task. No
            // local record is inserted in these cases.
            return null;
        } else {
            // Group, discussion and other conversation types are sent without any check.
            return message;
        }
    }


    /**
     * Wraps one blocking friendship check for onSend. call runs on the executor's thread, posts
     * the target's id as toUid with postSync and returns the server's NetBean to the waiting
     * FutureTask.
     */
    public class CallableDemo implements Callable<NetBean<String>> { //执行任务
        Message message;

        public CallableDemo(Message message) {
            this.message = message;
        }

        @Override
        public NetBean<String> call() throws Exception {
            Map<String, String> datas = new HashMap<>();
            datas.put("toUid", message.getTargetId());

            // postSync blocks this worker thread until the request finishes.
            NetBean<String> bean = NetWork.postSync(NetConfig.NETROOT + "/friend/contact", this, datas);
            return bean;
        }
    }
}
