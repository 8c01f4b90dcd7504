/*
 * Enum singleton that shows an error dialog on the activity currently on top, with a fixed title,
 * a confirm button and the given message.
 */
package com.dalvonia.im.util;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;

public enum AlertUtil {

    INSTANCE;

    /**
     * Holds only the most recently shown dialog; each call to show replaces it.
     */
    SweetAlertDialog mSweetAlertDialog;

    public void show(String content) {
        mSweetAlertDialog = new SweetAlertDialog(ActivityUtils.getTopActivity(), 3);

        mSweetAlertDialog.setTitleText("\u9519\u8bef\u63d0\u793a")
                .setConfirmText(StringUtils.getString(R.string.confirm))
                .setContentText(content);
        mSweetAlertDialog.show();
    }

}
