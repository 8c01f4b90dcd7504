/*
 * Concrete binding for the discover layout that routes clicks on twelve text views to twelve
 * methods of the DiscoverFragment handler. setHandler stores the handler, sets bit 0x1 and
 * requests a rebind. executeBindings then creates each listener once, points it at the current
 * handler and assigns it to its view, or assigns null to all twelve when no handler is set. The
 * editRoot layout is located by id and gets no listener here.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // editRoot is looked up by id and lands in slot 13; slots 0 to 12 are the views
        // mapBindings finds through their tags in the 14-slot array.
        sViewsWithIds.put(R.id.editRoot, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 3 to 12 hold unnamed text views whose only binding is a click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    // listeners
    private OnClickListenerImpl mHandlerGoToImgMomentAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on the first pass with a non-null handler and then reused;
     * later passes only change the handler it calls.
     */
    private OnClickListenerImpl1 mHandlerGoToVideoListAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerGoToGiftAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerGoToRecommendAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlerGoToQRAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlerGoToHotAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHandlerEditAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHandlerGoToClubAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHandlerGoToSuperNoteAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHandlerGoToTranslateAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mHandlerGoToShopAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mHandlerGoToEatAndroidViewViewOnClickListener;

    public FragmentDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 14 views indexed by slot, and the private constructor then casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes editRoot, friendCircleText and shareMyLife in that order,
        // which are slots 13, 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // editRoot is not touched here, since it was found by id rather than by tag.
        this.friendCircleText.setTag(null);
        this.shareMyLife.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask in executeBindings, so the full listener
                // assignment runs even before setHandler is called, leaving every view with a null
                // listener.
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
        // Only id 1, the one setHandler notifies, is recognised; other ids return false.
        if (1 == variableId) {
            setHandler((com.dalvonia.im.view.discover.DiscoverFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.dalvonia.im.view.discover.DiscoverFragment Handler) {
        // The handler is stored before bit 0x1 is set, so the pass that sees the bit reads the new
        // handler; requestRebind then schedules that pass.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a concurrent setHandler set a new
            // bit for a later pass instead of having it erased.
            mDirtyFlags = 0;
        }
        // Read once, so all twelve listeners point at the same handler for this pass.
        com.dalvonia.im.view.discover.DiscoverFragment handler = mHandler;
        android.view.View.OnClickListener handlerGoToImgMomentAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToVideoListAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToGiftAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToRecommendAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToQRAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToHotAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerEditAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToClubAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToSuperNoteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToTranslateAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToShopAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGoToEatAndroidViewViewOnClickListener = null;

        // 0x3 is handler (0x1) plus invalidate all (0x2); with a null handler the twelve locals
        // stay null, so the block below clears every click listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each cached listener is created on first use, then setValue re-points it at the
                // handler and returns it, so repeated rebinds allocate nothing. Example:
                // setHandler(a) and later setHandler(b) keep the same twelve objects, which now
                // call methods on b.
                if (handler != null) {
                    // read handler::goToImgMoment
                    handlerGoToImgMomentAndroidViewViewOnClickListener = (((mHandlerGoToImgMomentAndroidViewViewOnClickListener == null) ? (mHandlerGoToImgMomentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerGoToImgMomentAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToVideoList
                    handlerGoToVideoListAndroidViewViewOnClickListener = (((mHandlerGoToVideoListAndroidViewViewOnClickListener == null) ? (mHandlerGoToVideoListAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerGoToVideoListAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToGift
                    handlerGoToGiftAndroidViewViewOnClickListener = (((mHandlerGoToGiftAndroidViewViewOnClickListener == null) ? (mHandlerGoToGiftAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerGoToGiftAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToRecommend
                    handlerGoToRecommendAndroidViewViewOnClickListener = (((mHandlerGoToRecommendAndroidViewViewOnClickListener == null) ? (mHandlerGoToRecommendAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerGoToRecommendAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToQR
                    handlerGoToQRAndroidViewViewOnClickListener = (((mHandlerGoToQRAndroidViewViewOnClickListener == null) ? (mHandlerGoToQRAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlerGoToQRAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToHot
                    handlerGoToHotAndroidViewViewOnClickListener = (((mHandlerGoToHotAndroidViewViewOnClickListener == null) ? (mHandlerGoToHotAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlerGoToHotAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::edit
                    handlerEditAndroidViewViewOnClickListener = (((mHandlerEditAndroidViewViewOnClickListener == null) ? (mHandlerEditAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mHandlerEditAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToClub
                    handlerGoToClubAndroidViewViewOnClickListener = (((mHandlerGoToClubAndroidViewViewOnClickListener == null) ? (mHandlerGoToClubAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mHandlerGoToClubAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToSuperNote
                    handlerGoToSuperNoteAndroidViewViewOnClickListener = (((mHandlerGoToSuperNoteAndroidViewViewOnClickListener == null) ? (mHandlerGoToSuperNoteAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mHandlerGoToSuperNoteAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToTranslate
                    handlerGoToTranslateAndroidViewViewOnClickListener = (((mHandlerGoToTranslateAndroidViewViewOnClickListener == null) ? (mHandlerGoToTranslateAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mHandlerGoToTranslateAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToShop
                    handlerGoToShopAndroidViewViewOnClickListener = (((mHandlerGoToShopAndroidViewViewOnClickListener == null) ? (mHandlerGoToShopAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mHandlerGoToShopAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToEat
                    handlerGoToEatAndroidViewViewOnClickListener = (((mHandlerGoToEatAndroidViewViewOnClickListener == null) ? (mHandlerGoToEatAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mHandlerGoToEatAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Uses the same mask as the block above, so views receive either the listeners just built
        // or null. shareMyLife (slot 1) gets goToImgMoment and friendCircleText (slot 2) gets
        // goToVideoList; slots 3 to 12 get the rest in order, with mboundView7 calling edit.
        if ((dirtyFlags & 0x3L) != 0) {

            this.shareMyLife.setOnClickListener(handlerGoToImgMomentAndroidViewViewOnClickListener);
            this.friendCircleText.setOnClickListener(handlerGoToVideoListAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerGoToGiftAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerGoToRecommendAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerGoToQRAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerGoToHotAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlerEditAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handlerGoToClubAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handlerGoToSuperNoteAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(handlerGoToTranslateAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(handlerGoToShopAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(handlerGoToEatAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The nested class is static and holds only the handler, so the listener keeps no
         * reference to the binding itself.
         */
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            // Returning null for a null handler lets a caller pass the result straight to
            // setOnClickListener to clear click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler method; value is whatever setValue stored
            // last.
            this.value.goToImgMoment(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to goToVideoList; it is bound to
     * friendCircleText.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl1 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToVideoList(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToGift; it is bound to mboundView3.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl2 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToGift(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToRecommend; it is bound to mboundView4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl3 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToRecommend(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToQR; it is bound to mboundView5.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl4 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToQR(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToHot; it is bound to mboundView6.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl5 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToHot(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to edit; it is bound to mboundView7, not to editRoot.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl6 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.edit(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToClub; it is bound to mboundView8.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl7 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToClub(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToSuperNote; it is bound to mboundView9.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl8 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToSuperNote(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToTranslate; it is bound to mboundView10.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl9 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToTranslate(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToShop; it is bound to mboundView11.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl10 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToShop(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to goToEat; it is bound to mboundView12.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.discover.DiscoverFragment value;
        public OnClickListenerImpl11 setValue(com.dalvonia.im.view.discover.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToEat(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
