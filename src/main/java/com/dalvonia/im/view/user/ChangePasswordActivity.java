/*
 * Changes the user's password. The toolbar confirm action reads the old and new password fields
 * and rejects either one if blank, with a toast. Otherwise it posts MD5 hex digests of both
 * passwords, plus a digest of the device MAC address, to the password endpoint. A successful
 * response closes the screen, and an error shows a toast.
 */
package com.dalvonia.im.view.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.ActivityChangePasswordBinding;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ChangePasswordActivity extends SwipeActivity {

    private ActivityChangePasswordBinding mBinding;
    private Toolbar mToolbar;
    private String mValue1;
    private String mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // The toolbar is looked up inside the bound root view by view_toolbar.
        mToolbar = mBinding.getRoot().findViewById(R.id.view_toolbar);
        setToolbar(mToolbar,
                ChangePasswordActivity.this.getString(R.string.change_password),
                true);
        mToolbar.inflateMenu(R.menu.ok);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The new password is trimmed before hashing, but the old password is hashed
                // exactly as typed. For example, an old entry "abc " is hashed with its trailing
                // space, while a new entry "abc " is hashed as "abc".
                mValue1 = mBinding.newPassword.getText().toString().trim();
                mValue = mBinding.oldPassword.getText().toString();
    
                if (TextUtils.isEmpty(mValue.trim())) {
                    ToastUtils.showShort(R.string.please_input_old_password);
                    // Returning false leaves the click unconsumed, and no request is sent.
                    return false;
                }
                if (TextUtils.isEmpty(mValue1.trim())) {
                    ToastUtils.showShort(R.string.please_input_new_password);
                    return false;
                }
                HashMap<String, String> params = new HashMap<>();
                // The old password digest goes under "ypassword" and the new one under
                // "xpassword".
                params.put("ypassword", EncryptUtils.encryptMD5ToString(mValue));
                params.put("xpassword", EncryptUtils.encryptMD5ToString(mValue1));
                // The device id sent here is the MD5 digest of the MAC address.
                params.put("deviceid", EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress()));
                NetWork.post(NetConfig.NETROOT + "/severuser/user_password", this, params, new NetDialogCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        finish();
                    }
        
                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        ToastUtils.showShort("change fail");
                    }
                });
                return true;
            }
        });
    }
}
