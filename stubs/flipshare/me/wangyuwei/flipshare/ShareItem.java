// Stand-in for me.wangyuwei.flipshare.ShareItem: one row of a FlipShareView menu.
package me.wangyuwei.flipshare;

import android.graphics.Bitmap;

public class ShareItem {
    final String mTitle;
    final int mTitleColor;
    final int mBgColor;
    final Bitmap mIcon;

    public ShareItem(String title, int titleColor, int bgColor) {
        this(title, titleColor, bgColor, null);
    }

    public ShareItem(String title, int titleColor, int bgColor, Bitmap icon) {
        mTitle = title;
        mTitleColor = titleColor;
        mBgColor = bgColor;
        mIcon = icon;
    }
}
