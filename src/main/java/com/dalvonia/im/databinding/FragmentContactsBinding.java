/*
 * Abstract binding for the contacts fragment layout that exposes its list, search field,
 * ContactsSlider and text view as final references and has no bindable variables. Instances come
 * from the static inflate overloads, which inflate fragment_contacts with the default binding
 * component, or from bind on a view tree already inflated from it.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.other.ContactsSlider;

public abstract class FragmentContactsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText search;
    @NonNull
    public final ContactsSlider slider;
    @NonNull
    public final TextView textView;

    /**
     * Views are taken in field order (list, search, slider, textView), which differs from their
     * slot numbers in the subclass.
     */
    protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , EditText search
        , ContactsSlider slider
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.search = search;
        this.slider = slider;
        this.textView = textView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, so the caller must place binding.getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View view) {
        // The view must come from fragment_contacts, or the cast fails.
        return (FragmentContactsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contacts);
    }
}
