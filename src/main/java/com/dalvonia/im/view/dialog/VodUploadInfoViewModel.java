/*
 * Requests video upload info from the server for a given file name and publishes the parsed
 * VodUploadInfoBean through the data holder returned by getData(). The file name is sent as both
 * title and filename, together with the current user's id from MyApp. On error code -1 it shows a
 * send-failure toast and sets the data to null so observers can react; other error codes are left
 * to the base callback and leave the data unchanged.
 */
package com.dalvonia.im.view.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VodUploadInfoBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class VodUploadInfoViewModel extends BaseViewModel<VodUploadInfoBean> {

    public void load(String fileName) {
        HashMap parmas = new HashMap<>();
        parmas.put("title", fileName);
        parmas.put("filename", fileName);
        parmas.put("id", MyApp.getInstance().getId());
        NetWork.post(NetConfig.NETROOT + "/video_upload/createuploadvideoV1", this, parmas, new NetDialogCallBack<VodUploadInfoBean>() {
            @Override
            public void onSuccess(Response<VodUploadInfoBean> response) {
                getData().setValue(response.body());
            }

            @Override
            public void onMyError(int i, String str) {
                super.onMyError(i, str);
                if (i == -1) {
                    ToastUtils.showShort(R.string.send_fail);
                    getData().setValue(null);
                }
            }
        });
    }

}
