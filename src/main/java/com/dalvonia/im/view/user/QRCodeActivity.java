/*
 * Shows the text passed in the "title" extra as a 400×400 QR code and offers two actions on a long
 * press: send it to a friend or save it to the device. Both actions write the same in-memory
 * bitmap as a JPEG into a TCHAT directory on external storage. Sending wraps that file in an image
 * message and hands it to SelectFriendActivity. Saving goes on to register the file with the media
 * store and the gallery.
 */
package com.dalvonia.im.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.dalvonia.im.R;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.utils.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

public class QRCodeActivity extends SwipeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        String title = getIntent().getStringExtra("title");
        setToolbar(null, getResources().getString(R.string.my_QR_code), true);
        ImageView imageView = findViewById(R.id.img);
        // The QR content is exactly the "title" extra, and the login_icon drawable is passed as
        // the logo bitmap. The bitmap is final because the click listeners below reuse it instead
        // of reading it back from the ImageView.
        final Bitmap qrCode = CodeCreator.createQRCode(title,
                400, 400, ImageUtils.getBitmap(R.drawable.login_icon));
        Glide.with(this).load(qrCode).into(imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Item positions follow the addItem order, so position 0 is "send to other" and
                // position 1 is "save". Reordering these calls swaps the actions in the switch
                // below.
                FlipShareView flipShareView = new FlipShareView.Builder(QRCodeActivity.this, v)
                        .addItem(new ShareItem(getString(R.string.send_to_other), -1, 0xFF43549C))
                        .addItem(new ShareItem(getString(R.string.save_to_locat), -1, 0xFF4999F0))
                        .setBackgroundColor(0x60000000)
                        .setItemDuration(0)
                        .setSeparateLineColor(0x30000000)
                        .setAnimType(2)
                        .create();
                flipShareView.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Positions other than 0 and 1 match no case and do nothing.
                        switch (position) {
                            case 0: // 发给朋友
                                File mediaStorageDir = new File(Environment
                                        .getExternalStorageDirectory(),
                                        "/TCHAT");

                                // mkdir creates only this last directory level and its result is
                                // ignored. If the directory still does not exist, the
                                // FileOutputStream below throws FileNotFoundException, which is
                                // caught.
                                if (!mediaStorageDir.exists()) {
                                    mediaStorageDir.mkdir();
                                }
                                // The name is the current time in milliseconds, so each call
                                // produces a separate file unless two calls fall in the same
                                // millisecond.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                File fileR = new File(mediaStorageDir, fileName);
                                try {
                                    FileOutputStream fos = new FileOutputStream(fileR);
                                    qrCode.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                    // The message refers to the local file for both of its URIs
                                    // and also for the remote URI. It carries the bitmap inline as
                                    // Base64 too.
                                    ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(fileR), Uri.fromFile(fileR), true);
                                    imageMessage.setRemoteUri(Uri.fromFile(fileR));
                                    imageMessage.setBase64(BitmapUtil.getBase64FromBitmap(qrCode));
                                    Message myMessage = Message.obtain("213", Conversation.ConversationType.PRIVATE, imageMessage);
                                    Intent intent = new Intent(QRCodeActivity.this, SelectFriendActivity.class);
                                    intent.putExtra("isSingle", true);
                                    intent.putExtra("item", myMessage);
                                    // The recipient picker is started only after the file was
                                    // written. On an I/O failure the exception is only printed and
                                    // nothing opens.
                                    startActivity(intent);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1: // 保存到本地
                                saveImageToGallery(QRCodeActivity.this, qrCode);
                                break;
                        }
                    }

                    @Override
                    public void dismiss() {
                    }
                });
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    // 保存到相册
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 在外部存储中创建 TCHAT 目录
        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory(),
                "/TCHAT");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        // This uses the same directory and timestamp naming as the "send" path, so both actions
        // write into one folder.
        String fileName = System.currentTimeMillis() + ".jpg";
        File fileR = new File(mediaStorageDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(fileR);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null" for the toast.
            // The early return skips the media-store and scan steps for a file that was never
            // written.
            Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            return;
        }
        // 其次把文件插入到系统内容提供者
        try {
            // The media store receives a copy built from the file path. A failure here is only
            // logged, and the scan broadcast after it still runs for the original file.
            MediaStore.Images.Media.insertImage(context
                            .getContentResolver(), fileR.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + fileR.getAbsolutePath())));
    }
}
