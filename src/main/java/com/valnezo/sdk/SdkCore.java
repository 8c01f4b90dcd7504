/*
 * Calls the vendor's GIF, keyword and sticker endpoints for one app and records usage events. Each
 * service builds a query map and goes through call, which checks the network, puts the signed
 * common parameters into request headers and runs a blocking GET. DataCallback then checks the
 * JSON status and turns data into models for the caller's callback. Identity comes from the
 * SdkClient made in the constructor, which also caches the open id. The static init prepares
 * Settings and then SdkClient, in that order.
 */
package com.valnezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valnezo.core.AccountInfo;
import com.valnezo.core.SdkClient;
import com.valnezo.core.api.ApiRequest;
import com.valnezo.core.api.GifListResultCallback;
import com.valnezo.core.api.KeywordCheckCallback;
import com.valnezo.core.api.StickerSearchCallback;
import com.valnezo.core.event.EventUploader;
import com.valnezo.core.net.RequestSigner;
import com.valnezo.core.net.ResultCallback;
import com.valnezo.core.net.http.Callbacks;
import com.valnezo.core.net.http.HttpClient;
import com.valnezo.core.net.http.HttpRequest;
import com.valnezo.core.net.http.parser.JsonResponseParser;
import com.valnezo.core.storage.Settings;
import com.valnezo.sdk.codec.gif.EventRecord;
import com.valnezo.sdk.task.TaskCallback;
import com.ixdetec.baseframe.model.GifModel;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.request.RequestConfig;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK core of one app: GIF, keyword and sticker calls to the vendor API, identity and events.
 * Used only on the ValnezoSdk handler thread. Responses are {"status":0,"msg":"","data":...}.
 */
public final class SdkCore {

    static final String BASE_URL = "https://api.vendor.example/private/v2";

    /**
     * Holds the app id and secret, plus the user id and cached open id, used to sign calls and tag
     * events.
     */
    private final SdkClient mClient;
    private final GifService mGifService = new GifService();
    private final KeywordService mKeywordService = new KeywordService();
    private final GifLoadService mGifLoadService = new GifLoadService();
    private final StickerService mStickerService = new StickerService();
    private final RequestService mRequestService = new RequestService();

    public SdkCore(String appId, String appSecret) {
        mClient = new SdkClient(appId, appSecret);
    }

    /**
     * Settings first, since SdkClient.init reads them.
     */
    public static void init(Context context) {
        Settings.init(context);
        SdkClient.init(context);
    }

    /**
     * One id per result page, e.g. "s-18c2a1f00aa-5e1f2b".
     */
    public static String createSessionId(boolean trending, String query) {
        // For a search on "cat", "cat".hashCode() is 98262, giving "s-" + hex millis + "-17fd6". A
        // null query gives "-0", and a negative hash prints as eight unsigned hex digits.
        return (trending ? "t-" : "s-") + Long.toHexString(System.currentTimeMillis()) + "-"
                + Integer.toHexString(query == null ? 0 : query.hashCode());
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.625, 16 dp is 42 px and 10 dp (26.25) is 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void getScreenSize(Activity activity, int[] size) {
        DisplayUtils.getScreenSize(activity, size);
    }

    public void setAccountInfo(AccountInfo info) {
        mClient.setAccountInfo(info);
    }

    GifService gifService() {
        return mGifService;
    }

    KeywordService keywordService() {
        return mKeywordService;
    }

    GifLoadService gifLoadService() {
        return mGifLoadService;
    }

    StickerService stickerService() {
        return mStickerService;
    }

    RequestService requestService() {
        return mRequestService;
    }

    /**
     * Logs the event for upload and asks the uploader to send when due.
     */
    public void sendEvent(String name, JSONObject params) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", name);
            payload.put("params", params);
            payload.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The event is queued first and an upload is then requested with the app's credentials and
        // the device id.
        EventUploader.enqueueEvent(new EventRecord(mClient.getAppId(), openId(), payload.toString()));
        EventUploader.enqueueUpload(mClient.getAppId(), mClient.getAppSecret(), SdkClient.getDeviceId());
        // Read once into a local, so the null check and the call use the same handler. The handler
        // receives the caller's params object, not the wrapped payload.
        SdkManager.EventHandler handler = SdkManager.sEventHandler;
        if (handler != null) {
            handler.onEvent(name, params);
        }
    }

    /**
     * Asks for a last upload of the pending events.
     */
    public void release() {
        // Does nothing but request an upload; no state of the core changes, so it stays usable.
        EventUploader.enqueueUpload(mClient.getAppId(), mClient.getAppSecret(), SdkClient.getDeviceId());
    }

    /**
     * The open id is the app's user id, or the device id for a user not signed in.
     */
    private String openId() {
        // The first call fixes the value. With nothing cached it takes the user id, or the device
        // id when there is no user id, and stores it for later calls.
        String openId = mClient.getOpenIdCache();
        if (openId == null) {
            openId = mClient.getUserId() != null ? mClient.getUserId() : SdkClient.getDeviceId();
            mClient.setOpenId(openId);
        }
        return openId;
    }

    private void call(String path, Map<String, String> query, Callbacks.ResponseCallback callback) {
        // Without a network the callback fails at once on the calling thread with -1, and no
        // request is made.
        if (!ValnezoSdk.getNetworkHelper().isNetworkAvailable(RequestConfig.getContext())) {
            callback.callFailure(-1, "Network unavailable");
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The common parameters and the open id travel as headers. The signature covers these
        // header values only, not the query string, and is added after signing so it is not part
        // of its own input.
        RequestSigner.addCommonParams(headers, mClient.getAppId(), SdkClient.getDeviceId());
        headers.put("openid", openId());
        try {
            headers.put("signature", RequestSigner.sign(path, mClient.getAppSecret(), headers));
        } catch (NoSuchAlgorithmException e) {
            callback.callFailure(-1, e.toString());
            return;
        }
        // encode leaves out null query values, such as q for trending; an empty query leaves the
        // URL ending in "?".
        HttpClient.get(BASE_URL + path + "?" + HttpRequest.encode(query), headers, callback,
                new JsonResponseParser());
    }

    private static Map<String, String> query(String q, int page, int size) {
        Map<String, String> query = new HashMap<>();
        query.put("q", q);
        // A page of 0 or less omits both p and size, as the keyword and sticker calls do; size is
        // sent only together with a page.
        if (page > 0) {
            query.put("p", String.valueOf(page));
            query.put("size", String.valueOf(size));
        }
        return query;
    }

    /**
     * Checks "status" and hands "data" on; every failure ends in fail().
     */
    private abstract static class DataCallback extends Callbacks.ResponseCallback {

        DataCallback() {
            super(TaskCallback.ExecType.Current);
        }

        @Override
        protected final void onSuccess(Object result) {
            JSONObject json = (JSONObject) result;
            // A missing status reads as -1, so such a response fails with code -1 and whatever msg
            // it has.
            int status = json.optInt("status", -1);
            if (status != 0) {
                fail(status, json.optString("msg"));
                return;
            }
            // A JSONException from onData, such as a data element that is not an object, fails the
            // whole response with -1.
            try {
                onData(json);
            } catch (JSONException e) {
                fail(-1, e.toString());
            }
        }

        @Override
        protected final void onFailure(int code, String message) {
            fail(code, message);
        }

        abstract void onData(JSONObject json) throws JSONException;

        abstract void fail(int code, String message);
    }

    /**
     * Inner rather than static, so its calls use the enclosing core's credentials and open id
     * through call.
     */
    final class GifService {

        void loadTrending(int page, int size, GifListResultCallback callback) {
            call("/gifs/trending", query(null, page, size), new GifPageCallback(callback));
        }

        void search(String q, int page, int size, GifListResultCallback callback) {
            call("/gifs/search", query(q, page, size), new GifPageCallback(callback));
        }
    }

    private static final class GifPageCallback extends DataCallback {
        private final GifListResultCallback mCallback;

        GifPageCallback(GifListResultCallback callback) {
            mCallback = callback;
        }

        @Override
        void onData(JSONObject json) throws JSONException {
            ArrayList<GifModel> gifs = new ArrayList<>();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                // getJSONObject throws on a non-object entry, so the page then fails and no
                // partial list is delivered.
                gifs.add(GifModel.fromJson(data.getJSONObject(i)));
            }
            mCallback.onSuccess(gifs);
        }

        @Override
        void fail(int code, String message) {
            mCallback.onFailure(code, message);
        }
    }

    final class KeywordService {

        /**
         * An empty keyword never exists; a failed check counts as "does not exist".
         */
        void check(String q, final KeywordCheckCallback callback) {
            // Blank or whitespace-only keywords answer false at once on the caller's thread,
            // without a request.
            if (TextUtils.isEmpty(q) || q.trim().isEmpty()) {
                callback.onChecked(false);
                return;
            }
            call("/keywords/check", query(q, 0, 0), new DataCallback() {
                @Override
                void onData(JSONObject json) {
                    JSONObject data = json.optJSONObject("data");
                    // A missing data object or exists field also counts as false.
                    callback.onChecked(data != null && data.optBoolean("exists"));
                }

                @Override
                void fail(int code, String message) {
                    // Network, HTTP and status errors all read as false, so callers cannot tell
                    // them apart from a missing keyword.
                    callback.onChecked(false);
                }
            });
        }
    }

    final class GifLoadService {

        /**
         * Takes a raw ResponseCallback, such as a GifLoadListenerAdapter, which checks status and
         * reads data itself; no query parameters are sent.
         */
        void load(Callbacks.ResponseCallback callback) {
            call("/keywords/hot", new HashMap<String, String>(), callback);
        }
    }

    final class StickerService {

        void search(String q, final StickerSearchCallback callback) {
            call("/stickers/search", query(q, 0, 0), new DataCallback() {
                @Override
                void onData(JSONObject json) throws JSONException {
                    List<WebEmoji> stickers = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        // A single non-object entry makes getJSONObject throw, so the whole search
                        // fails with -1.
                        stickers.add(WebEmoji.fromJson(data.getJSONObject(i)));
                    }
                    callback.onSuccess(stickers);
                }

                @Override
                void fail(int code, String message) {
                    callback.onFailure(code, message);
                }
            });
        }
    }

    final class RequestService {

        void send(ApiRequest request) {
            // Only ResultCallback requests are answered, synchronously and with the open id; any
            // other request is ignored.
            if (request instanceof ResultCallback) {
                ((ResultCallback) request).onResult(openId());
            }
        }
    }
}
