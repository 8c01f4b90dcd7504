/*
 * Lets the user compose and post a moment: text, up to nine compressed images or one video, who
 * can see it, a timed date and a no-forward flag. The toolbar OK item starts the send. If a video
 * path is set, VodUploadInfoViewModel fetches upload credentials, updata uploads the file, and
 * upImgs runs after it succeeds. upImgs uploads any grid images and then posts through
 * SendImgMomentViewModel.load, or posts through loadText when there are no images. Picker screens
 * report back to onActivityResult by request code, and absolutePath, the adapter data and pos
 * decide which layout is shown and what is sent.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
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
import com.dalvonia.im.databinding.ActivitySendImgBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UploadImgBean;
import com.dalvonia.im.model.VodUploadInfoBean;
import com.dalvonia.im.other.UserManager;
import com.dalvonia.im.util.GlideLoader;
import com.dalvonia.im.view.dialog.VodUploadInfoViewModel;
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

public class SendImgActivity extends SwipeActivity {
    /**
     * Raw paths returned by the image picker (request 1002); mPaths holds their compressed copies,
     * which the grid shows and upImgs uploads.
     */
    private List<String> mPathList;
    private List<String> mPaths;
    private ActivitySendImgBinding mBinding;
    private ImgAdapter mImgAdapter;
    private Toolbar mToolbar;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Visibility type returned by WhoCanSeeActivity, 1 until changed; sent as the "type" field via
     * mType + "".
     */
    private int mType = 1;
    /**
     * Comma-terminated uid list such as "12,34,", empty until the visibility picker returns users.
     */
    private String mFriendId = "";
    private ArrayList<ContactBean> mUser;
    private String mTime;
    /**
     * Timed-post date; while null, the "timing" field is sent as an empty string.
     */
    private Calendar mDate;
    private SendImgMomentViewModel mSendImgMomentViewModel;
    /**
     * Text backgrounds indexed by pos: 0 to 8 are drawables, 9 and 10 are plain colors, matching
     * buttons bg01 to bg11 in setTextBg.
     */
    private int[] res = new int[]{R.drawable.img_moments_text_bg01, R.drawable.img_moments_text_bg02,
            R.drawable.img_moments_text_bg03, R.drawable.img_moments_text_bg04, R.drawable.img_moments_text_bg05,
            R.drawable.img_moments_text_bg06, R.drawable.img_moments_text_bg07, R.drawable.img_moments_text_bg08,
            R.drawable.img_moments_text_bg09, R.color.white, R.color.black};
    /**
     * Index into res; a text-only post also sends it as the bgcolor string.
     */
    private int pos = 0;
    /**
     * Sent as "guard": 1 by default, 0 while the no-forward box is checked.
     */
    private int isNoForward = 1;
    private VodUploadInfoViewModel mVodUploadInfoViewModel;
    private int mVideoWidth;
    private int mVideoHeight;
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Path of the chosen video; while non-null, the send goes through the video upload and the
     * large text background is suppressed.
     */
    private String absolutePath;
    /**
     * Set only after a video upload succeeds, so posts without a video send null as "vid".
     */
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound first because initView and the observer callbacks read views from
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_img);
        initData();
        initView();
    }

    private void initView() {
        mToolbar = setToolbar(null, getString(R.string.share_my_life), true);
        // Image paths passed in by the caller seed the grid before any picking.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("list");

        GlideImageLoader.loadImageViewRadius(this, UserManager.getPic(), 4, mBinding.header);
        mBinding.name.setText(UserManager.getName());
        mToolbar.inflateMenu(R.menu.ok);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A video post first fetches credentials and pauses the preview; the actual post
                // happens later, from the upload success callback.
                if (absolutePath != null) {
                    mVodUploadInfoViewModel.load(absolutePath);
                    mBinding.video.pause();
                } else {
                    upImgs(mImgAdapter.getData());
                }
                return false;
            }
        });
        // Three-column thumbnail grid.
        mBinding.list.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new ImgAdapter(stringArrayListExtra);

        // Any tap opens ImgListActivity with the whole list, not just the tapped image.
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SendImgActivity.this, ImgListActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) mImgAdapter.getData());
                ActivityUtils.startActivity(intent);
            }
        });
        mBinding.text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The large background only appears on focus for a text-only post; with images or
                // a video the field always stays compact.
                if (mImgAdapter.getData().size() == 0 && absolutePath == null) {
                    if (hasFocus) {
                        addBG();
                    } else {
                        removeBG();
                    }
                } else {
                    removeBG();
                }
            }
        });


        mBinding.list.setAdapter(mImgAdapter);
        // init the bottom sheet behavior

        mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.bt);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_SETTLING);
        // Hidden until a video path arrives with request code 200 or 300.
        mBinding.video.setVisibility(View.GONE);
        mBinding.noForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits the change to user taps, so setChecked calls from code do not
                // flip the flag.
                if (buttonView.isPressed()) {
                    isNoForward = isChecked ? 0 : 1;
                }
            }
        });
    }

    private void initData() {
        mSendImgMomentViewModel = ViewModelProviders.of(this).get(SendImgMomentViewModel.class);
        // Fires when a post succeeds in either load or loadText; the posted value itself is
        // ignored.
        mSendImgMomentViewModel.getData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object objects) {
                ToastUtils.showLong(R.string.upload_ok);
                Intent intent = new Intent();
                // Result code 200 tells the calling screen that the moment was posted.
                setResult(200, intent);
                finish();
            }
        });
        mVodUploadInfoViewModel = ViewModelProviders.of(this).get(VodUploadInfoViewModel.class);
        mVodUploadInfoViewModel.getData().observe(this, new Observer<VodUploadInfoBean>() {
            @Override
            public void onChanged(@Nullable VodUploadInfoBean vodUploadInfoBean) {
                // The dialog is built here, before updata runs, because updata and its upload
                // callbacks all use mSweetAlertDialog.
                mSweetAlertDialog = new SweetAlertDialog(SendImgActivity.this,
                        SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(getString(R.string.start_upload));
                // When no credentials arrive, nothing is uploaded and the dialog is never shown.
                if (vodUploadInfoBean != null) {
                    updata(vodUploadInfoBean, absolutePath);
                }
            }
        });
    }

    /**
     * Uploads the video at filePath using the auth and address from vodUploadInfoBean, then
     * continues the post with the bean's video id; only files under 20 MB are started.
     */
    private void updata(VodUploadInfoBean vodUploadInfoBean, String filePath) {
        File file = FileUtils.getFileByPath(filePath);
        mSweetAlertDialog.setContentText(getString(R.string.start_upload)).show();
        VODUploadClient uploader = new VODUploadClientImpl(MyApp.getInstance());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // The empty background task only serves to run onSuccess on the main thread, where
                // the dialog and the adapter are touched.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        mSweetAlertDialog.dismiss();
                        // The id comes from the credentials bean, not from the upload result info.
                        videoId = vodUploadInfoBean.getVideoId();
                        // Any images in the grid are uploaded as well; with an empty grid, upImgs
                        // goes to loadText carrying this videoId.
                        upImgs(mImgAdapter.getData());
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.e(message);
                // The uploader may report on its own thread; the dialog changes on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog shows the code and message joined by "+" and switches to the
                        // error style.
                        mSweetAlertDialog.setContentText(code + "+" + message).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // The ratio is scaled by 10000, truncated, and read with two decimals: 512 of 2048
                // bytes gives 2500, which becomes "25.00%".
                String percent = BigDecimal.valueOf((long) ((uploadedSize * 1.0 / totalSize) * 10000), 2).toString() + "%";
                Message msg = Message.obtain();
                msg.obj = percent;
            }

            @Override
            public void onUploadTokenExpired() {

            }

            @Override
            public void onUploadRetry(String code, String message) {
                // A retry resumes with the same upload auth from the bean.
                uploader.resumeWithAuth(vodUploadInfoBean.getUploadAuth());
            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Each file, as it starts, gets the auth and address handed out with the
                // credentials.
                uploader.setUploadAuthAndAddress(uploadFileInfo, vodUploadInfoBean.getUploadAuth(),
                        vodUploadInfoBean.getUploadAddress());
            }
        });
        // 20 * 1024 * 1024 = 20971520 bytes; a file of that size or larger is rejected.
        if (file.length() < 20 * 1024 * 1024) {
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle("name");
            vodInfo.setDesc("描述");
            vodInfo.setCateId(1);
            vodInfo.setIsProcess(true);
            // The file is sent in parts of 1048576 bytes (1 MiB).
            uploader.setPartSize(1048576);
            uploader.addFile(filePath, vodInfo);
            uploader.start();
        } else {
            // An oversized file only gets a toast and a warning dialog; no upload starts and
            // videoId stays null.
            ToastUtils.showLong(R.string.upload_video_title01);
            mSweetAlertDialog.setContentText(getString(R.string.upload_video_title01))
                    .setConfirmText(getString(R.string.confirm)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }

    }

    /**
     * Turns the text field into a 200dp, centered text card on the background res[pos], with a
     * white hint.
     */
    private void addBG() {
        mBinding.text.getLayoutParams().height = ConvertUtils.dp2px(200);
        mBinding.text.setGravity(Gravity.CENTER);
        mBinding.text.setHintTextColor(getResources().getColor(R.color.white));
        mBinding.text.setBackgroundResource(res[pos]);
        // requestLayout is needed because the height was changed directly on the existing layout
        // params.
        mBinding.text.requestLayout();
    }

    /**
     * Restores the compact field: wrap-content height, start gravity, gray hint and a white
     * background.
     */
    private void removeBG() {
        mBinding.text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.text.setGravity(Gravity.START);
        mBinding.text.setHintTextColor(getResources().getColor(R.color.gray));
        mBinding.text.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.text.requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recorder screen answers request 200 with result code 200 rather than RESULT_OK, so
        // the video preview is set up here.
        if (resultCode == 200 && requestCode == 200) {
            absolutePath = data.getStringExtra("path");
            mBinding.video.setVideoPath(absolutePath);
            mBinding.video.start();
            removeBG();
            mBinding.video.setVisibility(View.VISIBLE);
        }
        // The picker results below apply only when the result is RESULT_OK and data is present.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 200:
                    absolutePath = data.getStringExtra("path");
                    mBinding.video.setVideoPath(absolutePath);
                    mBinding.video.start();
                    removeBG();
                    break;
                case 1001:
                    String result = data.getStringExtra("result");
                    break;
                case 1002:
                    String cmpPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TCHAT/.img";
                    mPathList = data.getStringArrayListExtra("result");
                    if (mPathList == null) mPathList = new ArrayList<>();
                    String path = mPathList.isEmpty() ? null : mPathList.get(0);
                    mPaths = new ArrayList<>();
                    // Each pick is compressed; a null result is dropped, so the grid can hold
                    // fewer images than were picked.
                    for (String str : mPathList) {
                        File file = CompressUtils.compressFile(this, str);
                        if (file != null) {
                            mPaths.add(file.getAbsolutePath());
                        }
                    }
                    // The new selection replaces the grid contents instead of adding to them.
                    mImgAdapter.setNewData(mPaths);
                    // The background choice follows the count of picked paths, not the count of
                    // compressed files.
                    if (mPathList.size() > 0) {
                        removeBG();
                    } else {
                        addBG();
                    }
                    break;
                case 1003:
                    // The type defaults to 1 when the extra is missing.
                    mType = data.getIntExtra("type", 1);
                    String userNames = "";
                    mUser = data.getParcelableArrayListExtra("user");
                    // the ids are rebuilt from the current selection only
                    mFriendId = "";
                    if (mUser != null) {
                        for (ContactBean u : mUser) {
                            // A user's note is preferred over the nickname, and each name ends
                            // with a comma, e.g. "Ann,Bob,".
                            userNames += (u.getNote() == null ? u.getNickname() : u.getNote()) + ",";
                            mFriendId += u.getUid() + ",";
                        }
                    }
                    mBinding.userName.setText(userNames);
                    break;
                case 202:
                    mTime = data.getStringExtra("time");
                    // mTime is only shown on screen; mDate is what gets sent, as epoch
                    // milliseconds.
                    mDate = (Calendar) data.getSerializableExtra("date");
                    mBinding.time.setText(mTime);
                    break;
                case 300:
                    List<String> selectItems = data.getStringArrayListExtra("selectItems");
                    // Only the first selected item is used as the video.
                    if (selectItems != null && selectItems.size() > 0) {
                        absolutePath = selectItems.get(0);
                        mBinding.video.setVideoPath(absolutePath);
                        mBinding.video.start();
                        removeBG();
                        mBinding.video.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With images, uploads them, then posts the returned URLs. Without images, posts straight
     * through loadText.
     */
    private void upImgs(List<String> imgs) {
        if (imgs != null && imgs.size() > 0) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SendImgActivity.this,
                    SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText(getString(R.string.upload_photo_loading))
                    .setContentText(getString(R.string.upload));
            sweetAlertDialog.show();
            ArrayList<File> files = new ArrayList<>();
            for (String path : imgs) {
                File file = FileUtils.getFileByPath(path);
                files.add(file);
            }
            // Multipart upload to NETROOT/life/upload; the progress dialog is dismissed only in
            // the success callback.
            NetWork.upload(NetConfig.NETROOT + "/life/upload", this,
                    files, new NetCallBack<UploadImgBean>() {
                        @Override
                        public void onSuccess(Response<UploadImgBean> response) {
                            String path = "";
                            // Empty URLs are skipped; each remaining URL is base64-encoded and
                            // followed by a comma, so two URLs give "a,b,".
                            for (String p : response.body().getImgs()) {
                                if (!p.equals("")) {
                                    path += EncodeUtils.base64Encode2String(p.getBytes()) + ",";
                                }
                            }
                            // Image posts send null as bgcolor; videoId is non-null only when a
                            // video was uploaded first.
                            mSendImgMomentViewModel.load(mBinding.text.getText().toString(), path,
                                    isNoForward, mDate != null ? mDate.getTimeInMillis() + "" : "",
                                    videoId, mType + "", mFriendId, null);
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
        } else {
            // A text of five lines or fewer sends pos as its background, e.g. "3"; longer text
            // sends "". A video post always sends "".
            String bgColor = mBinding.text.getLineCount() > 5 ? "" : pos + "";
            mSendImgMomentViewModel.loadText(mBinding.text.getText().toString(), "",
                    isNoForward, mDate != null ? mDate.getTimeInMillis() + "" : "",
                    videoId, mType + "", mFriendId, videoId == null ? bgColor : "");
        }
    }

    /**
     * Opens the visibility picker with the current type and users; the choice comes back under
     * request 1003.
     */
    public void whoCanSee(View view) {
        Intent intent = new Intent(SendImgActivity.this, WhoCanSeeActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("user", mUser);
        startActivityForResult(intent, 1003);
        // The bottom sheet is half-expanded right after launching the picker, as the other picker
        // actions also do.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    public void setTextBg(View view) {
        // Backgrounds can be chosen only while the grid is empty. Each button id maps to its res
        // index, and addBG applies it at once.
        if (mImgAdapter.getData().size() == 0) {
            switch (view.getId()) {
                case R.id.bg01:
                    pos = 0;
                    break;
                case R.id.bg02:
                    pos = 1;
                    break;
                case R.id.bg03:
                    pos = 2;
                    break;
                case R.id.bg04:
                    pos = 3;
                    break;
                case R.id.bg05:
                    pos = 4;
                    break;
                case R.id.bg06:
                    pos = 5;
                    break;
                case R.id.bg07:
                    pos = 6;
                    break;
                case R.id.bg08:
                    pos = 7;
                    break;
                case R.id.bg09:
                    pos = 8;
                    break;
                case R.id.bg10:
                    pos = 9;
                    break;
                case R.id.bg11:
                    pos = 10;
                    break;
            }
            addBG();
        }
    }

    /**
     * Opens the timing screen with the chosen date, or the current time if none; the result
     * returns under request 202.
     */
    public void setTimeout(View view) {
        Intent intent = new Intent(SendImgActivity.this, SetTimeoutActivity.class);
        intent.putExtra("date", mDate == null ? Calendar.getInstance() : mDate);
        startActivityForResult(intent, 202);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    /**
     * Multi-select picker for up to nine images, with the camera and without cropping; the paths
     * come back under request 1002 in "result".
     */
    public void chooseImg(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.colorAccent))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                // 返回图标ResId
                .backResId(R.drawable.ic_back_tchat)
                // 标题
                .title(getString(R.string.choose_a_picture))
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorPrimaryDark))
                // 裁剪大小
                .cropSize(10, 14, 440, 600)
                // 是否裁剪
                .needCrop(false)
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 1002);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    /**
     * Offers two sources: pick a stored video (request 300) or record one in PlayVideoActivity
     * (request 200).
     */
    public void chooseVideo(View view) {
        StringListDialogFragment stringListDialogFragment = StringListDialogFragment.newInstance(new String[]{
                getString(R.string.choose_from_locat), getString(R.string.play_video)});
        stringListDialogFragment.setUserListener(new StringListDialogFragment.Listener() {
            @Override
            public void onStringClicked(int position) {
                switch (position) {
                    case 0:
                        // Video-only, single-type selection without the camera; the result arrives
                        // in "selectItems".
                        ImagePicker.getInstance()
                                .setTitle("Choose a video")
                                .showCamera(false)
                                .showImage(false)
                                .showVideo(true)
                                .setSingleType(true)
                                .setImageLoader(new GlideLoader())
                                .start(SendImgActivity.this, 300);
                        break;
                    case 1:
                        Intent intent = new Intent(SendImgActivity.this, PlayVideoActivity.class);
                        startActivityForResult(intent, 200);
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        stringListDialogFragment.show(getSupportFragmentManager(), "StringListDialogFragment");

    }
}
