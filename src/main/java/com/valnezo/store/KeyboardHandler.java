package com.valnezo.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.valnezo.core.net.http.ApiRequest;
import com.valnezo.sdk.json.JsonConstructor;
import com.valnezo.sdk.task.TaskCallback;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.remote.ApiCallback;
import com.valnezo.store.remote.ListResponse;
import com.valnezo.store.remote.RemoteApi;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.bean.WebEmoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store side of the keyboard: its sticker packages (GET /packages of the store API, the last
 * list kept in memory) and its GIF search and store buttons.
 */
public final class KeyboardHandler {

    private static volatile List<StorePackage> sPackages;

    KeyboardHandler() {
    }

    /**
     * Shows the last package list at once, then the fresh one when it arrives.
     */
    public void loadPackages(final DTStoreKeyboard keyboard) {
        if (sPackages != null) {
            keyboard.setPackages(sPackages);
        }
        fetchPackages(new ApiCallback<List<StorePackage>>(TaskCallback.ExecType.UI) {
            @Override
            protected void onSuccess(List<StorePackage> data, long expiresIn) {
                keyboard.setPackages(data);
            }

            @Override
            protected void onFailure(int code, String message) {
                Log.w("ValnezoStore", "Sticker packages not loaded: " + code + " " + message);
            }
        });
    }

    public void openStore(Context context) {
        Intent intent = new Intent(context, DTStorePackageListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the GIF search popup over the Activity the context belongs to.
     */
    public void openGifSearch(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ValnezoStore.showValnezoPopup((Activity) context);
        }
    }

    public static void fetchPackages(ApiCallback<List<StorePackage>> callback) {
        PackageApi.list(callback);
    }

    private static final class PackageApi extends RemoteApi {

        static void list(final ApiCallback<List<StorePackage>> callback) {
            get("/packages", new ApiRequest.Callback<String>(TaskCallback.ExecType.Current) {
                @Override
                protected void onSuccess(String body) {
                    ListResponse<StorePackage> response = new ListResponse<>(body, StorePackage.CONSTRUCTOR);
                    if (response.getData() != null) {
                        sPackages = response.getData();
                    }
                    callback.deliver(response);
                }

                @Override
                protected void onFailure(int code, String message) {
                    callback.callFailure(code, message);
                }
            });
        }
    }

    /**
     * A sticker package: {"guid":"..","name":"..","cover":"https://..","emojis":[WebEmoji...]}.
     */
    public static final class StorePackage {

        static final JsonConstructor<StorePackage> CONSTRUCTOR = new JsonConstructor<StorePackage>() {
            @Override
            public StorePackage constructFromArray(JSONArray array, int index) throws JSONException {
                return new StorePackage(array.getJSONObject(index));
            }

            @Override
            public StorePackage constructFromObject(JSONObject object, String name) throws JSONException {
                return new StorePackage(object.getJSONObject(name));
            }
        };

        private final String mName;
        private final List<WebEmoji> mStickers = new ArrayList<>();

        private StorePackage(JSONObject json) throws JSONException {
            mName = json.optString("name");
            JSONArray emojis = json.optJSONArray("emojis");
            for (int i = 0; emojis != null && i < emojis.length(); i++) {
                mStickers.add(WebEmoji.fromJson(emojis.getJSONObject(i)));
            }
        }

        public String getName() {
            return mName;
        }

        public List<WebEmoji> getStickers() {
            return Collections.unmodifiableList(mStickers);
        }
    }
}
