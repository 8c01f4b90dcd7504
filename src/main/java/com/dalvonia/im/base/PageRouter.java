package com.dalvonia.im.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the router of the separate Flutter module, whose pages are not part of this
 * project: every route opens FlutterPageActivity, which shows the route and its parameters.
 */
public class PageRouter {
    public static final Map<String, String> pageName = new HashMap<>();

    static {
        for (String page : new String[]{"hot", "first", "sendTransfer", "getTransferInfo",
                "transferMain"}) {
            pageName.put(page, "flutter://" + page);
        }
    }

    public static void openPageByUrl(Context context, String url, Map<String, Object> params) {
        Intent intent = new Intent(context, FlutterPageActivity.class);
        intent.putExtra(FlutterPageActivity.EXTRA_URL, url);
        intent.putExtra(FlutterPageActivity.EXTRA_PARAMS, new HashMap<>(params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
