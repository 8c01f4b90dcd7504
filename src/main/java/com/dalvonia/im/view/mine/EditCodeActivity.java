/*
 * Lets the user set their account code through the single-line edit screen. Submitting first shows
 * a warning that the code can be changed only once, and the request to CommentHttpUtils.setTCode
 * is sent only after the user confirms. On a response the same dialog turns into a success notice,
 * and its confirm button then closes the screen.
 */
package com.dalvonia.im.view.mine;

import android.os.Bundle;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.im.util.CommentHttpUtils;
import com.dalvonia.im.view.group.EditSingleActivity;

public class EditCodeActivity extends EditSingleActivity implements OnSingleTextBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so the base class hands the entered text back through getText.
        setOnSingleTextBack(this);
        getEditText().setHint("请设置您的TChat号");
    }

    @Override
    public void getText(final String s) {

        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(EditCodeActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("提示");
        sweetAlertDialog.setContentText("每个用户只能修改一次TCHAT号！是否继续？");
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.confirm));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // The dialog stays open while the request runs and is changed in place when the
                // response arrives.
                CommentHttpUtils.setTCode(new CommentHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        // Calls MyApp's upData before switching the dialog to its success state.
                        MyApp.getInstance().upData();
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setContentText("修改成功");
                        // Replaces the confirm listener, so pressing confirm again closes the
                        // activity instead of sending the code a second time.
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                EditCodeActivity.this.finish();
                            }
                        });
                    }
                }, s);
            }
        });
        sweetAlertDialog.show();

    }
}
