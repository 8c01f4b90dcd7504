/*
 * Collects a report's text and photos, then sends them after the user confirms. On confirm, empty
 * text or no photo stops with a toast. Otherwise every picked file goes up in one upload request,
 * each returned image name is base64-encoded and joined with commas, and ComplaintV2ViewModel
 * posts the report. Any value it then emits shows a success toast and closes the screen. Back also
 * asks before closing.
 */
package com.dalvonia.im.view.other;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UploadImgBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplaintV2Activity extends SwipeActivity {
    private AddPhotoFragment mAddPhotoFragment;
    private List<String> mImgs;
    private String mType;
    private String mId;
    private ComplaintViewModel mComplaintViewModel;
    private ComplaintV2ViewModel mComplaintV2ViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Both extras are passed on unchanged to the report request.
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        Toolbar toolbar = setToolbar(null, getString(R.string.complaint), true);
        TextView textView = findViewById(R.id.text);
        mComplaintV2ViewModel = ViewModelProviders.of(this).get(ComplaintV2ViewModel.class);
        // Fires on any emitted value, even null, so success is taken as the request having
        // returned.
        mComplaintV2ViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                ToastUtils.showShort(R.string.complaint_ok);
                finish();

            }
        });
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new SweetAlertDialog(ComplaintV2Activity.this, 3)
                        .setTitleText(getString(R.string.aor_you_sure))
                        .setContentText(getString(R.string.are_you) + getString(R.string.rc_cs_submit))
                        .setConfirmText(getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Paths come without the add placeholder.
                                List<String> data = mAddPhotoFragment.getPaths();
                                String text = textView.getText().toString();
                                // Returns before any dismiss call, so the user can fill in the
                                // text and confirm again.
                                if(text.isEmpty()){
                                    ToastUtils.showShort(R.string.complaint_title_02);
                                    return;
                                }
                                if (data != null && data.size() > 0) {
                                    List<File> files = new ArrayList<>();
                                    for (String p:data) {
                                        files.add(FileUtils.getFileByPath(p));
                                    }
                                    // All files go in one request; the report is sent only after
                                    // this upload succeeds.
                                    NetWork.upload(NetConfig.OLDNETROOT + "/report/upload", ComplaintV2Activity.this, files, new NetCallBack<UploadImgBean>() {
                                        @Override
                                        public void onSuccess(Response<UploadImgBean> response) {
                                            String img = "";
                                            // Each name becomes base64 of its default-charset
                                            // bytes plus a comma, so two names give "X,Y," with a
                                            // trailing comma.
                                            for (String r:response.body().getImgs()) {
                                                img += EncodeUtils.base64Encode2String(r.getBytes())+",";
                                                LogUtils.d(r);
                                            }
                                            // The same mId fills both the video_id and the
                                            // friends_id slot.
                                            mComplaintV2ViewModel.load(mType,text,img,mId,mId);
                                            // The dialog closes only after the upload returns and
                                            // the report request has been started.
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    });
                                }else {
                                    // No photo picked: nothing is uploaded or sent.
                                    ToastUtils.showShort(R.string.complaint_title_01);
                                }

                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .show();
                return true;
            }
        });
        mComplaintViewModel = ViewModelProviders.of(this).get(ComplaintViewModel.class);
        mComplaintViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                ToastUtils.showShort(R.string.complaint_ok);
                finish();

            }
        });
        mAddPhotoFragment = AddPhotoFragment.newInstance();
        loadRootFragment(R.id.root, mAddPhotoFragment);
        mImgs = new ArrayList<>();
    }


    @Override
    public void onBackPressedSupport() {
        // Confirming finishes the screen; cancelling keeps the form as it is.
        new SweetAlertDialog(ComplaintV2Activity.this, 3)
                .setTitleText(getString(R.string.aor_you_sure))
                .setContentText(getString(R.string.are_you) + getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .setCancelText(getString(R.string.cancel))
                .show();
    }
}
