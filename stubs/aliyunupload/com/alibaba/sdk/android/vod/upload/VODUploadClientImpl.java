// Stand-in for com.alibaba.sdk.android.vod.upload.VODUploadClientImpl (Aliyun VOD upload SDK): uploads to the VOD replacement of the backend stand-in.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the added files one after another on a worker thread. Each file: onUploadStarted (where
 * the app gives its upload auth and address), then its bytes in parts of the part size, POSTed to
 * the address's Endpoint + "/vod/upload" with the address's FileName, the auth's SecurityToken, the
 * part's Position and the file's Size, with onUploadProgress after each part, then onUploadSucceed;
 * onUploadFailed with the service's error code and message when a part is refused or the file
 * cannot be read. Callbacks run on the main thread.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> mFiles = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> mAuths = new HashMap<>();
    private final OkHttpClient mHttp = new OkHttpClient();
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
        final List<UploadFileInfo> files = new ArrayList<>(mFiles);
        mFiles.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : files) {
                    upload(info);
                }
            }
        }, "vod-upload").start();
    }

    @Override
    public synchronized void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        mAuths.put(uploadFileInfo, new String[]{uploadAuth, uploadAddress});
    }

    /** Never needed: a refused part is reported as failed, not retried. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
    }

    private void upload(final UploadFileInfo info) {
        final CountDownLatch started = new CountDownLatch(1);
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onUploadStarted(info);
                started.countDown();
            }
        });
        try {
            if (mCallback != null) {
                started.await();
            }
            String[] auth;
            synchronized (this) {
                auth = mAuths.get(info);
            }
            if (auth == null) {
                throw new UploadException("MissingUploadAuth", "no upload auth and address were given");
            }
            JSONObject token = decode(auth[0]);
            JSONObject address = decode(auth[1]);
            File file = new File(info.getFilePath());
            if (!file.isFile() || !file.canRead()) {
                throw new UploadException("FileNotExist", "cannot read " + info.getFilePath());
            }
            final long total = file.length();
            long position = 0;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                do {
                    byte[] part = new byte[(int) Math.min(mPartSize, total - position)];
                    in.readFully(part);
                    sendPart(address, token, position, total, part);
                    position += part.length;
                    final long done = position;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onUploadProgress(info, done, total);
                        }
                    });
                } while (position < total);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUploadSucceed(info);
                }
            });
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUploadFailed(info, e instanceof UploadException ? ((UploadException) e).mCode
                            : "UploadError", e.getMessage());
                }
            });
        }
    }

    private void sendPart(JSONObject address, JSONObject token, long position, long total, byte[] part) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("FileName", address.getString("FileName"))
                .addFormDataPart("SecurityToken", token.getString("SecurityToken"))
                .addFormDataPart("Position", String.valueOf(position))
                .addFormDataPart("Size", String.valueOf(total))
                .addFormDataPart("file", "part", RequestBody.create(MediaType.parse("application/octet-stream"), part))
                .build();
        Request request = new Request.Builder().url(address.getString("Endpoint") + "/vod/upload").post(body).build();
        try (Response response = mHttp.newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            // A refused part ends this file with onUploadFailed. This stub never calls
            // onUploadTokenExpired or onUploadRetry, which the SDK uses to ask for a fresh auth or
            // to report a retry. So resumeWithAuth is never needed here.
            if (!answer.optBoolean("flag")) {
                throw new UploadException(answer.optString("error"), answer.optString("errmsg"));
            }
        }
    }

    private static JSONObject decode(String base64) throws Exception {
        return new JSONObject(new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8"));
    }

    private void post(Runnable event) {
        if (mCallback != null) {
            mHandler.post(event);
        }
    }

    private static class UploadException extends Exception {
        final String mCode;

        UploadException(String code, String message) {
            super(message);
            mCode = code;
        }
    }
}
