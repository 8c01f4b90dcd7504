package com.dalvonia.im.model;

import java.util.List;

/** URLs of uploaded images. */
public class UploadImgBean {
    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}
