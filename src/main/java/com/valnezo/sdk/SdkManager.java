package com.valnezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.valnezo.core.net.http.HttpRequest;
import com.valnezo.sdk.activity.GifSearchPopup;
import com.valnezo.sdk.callback.OnGifSelectedListener;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.suggest.SuggestController;
import com.valnezo.sdk.widget.DTImageView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Entry points of the GIF SDK used by the store.
 */
public final class SdkManager {

    /**
     * Told of every event the SDK records, on the SDK thread.
     */
    public interface EventHandler {
        void onEvent(String name, JSONObject params);
    }

    static EventHandler sEventHandler;

    private SdkManager() {
    }

    public static void init(Context context, String appId, String appSecret) {
        ValnezoSdk.context = context;
        ValnezoSdk.appId = appId;
        ValnezoSdk.appSecret = appSecret;
    }

    public static void destroy() {
        ValnezoSdk.instance.clearListener();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String digest(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Loads the image with this id and access token from the vendor image endpoint.
     */
    public static void loadImage(String id, String token, DTImageView view, int width, int height,
            DTImageView.LoadListener listener) {
        Map<String, String> query = new HashMap<>();
        query.put("id", id);
        query.put("token", token);
        view.load(SdkCore.BASE_URL + "/image?" + HttpRequest.encode(query), width, height, 0, false, listener);
    }

    public static void setEventHandler(EventHandler handler) {
        sEventHandler = handler;
    }

    public static void setStoreListener(OnGifSelectedListener listener) {
        ValnezoSdk.setGifListener(listener);
    }

    /**
     * ValnezoSdk.init shuffles its arguments into AccountInfo, so they are passed in this order.
     */
    public static void setUserInfo(String userId, String nickname, DTGender gender, String phone,
            String email, String avatar, JSONObject params) {
        ValnezoSdk.init(userId, nickname, gender, phone, email, avatar, params);
    }

    /**
     * GIF suggestions for the text typed in editText, shown just above anchor.
     */
    public static void setupSearchPopup(View anchor, EditText editText) {
        new SuggestController(editText.getContext()).bindEditText(editText, anchor);
    }

    public static void showPopup(Activity activity) {
        new GifSearchPopup(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
