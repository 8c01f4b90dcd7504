/*
 * Submits a top-up proof. The amount arrives through the PRICE intent extra, and the inherited
 * text-and-image screen calls doSome with the entered text and the chosen files. The first file is
 * Base64-encoded and sent through UserPayBalanceViewModel. When the view model publishes a result,
 * a confirmation dialog appears, and confirming it closes the screen.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.view.other.TextImgActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户提交充值记录
 * */
public class UserPayBalanceActivity extends TextImgActivity {

    /**
     * Intent extra key for the top-up amount, read with getStringExtra, so the starter must put a
     * String under it; it is the same key string as WithDrawActivity.PRICE.
     */
    public static final String PRICE = "TCHATPRICE";
    private String price;
    private UserPayBalanceViewModel userPayBalanceViewModel;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; the value is passed to load unchanged.
        price = getIntent().getStringExtra(PRICE);
        setToolbar(null,"提交凭证",true);
        userPayBalanceViewModel = ViewModelProviders.of(this).get(UserPayBalanceViewModel.class);
        // The observer is raw and never inspects the payload, so any value the view model posts
        // triggers the dialog.
        userPayBalanceViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged( Object o) {
                new SweetAlertDialog(UserPayBalanceActivity.this, 2)
                        .setTitleText("充值完成")
                        .setContentText("提交完成，等待审核")
                        .setConfirmText(getString(R.string.sure))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick( SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Finishing only after the dialog is dismissed means the user must
                                // acknowledge that the submission is awaiting review before
                                // leaving.
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void doSome(  String content,   ArrayList<File> fileList) {
        // Only the first file is used, so an empty list throws IndexOutOfBoundsException; the
        // whole file is read into memory and encoded as one Base64 string.
        String base64   = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(fileList.get(0).getPath()));
        // Arguments go in the order load expects: amount, note text, then the Base64 image.
        userPayBalanceViewModel.load( price,  content,   base64);
    }
}
