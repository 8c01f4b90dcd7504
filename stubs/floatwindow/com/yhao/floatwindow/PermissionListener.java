// Stand-in for com.yhao.floatwindow.PermissionListener: whether the window may show over other apps.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
