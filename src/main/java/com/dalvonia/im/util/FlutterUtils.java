/*
 * Opens named pages through PageRouter. Each method builds a fresh map with the current user token
 * and device id from MyApp, adds at most one extra argument, and passes the page found by key in
 * PageRouter.pageName.
 */
package com.dalvonia.im.util;

import android.content.Context;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.PageRouter;

import java.util.HashMap;
import java.util.Map;

public class FlutterUtils {
    public static void goToHot(Context context) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", MyApp.getInstance().getUser_token());
        resultMap.put("deviceid", MyApp.getInstance().getDeviceid());
        PageRouter.openPageByUrl(context, PageRouter.pageName.get("hot"), resultMap);
    }

    public static void goToFrist(Context context) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", MyApp.getInstance().getUser_token());
        resultMap.put("deviceid", MyApp.getInstance().getDeviceid());
        PageRouter.openPageByUrl(context, PageRouter.pageName.get("first"), resultMap);
    }

    /**
     * The id goes under the key "id", next to the shared token and device id.
     */
    public static void goToSendTransfer(Context context,String id){
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", MyApp.getInstance().getUser_token());
        resultMap.put("deviceid", MyApp.getInstance().getDeviceid());
        resultMap.put("id", id);
        PageRouter.openPageByUrl(context, PageRouter.pageName.get("sendTransfer"), resultMap);
    }

    public static void goToGetTransferInfo(Context context,String tfid){
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", MyApp.getInstance().getUser_token());
        resultMap.put("deviceid", MyApp.getInstance().getDeviceid());
        resultMap.put("tfid", tfid);
        PageRouter.openPageByUrl(context, PageRouter.pageName.get("getTransferInfo"), resultMap);
    }

    /**
     * The userToken argument is sent under its own key, separate from the token taken from MyApp.
     */
    public static void goToTransferMain(Context context,String userToken){
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("token", MyApp.getInstance().getUser_token());
        resultMap.put("deviceid", MyApp.getInstance().getDeviceid());
        resultMap.put("userToken", userToken);
        PageRouter.openPageByUrl(context, PageRouter.pageName.get("transferMain"), resultMap);
    }

}
