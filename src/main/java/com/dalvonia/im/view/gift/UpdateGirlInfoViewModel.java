/*
 * Loads and saves the editable text fields of one anchor profile through two form-post requests.
 * get(uid) fetches the profile, copies its fields into the public strings and publishes the bean
 * through getInfo(). load(file, md5) reads those strings at call time and sends them with the two
 * arguments to the update endpoint. The response is posted to the base class's data LiveData.
 * Callers either run get or assign the fields first, so that the update carries the intended
 * values.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.MutableLiveData;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class UpdateGirlInfoViewModel extends BaseViewModel {

    /**
     * These public fields are the state that get() and load() share; a UI can assign them between
     * the two calls.
     */
    public String uname;

    public String age;

    public String hobby;

    public String signature;

    public String intro;

    private MutableLiveData<GirlInfoBean> mInfo;

    /**
     * Every field goes in as it is when this runs. The file argument is sent under the key cover
     * and md5 under the key url.
     */
    public void load(String file, String md5) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uname", uname);
        param.put("age", age);
        param.put("hobby", hobby);
        param.put("signature", signature);
        param.put("intro", intro);
        param.put("cover", file);
        param.put("url", md5);

        NetWork.post(NetConfig.NETROOT + "/somegood/anchor/update", this, param, new NetDialogCallBack<BalanceBean>() {
            @Override
            public void onSuccess(Response<BalanceBean> response) {
                // postValue may be called from any thread; the value is handed to observers later,
                // on the main thread.
                getData().postValue(response.body());
            }
        });
    }


    /**
     * Created on first access, so get() and any observer share the same instance.
     */
    public MutableLiveData<GirlInfoBean> getInfo() {
        if (mInfo == null) {
            mInfo = new MutableLiveData<>();
        }
        return mInfo;
    }


    /**
     * The fields are copied before the bean is published, so an observer of getInfo already sees
     * them updated. A null body leaves both the fields and the LiveData unchanged.
     */
    public void get(String uid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", uid);
        NetWork.post(NetConfig.NETROOT + "/somegood/anchor/info", this, param, new NetDialogCallBack<GirlInfoBean>() {
            @Override
            public void onSuccess(Response<GirlInfoBean> response) {
                GirlInfoBean bean = response.body();
                if (bean != null) {
                    uname = bean.getUname();
                    // Concatenating with an empty string gives the string form of whatever getAge
                    // returns.
                    age = bean.getAge()+"";
                    hobby = bean.getHobby();
                    signature = bean.getSignature();
                    intro = bean.getIntro();
                    getInfo().setValue(response.body());
                }
            }
        });
    }

}
