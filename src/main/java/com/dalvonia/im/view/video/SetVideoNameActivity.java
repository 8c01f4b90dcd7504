/*
 * Takes a title for a video on a single-text edit screen, uploads the file at the intent's "path"
 * to a video-on-demand service, and then reports the uploaded video. When getText receives the
 * entered text, it stores it and asks VodUploadInfoViewModel for upload credentials keyed by the
 * intent's "name". That model's observer passes the credentials to updata, which checks the file
 * size, shows a progress dialog and starts the uploader. Progress reaches the dialog through
 * MyHandler. A successful upload calls VideoSendViewModel.load with the video id and the entered
 * text, and that model's observer closes the dialog and the activity.
 */
package com.dalvonia.im.view.video;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.VodUploadInfoBean;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.im.view.dialog.VodUploadInfoViewModel;
import com.dalvonia.im.view.group.EditSingleActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class SetVideoNameActivity extends EditSingleActivity implements OnSingleTextBack {
    /**
     * Read from the intent; it serves as the key for the credentials request and as the uploaded
     * video's title.
     */
    private String mName;
    private String mPath;
    private MyHandler mHandler;
    private SweetAlertDialog mSweetAlertDialog;
    private VodUploadInfoViewModel mVodUploadInfoViewModel;
    /**
     * Text entered by the user, set in getText before the upload begins and sent with the video id
     * once it succeeds.
     */
    private String mString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
        setOnSingleTextBack(this);
        mName = getIntent().getStringExtra("name");
        mPath = getIntent().getStringExtra("path");
        mEditText.setHint(getString(R.string.send_video_title));
        VideoSendViewModel videoSendViewModel = ViewModelProviders.of(this).get(VideoSendViewModel.class);
        videoSendViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // A null result skips the success toast but still closes the screen, so any
                // outcome of the send ends this activity.
                if (o!=null) {
                    ToastUtils.showShort(R.string.send_ok);
                }
                mSweetAlertDialog.dismissWithAnimation();
                finish();
            }
        });
        mVodUploadInfoViewModel = ViewModelProviders.of(this).get(VodUploadInfoViewModel.class);
        mVodUploadInfoViewModel.getData().observe(this, new Observer<VodUploadInfoBean>() {
            @Override
            public void onChanged(VodUploadInfoBean bean) {
                // Without credentials there is no upload, and the screen closes.
                if (bean==null) {
                    finish();
                }else {
                    updata(bean,videoSendViewModel);
                }

            }
        });
        // Built here, but shown only after updata passes the size check.
        mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.start_upload));
    }

    private void updata(VodUploadInfoBean vodUploadInfoBean,VideoSendViewModel videoSendViewModel) {
        File fileByPath = FileUtils.getFileByPath(mPath);
        LogUtils.d(fileByPath.length());
        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A file of that size or larger is
        // rejected before the progress dialog is shown.
        if (fileByPath.length()>=1024*1024*20) {
            ToastUtils.showLong(R.string.upload_video_title01);
            return;
        }
        mSweetAlertDialog.setContentText(getString(R.string.start_upload)).show();
        // Each call builds a new uploader, and the callbacks below capture the credentials bean.
        VODUploadClient uploader = new VODUploadClientImpl(MyApp.getInstance());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                // Sends the video id from the credentials bean, not from uploadFileInfo, together
                // with the entered text.
                videoSendViewModel.load(vodUploadInfoBean.getVideoId(),mString);
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                LogUtils.e(message);
                // The uploader may report on its own thread; the dialog changes on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSweetAlertDialog.setContentText(code+"+"+message).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // The ratio is scaled by 10000, cut to a long and read with two decimal places:
                // 512 of 2048 bytes gives 0.25, then 2500, then "25.00%".
                String s = BigDecimal.valueOf((long) ((uploadedSize / (double) totalSize) * 10000), 2).toString() + "%";
                // Sent through the handler, which was made on the main thread in onCreate, so the
                // dialog text changes there.
                Message obtain = Message.obtain();
                obtain.obj = s;
                mHandler.sendMessage(obtain);

            }

            @Override
            public void onUploadTokenExpired() {

            }

            @Override
            public void onUploadRetry(String code, String message) {
                // A retry resumes with the same auth string from the bean.
                uploader.resumeWithAuth(vodUploadInfoBean.getUploadAuth());
            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // The auth string and address from the bean are attached to each file when its
                // upload starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo,vodUploadInfoBean.getUploadAuth(),vodUploadInfoBean.getUploadAddress());
            }
        });
        if (fileByPath.length()<1024*1024*20) {
            String uploadFilePath = mPath;
            // 点播中的 视频信息
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle(mName);
            vodInfo.setDesc("描述");
            vodInfo.setCateId(1);
            vodInfo.setIsProcess(true);
            // Part size of 1,048,576 bytes, which is 1 MiB.
            uploader.setPartSize(1048576);
            uploader.addFile(uploadFilePath, vodInfo);
            uploader.start();
        }else {
            ToastUtils.showLong(R.string.upload_video_title01);
            mSweetAlertDialog.dismissWithAnimation();
        }

    }

    @Override
    public void getText(String s) {
        mString = s;
        // Entering text starts the whole chain: this credentials request is what leads its
        // observer to call updata.
        mVodUploadInfoViewModel.load(mName);
    }

    /**
     * Holds the activity weakly so queued progress messages do not keep a finished activity in
     * memory; messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SetVideoNameActivity> mDiscoverFragmentWeakReference;

        public MyHandler(SetVideoNameActivity discoverFragment) {
            mDiscoverFragmentWeakReference = new WeakReference<>(discoverFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SetVideoNameActivity SetVideoNameActivity = mDiscoverFragmentWeakReference.get();
            if (SetVideoNameActivity != null) {
                // msg.obj is the percent string built in onUploadProgress.
                SetVideoNameActivity.mSweetAlertDialog.setContentText(SetVideoNameActivity.getString(R.string.current_progress) + (String) msg.obj);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued progress messages so that none reach the dialog after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        mSweetAlertDialog.dismiss();
    }
}
