/*
 * Records a short video, uploads it with the Alibaba VOD upload client and sends a VideoMsg
 * carrying the video id to the current conversation. A click starts PlayVideoActivity for a result
 * and subscribes to upload info from a ViewModel. A matching result stores the file path, raises
 * mPendingUpload and asks the ViewModel to load. The observer then calls updata, which checks the
 * size, shows a dialog and starts a one-file upload whose success sends the message.
 * obtainDrawable must run before any upload, because it sets the context and dialog that updata
 * uses.
 */
package com.dalvonia.im.rongcloud.plugin;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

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
import com.dalvonia.im.rongcloud.VideoMsg;
import com.dalvonia.im.view.dialog.VodUploadInfoViewModel;
import com.dalvonia.im.view.video.PlayVideoActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.math.BigDecimal;

public class VideoPlugin implements IPluginModule {

    private String title = "小视频";
    private String mPath;
    /**
     * Reused for every upload: shown at start, dismissed on success, and left open showing the
     * error on failure.
     */
    private SweetAlertDialog mSweetAlertDialog;
    private Context mContext;
    private VodUploadInfoViewModel mVodUploadInfoViewModel;
    /**
     * True only between a new recording result and the delivery of its upload info.
     */
    private boolean mPendingUpload;

    @Override
    public Drawable obtainDrawable(Context context) {
        // Each call replaces the kept context and dialog, so a later upload uses the ones from the
        // most recent call.
        mContext = context;
        title = context.getString(R.string.video_msg_title);
        mSweetAlertDialog = new SweetAlertDialog(context, 5)
                .setTitleText(context.getString(R.string.start_upload));
        return context.getResources().getDrawable(R.drawable.plugin_video_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        rongExtension.startActivityForPluginResult(new Intent(fragment.getContext(), PlayVideoActivity.class), 100,this);
        // Kept in a field because onActivityResult calls load on this same instance once the
        // recording returns.
        mVodUploadInfoViewModel = ViewModelProviders.of(fragment).get(VodUploadInfoViewModel.class);
        // Cleared before observing because LiveData hands an already-held value to a new observer
        // at once; with the flag down, a value left from an earlier load is ignored instead of
        // starting an upload.
        mPendingUpload = false;
        mVodUploadInfoViewModel.getData().observe(fragment, new Observer<VodUploadInfoBean>() {
            @Override
            public void onChanged(VodUploadInfoBean vodUploadInfoBean) {
                // A null value, or one not requested by a new recording, starts no upload.
                if (vodUploadInfoBean != null && mPendingUpload) {
                    // Cleared before uploading, so a redelivery of the same value, for example
                    // when the fragment becomes active again, starts no second upload.
                    mPendingUpload = false;
                    String targetId = rongExtension.getTargetId();
                    updata(vodUploadInfoBean, targetId, rongExtension.getConversationType());
                    return;
                }
            }
        });

    }

    private void updata(final VodUploadInfoBean vodUploadInfoBean, final String targetId, final Conversation.ConversationType conversationType) {
        // mPath is set in onActivityResult before the flag is raised, so it names the file
        // returned by the recording.
        final File file = FileUtils.getFileByPath(mPath);
        LogUtils.d(file.length());
        // 20971520 bytes is 20 × 1024 × 1024; a larger file shows a toast and returns before any
        // dialog or uploader is made.
        if (file.length() > 20971520) {
            ToastUtils.showLong(R.string.upload_video_title01);
            return;
        }
        mSweetAlertDialog.setContentText(mContext.getString(R.string.start_upload)).show();
        //上传
        final VODUploadClient uploader = new VODUploadClientImpl(MyApp.getInstance());
        uploader.init(new VODUploadCallback() {

            public void onUploadSucceed(UploadFileInfo info) {
                LogUtils.d(info);
                mSweetAlertDialog.dismissWithAnimation();
                // The message carries the video id both as its encoded bytes and as its content
                // text; the second sendMessage argument is the push text.
                VideoMsg videoMsg = new VideoMsg(vodUploadInfoBean.getVideoId().getBytes());
                videoMsg.setContent(vodUploadInfoBean.getVideoId());
                Message message = Message.obtain(targetId, conversationType, videoMsg);
                RongIM.getInstance().sendMessage(message, mContext.getString(R.string.video_msg), null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int i) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });

            }

            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogUtils.e(message);
                // On failure the dialog stays open and shows "code+message", changed on the main
                // thread, as the uploader may report on its own.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mSweetAlertDialog.setContentText(code + "+" + message).changeAlertType(1);
                    }
                });
            }

            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // percentage with two decimal places, truncated
                String result = BigDecimal.valueOf((long) (uploadedSize * 1.0 / totalSize * 10000.0), 2).toString() + "%";
                LogUtils.d(result);
            }

            public void onUploadTokenExpired() {
            }

            /**
             * 上传重试时，用上传凭证恢复
             */
            public void onUploadRetry(String code, String message) {
                // Resumes with the same upload auth held in the info bean; the code and message
                // are not used.
                uploader.resumeWithAuth(vodUploadInfoBean.getUploadAuth());
            }

            public void onUploadRetryResume() {
            }


            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Attaches the auth and address from the info bean to the file as its upload
                // starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo, vodUploadInfoBean.getUploadAuth(),vodUploadInfoBean.getUploadAddress());
            }

        });


        // A file of exactly 20971520 bytes passes the earlier check but takes the else branch
        // here, which shows the same toast and dismisses the dialog.
        if (file.length() < 20971520) {
            String filePath = mPath;
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle(mPath);
            vodInfo.setDesc("描述");
            vodInfo.setCateId(1);
            vodInfo.setIsProcess(true);
            // Upload parts are 1048576 bytes (1024 × 1024).
            uploader.setPartSize(1048576L);
            uploader.addFile(filePath, vodInfo);
            uploader.start();
        } else {
            ToastUtils.showLong(R.string.upload_video_title01);
            mSweetAlertDialog.dismissWithAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the request code used in onClick; any other request, or a result code other
        // than 200, leaves the path, the flag and the ViewModel untouched.
        if (requestCode == 100 && resultCode == 200) {
            mPath = data.getStringExtra("path");
            // The flag is raised before load so the observer accepts the value that load delivers.
            mPendingUpload = true;
            mVodUploadInfoViewModel.load("123.mp4");
        }
    }
}
