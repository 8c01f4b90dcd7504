/*
 * Declares two click callbacks, click1 and click2, for a two-choice dialog.
 */
package com.dalvonia.im.view.dialog;

public interface OnClick {
    void click1();
    void click2();
}
