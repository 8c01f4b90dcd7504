/*
 * Shared wrappers around the app's HTTP calls for groups, friends, image upload, wallet, red
 * packets and the user's tCode. Each method posts to a path under NetConfig.NETROOT and hands the
 * parsed result to an untyped HttpCallBack, so callers cast the body to the type that request
 * declares. The group and friend fetches also push names and portraits into RongIM's caches. The
 * wallet fetch binds a wallet and repeats itself when the server reports that none is bound.
 */
package com.dalvonia.im.util;

import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.model.RedWalletBean;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.model.UploadImgBean;
import com.dalvonia.im.model.WalletMainInfoBean;
import com.dalvonia.im.other.FriendManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.dalvonia.leiel_android_net.net.NewNetWork;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * usage:项目中网络请求运用公共处理部分
 */

public class CommentHttpUtils {

    void handlerMsg() {}

    //获取群列表
    public static void getGroupList(final HttpCallBack httpCallBack) {
        // Sends no parameters; the body reaches the callback before the null check, so the
        // callback must accept null.
        NetWork.post(NetConfig.NETROOT + "/usergroup/my_group", null, null, new NetCallBack<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(Response<List<GroupInfoBean>> response) {
                httpCallBack.onResponse(response.body());
                if (response.body() != null)
                for (GroupInfoBean groupInfoBean : response.body()) {
                    // Rong IDs are strings, so the numeric group id is converted, and the portrait
                    // URI comes from IDUtil.getGroupImg for the same id.
                    Group group = new Group(groupInfoBean.getId() + "", groupInfoBean.getGroup_name(), Uri.parse(IDUtil.getGroupImg(groupInfoBean.getId() + "")));
                    // Refreshing Rong's group cache updates the name and portrait its chat views
                    // show for this group.
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }
        });
    }

    //获取好友列表
    public static void getFriendList(final HttpCallBack httpCallBack) {
        NetWork.get(NetConfig.NETROOT + "/severfriend/friend_listV1", null, null, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                List<ContactBean> list = response.body();
                // Both the callback and FriendManager receive the list before the null check, so
                // each gets null when the body is empty.
                httpCallBack.onResponse(list);
                FriendManager.setList(list);
                if (list == null) {
                    return;
                }
                for (ContactBean contactBean : list) {//刷新融云缓存中的好友名称和头像
                    // Contacts for which IDUtil.getID yields null are skipped; the others get
                    // their Rong user info replaced, with a missing picture turned into an empty
                    // URI.
                    if (IDUtil.getID(contactBean) != null) {//根据id去设置融云显示的信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(IDUtil.getID(contactBean),
                                IDUtil.getName(contactBean), Uri.parse(contactBean.getPic() == null ? "" : contactBean.getPic())));
                    }

                }
            }
        });
    }

    //上传图片，回调拼接后的图片地址
    public static void uploadImg(List<String> lists, final HttpCallBack httpCallBack) {
        // Every path becomes a File, and all of them are sent in one upload request.
        List<File> files = new ArrayList<File>();
        for (String f : lists) {
            File file = FileUtils.getFileByPath(f);
            files.add(file);
        }
        NetWork.upload(NetConfig.NETROOT + "/life/upload", null, files, new NetCallBack<UploadImgBean>() {
            @Override
            public void onSuccess(Response<UploadImgBean> response) {
                UploadImgBean bean = response.body();
                String imgUrls = "";
                // URLs are joined with no separator, so "a.jpg&100&200" and "b.jpg&50&60" give
                // "a.jpgb.jpg"; a single image yields exactly its address.
                for (String URL : bean.getImgs()) {
                    //地址格式为 img&width&height，只取图片地址
                    imgUrls += URL.split("&")[0];
                }
                httpCallBack.onResponse(imgUrls);

            }
        });

    }

    /**
     * Claims a red packet by posting its tfId with action "receive"; on success the callback gets
     * the whole Response rather than its body, unlike the other methods.
     */
    public static void openRedPack(String tfId, final HttpCallBack callBack,final HttpErrCallBack errCallBack) {
        Map<String, String> param = new HashMap<>();
        param.put("tfId", tfId);
        param.put("action", "receive");
        NetWork.post(NetConfig.NETROOT + "/wallet/transfer/withdrawal", null, param, new NetDialogCallBack<Object>() {



            @Override
            public void onSuccess(Response<Object> response) {
                callBack.onResponse(response);

            }

            @Override
            public void onMyError(int code, String msg) {
                // The base error handling runs first; the extra error callback fires only for code
                // 0 and receives the server's message.
                super.onMyError(code, msg);
                if (code == 0) {
                    errCallBack.onResponse(msg);
                }
            }
        });
    }

    /**
     * Single untyped result hook used by the requests here; the real type of the body depends on
     * which request produced it.
     */
    public interface HttpCallBack {
        void onResponse(Object body);
    }

    /**
     * Separate hook for error messages, so a caller can react to a failed claim apart from
     * success.
     */
    public interface HttpErrCallBack {
        void onResponse(Object body);
    }

    //获取钱包信息
    public static void getWalletMainInfo(final HttpCallBack callBack) {
        //获取绑定信息
        NetWork.post(NetConfig.NETROOT + "/wallet/info", null, null, new NetDialogCallBack<List<WalletMainInfoBean>>() {
            @Override
            public void onSuccess(Response<List<WalletMainInfoBean>> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onMyError(int code, String msg) {
                super.onMyError(code, msg);
                // Only code 0 with the not-bound message gets handling beyond the base behavior;
                // any other message is left to super.
                if (code == 0) {
                    switch (msg) {
                        case "ERROR_WALLET_NOTBIND"://未绑定钱包
                            //去绑定钱包
                            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Object>() {

                                @Override
                                public Object doInBackground() throws Throwable {
                                    return null;
                                }

                                @Override
                                public void onSuccess(Object result) {

                                    bindWalletMain(new HttpCallBack() {
                                        @Override
                                        public void onResponse(Object body) {

                                            // After binding succeeds, the info request is repeated
                                            // with the original callback, so the caller receives
                                            // the wallet info without seeing that a bind happened.
                                            getWalletMainInfo(callBack);
                                        }
                                    });
                                }
                            });
                            break;
                    }
                }

            }
        });
    }

    public static void bindWalletMain(final HttpCallBack callBack) {
        // Posts with no parameters; failures are left to NetDialogCallBack's own handling, so the
        // caller's callback runs only on success.
        NetWork.post(NetConfig.NETROOT + "/wallet/bind", null, null, new NetDialogCallBack<List<WalletMainInfoBean>>() {
            @Override
            public void onSuccess(Response<List<WalletMainInfoBean>> response) {
                callBack.onResponse(response.body());
            }
        });
    }

    //获取红包详细信息
    public static void getRedWalletInfo(final HttpCallBack callBack, String tfId) {
        Map<String, String> param = new HashMap<>();
        param.put("tfId", tfId);
        // The callback comes before tfId in the signature, the reverse of openRedPack.
        NetWork.post(NetConfig.NETROOT + "/wallet/transfer/info", null, param, new NetDialogCallBack<RedWalletBean>() {
            @Override
            public void onSuccess(Response<RedWalletBean> response) {
                callBack.onResponse(response.body());
            }
        });
    }

    public static void getRedWalletInfo02(final HttpCallBack callBack,final HttpCallBack callBack01,String tfId) {
        Map<String, String> param = new HashMap<>();
        param.put("tfId", tfId);
        // Same request as getRedWalletInfo; the body goes to callBack.
        NetWork.post(NetConfig.NETROOT + "/wallet/transfer/info", null, param, new NetDialogCallBack<RedWalletBean>() {
            @Override
            public void onSuccess(Response<RedWalletBean> response) {
                callBack.onResponse(response.body());
            }
        });
    }

    //获取用户tCode
    public static void getUserTCode(final HttpCallBack callBack) {

        NetWork.post(NetConfig.NETROOT + "/user/tCode/info", null, null, new NetCallBack<TCodeBean>() {
            @Override
            public void onSuccess(Response<TCodeBean> response) {
                callBack.onResponse(response.body());
            }
        });
    }
    public static void setTCode(final HttpCallBack callBack, String TCode) {
        Map<String, String> param = new HashMap<>();
        param.put("tCode", TCode);
        // Sends the new code under the key tCode; setTCode02 posts to the same path through
        // NewNetWork.
        NetWork.post(NetConfig.NETROOT + "/user/tCode/reTCode", null, param, new NetCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                callBack.onResponse(response.body());
            }
        });
    }

    public static void isSend(final HttpCallBack callBack, String toUid) {
        Map<String, String> param = new HashMap<>();
        param.put("toUid", toUid);
        // Posts the target user id as toUid to the friend send endpoint and returns the raw body.
        NetWork.post(NetConfig.NETROOT + "/friend/send", null, param, new NetCallBack<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                callBack.onResponse(response.body());
            }
        });
    }



    public static void setTCode02(final HttpCallBack back, String tCode) {
        Map<String,String> map = new HashMap<>();
        map.put("tCode",tCode);
        // Uses NewNetWork with a plain StringCallback, so the response arrives as unparsed text
        // and each override here only defers to the base class.
        NewNetWork.INSTANCE.post(NetConfig.NETROOT + "/user/tCode/reTCode", null, map, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
            }

            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }
}
