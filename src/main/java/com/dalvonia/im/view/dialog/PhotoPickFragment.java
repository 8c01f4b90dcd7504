/*
 * Shows a bottom sheet that lets the user take a photo (click1) or pick one from a gallery list
 * (click2) through the ISNav image selector. The fragment registers itself as its own OnClick in
 * onCreate, so the two buttons reach click1 and click2 unless addOnClick swaps in another handler.
 * The selector reports back through onActivityResult with request code 1001 or 1002; the chosen
 * file is read, Base64-encoded and handed to the OnPhotoToBase64 listener as a JPEG data URI and
 * as a path, and the sheet then dismisses itself.
 */
package com.dalvonia.im.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

public class PhotoPickFragment extends BottomSheetDialogFragment implements OnClick {
    private OnClick mOnClick;
    private int mMax;
    private boolean mNeedCrop;
    private String mPath;
    private OnPhotoToBase64 mOnPhotoToBase64;
    private ISListConfig mConfig;

    public void setOnPhotoToBase64(OnPhotoToBase64 onPhotoToBase64) {
        mOnPhotoToBase64 = onPhotoToBase64;
    }

    /**
     * Sets no needCrop argument, so onCreate falls back to true and the gallery picker crops.
     */
    public static PhotoPickFragment newInstance() {
        Bundle args = new Bundle();
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PhotoPickFragment newInstance(boolean needCrop) {
        Bundle args = new Bundle();
        args.putBoolean("needCrop", needCrop);
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOnClick(this);
        // getArguments() is expected to be set by one of the newInstance methods; a missing
        // needCrop key defaults to true.
        mNeedCrop = getArguments().getBoolean("needCrop", true);

        // Installs a global image loader for the selector that draws each thumbnail through Glide
        // with radius 1; it is set again on every onCreate.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideImageLoader.loadImageViewRadius(context, path, 1, imageView);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_pick, container, false);
        view.findViewById(R.id.choose1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.click1();
                }
            }
        });
        view.findViewById(R.id.choose2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.click2();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results skip the encoding, but dismiss below still runs, so the sheet
        // closes either way.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                // The camera returns one path as a String extra and the gallery an ArrayList,
                // whose first entry is the only one because click2 sets maxNum(1); any other
                // request code leaves mPath at its previous value.
                case 1001:

                    mPath = data.getStringExtra("result");
                    break;
                case 1002:
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    mPath = pathList.get(0);
                    break;
            }


            // The whole file is read into memory and encoded; the listener gets the data URI
            // first, then the raw path, and the prefix says image/jpeg whatever the file's actual
            // format.
            final String finalResultBase64Str = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(mPath));
            if (mOnPhotoToBase64 != null) {
                mOnPhotoToBase64.getString("data:image/jpeg;base64," + finalResultBase64Str);
                mOnPhotoToBase64.getPath(mPath);
            }
        }
        dismiss();
    }

    public void addOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    /**
     * Camera capture always crops to a 1:1 square output of 200 by 200, ignoring mNeedCrop;
     * request code 1001 routes its result to the first case in onActivityResult.
     */
    @Override
    public void click1() {
        // 自由配置选项, 设置是否需要裁剪
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 1001);
    }

    @Override
    public void click2() {
        // The gallery path follows mNeedCrop and crops to 800 by 800 at 1:1; its result comes back
        // under request code 1002.
        mConfig = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 改变图片列表中状态栏的颜色
                .statusBarColor(Color.parseColor("#E25E2E"))
                // 返回图标
                .backResId(R.drawable.ic_back_tchat)
                // 标题
                .title(getString(R.string.choose_a_picture))
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // 改变标题栏的颜色
                .titleBgColor(Color.parseColor("#E25E2E"))
                // 裁剪大小
                .cropSize(1, 1, 800, 800)
                // 是否裁剪
                .needCrop(mNeedCrop)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        ISNav.getInstance().toListActivity(this, mConfig, 1002);
    }

    /**
     * Receives the picked image twice per successful result: getString with the data URI, then
     * getPath with the file path.
     */
    public interface OnPhotoToBase64 {
        void getString(String string);

        void getPath(String path);
    }
}
