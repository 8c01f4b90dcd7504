/*
 * Drives the discover tab: the data-bound layout calls the public one-argument View methods here
 * as click handlers, and most of them open another screen, a web page keyed by the current user
 * id, or a Flutter page. A QR scan started with request code 1001 comes back through
 * onActivityResult, which opens URLs in a web screen and otherwise parses the text as a QRBean to
 * either confirm and post a group invitation or open a person page. EventBus events, received from
 * onCreate until onDestroy, show or hide two lazily created badges on the layout's
 * friendCircleText and shareMyLife views.
 */
package com.dalvonia.im.view.discover;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.FragmentDiscoverBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.QRBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.util.FlutterUtils;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.ad.AdListActivity;
import com.dalvonia.im.view.gift.AllGiftGirlActivity;
import com.dalvonia.im.view.imgmoment.ImgMomentActivity;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.video.VideoListActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the string-list dialog listener only to toast a tapped position; onDismiss does
 * nothing.
 */
public class DiscoverFragment extends BaseFragment implements StringListDialogFragment.Listener {

    private FragmentDiscoverBinding mBinding;
    /**
     * True means the next edit() call shows editRoot; edit() flips it on every call, so taps
     * alternate between showing and hiding.
     */
    private boolean isEdit = true;
    /**
     * Badge bound to friendCircleText; null until addBadgeAt creates it, and set back to null
     * whenever a new view is inflated.
     */
    private Badge mBadge;

    /**
     * Badge bound to shareMyLife, created by addBadgeAt1 and reset to null under the same rules as
     * mBadge.
     */
    private Badge mBadge1;
    private File mFile;
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * The argument bundle is left empty; nothing in this fragment reads arguments.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with getActivity(), which is available here because onCreate runs after the
        // fragment is attached.
        mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.start_upload));
          // Registration lasts from creation until onDestroy, so events can arrive across view
          // recreations; EventBus rejects registering a class without a @Subscribe method, which
          // onMessageEvent supplies.
          EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false);
        // Gives the layout's bound click expressions this fragment as the object whose handler
        // methods they call.
        mBinding.setHandler(this);
        // Badges from an earlier view are bound to discarded targets; recreate them on demand.
        mBadge = null;
        mBadge1 = null;
        return mBinding.getRoot();
    }


    public void goToEat(View view) {
        ToastUtils.showShort(R.string.buliding);
    }


    public void edit(View view) {
        if (isEdit) {
            mBinding.editRoot.setVisibility(View.VISIBLE);
        } else {
            mBinding.editRoot.setVisibility(View.GONE);
        }
        isEdit = !isEdit;
    }

    public void goToClub(View view) {
        Intent intent = new Intent(_mActivity, MyWebActivity.class);
        // The page address carries the current user's id from MyApp as the uid query parameter;
        // goToSuperNote builds its address the same way.
        intent.putExtra("url", "https://im.example/Cards/lists?uid=" + MyApp.getInstance().getId());
        ActivityUtils.startActivity(intent);

    }

    public void goToGift(View view) {
        ActivityUtils.startActivity(AllGiftGirlActivity.class);
    }

    public void goToSuperNote(View view) {
        Intent intent = new Intent(_mActivity, MyWebActivity.class);
        intent.putExtra("url", "https://im.example/Notepad/txtList?uid=" + MyApp.getInstance().getId());
        ActivityUtils.startActivity(intent);

    }

    public void goToTranslate(View view) {
        Intent intent = new Intent(_mActivity, MyWebActivity.class);
        intent.putExtra("url", "https://translate.google.cn/");
        ActivityUtils.startActivity(intent);

    }

    public void goToHot(View view) {
        // Navigation is delegated to FlutterUtils with the host activity.
        FlutterUtils.goToHot(_mActivity);

    }

    public void goToShop(View view) {

        Intent intent = new Intent(_mActivity, MyWebActivity.class);
        intent.putExtra("url", "http://shop.example");
        ActivityUtils.startActivity(intent);
    }

    public void goToQR(View view) {
        // Request code 1001 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 1001);
    }

    public void goToRecommend(View view){
        ActivityUtils.startActivity(AdListActivity.class);
    }

    public void goToImgMoment(View view){

        ActivityUtils.startActivity(ImgMomentActivity.class);
    }

    public void goToVideoList(View view) {
        ((MainActivity) _mActivity).hideBadge();
        ActivityUtils.startActivity(VideoListActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only successful results of the 1001 scan are handled; a cancelled scan or any other
        // request code does nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The decoded text is read from the codedContent extra of the scanner's result
                // intent.
                String content = data.getStringExtra("codedContent");
                final Gson gson = new Gson();
                // Text that passes the URL check opens directly in the web screen with the
                // scan-result title; anything else is treated as JSON.
                if (RegexUtils.isURL(content)) {
                    Intent intent = new Intent(_mActivity, MyWebActivity.class);
                    intent.putExtra("url", content);
                    intent.putExtra("title", _mActivity.getString(R.string.qr_sacn_result));
                    ActivityUtils.startActivity(intent);
                } else {
                    try {
                        // Any exception in this block, whether from malformed JSON, a null bean or
                        // the steps below, ends in the unsupported-QR toast.
                        final QRBean qrBean = gson.fromJson(content, QRBean.class);
                        // Status 1 asks for confirmation before posting a group invitation, status
                        // 2 opens a person page, and any other status does nothing.
                        if (qrBean.getStatus() == 1) {
                            new SweetAlertDialog(_mActivity, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.aor_you_sure))
                                    .setContentText(getString(R.string.are_you) + _mActivity.getString(R.string.go_to_this_group))
                                    .setConfirmText(getString(R.string.yes)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismissWithAnimation();
                                    // Request body: the group id taken from the bean's title, the
                                    // current user as the joiner, and meuserid read from the code.
                                    Map<String, String> maps = new HashMap<>();
                                    maps.put("groupid", qrBean.getTitle());
                                    maps.put("userid", MyApp.getInstance().getId());
                                    maps.put("meuserid", qrBean.getMeuserid());

                                    // Inside the listener, this is the anonymous
                                    // OnSweetClickListener, not the fragment, so that object is
                                    // what NetWork.post receives.
                                    NetWork.post(NetConfig.NETROOT + "/usergroup/code_invitation_group", this, maps, new NetDialogCallBack<String>() {
                                        @Override
                                        public void onSuccess(Response<String> response) {

                                        }

                                        @Override
                                        public void onMyError(int code, String msg) {
                                            // Code 1 is silent, codes 2 and 3 show their own
                                            // toasts, and any other code falls through with no
                                            // action.
                                            switch (code) {
                                                case 1:
                                                    break;
                                                case 2:
                                                    ToastUtils.showShort(R.string.add_group_err01);

                                                    break;
                                                case 3:
                                                    ToastUtils.showShort(R.string.add_group_err02);

                                                    break;
                                            }

                                        }
                                    });
                                }
                            }).setCancelText(getString(R.string.do_not)).show();

                        } else if (qrBean.getStatus() == 2) {
                            // The scanned title is copied into uid, id and userid, so the bean
                            // carries no other contact data.
                            ContactBean item = new ContactBean();
                            item.setUid(qrBean.getTitle());
                            item.setId(qrBean.getTitle());
                            item.setUserid(qrBean.getTitle());

                            Intent intent = new Intent(_mActivity, PersonActivity.class);
                            // The cast selects the Parcelable overload of putExtra.
                            intent.putExtra("item", (Parcelable) item);
                            ActivityUtils.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(R.string.no_support_this_qr);
                    }


                }
            }
        }
    }

    /**
     * MAIN thread mode runs badge updates on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Zero means no badge change. Example: -1 hides mBadge and 1 creates it, while -2 and 2 do
        // the same for mBadge1; hiding skips a badge that was never created, and unlisted values
        // are ignored.
        if (event.getSwitchBadge() != 0) {
            switch (event.getSwitchBadge()) {
                case -2:
                    if (mBadge1 != null) {
                        mBadge1.hide(true);
                    }
                    break;
                case -1:
                    if (mBadge != null) {  //重置角标
                        mBadge.hide(true);
                    }
                    break;
                case 1:
                    //添加角标
                    addBadgeAt();
                    break;

                case 2:
                    addBadgeAt1();
                    break;
            }
        }
    }

    /**
     * Creates the badge once and returns the same instance on later calls; it binds to a view of
     * the current binding, so onCreateView must have run first.
     */
    public Badge addBadgeAt() {
        if (mBadge == null) {
            // add badge
            mBadge = new QBadgeView(_mActivity).setBadgeNumber(-1)
                    .setGravityOffset(10, 2, true)
                    .bindTarget(mBinding.friendCircleText)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    });

        }
        return mBadge;
    }

    /**
     * Works like addBadgeAt, but for mBadge1 on shareMyLife.
     */
    public Badge addBadgeAt1() {
        if (mBadge1 == null) {
            // add badge
            mBadge1 = new QBadgeView(_mActivity).setBadgeNumber(-1)
                    .setGravityOffset(10, 2, true)
                    .bindTarget(mBinding.shareMyLife)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    });

        }
        return mBadge1;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus keeps a reference to the
        // destroyed fragment and goes on delivering events to it.
        EventBus.getDefault().unregister(this);


    }
    @Override
    public void onStringClicked(int position) {
        // Shows the tapped position, converted to a string, as a toast.
        ToastUtils.showShort(position + "");
    }

    @Override
    public void onDismiss() {

    }
}
