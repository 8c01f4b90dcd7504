/*
 * Sets up the process at start: utilities, the optional server override, the locale, the network
 * layer's error handling, chat and the sticker store. It then restores the saved user and, if that
 * user is logged in, puts the token and id into the request headers and connects chat. The user
 * lives in mUser and is mirrored as JSON under the USER preference key: saveUserInfo writes both,
 * and unLogin clears both and resets the token header. Every network callback that reports a lost
 * login, and a rejected chat token, ends in unLogin. getInstance returns null until onCreate has
 * run.
 */
package com.dalvonia.im.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.util.DeviceUtil;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetConfig;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.valnezo.store.ValnezoStore;
import com.velberia.media.httpcache.KSYProxyService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: sets up networking and keeps the logged-in user. The server comes from the
 * setting "im.server" (system property, or the IM_SERVER environment variable); without it the
 * address in NetConfig stays.
 */
public class MyApp extends Application {
    private static final String USER = "user";
    private static final String DEVICE_ID = "deviceid";
    private static MyApp sInstance;
    private static KSYProxyService sProxy;
    private UserInfoBean mUser;

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        // The system property wins; the environment variable serves only as its default. A missing
        // or empty value leaves NetConfig.WWW as it is.
        String server = System.getProperty("im.server", System.getenv("IM_SERVER"));
        if (!TextUtils.isEmpty(server)) {
            // This has to happen before anything reads NetConfig.WWW, because this package's
            // NetConfig builds its API roots from it once, when that class is first loaded.
            NetConfig.WWW = server;
            NetConfig.WWW2 = server;
        }
        SwipeActivity.applyLocale(this);
        NetWork.init(new NetCallBack.OnMyErrorListener() {
            @Override
            public void onAlertErr(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onNewErr(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onAlert(String errCode, String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showShort(errmsg);
                }
            }

            @Override
            public void onErr(int code) {
            }

            // Three separate server signals of a lost session all log the user out.
            @Override
            public void onUnLogin() {
                unLogin();
            }

            @Override
            public void onErr3301() {
                unLogin();
            }

            @Override
            public void onErr01() {
                unLogin();
            }
        });
        RongIM.init(this);
        SealAppContext.init(this);
        // the sticker service's credentials are not part of this project: its requests fail
        ValnezoStore.initConfig(this, "", "");
        ValnezoStore.load();
        // With no saved user, Gson yields null and the app stays logged out.
        mUser = new Gson().fromJson(SPUtils.getInstance().getString(USER), UserInfoBean.class);
        if (isLogin()) {
            upHeader();
            reConnect();
        }
    }

    /** The local caching proxy that videos are played through. */
    public static synchronized KSYProxyService getProxy(Context context) {
        // Created and started on first use only. The synchronized method keeps two threads from
        // starting two servers.
        if (sProxy == null) {
            sProxy = new KSYProxyService(context);
            sProxy.startServer();
        }
        return sProxy;
    }

    /** Connects the chat session of the logged-in user. */
    public void reConnect() {
        // Id and token are joined by a colon: id 42 with token abc gives "42:abc".
        RongIM.connect(getId() + ":" + getUser_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
                // A rejected token ends the session the same way a server logout does; the other
                // connect errors are ignored.
                unLogin();
            }
        });
    }

    public void saveUserInfo(UserInfoBean user) {
        mUser = user;
        SPUtils.getInstance().put(USER, new Gson().toJson(user));
    }

    public boolean isLogin() {
        return mUser != null && !TextUtils.isEmpty(mUser.getToken());
    }

    public String getId() {
        return mUser == null ? "" : String.valueOf(mUser.getId());
    }

    public String getUser_token() {
        return mUser == null ? "" : mUser.getToken();
    }

    /** The id this installation sends with its requests, made once. */
    public String getDeviceid() {
        String id = SPUtils.getInstance().getString(DEVICE_ID);
        // An empty stored value means no id has been made yet. The new id is saved, so later calls
        // return the same one.
        if (id.isEmpty()) {
            id = DeviceUtil.getDeviceId();
            SPUtils.getInstance().put(DEVICE_ID, id);
        }
        return id;
    }

    /** Called after a successful login: requests carry the token, chat connects, and the main screen opens. */
    public void loginOK(String token) {
        upHeader();
        reConnect();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the back stack, so pressing back does not return
        // to the previous screens. NEW_TASK is required when starting an activity from an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Forgets the user and returns to the login screen. */
    public void unLogin() {
        mUser = null;
        SPUtils.getInstance().remove(USER);
        HttpHeaders headers = new HttpHeaders();
        // Requests made after logout carry an empty token header.
        headers.put("token", "");
        NetWork.upHearder(headers);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** The profile changed: screens showing it reload. */
    public void upData() {
        MessageEvent event = new MessageEvent();
        event.setUser(true);
        EventBus.getDefault().post(event);
    }

    private void upHeader() {
        // Both headers are read from mUser, so the user must be loaded before this runs.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", getUser_token());
        headers.put("uid", getId());
        NetWork.upHearder(headers);
    }
}
