/*
 * Extends the chat input extension so a listener hears whenever it closes, whether the whole
 * extension collapses or only the more-action panel hides. The listener is optional and is set
 * after construction.
 */
package com.dalvonia.im.rongcloud.other;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.imkit.RongExtension;

public class MyRongExtension extends RongExtension {
    onCollapseExtensionListener onCollapseExtensionListener;

    public void setOnCollapseExtensionListener(onCollapseExtensionListener onCollapseExtensionListener) {
        this.onCollapseExtensionListener = onCollapseExtensionListener;
    }

    public MyRongExtension(Context context) {
        super(context);
    }

    public MyRongExtension(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void collapseExtension() {
        super.collapseExtension();
        // Runs after the parent collapse, so the listener sees the closed state; with no listener
        // set, nothing is called.
        if (onCollapseExtensionListener != null) onCollapseExtensionListener.onClose();
    }

    @Override
    public void hideMoreActionLayout() {
        super.hideMoreActionLayout();
        if (onCollapseExtensionListener != null) onCollapseExtensionListener.onClose();
    }

    public interface onCollapseExtensionListener {
        void onClose();
    }
}
