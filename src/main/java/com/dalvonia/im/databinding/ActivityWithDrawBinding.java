/*
 * Abstract binding for the withdraw screen layout that exposes the button and amount field as
 * final references and holds three bindable values: an item model, an info model and a show flag.
 * Their getters read the protected fields directly, while the setters are abstract and the
 * subclass implements them to record what changed and schedule a rebind. The static inflate and
 * bind methods get an instance through ViewDataBinding with the default binding component, either
 * from a freshly inflated layout or from a view tree already inflated from it.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalvonia.im.R;
import com.dalvonia.im.view.wallet.WithDrawInfoViewModel;
import com.dalvonia.im.view.wallet.WithDrawViewModel;

public abstract class ActivityWithDrawBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @NonNull
    public final EditText money;
    @Bindable
    protected WithDrawViewModel mItem;
    @Bindable
    protected WithDrawInfoViewModel mInfo;
    @Bindable
    protected boolean mShow;

    protected ActivityWithDrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btn
        , EditText money) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.money = money;
    }

    public abstract void setItem(@Nullable WithDrawViewModel item);

    @Nullable
    public WithDrawViewModel getItem() {
        return mItem;
    }

    public abstract void setInfo(@Nullable WithDrawInfoViewModel info);

    @Nullable
    public WithDrawInfoViewModel getInfo() {
        return mInfo;
    }

    public abstract void setShow(boolean show);

    public boolean getShow() {
        return mShow;
    }

    @NonNull
    public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWithDrawBinding>inflateInternal(inflater, R.layout.activity_with_draw, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the new root unattached, so the caller must add
        // binding.getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithDrawBinding bind(@NonNull View view) {
        // The view must come from activity_with_draw; the returned binding is cast to this type.
        return (ActivityWithDrawBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_with_draw);
    }
}
