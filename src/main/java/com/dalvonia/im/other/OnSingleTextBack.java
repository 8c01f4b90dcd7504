/*
 * Callback interface whose one method, getText, hands a single string to its implementer.
 */
package com.dalvonia.im.other;

public interface OnSingleTextBack {
    void getText(String content);
}
