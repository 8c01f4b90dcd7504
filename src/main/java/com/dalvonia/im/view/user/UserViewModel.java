/*
 * Holds one UserBean in LiveData, created the first time getData is called and filled with an
 * empty bean.
 */
package com.dalvonia.im.view.user;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.dalvonia.im.model.UserBean;

public class UserViewModel extends AndroidViewModel {


    private MutableLiveData<UserBean> mData;


    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserBean>getData(){
        if (mData == null) {
            mData = new MutableLiveData<>();
            // load writes to mData, so it must run only after mData exists. Calling it directly
            // before getData would find mData null.
            load();
        }
        return mData;
    }

    /**
     * 加载数据
     */
    public void load() {
        mData.setValue(new UserBean());
    }
}
