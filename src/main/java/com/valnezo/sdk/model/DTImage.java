package com.valnezo.sdk.model;

/**
 * A picked GIF: id, image URL, local file URI (or null), size and text.
 */
public class DTImage {

    private String id;
    private String image;
    private String localUri;
    private int width;
    private int height;
    private String text;

    public DTImage(String id, String image, String localUri, int width, int height, String text) {
        this.id = id;
        this.image = image;
        this.localUri = localUri;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public String getImage() {
        return image;
    }
}
