/*
 * Backs the registration screen with two network calls. The inherited data LiveData receives the
 * country list, and mLiveData signals a completed sign-up. Error codes from the sign-up endpoint
 * are turned into toast messages.
 */
package com.dalvonia.im.view.user;

import android.arch.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.CountryBean;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegViewModel extends BaseViewModel {


    private MutableLiveData<String> mLiveData;

    @Override
    public void load() {
        // The null parameter map sends the country request without form fields. The response list
        // is pushed unchanged into getData().
        NetWork.post(NetConfig.NETROOT+"/login/countrie_list ", this, null, new NetDialogCallBack<List<CountryBean>>() {
            @Override
            public void onSuccess(Response<List<CountryBean>> response) {
                getData().setValue(response.body());
            }
        });
    }

    /**
     * Lazy creation means reg depends on this getter being called first, because its success
     * handler writes to mLiveData directly. RegActivity calls it in onCreate.
     */
    public MutableLiveData<String> getLiveData() {
        if (mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    public void reg(UserBean userBean) {

        Map<String, String> map = new HashMap<>();
        map.put("email", userBean.getEmail());
        // The password is trimmed and then sent as its MD5 hex string instead of plain text.
        map.put("password", EncryptUtils.encryptMD5ToString(userBean.getPassword().trim()));
        map.put("name", userBean.getName());
        map.put("tel", userBean.getPhone());
        // The id set from the chosen country is turned into a string by concatenating it with an
        // empty string.
        map.put("countrie_id", userBean.getId() + "");
        map.put("cardid",userBean.getIdcard());
        map.put("nickname",userBean.getNickname());
        map.put("code", userBean.getCode());

        NetWork.post(NetConfig.NETROOT + "/login/sign ", this, map, new NetDialogCallBack<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                // The empty string only serves to notify observers. setValue notifies them even
                // when the value does not change.
                mLiveData.setValue("");
            }

            @Override
            public void onMyError(int i, String s) {
                // Only codes 1, 2 and 3 show a message. Any other code shows nothing here.
                switch (i) {
                    case 1:
                        ToastUtils.showShort(R.string.app_err);
                        break;
                    case 2:
                        ToastUtils.showShort(R.string.reg_err_2);
                        break;
                    case 3:
                        ToastUtils.showShort(R.string.regg_err_3);
                        break;
                }
            }
        });
    }
}
