/*
 * Login screen. A UserBean is bound to the layout so the name and password fields fill it, and the
 * login button validates them before passing the trimmed name and the MD5 of the trimmed password
 * to LoginViewModel. Account login success saves user info, hands the token to loginOK, and shows
 * a loading dialog. Phone login success first shows a confirmation dialog and runs the same
 * save-and-login step only when confirmed. Other layout click handlers open registration and
 * language selection.
 */
package com.dalvonia.im.view.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.jaeger.library.StatusBarUtil;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityLoginBinding;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.other.SelectLanguageActivity;
import com.dalvonia.im.view.user.reg.RegActivityV2;
import com.dalvonia.leiel_android_core.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    /**
     * This is the object bound to the layout, so mBinding.getUser() later returns this same
     * instance with the typed values.
     */
    private UserBean mUserBean;
    private ActivityLoginBinding mBinding;
    private LoginViewModel mLoginViewModel;
    private LoginPhoneViewModel mLoginPhoneViewModel;
    private UserViewModel mUserViewModel;
    /**
     * The loading dialog is kept in a field so that onDestroy can dismiss it.
     */
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mUserBean = new UserBean();
        mBinding.setUser(mUserBean);
        initData();
    }

    @Override
    protected void setStatusBar() {
       StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * 数据加载监听
     */
    private void initData() {
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mLoginViewModel.getData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfo) {
                // User info is saved before loginOK receives the token. The progress dialog opened
                // here stays up until onDestroy dismisses it.
                ToastUtils.showShort(R.string.sign_in_ok);
                MyApp.getInstance().saveUserInfo(userInfo);
                MyApp.getInstance().loginOK(userInfo.getToken());
                mSweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(LoginActivity.this.getString(R.string.loading));
                mSweetAlertDialog.show();
        
            }
        });
    
        mLoginPhoneViewModel = ViewModelProviders.of(this).get(LoginPhoneViewModel.class);
        mLoginPhoneViewModel.getData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfo) {
                // Saving and login happen only when the user presses confirm. Closing the dialog
                // any other way does nothing in this file.
                new SweetAlertDialog(LoginActivity.this)
                        .setTitleText(LoginActivity.this.getString(R.string.phone_login_title01))
                        .setContentText(LoginActivity.this.getString(R.string.phone_login_successd))
                        .setConfirmText(LoginActivity.this.getString(R.string.sure))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ToastUtils.showShort(R.string.sign_in_ok);
                        MyApp.getInstance().saveUserInfo(userInfo);
                        MyApp.getInstance().loginOK(userInfo.getToken());
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if account login never succeeded, since that is the only place the
        // dialog is created.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    /**
     * 登录
     */
    public void toLogin(View view) {
        // Only null or empty values are rejected. A name of spaces passes this check and is
        // trimmed to an empty string before sending.
        if (mBinding.getUser().getName() == null || mBinding.getUser().getName().isEmpty()) {
            ToastUtils.showShort(R.string.please_enter_your_phone_or_email);
        } else if (mBinding.getUser().getPassword() == null || mBinding.getUser().getPassword().isEmpty()) {
            ToastUtils.showShort(R.string.please_enter_your_password);
        } else {
            // Both values are trimmed before use, so a password " pw " is hashed as "pw".
            mLoginViewModel.load(mBinding.getUser().getName().trim(),
                    EncryptUtils.encryptMD5ToString(mBinding.getUser().getPassword().trim()));
        }
    }
    
    /**
     * 跳转注册
     */
    public void toReg(View view) {
        ActivityUtils.startActivity(RegActivityV2.class);
    }

    /**
     * 手机登录
     */
    public void toPhoneReg(View view) {
    }

    /**
     * 跳转到选择界面
     */
    public void toLanguage(View view) {
        ActivityUtils.startActivity(SelectLanguageActivity.class);
    }
}
