// Stand-in for com.alibaba.sdk.android.vod.upload.VODUploadClientImpl (Aliyun VOD upload SDK), a plain stand-in: nothing is sent anywhere.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * For each added file in turn, on the main thread: onUploadStarted, onUploadProgress once per part,
 * then onUploadSucceed (onUploadFailed when the file cannot be read). No data leaves the device.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private VODUploadCallback mCallback;
    private long mPartSize = 1024 * 1024;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) {
            mPartSize = partSize;
        }
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        mFiles.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        List<UploadFileInfo> files = new ArrayList<>(mFiles);
        mFiles.clear();
        for (final UploadFileInfo info : files) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUploadStarted(info);
                }
            });
            final File file = new File(info.getFilePath());
            if (!file.isFile() || !file.canRead()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onUploadFailed(info, "FileNotExist", "cannot read " + info.getFilePath());
                    }
                });
                continue;
            }
            final long total = file.length();
            long uploaded = 0;
            do {
                uploaded = Math.min(total, uploaded + mPartSize);
                final long done = uploaded;
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onUploadProgress(info, done, total);
                    }
                });
            } while (uploaded < total);
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUploadSucceed(info);
                }
            });
        }
    }

    /** Auth and address are not needed, as nothing is uploaded. */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
    }

    /** Never needed: no upload is retried. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
    }

    private void post(Runnable event) {
        if (mCallback != null) {
            mHandler.post(event);
        }
    }
}
