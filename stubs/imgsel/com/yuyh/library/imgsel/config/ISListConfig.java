// Stand-in for com.yuyh.library.imgsel.config.ISListConfig: options of the image list picker.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean multiSelect = true;
    public boolean rememberSelected = true;
    public int maxNum = 9;
    public int btnBgColor;
    public int btnTextColor = 0xFFFFFFFF;
    public int statusBarColor;
    public int backResId;
    public String title = "Images";
    public int titleColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFF3F51B5;
    public boolean needCrop;
    public boolean needCamera = true;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;

    public static class Builder {
        private final ISListConfig mConfig = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            mConfig.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            mConfig.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            mConfig.maxNum = maxNum;
            return this;
        }

        public Builder btnBgColor(int color) {
            mConfig.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            mConfig.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            mConfig.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            mConfig.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            mConfig.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            mConfig.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            mConfig.titleBgColor = color;
            return this;
        }

        /** Crops to an aspectX:aspectY frame scaled to outputX x outputY pixels. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            mConfig.aspectX = aspectX;
            mConfig.aspectY = aspectY;
            mConfig.outputX = outputX;
            mConfig.outputY = outputY;
            return this;
        }

        /** Cropping applies to single selection only. */
        public Builder needCrop(boolean needCrop) {
            mConfig.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            mConfig.needCamera = needCamera;
            return this;
        }

        public ISListConfig build() {
            return mConfig;
        }
    }
}
