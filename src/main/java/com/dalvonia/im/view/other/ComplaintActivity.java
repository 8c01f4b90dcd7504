package com.dalvonia.im.view.other;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.model.UploadBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaint form needs text and at least one photo. Each photo is uploaded as soon as it is
 * picked. mImgs keeps the grid's order: each photo's data, replaced by its picture name once its
 * upload returns; the names are sent with the text.
 */
public class ComplaintActivity extends SwipeActivity {


    private AddPhotoFragment mAddPhotoFragment;
    private UploadViewModel mUploadViewModel;
    private List<String> mImgs;
    private ComplaintViewModel mComplaintViewModel;
    private String mId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // id and type come from the starting intent and are sent as to_userid and type.
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        Toolbar toolbar = setToolbar(null, getString(R.string.complaint), true);
        TextView textView = findViewById(R.id.text);
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new SweetAlertDialog(ComplaintActivity.this, 3)
                        .setTitleText(getString(R.string.aor_you_sure))
                        .setContentText(getString(R.string.are_you) + getString(R.string.rc_cs_submit))
                        .setConfirmText(getString(R.string.yes))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (complaint(textView)) {
                                }
                            }
                        })
                        .setCancelText(getString(R.string.do_not))
                        .show();
                return true;
            }
        });
        mComplaintViewModel = ViewModelProviders.of(this).get(ComplaintViewModel.class);
        // Any value from the complaint request counts as success: show a toast and close.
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
        mAddPhotoFragment.setOnChangePhotoListener(new AddPhotoFragment.OnChangePhotoListener() {
            @Override
            public void getString(String data) {
                // The base64 form of each picked photo is uploaded right away, by a view model of
                // its own, so that its name takes the photo's own place however uploads end.
                mImgs.add(data);
                mUploadViewModel = ViewModelProviders.of(ComplaintActivity.this).get(data, UploadViewModel.class);
                mUploadViewModel.getData().observe(ComplaintActivity.this, new Observer<UploadBean>() {
                    @Override
                    public void onChanged(@Nullable UploadBean uploadBean) {
                        // A photo removed before its upload ended has no place left.
                        int place = mImgs.indexOf(data);
                        if (place >= 0) mImgs.set(place, uploadBean.getPic());
                    }
                });
                mUploadViewModel.load(data);
            }

            @Override
            public void remove(int position) {
                // Removes by grid position; mImgs is in the same order as the grid.
                mImgs.remove(position);
            }

            @Override
            public void getPath(String data) {

            }
        });
    }

    /**
     * Empty text does nothing. Names are joined with a trailing comma, e.g. two names give "a,b,";
     * a photo whose upload has not returned a name is left out. With no uploaded picture a toast
     * shows and nothing is sent.
     */
    private boolean complaint(TextView view) {
        String text = view.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String strings = "";
        for (String img : mImgs) {
            if (!img.startsWith("data:")) strings += img + ",";
        }
        if (TextUtils.isEmpty(strings)) {
            ToastUtils.showShort(R.string.complaint_title_01);
            return true;
        } else {
            mComplaintViewModel.load(text, strings,mId,mType);
        }
        return false;
    }

    /**
     * Back asks for confirmation before leaving, so typed text is not dropped by one tap.
     */
    @Override
    public void onBackPressedSupport() {
        new SweetAlertDialog(ComplaintActivity.this, 3)
                .setTitleText(getString(R.string.aor_you_sure))
                .setContentText(getString(R.string.are_you) + getString(R.string.cancel))
                .setConfirmText(getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                })
                .setCancelText(getString(R.string.do_not))
                .show();
    }
}
