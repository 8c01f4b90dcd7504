/*
 * Base screen for a complaint form made of text typed into the text view plus photos gathered by
 * an embedded AddPhotoFragment. The toolbar's confirm item opens a dialog, and on confirm the
 * input is checked. If both text and at least one photo are present, the photo paths are turned
 * into File objects and passed to doSome, which each subclass implements. Back press asks for
 * confirmation before closing.
 */
package com.dalvonia.im.view.other;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class TextImgActivity extends SwipeActivity {
    /**
     * Set at the end of onCreate; the submit handler reads it only on a later click, after
     * onCreate has set it.
     */
    private AddPhotoFragment mAddPhotoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_img);
        Toolbar toolbar = setToolbar(null, getString(R.string.complaint), true);
        TextView textView = findViewById(R.id.text);
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new SweetAlertDialog(TextImgActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.aor_you_sure))
                        .setContentText(getString(R.string.are_you) + getString(R.string.rc_cs_submit))
                        .setConfirmText(getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The dialog closes before validation, so a failed check only
                                // shows a toast and the user must tap confirm again.
                                sweetAlertDialog.dismissWithAnimation();
                                List<String> paths = mAddPhotoFragment.getPaths();
                                String s = textView.getText().toString();
                                // Empty text and a missing photo list show the same toast and
                                // stop, so doSome never gets empty text or an empty file list.
                                if (s.isEmpty()) {
                                    ToastUtils.showShort("请填写详细信息");
                                    return;
                                }
                                if (paths != null && paths.size() > 0) {
                                    ArrayList<File> files = new ArrayList<>();
                                    for (String path : paths) {
                                        // Each path becomes a File through FileUtils, in the
                                        // fragment's order.
                                        files.add(FileUtils.getFileByPath(path));
                                    }
                                    doSome(s, files);
                                } else {
                                    ToastUtils.showShort("请填写详细信息");
                                }
                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .show();
                return true;
            }
        });
        mAddPhotoFragment = AddPhotoFragment.newInstance();
        // Places the photo fragment into the R.id.root container.
        loadRootFragment(R.id.root, mAddPhotoFragment);
    }

    @Override
    public void onBackPressedSupport() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

    /**
     * Receives non-empty text and at least one file; how they are sent is up to the subclass.
     */
    protected abstract void doSome(String s, ArrayList<File> files);
}
