/*
 * Shows one image full-screen in a floating overlay and handles gestures on it. The constructor
 * puts the inflated layout in a screen-sized FloatView and loads the URL into a zoomable photo
 * view. It wires a tap to dismiss and a long-press menu whose choice captures the shown image and
 * forwards or saves it. A vertical swipe fades and shrinks the image and dismisses when complete.
 * show, isShow, dismiss and changeImg all act on that same overlay and photo view.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.TranslucentSlidingConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.dalvonia.leiel_android_core.view.FloatView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.utils.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoView {

    /**
     * Overlay holding the inflated layout; every show or dismiss goes through it.
     */
    private final FloatView mFloatView;
    /**
     * Fully qualified because the simple name PhotoView refers to this class.
     */
    private final com.bm.library.PhotoView mPhoto;
    /**
     * Root layout whose alpha fades during a swipe while the photo itself stays opaque.
     */
    private final LinearLayout mLinearLayout;

    public PhotoView(final Context context, String url, View parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_photo, null);
        // The view is inflated with no parent, and the FloatView receives it with the screen width
        // and height as its size.
        mFloatView = new FloatView(context, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), parent, inflate);
        mPhoto = (com.bm.library.PhotoView) inflate.findViewById(R.id.photo);
        mLinearLayout = (LinearLayout) inflate.findViewById(R.id.root);
        mPhoto.enable();
        GlideImageLoader.loadImageView(context, url, mPhoto);
        mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFloatView.dismiss();
            }
        });

        mPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, mPhoto);
                popupMenu.inflate(R.menu.menu_img);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The drawing cache is enabled only long enough to copy the rendered view,
                        // so the bitmap reflects the current zoom and pan, not the source file.
                        mPhoto.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(mPhoto.getDrawingCache());
                        mPhoto.setDrawingCacheEnabled(false);
                        // The branch follows the menu item's order value: 0 forwards, 1 saves, and
                        // any other order does nothing with the bitmap.
                        switch (item.getOrder()){
                            case 0:
                                forwardData(bitmap, context);
                                break;
                            case 1:
                                saveImageToGallery(context, bitmap);
                                break;
                        }
                        return false;
                    }
                });
                //弹出popupMenu
                popupMenu.show();
                // Returning true consumes the long press, so the tap listener does not also
                // dismiss the overlay.
                return true;
            }
        });

        // Only vertical drags are handled; the listener below ties the backdrop fade and the photo
        // scale to the drag progress.
        SmartSwipe.wrap(mPhoto)
                .addConsumer(new TranslucentSlidingConsumer())
                .enableVertical()
                .addListener(new SimpleSwipeListener() {
                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {

                    }

                    @Override
                    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
                        View contentView = wrapper.getContentView();
                        // Both follow 1 - progress: at progress 0.25 the backdrop alpha is 0.75
                        // and the photo scales to 75%. The photo's alpha stays pinned at 1, so
                        // only the backdrop fades.
                        mLinearLayout.setAlpha(1 - progress);
                        contentView.setAlpha(1.0f);
                        contentView.setScaleX(1 - progress);
                        contentView.setScaleY(1 - progress);
                    }

                    @Override
                    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                        // A completed swipe closes the overlay just as a tap does.
                        mFloatView.dismiss();
                    }

                });//添加滑动监听器，监听滑动开始、滑动进度和滑动打开事件
    }

    /**
     * Writes the bitmap as a JPEG into the TCHAT folder under external storage. It then builds an
     * image message whose URIs all point at that file, with the bitmap also attached as Base64.
     * Finally it opens SelectFriendActivity with isSingle true and the message as the "item"
     * extra. If writing fails, the error is printed and no screen opens.
     */
    private void forwardData(Bitmap brp, Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "/TCHAT");
        if (!file.exists()) file.mkdir();//如果不存在就新建一个,注意这是创建一个文件夹
        String filenamePhoto = System.currentTimeMillis() + ".jpg";
        File saveFilePhoto = new File(file, filenamePhoto);
        try {
            FileOutputStream out = new FileOutputStream(saveFilePhoto);
            // Quality 100 is the highest JPEG quality setting.
            brp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            ImageMessage img = ImageMessage.obtain(Uri.fromFile(saveFilePhoto), Uri.fromFile(saveFilePhoto), true);
            img.setRemoteUri(Uri.fromFile(saveFilePhoto));
            img.setBase64(BitmapUtil.getBase64FromBitmap(brp));
            Message message = Message.obtain("213", Conversation.ConversationType.PRIVATE, img);

            Intent intent = new Intent(context, SelectFriendActivity.class);//创建Intent，准备跳转
            intent.putExtra("isSingle", true);
            intent.putExtra("item", message);
            ActivityUtils.startActivity(intent);//携带图片消息跳转到选择好友页面
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public FloatView getmFloatView() {
        return mFloatView;
    }
    /**
     * Reuses the same overlay and swaps only the picture.
     */
    public void changeImg(Context context, String url) {
        GlideImageLoader.loadImageView(context, url, mPhoto);
    }

    public void show() {
        mFloatView.showWithAnimationForCustom();
    }

    public boolean isShow() {
        return mFloatView.isShow();
    }

    public void dismiss() {
        mFloatView.dismiss();
    }

    /**
     * 保存图片到图库
     *
     * @param bmp     要保存的图片
     * @param context 上下文，用来获取ContentResolver
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File file = new File(Environment.getExternalStorageDirectory(), "/TCHAT");
        if (!file.exists()) file.mkdir();//如果不存在就新建一个,注意这是创建一个文件夹
        String filenamePhoto = System.currentTimeMillis() + ".jpg";
        File appDir = new File(file, filenamePhoto);

        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returns early on a write failure, so nothing is added to the gallery and no toast
            // appears.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // 其次把文件插入到系统图库
        try {
            // Inserts the saved file into MediaStore with its file name as the title. A failure
            // here is only printed, and the scan broadcast and toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), appDir.getAbsolutePath(), filenamePhoto, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir.getAbsolutePath())));
        ToastUtils.showShort(R.string.create_ok);
    }
}
