/*
 * Drives the person screen from a ContactBean. setItem stores the bean, sets dirty flag 0x1 and
 * asks for a rebind. executeBindings then reads status, blackstatus and the shown name, and pushes
 * them into the add button, the friend-row container, the blacklist switch and a text view.
 * invalidateAll sets flag 0x2, which the same 0x3 mask accepts, so a full refresh and an item
 * change run identical code.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.model.ContactBean;

/**
 * item.status 1 (a friend) shows the friend rows and hides the add button; item.blackstatus 1
 * checks the blacklist switch; the videos row reads the shown name (note, else nickname) + "'s videos".
 */
public class ActivityPersonBindingImpl extends ActivityPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id into slots 4 to 7. The root (0), button (1), row
        // container (2), switch (3) and text (8) are bound views without an id entry here.
        sViewsWithIds.put(R.id.include, 4);
        sViewsWithIds.put(R.id.view_toolbar, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.name, 7);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityPersonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8, one per view the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.support.design.widget.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Switch) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[5]
            );
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.root.setTag(null);
        this.switchBlacklist.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag; executeBindings tests it together with the item
                // flag through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of item; any other id returns false, telling the caller the
        // variable was not set here.
        if (2 == variableId) {
            setItem((ContactBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ContactBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any flag already pending, such as the invalidate-all set by the
            // constructor.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 2, the same id setVariable routes here, before the
        // rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: status 0 shows the add button and hides the
        // friend rows, blackstatus 0 unchecks the switch, and the text becomes null.
        int itemStatus = 0;
        int itemBlackstatus = 0;
        String itemNameCircle = null;
        ContactBean item = mItem;

        // 0x3 is item 0x1 OR invalidate-all 0x2; with neither flag set nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // The text falls back to nickname only when note is null. For example, note null
                // and nickname "Ann" gives "Ann" followed by the R.string.circle text. If both are
                // null, Java string concatenation writes the word null before that text.
                if (item != null) {
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.blackstatus
                    itemBlackstatus = item.getBlackstatus();
                    // read (item.note == null ? item.nickname : item.note) + @string/circle
                    itemNameCircle = (item.getNote() == null ? item.getNickname() : item.getNote())
                            + mboundView8.getResources().getString(R.string.circle);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Exactly one of the add button and the friend rows is visible: status 1 shows the
            // rows and hides the button, and any other value does the reverse.
            this.mboundView1.setVisibility(itemStatus == 1 ? View.GONE : View.VISIBLE);
            this.mboundView2.setVisibility(itemStatus == 1 ? View.VISIBLE : View.GONE);
            // Only blackstatus 1 checks the switch; 0 or any other value leaves it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchBlacklist, itemBlackstatus == 1);
            TextViewBindingAdapter.setText(this.mboundView8, itemNameCircle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
