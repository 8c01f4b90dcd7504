/*
 * Shows one moment's images as a vertical list with like, comment and forward actions, and returns
 * the possibly changed moment to the caller. The MomentBean arrives in the ID extra, the image
 * paths in "list" and the caller's row in POS. Like and forward requests go through
 * GoodImgMomentModel and ForwardViewModel, whose observers update the bean and the binding.
 * Comments are counted locally when the dialog reports a sent message. Back either closes the
 * full-screen PhotoView or finishes with RESULT_OK, carrying the bean and POS back.
 */
package com.dalvonia.im.view.imgmoment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityImgListBinding;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.other.PhotoView;
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;

public class ImgListActivity extends SwipeActivity {

    private MomentBean mBean;

    public static final String ID = "ID";

    public static final String POS = "POS";

    private ActivityImgListBinding mBinding;
    private GoodImgMomentModel mGoodImgMomentModel;
    private ForwardViewModel mForwardViewModel;

    /**
     * The viewer is created on the first image tap and reused for later taps, so at most one
     * viewer exists per activity.
     */
    private PhotoView photoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_img_list);

        setToolbar(null, "照片", true);

        mBean = (MomentBean) getIntent().getSerializableExtra(ID);

        // Without a bean, no view models are set up and no action observers are registered, but
        // the image list is still shown.
        if (mBean != null) {

            mBinding.setItem(mBean);

            mGoodImgMomentModel = ViewModelProviders.of(this).get(GoodImgMomentModel.class);
            // The emitted value is ignored. Each successful like request flips zangstatus and
            // moves the count by one. For example, zang 5 with zangstatus false becomes true and
            // 6, and a second success returns it to false and 5.
            mGoodImgMomentModel.getData().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    mBean.setZangstatus(mBean == null ? true : !mBean.isZangstatus());
                    if (mBean.isZangstatus()) {
                        mBean.setZang(mBean.getZang() + 1);
                    } else {
                        mBean.setZang(mBean.getZang() - 1);
                    }
                    // Rebinding the bean refreshes the count and the like state shown in the
                    // layout.
                    mBinding.setItem(mBean);
                }
            });


            mForwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);
            mForwardViewModel.getData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    ToastUtils.showShort(R.string.forward_ok);
                }
            });

            // Only errors that ForwardViewModel posts reach this observer, such as server code 2,
            // and each one is shown in an error dialog.
            mForwardViewModel.getErr().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String msg) {

                    new SweetAlertDialog(ImgListActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText(msg)
                            .show();
                }
            });
        }

        // The image paths from the "list" extra are shown in order, one row per path.
        final ArrayList<String> list = getIntent().getStringArrayListExtra("list");

        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        final ImgListAdapter imgListAdapter = new ImgListAdapter(list);
        mBinding.list.setAdapter(imgListAdapter);

        imgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A later tap keeps the existing viewer and only swaps its image before showing it
                // again.
                if (photoView == null) {
                    photoView = new PhotoView(ImgListActivity.this, (String) imgListAdapter.getItem(position), mBinding.root);
                } else {
                    photoView.changeImg(ImgListActivity.this, (String) imgListAdapter.getItem(position));
                }
                photoView.show();
            }
        });

    }


    @Override
    public void onBackPressedSupport() {

        // Back first closes an open image viewer. Only when no viewer is showing does it return
        // the bean and the caller's POS (0 if absent) with RESULT_OK, which lets the caller apply
        // the new like and comment counts to that row.
        if (photoView != null && photoView.isShow()) {
            photoView.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra(ID, mBean);
            intent.putExtra(POS, getIntent().getIntExtra(POS, 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void toCommit(View view) {


        MsgListDialogFragment newInstance = MsgListDialogFragment.newInstance(mBean.getUid(), mBean.getUserid());
        newInstance.setListener(new com.dalvonia.im.view.video.msg.MsgListDialogFragment.Listener() {
            @Override
            public void onMsgSend(String msg) {

                // The comment count is raised locally each time the dialog reports a sent message,
                // without reloading the moment.
                int comment = mBean.getComment();
                mBean.setComment(comment + 1);

                mBinding.setItem(mBean);
            }
        });
        newInstance.show(getSupportFragmentManager(), "MsgListDialogFragment");
    }

    public void toLike(View view) {

        // Position 0 is passed because this screen's observer ignores the emitted value. The
        // bean's uid and userid are sent as vid and tid.
        mGoodImgMomentModel.load(mBean.getUid(), mBean.getUserid(), 0);
    }

    public void toForWard(View view) {

        // The forward request is sent only after the user confirms in this warning dialog, and the
        // dialog then closes with an animation.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.prompt))
                .setContentText(getString(R.string.are_you_forward))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.forward))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        mForwardViewModel.load(mBean.getUid(), 0);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A viewer that is still showing is dismissed when the activity is destroyed.
        if (photoView != null && photoView.isShow()) {
            photoView.dismiss();
        }
    }
}
