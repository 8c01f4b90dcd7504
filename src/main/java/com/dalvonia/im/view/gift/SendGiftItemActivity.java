/*
 * Lets the user compose a post from text, images or one video, a visibility choice, an optional
 * scheduled time and a no-forward flag, then submits it. The toolbar action picks the path. With a
 * video path set, VodUploadInfoViewModel first supplies upload credentials, updata uploads the
 * file through the VOD client, and only on success does upImgs run; without a video, upImgs runs
 * at once. upImgs uploads any images, then hands the collected fields to
 * SendGiftItemViewModel.load, whose LiveData observer reports success and closes the screen with
 * result code 200. Picker screens feed their choices back through onActivityResult into the shared
 * fields.
 */
package com.dalvonia.im.view.gift;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.ActivitySendGiftItemBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UploadImgBean;
import com.dalvonia.im.model.VodUploadInfoBean;
import com.dalvonia.im.other.UserManager;
import com.dalvonia.im.util.GlideLoader;
import com.dalvonia.im.view.dialog.VodUploadInfoViewModel;
import com.dalvonia.im.view.imgmoment.ImgAdapter;
import com.dalvonia.im.view.imgmoment.ImgListActivity;
import com.dalvonia.im.view.imgmoment.WhoCanSeeActivity;
import com.dalvonia.im.view.video.PlayVideoActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.CompressUtils;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendGiftItemActivity extends SwipeActivity {

    private ActivitySendGiftItemBinding mBinding;
    private Toolbar mToolbar;
    private ImgAdapter mImgAdapter;
    /**
     * Compressed image paths shown in the grid, rebuilt from mPathList on each image pick.
     */
    private List<String> mPaths;
    private List<String> mPathList;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Scheduled time from the time picker; while null, the post is sent with an empty timing.
     */
    private Calendar mDate;
    private String mTime;
    /**
     * Visibility setting, sent as the seeing parameter; it stays 1 until WhoCanSeeActivity returns
     * another value.
     */
    private int mType = 1;
    private ArrayList<ContactBean> mUser;
    /**
     * Comma-terminated uid list of the chosen contacts, e.g. "12,34,"; empty when no contacts came
     * back.
     */
    private String mFriendId = "";
    private SendGiftItemViewModel mSendImgMomentViewModel;
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Local path of the chosen video. When it is non-null, the toolbar action takes the
     * video-upload path.
     */
    private String absolutePath;
    private VodUploadInfoViewModel mVodUploadInfoViewModel;
    /**
     * Set from the credential bean only after the video upload succeeds; while null, the post
     * carries no video.
     */
    private String videoId;
    private int mVideoWidth;
    private int mVideoHeight;
    private int[] res = {R.drawable.img_moments_text_bg01,
            R.drawable.img_moments_text_bg02,
            R.drawable.img_moments_text_bg03,
            R.drawable.img_moments_text_bg04,
            R.drawable.img_moments_text_bg05,
            R.drawable.img_moments_text_bg06,
            R.drawable.img_moments_text_bg07,
            R.drawable.img_moments_text_bg08,
            R.drawable.img_moments_text_bg09,
            R.color.white,
            R.color.black,};
    /**
     * Sent as the background index for text-only posts of at most five lines.
     */
    private int pos = 0;
    /**
     * Sent as the guard parameter: 1 by default, 0 while the no-forward box is checked.
     */
    private int isNoForward = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first, so both view models exist before any listener set in initView can
        // fire.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_gift_item);
        initData();
        initView();


    }

    private void initView() {
        mToolbar = setToolbar(null, getString(R.string.share_my_life), true);
        // Images passed in by the caller seed the grid; the same extra key is used when opening
        // ImgListActivity.
        ArrayList<String> imgPaths = getIntent().getStringArrayListExtra("list");

        GlideImageLoader.loadImageViewRadius(this, UserManager.getPic(), 4, mBinding.header);
        mBinding.name.setText(UserManager.getName());

        mToolbar.inflateMenu(R.menu.ok);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A chosen video must be uploaded before the post is sent. So here only the
                // credentials are requested and playback is paused; the rest continues in the
                // observer set up in initData.
                if (absolutePath != null) {
                    mVodUploadInfoViewModel.load(absolutePath);
                    mBinding.video.pause();

                } else {
                    upImgs(mImgAdapter.getData());
                }

                return false;
            }
        });

        mBinding.list.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new ImgAdapter(imgPaths);
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SendGiftItemActivity.this, ImgListActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) mImgAdapter.getData());
                // Tapping any image opens the full list of current paths, not just the tapped one.
                ActivityUtils.startActivity(intent);
            }
        });
        mBinding.list.setAdapter(mImgAdapter);
        mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.bt);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_SETTLING);

        // Hidden until a video is chosen or recorded.
        mBinding.video.setVisibility(View.GONE);
        mBinding.noForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check filters out programmatic changes, so only a user tap updates
                // the flag.
                if (buttonView.isPressed()) {
                    isNoForward = isChecked ? 0 : 1;
                }

            }
        });
    }


    private void initData() {
        mSendImgMomentViewModel = ViewModelProviders.of(this).get(SendGiftItemViewModel.class);
        mSendImgMomentViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showLong(R.string.upload_ok);
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }
        });
        mVodUploadInfoViewModel = ViewModelProviders.of(this).get(VodUploadInfoViewModel.class);
        mVodUploadInfoViewModel.getData().observe(this, new Observer<VodUploadInfoBean>() {
            @Override
            public void onChanged(VodUploadInfoBean vodUploadInfoBean) {
                // A new progress dialog is built for each credential response. It is shown only
                // when updata runs, which needs a non-null bean.
                mSweetAlertDialog = new SweetAlertDialog(SendGiftItemActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.start_upload));
                if (vodUploadInfoBean != null)
                    updata(vodUploadInfoBean, absolutePath);
            }
        });
    }

    private void updata(VodUploadInfoBean vodUploadInfoBean, String absolutePath) {
        File fileByPath = FileUtils.getFileByPath(absolutePath);
        mSweetAlertDialog.setContentText(getString(R.string.start_upload)).show();
        // Each call builds a new uploader. The callbacks below read the same credential bean for
        // auth, for retries and for the final videoId.
        final VODUploadClient uploader = new VODUploadClientImpl(MyApp.getInstance());

        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                LogUtils.d("上传完成");
                // The background task does nothing. It is used so that onSuccess runs on the main
                // thread, where the dialog, videoId and the post request are handled.
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        return null;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mSweetAlertDialog.dismiss();
                        // The id comes from the credential bean, not from the upload result, and
                        // must be set before upImgs reads it.
                        videoId = vodUploadInfoBean.getVideoId();
                        upImgs(mImgAdapter.getData());
                        LogUtils.d("videoId  " + videoId);
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.e(message);
                // The dialog switches to an error and shows code and message, on the main thread, as
                // the uploader may report on its own. No post is sent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSweetAlertDialog.setContentText(code + "+" + message).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });

            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // The fraction is multiplied by 10000, truncated, then read with scale 2: 512 of
                // 2048 bytes gives 2500, shown as "25.00%". With totalSize 0 and nothing uploaded,
                // NaN casts to 0 and gives "0.00%".
                String progress = BigDecimal.valueOf((long) ((uploadedSize * 1.00d / totalSize) * 10000), 2).toString() + "%";
                Message message = Message.obtain();
                message.obj = progress;
            }

            @Override
            public void onUploadTokenExpired() {
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // Retries resume with the same upload auth taken from the bean.
                uploader.resumeWithAuth(vodUploadInfoBean.getUploadAuth());
            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Each file is given the auth and the address from the credential bean as its
                // upload starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo, vodUploadInfoBean.getUploadAuth(), vodUploadInfoBean.getUploadAddress());
            }
        });

        // Files under 20 MiB (20 × 1024 × 1024 = 20,971,520 bytes) are uploaded. Larger ones turn
        // the dialog, already shown, into a warning, and nothing is sent.
        if (fileByPath.length() < 20 * 1024 * 1024) {
            VodInfo vodInfo = new VodInfo();
            // Title, description and category are fixed values, not taken from the post.
            vodInfo.setTitle("name");
            vodInfo.setDesc("描述");
            vodInfo.setCateId(1);
            vodInfo.setIsProcess(true);

            uploader.setPartSize(1048576 * 1);//每次上传1M
            uploader.addFile(absolutePath, vodInfo);
            uploader.start();
        } else {
            ToastUtils.showLong(R.string.upload_video_title01);
            mSweetAlertDialog.setContentText(getString(R.string.upload_video_title01)).setConfirmText(getString(R.string.confirm)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    public void whoCanSee(View views) {
        //选择可见范围
        Intent intent = new Intent(this, WhoCanSeeActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("user", mUser);
        startActivityForResult(intent, 1003);
        // The sheet is half expanded as the picker opens, as in chooseImg.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 (PlayVideoActivity) is handled here when it returns result code 200; the
        // switch below only sees RESULT_OK with non-null data.
        if (resultCode == 200 && requestCode == 200) {
            //预览或者录取视频结束 start play
            absolutePath = data.getStringExtra("path");
            mBinding.video.setVideoPath(absolutePath);
            mBinding.video.start();
            mBinding.video.setVisibility(View.VISIBLE);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    String text = data.getStringExtra("result");
                    break;
                case 1002:
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TCHAT/.img";
                    mPathList = data.getStringArrayListExtra("result");
                    // A missing list becomes empty, so the loop below and setNewData still run and
                    // clear the grid.
                    if (mPathList == null) mPathList = new ArrayList<>();

                    String s = mPathList.isEmpty() ? null : mPathList.get(0);

                    mPaths = new ArrayList<>();

                    for (String s1 : mPathList) {
                        // Images whose compression returns null are dropped, so mPaths can be
                        // shorter than the selection.
                        File file = CompressUtils.compressFile(this, s1);
                        if (file != null) {
                            mPaths.add(file.getAbsolutePath());
                        }
                    }
                    // The new selection replaces the grid rather than adding to it.
                    mImgAdapter.setNewData(mPaths);

                    break;
                case 1003://可见性

                    mType = data.getIntExtra("type", 1);
                    String name = "";
                    // Reset before rebuilding, so a new choice never keeps ids from the previous
                    // one.
                    mFriendId = "";
                    mUser = data.getParcelableArrayListExtra("user");
                    if (mUser != null)
                        for (ContactBean u : mUser) {
                            // A contact's note is preferred over its nickname, and each name and
                            // uid ends with a comma. For example, two contacts give "A,B," and
                            // "12,34,".
                            name = name + (u.getNote() == null ? u.getNickname() : u.getNote()) + ",";
                            mFriendId = mFriendId + u.getUid() + ",";
                        }
                    mBinding.userName.setText(name);

                    break;

                case 202://time

                    mTime = data.getStringExtra("time");
                    mDate = (Calendar) data.getSerializableExtra("date");
                    mBinding.time.setText(mTime);
                    break;
                // This is the recorder result under RESULT_OK: the video plays, but its visibility
                // is left as it is.
                case 200://recorder
                    absolutePath = data.getStringExtra("path");
                    mBinding.video.setVideoPath(absolutePath);
                    mBinding.video.start();

                    break;
                case 300:
                    // Only the first selected item is used as the video.
                    ArrayList<String> strings = data.getStringArrayListExtra("selectItems");
                    if (strings != null && strings.size() > 0) {
                        absolutePath = strings.get(0);
                        mBinding.video.setVideoPath(absolutePath);
                        mBinding.video.start();
                        mBinding.video.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }

    }

    private void upImgs(List<String> paths) {
        // With images, the post waits for their upload. Without images, the text, the video id or
        // the background index are sent straight away.
        if (paths != null && paths.size() > 0) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.upload_photo_loading)).setContentText(getString(R.string.upload));
            sweetAlertDialog.show();
            ArrayList<File> files = new ArrayList<>();
            for (String path : paths) {
                files.add(FileUtils.getFileByPath(path));
            }

            NetWork.upload(NetConfig.NETROOT + "/life/upload", this, files, new NetCallBack<UploadImgBean>() {
                @Override
                public void onSuccess(Response<UploadImgBean> response) {
                    String ss = "";
                    // Each returned image string is Base64-encoded and comma-terminated: two
                    // images "a" and "b" give "YQ==,Yg==,".
                    for (String img : response.body().getImgs()) {
                        ss = ss + EncodeUtils.base64Encode2String(img.getBytes()) + ",";
                        LogUtils.d(img);
                    }

                    // No background index is sent when images are attached. The dialog closes once
                    // the request is issued, not when it completes.
                    mSendImgMomentViewModel.load(mBinding.text.getText().toString(), ss, isNoForward, mDate != null ? mDate.getTimeInMillis() + "" : "", videoId, mType + "", mFriendId, null);
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
        } else {
            int lineCount = mBinding.text.getLineCount();
            // Text over five lines gets no background index. The index is sent only when no video
            // id is set: a three-line text-only post sends "0" with the default pos, while a post
            // with a video sends "".
            String bgColor = lineCount > 5 ? "" : pos + "";
            mSendImgMomentViewModel.load(mBinding.text.getText().toString(), "", isNoForward, mDate != null ? mDate.getTimeInMillis() + "" : "", videoId, mType + "", mFriendId, videoId == null ? bgColor : "");
        }
    }

    public void chooseImg(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)//是否多选
                .rememberSelected(true)//是否记住上次选中记录
                .maxNum(9)//多选时的最大图片数
                .btnBgColor(getResources().getColor(R.color.colorAccent))//按钮背景色
                .btnTextColor(Color.WHITE)//按钮文字颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))//状态栏颜色
                .backResId(R.drawable.ic_back_tchat)
                .title(getString(R.string.choose_a_picture))//标题文字
                .titleColor(Color.WHITE)//标题文字颜色
                .titleBgColor(getResources().getColor(R.color.colorPrimaryDark))//标题背景色
                //图片裁切大小
                .cropSize(10, 14, 440, 600)
                //是否裁切
                .needCrop(false)
                //是否显示相机
                .needCamera(true)
                .build();

        ISNav nav = ISNav.getInstance();
        // The selection comes back in onActivityResult under request 1002.
        nav.toListActivity(this, config, 1002);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    public void chooseVideo(View view) {

        StringListDialogFragment fragment = StringListDialogFragment.newInstance(new String[]{getString(R.string.choose_from_locat), getString(R.string.play_video)});
        fragment.setUserListener(new StringListDialogFragment.Listener() {
            @Override
            public void onStringClicked(int pos) {

                // Choice 0 picks a local video, returned under request 300; choice 1 records one
                // with PlayVideoActivity, returned under request 200. Both set absolutePath.
                switch (pos) {
                    case 0:
                        ImagePicker.getInstance().setTitle("Choose a video").showCamera(false).showImage(false).showVideo(true).setSingleType(true).setImageLoader(new GlideLoader()).start(SendGiftItemActivity.this, 300);
                        break;
                    case 1:
                        Intent intent = new Intent(SendGiftItemActivity.this, PlayVideoActivity.class);
                        startActivityForResult(intent, 200);
                        break;

                }
            }

            @Override
            public void onDismiss() {
            }
        });

        fragment.show(getSupportFragmentManager(), "StringListDialogFragment");

    }
}
