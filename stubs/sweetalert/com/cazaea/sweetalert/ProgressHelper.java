// Stand-in for SweetAlert's com.cazaea.sweetalert.ProgressHelper: colours the dialog's spinner.
package com.cazaea.sweetalert;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressHelper {
    private final ProgressBar mProgressBar;

    ProgressHelper(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setBarColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
