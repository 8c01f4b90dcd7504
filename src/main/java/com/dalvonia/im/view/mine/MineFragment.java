/*
 * Runs the user's profile tab. Two view models fetch the profile and the t-code, and their
 * LiveData observers push each result into the data-binding layout and load the avatar. The t-code
 * request starts in onCreate and the profile request in onActivityCreated. Both requests run again
 * whenever an EventBus MessageEvent reports a user change. Once the layout exists,
 * onActivityCreated wires each row of it to the screen it opens, and the fragment stays registered
 * with EventBus from onCreate until onDestroy.
 */
package com.dalvonia.im.view.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.FragmentMineBinding;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.util.FlutterUtils;
import com.dalvonia.im.view.collection.CollectionListActivity;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.im.view.other.SettingActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.im.view.wallet.WalletActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Created in onCreateView. The observers and every click listener reach the views through it,
     * so nothing may use it before the view is inflated.
     */
    private FragmentMineBinding mBinding;

    private MineInfoViewModel mMineInfoViewModel;
    private TCodeViewModel mTCodeViewModel;

    /**
     * Passes an empty argument bundle. The fragment reads no arguments of its own.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes. UserInfoActivity gets its own separate instance and loads
        // independently.
        mMineInfoViewModel = ViewModelProviders.of(this).get(MineInfoViewModel.class);
        // With the fragment as lifecycle owner, LiveData delivers values only while it is at least
        // started, which is after onCreateView has set mBinding. A value that arrives earlier is
        // held and delivered then.
        mMineInfoViewModel.getData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean bean) {
                mBinding.setUser(bean);
                // Loads the avatar with a corner radius of 4 and falls back to the default
                // portrait if loading fails.
                GlideImageLoader.loadImageViewRadiusWithError(_mActivity, bean.getPic(), 4, mBinding.imageView,R.drawable.rc_default_portrait);
            }
        });

        mTCodeViewModel = ViewModelProviders.of(this).get(TCodeViewModel.class);
        mTCodeViewModel.getData().observe(this, new Observer<TCodeBean>() {
            @Override
            public void onChanged(@Nullable TCodeBean tCodeBean) {
                mBinding.setItem(tCodeBean);
            }
        });
        // The t-code is requested on fragment creation and on user events. The profile is requested
        // later, in onActivityCreated.
        mTCodeViewModel.load();

        // Pairs with the unregister in onDestroy, so events reach the fragment for its whole
        // lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the container to attach the returned root
        // view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        mMineInfoViewModel.load();
        mBinding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(UserInfoActivity.class);
            }
        });
        mBinding.fMineEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls ValnezoStore.load() before the store package list opens, every time the
                // emoji row is tapped.
                ValnezoStore.load();
                ActivityUtils.startActivity(new Intent(_mActivity, DTStorePackageListActivity.class));
            }
        });
        mBinding.toSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SettingActivity.class);
            }
        });
        mBinding.myPhotoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, MyPhotoActivity.class);
                // The photo list and the video list both receive the current user's id as "uid"
                // and the same R.string.my_video_list title.
                intent.putExtra("uid", MyApp.getInstance().getId());
                intent.putExtra("name", getString(R.string.my_video_list));
                startActivity(intent);
            }
        });
        mBinding.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(CollectionListActivity.class);
            }
        });
        mBinding.myWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WalletActivity.class);
            }
        });
        mBinding.myRedBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlutterUtils.goToFrist(_mActivity);
            }
        });
        mBinding.myVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_mActivity, UserVideoListActivity.class);
                intent.putExtra("uid", MyApp.getInstance().getId());
                intent.putExtra("name", getString(R.string.my_video_list));
                startActivity(intent);
            }
        });

        // Only debuggable builds add this long press, which opens the same WalletActivity as the
        // wallet row.
        if (AppUtils.isAppDebug()) {
            mBinding.myVideoList.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtils.startActivity(WalletActivity.class);
                    // Returning true consumes the long press, so the row's normal click does not
                    // also fire afterwards.
                    return true;
                }
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC makes EventBus call this on a background thread, apart from the poster. Only events
     * whose isUser() is true trigger a reload, and each reload runs both requests again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(MessageEvent event) {
        if (event.isUser()) {
            mMineInfoViewModel.load();
            mTCodeViewModel.load();
        }
    }

    /**
     * Clears the login state through MyApp, opens LoginActivity, and then finishes the activities
     * that ActivityUtils tracks.
     */
    public void unLogin() {
        MyApp.getInstance().unLogin();
        ActivityUtils.startActivity(LoginActivity.class);
        ActivityUtils.finishAllActivities();
    }
}
