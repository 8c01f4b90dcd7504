/*
 * Holds typed references to the views of the activity_setting layout and can produce them in two
 * ways. inflate runs the data binding inflater on that layout, and bind attaches to a view already
 * inflated from it. The concrete subclass supplies the views through the protected constructor, so
 * each public field is set once there and keeps that value.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.dalvonia.im.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView activitySettingAbout;
    @NonNull
    public final TextView activitySettingSize;
    @NonNull
    public final Switch switch1;
    @NonNull
    public final Switch switch2;

    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView activitySettingAbout
        , TextView activitySettingSize
        , Switch switch1
        , Switch switch2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySettingAbout = activitySettingAbout;
        this.activitySettingSize = activitySettingSize;
        this.switch1 = switch1;
        this.switch2 = switch2;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns a binding whose root is detached,
        // so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return (ActivitySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
