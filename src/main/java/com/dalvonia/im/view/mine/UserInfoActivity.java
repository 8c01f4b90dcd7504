/*
 * Shows and edits the signed-in user's profile. The activity loads the profile and t-code through
 * its own view models, binds them to the layout, and reloads both when a user MessageEvent
 * arrives. A PhotoPickFragment supplies a new avatar string, which is posted to the server; on
 * success the app's user data is refreshed and RongIM's cached user info is replaced. The public
 * methods that take a View have the shape of layout onClick handlers.
 */
package com.dalvonia.im.view.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.ActivityUserInfoBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.QRBean;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.view.dialog.PhotoPickFragment;
import com.dalvonia.im.view.user.ChangePasswordActivity;
import com.dalvonia.im.view.user.QRCodeActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends SwipeActivity {
    private ActivityUserInfoBinding mBinding;

    private PhotoPickFragment mPhotoPickFragment;

    private MineInfoViewModel mMineInfoViewModel;
    private TCodeViewModel mTCodeViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        setToolbar((Toolbar) mBinding.getRoot().findViewById(R.id.view_toolbar), getString(R.string.my_msg), true);

        mMineInfoViewModel = ViewModelProviders.of(this).get(MineInfoViewModel.class);
        mMineInfoViewModel.getData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean bean) {
                mBinding.setUser(bean);
                GlideImageLoader.loadImageViewRadiusWithError(UserInfoActivity.this, bean.getPic(), 4, mBinding.img,R.drawable.rc_default_portrait);
            }
        });
        // Unlike MineFragment, this screen starts both loads in onCreate, each right after its
        // observer is attached.
        mMineInfoViewModel.load();

        //t-code
        mTCodeViewModel = ViewModelProviders.of(this).get(TCodeViewModel.class);
        mTCodeViewModel.getData().observe(this, new Observer<TCodeBean>() {
            @Override
            public void onChanged(@Nullable TCodeBean tCodeBean) {
                mBinding.setItem(tCodeBean);
            }
        });
        mTCodeViewModel.load();

        // Created once and reused by every showDialog call, so the upload callback set below
        // applies to each pick.
        mPhotoPickFragment = PhotoPickFragment.newInstance();
        mPhotoPickFragment.setOnPhotoToBase64(new PhotoPickFragment.OnPhotoToBase64() {
            @Override
            public void getString(String s) {
                // The picked photo arrives as the string s and is sent as the "img" form
                // parameter.
                HashMap<String, String> params = new HashMap<>();
                params.put("img", s);
                // Inside the anonymous class, this refers to the OnPhotoToBase64 callback, not to
                // the activity.
                NetWork.post(NetConfig.NETROOT + "/severuser/user_pic", this, params, new NetDialogCallBack<ContactBean>() {
                    @Override
                    public void onSuccess(Response<ContactBean> response) {
                        ContactBean contactBean = response.body();
                        MyApp.getInstance().upData();
                        // RongIM shows the contact's note when it is non-null, otherwise the
                        // nickname; for example, a null note and nickname "Ann" give "Ann". A null
                        // pic becomes an empty string because Uri.parse throws on null.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(MyApp.getInstance().getId(), contactBean.getNote() == null ? contactBean.getNickname() : contactBean.getNote(), Uri.parse(contactBean.getPic() == null ? "" : contactBean.getPic())));
                    }
                });
            }

            @Override
            public void getPath(String s) {

            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the same ASYNC event as MineFragment and reloads both view models when isUser() is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(MessageEvent event) {
        if (event.isUser()) {
            mMineInfoViewModel.load();
            mTCodeViewModel.load();
        }
    }

    public void showDialog(View view) {
        // The tag "mPhotoPickFragment" names the dialog inside the support fragment manager.
        mPhotoPickFragment.show(getSupportFragmentManager(), "mPhotoPickFragment");
    }

    public void editName(View view) {
        ActivityUtils.startActivity(EditNameActivity.class);
    }

    public void editTCode(View view) {
        ActivityUtils.startActivity(EditCodeActivity.class);
    }

    public void toChangePassword(View view) {
        ActivityUtils.startActivity(ChangePasswordActivity.class);
    }

    public void toQRCode(View view) {
        // The QR screen opens only after the profile has loaded with a non-null id; a tap before
        // that does nothing.
        if (mBinding.getUser() != null && mBinding.getUser().getId() != null) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            QRBean qrBean = new QRBean();
            qrBean.setStatus(2);

            // The title and meuserid both take MyApp's current id, not the id of the bound profile
            // checked above.
            qrBean.setTitle(MyApp.getInstance().getId());
            qrBean.setMeuserid(MyApp.getInstance().getId());
            // The whole QRBean goes through Gson as JSON under the "title" extra, so
            // QRCodeActivity must parse it back from that string.
            intent.putExtra("title", new Gson().toJson(qrBean));
            ActivityUtils.startActivity(intent);
        }

    }
}
