/*
 * Holds one picture string, readable through getPic, with no setter.
 */
package com.dalvonia.im.model;

public class UploadBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
