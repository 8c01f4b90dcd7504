// Stand-in for RongCloud's input-bar callbacks: what RongExtension tells its conversation screen.
package io.rong.imkit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup pluginBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);
}
