/*
 * Keeps the red-wallet screen's views in step with two strings, money and balance. The setters
 * store a value, set its dirty bit and request a rebind. executeBindings then copies and clears
 * the bits and recomputes only what they cover: the money label and EditText, the current-balance
 * label, the text watcher, and the enable check on the pay button. Text typed into the money field
 * flows back through an inverse listener to setMoney, which closes the two-way loop.
 */
package com.dalvonia.im.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.util.DataBindUtils;

public class ActivitySendRedWalletBindingImpl extends ActivitySendRedWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only number is found by id, in slot 5; the other bound views occupy slots 1 to 4 and
        // have no entry here.
        sViewsWithIds.put(R.id.number, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // writes the edited text of the money field back into the money variable
    private InverseBindingListener moneyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(money);
            java.lang.String vmMoney = mMoney;
            ActivitySendRedWalletBindingImpl binding = ActivitySendRedWalletBindingImpl.this;
            if (binding != null) {
                binding.setMoney(callbackArg_0);
            }
        }
    };

    public ActivitySendRedWalletBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySendRedWalletBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // money comes from slot 1, number from slot 5 and pay from slot 4; mboundView2 and
        // mboundView3 keep slots 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // number keeps its tag because it was found by id, not by tag.
        this.money.setTag(null);
        this.pay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own still selects every branch of executeBindings, because it falls
                // inside the 0x5, 0x6 and 0x7 masks. It is also the only bit that attaches the
                // text watcher.
                mDirtyFlags = 0x4L;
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
        // 11: balance, 10: money
        if (11 == variableId) {
            setBalance((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setMoney((java.lang.String) variable);
        }
        else {
            // An unknown id is reported back as not set, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBalance(@Nullable java.lang.String Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            // Balance uses bit 0x1; OR-ing keeps any bits set by earlier calls that have not been
            // bound yet.
            mDirtyFlags |= 0x1L;
        }
        // The id matches the balance branch of setVariable.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMoney(@Nullable java.lang.String Money) {
        this.mMoney = Money;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // This is the same id, 10, that setVariable routes to setMoney.
        notifyPropertyChanged(10);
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
            // The copy is taken and the field cleared under the lock, so a setter called during
            // this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String balance = mBalance;
        java.lang.String money = mMoney;
        java.lang.String balanceMboundView3AndroidStringCurrentBalanceBalance = null;
        boolean moneyIsEmpty = false;
        boolean moneyIsNull = false;
        java.lang.String moneyMboundView2AndroidStringZeroMoneyString = null;
        java.lang.String moneyMboundView2AndroidStringMoneyMoneyString = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A change to balance alone, or invalidate all, rebuilds the current-balance label.
            if ((dirtyFlags & 0x5L) != 0) {
                balanceMboundView3AndroidStringCurrentBalanceBalance = mboundView3.getResources().getString(R.string.current_balance) + balance;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // A null money skips this test and counts as not empty, so null goes on to the 0x8
                // branch below.
                if (money != null) {
                    moneyIsEmpty = money.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(moneyIsEmpty) {
                            // The bits from 0x8 to 0x40 are set only on the local copy, so they
                            // steer this pass and never reach mDirtyFlags.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only reached when money is null or non-empty.
            moneyIsNull = (money) == (null);
            if((dirtyFlags & 0x8L) != 0) {
                if(moneyIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // zero when money is null, otherwise money
            moneyMboundView2AndroidStringZeroMoneyString = moneyIsNull ? mboundView2.getResources().getString(R.string.zero) : money;
        }
        // For example, "25" gives the money string followed by 25. An empty string takes the empty
        // branch and null takes the moneyIsNull branch, and both end in the zero string.
        if ((dirtyFlags & 0x6L) != 0) {
            // "money" label followed by the amount, zero when empty
            moneyMboundView2AndroidStringMoneyMoneyString = mboundView2.getResources().getString(R.string.money) + (moneyIsEmpty ? mboundView2.getResources().getString(R.string.zero) : moneyMboundView2AndroidStringZeroMoneyString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, moneyMboundView2AndroidStringMoneyMoneyString);
            // The money EditText also receives the stored value, so a value set from code shows in
            // the field.
            TextViewBindingAdapter.setText(this.money, money);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, balanceMboundView3AndroidStringCurrentBalanceBalance);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on an invalidate-all pass, such as the first one after construction, so a
            // change to money or balance alone does not call setTextWatcher again.
            TextViewBindingAdapter.setTextWatcher(this.money, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, moneyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called with both current strings whenever money, balance or invalidate all is dirty.
            DataBindUtils.isViewEnable(this.pay, money, balance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: balance
        0x2L: money
        0x4L: invalidate all
        0x8L: money is not empty
        0x10L: money is empty
        0x20L: money != null
        0x40L: money == null
    flag mapping end*/
}
