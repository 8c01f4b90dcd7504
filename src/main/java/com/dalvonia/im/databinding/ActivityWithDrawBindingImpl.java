/*
 * Concrete binding for the withdraw screen that copies the item model's five text fields and the
 * info model's scale and money into the layout's views. It also writes user edits in five text
 * fields back into the item model. Setters for item, info and show store the value, set one bit in
 * mDirtyFlags under the instance lock, notify observers and request a rebind. executeBindings then
 * takes and clears the bits and updates only the views that depend on them. Text watchers are
 * installed only on the full-invalidate pass, which the constructor triggers.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityWithDrawBindingImpl extends ActivityWithDrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btn is looked up by its id rather than by a view tag and lands in slot 8 of the
        // nine-slot array; slots 0 to 7 are the views mapBindings finds through their tags.
        sViewsWithIds.put(R.id.btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;

    public ActivityWithDrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-entry array indexed by slot, and the private constructor then
        // casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWithDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[4]
            );
        // Field initializers, including mDirtyFlags and the five inverse listeners, have already
        // run after super returned, so the views can be wired here; the tags cleared below were
        // only needed to locate the views.
        this.money.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag ties this binding to the root view so DataBindingUtil.getBinding(root) can
        // find it.
        setRootTag(root);
        // Sets only bit 0x8, which matches every block of executeBindings, including the one-time
        // text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already matches the masks 0x9, 0xa,
                // 0xe and 0x8 in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // The ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and stores nothing.
        if (2 == variableId) {
            setItem((com.dalvonia.im.view.wallet.WithDrawViewModel) variable);
        }
        else if (14 == variableId) {
            setInfo((com.dalvonia.im.view.wallet.WithDrawInfoViewModel) variable);
        }
        else if (6 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalvonia.im.view.wallet.WithDrawViewModel Item) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable com.dalvonia.im.view.wallet.WithDrawInfoViewModel Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setShow(boolean Show) {
        // Bit 0x4 is covered only by mask 0xe, so changing show alone refreshes just the balance
        // text in mboundView5 and leaves the edit fields untouched.
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are copied into locals once, so the whole pass works from one snapshot even if a
        // setter replaces them meanwhile.
        com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemBankname = null;
        java.lang.String itemCardid = null;
        java.lang.String itemPrice = null;
        java.lang.String itemMemo = null;
        com.dalvonia.im.view.wallet.WithDrawInfoViewModel info = mInfo;
        java.lang.String infoScale = null;
        boolean show = mShow;

        // 0x9 is item (0x1) plus invalidate all (0x8); with a null item the five strings stay null
        // and the views get null text, which a TextView shows as empty.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.name;
                    // read item.bankname
                    itemBankname = item.bankname;
                    // read item.cardid
                    itemCardid = item.cardid;
                    // read item.price
                    itemPrice = item.price;
                    // read item.memo
                    itemMemo = item.memo;
                }
        }

        // 0xa is info (0x2) plus invalidate all (0x8); setting only item or show skips this read.
        if ((dirtyFlags & 0xaL) != 0) {

                if (info != null) {
                    // read info.scale
                    infoScale = info.scale;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, itemBankname);
            TextViewBindingAdapter.setText(this.mboundView3, itemCardid);
            TextViewBindingAdapter.setText(this.money, itemPrice);
            TextViewBindingAdapter.setText(this.mboundView7, itemMemo);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, infoScale);
        }
        // 0xe covers info, show and invalidate all, because this text depends on both models.
        // Example: show true with info.money "120" gives "Available: 120", show true with no info
        // gives "Available: ", and show false gives the over-balance message whatever info holds.
        if ((dirtyFlags & 0xeL) != 0) {

            java.lang.String infoMoney = info != null ? info.money : null;
            TextViewBindingAdapter.setText(this.mboundView5, show ? "Available: " + (infoMoney == null ? "" : infoMoney) : "Amount exceeds the balance");
        }
        // Only bit 0x8 installs the watchers, so they are attached once per full invalidate and
        // not on each model change; the inverse listeners read mItem at edit time and therefore
        // follow whichever item is current.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.money, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, moneyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
    }
    /**
     * Copies the edited text into item.name without setting dirty bits or notifying, so no rebind
     * follows; edits are dropped while no item is set.
     */
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.name
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
            if ((item) != (null)) {
                item.name = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for the second field, writing into item.bankname.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.bankname
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
            if ((item) != (null)) {
                item.bankname = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for the third field, writing into item.cardid.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.cardid
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
            if ((item) != (null)) {
                item.cardid = callbackArg_0;
            }
        }
    };
    /**
     * The amount field writes to item.price; like the other four listeners, it does nothing while
     * mItem is null.
     */
    private android.databinding.InverseBindingListener moneyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.price
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(money);
            com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
            if ((item) != (null)) {
                item.price = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for the memo field, writing into item.memo.
     */
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.memo
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            com.dalvonia.im.view.wallet.WithDrawViewModel item = mItem;
            if ((item) != (null)) {
                item.memo = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): info
        flag 2 (0x4L): show
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
