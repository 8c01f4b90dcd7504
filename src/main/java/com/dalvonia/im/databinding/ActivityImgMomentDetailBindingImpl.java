/*
 * Turns a MomentBean and an ImgMomentDetailActivity into the detail screen. That covers labels,
 * the like drawable, an image and a blurred copy, the video area, the toolbar title, the forward
 * view's enabled state, and four DataBindUtils helpers that also take the activity. setItem and
 * setActivity each raise their own bit in mDirtyFlags and request a rebind, and invalidateAll
 * raises a third bit meaning everything. executeBindings takes and clears the bits, then applies
 * two masks. Mask 0x5 (item or all) rebuilds the displayed values, and mask 0x7 (any bit) reruns
 * the activity helpers, which depend on both variables.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.util.DataBindUtils;

public class ActivityImgMomentDetailBindingImpl extends ActivityImgMomentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 13 to 19 are reached by view id, and executeBindings passes none of them to a
        // setter or helper. The list id comes from the core library's R class.
        sViewsWithIds.put(R.id.more, 13);
        sViewsWithIds.put(R.id.msg_list, 14);
        sViewsWithIds.put(com.dalvonia.leiel_android_core.R.id.list, 15);
        sViewsWithIds.put(R.id.video, 16);
        sViewsWithIds.put(R.id.video_load, 17);
        sViewsWithIds.put(R.id.video_img, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.ImageView blurImage;

    public ActivityImgMomentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: 0 to 12 come from layout tags and hold the views that receive values; 13
        // to 19 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityImgMomentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalvonia.leiel_android_core.view.CenterDrawableTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.dalvonia.leiel_android_core.view.CenterDrawableTextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (com.dalvonia.leiel_android_core.view.CenterDrawableTextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.support.v4.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (com.sprylab.android.widget.TextureVideoView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        // Tags are cleared only on views that executeBindings writes to. Slot 0 (the root
        // CoordinatorLayout) and slot 1 (the ImageView that receives the blurred picture) are kept
        // in private fields.
        this.comment.setTag(null);
        this.content.setTag(null);
        this.del.setTag(null);
        this.focus.setTag(null);
        this.forward.setTag(null);
        this.img.setTag(null);
        this.like.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.blurImage = (android.widget.ImageView) bindings[1];
        this.blurImage.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        this.videoRoot.setTag(null);
        this.viewToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-expressions bit. It lies inside both masks 0x5 and 0x7, so a full
                // invalidate rebuilds the values and reruns the helpers.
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
        // Ids 2 and 4 match the ids setItem and setActivity pass to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type fails its cast with
        // ClassCastException.
        if (2 == variableId) {
            setItem((com.dalvonia.im.model.MomentBean) variable);
        }
        else if (4 == variableId) {
            setActivity((com.dalvonia.im.view.imgmoment.ImgMomentDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalvonia.im.model.MomentBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.dalvonia.im.view.imgmoment.ImgMomentDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only bit 0x2 is raised, and it lies outside mask 0x5. Changing just the activity
            // therefore reruns the helper calls at the end without rebuilding any text or image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // The bits are taken and zeroed in one locked step. A setter running during the pass
            // raises a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentResourcesGetStringRStringCommentItemComment = null;
        java.lang.String focuseAndroidBooleanTrueAndroidCon = null;
        java.lang.String itemUid = null;
        boolean javaLangBooleanFalse = false;
        boolean androidDataBindingSafeUnboxItemGuard = false;
        int itemComment = 0;
        android.graphics.drawable.Drawable likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02 = null;
        com.dalvonia.im.model.VideoCard itemVideo = null;
        java.lang.Integer itemGuard = null;
        int itemZang = 0;
        com.dalvonia.im.model.MomentBean item = mItem;
        java.lang.String itemNickname = null;
        boolean itemIsNull = false;
        java.lang.String likeResourcesGetStringRStringGood = null;
        boolean itemZangstatus = false;
        java.lang.String itemPic = null;
        com.dalvonia.im.view.imgmoment.ImgMomentDetailActivity activity = mActivity;
        java.lang.String itemContent = null;
        java.lang.String itemTime = null;
        java.lang.String itemIsNullStringItemNickname = null;

        // Example: after setActivity alone, the local flags are 0x2. Since 0x2 & 0x7 is nonzero,
        // uid, zang, focus and zangstatus are read for the helpers. Since 0x2 & 0x5 is 0, the
        // nested block that builds the labels and reads the other fields is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // These four fields feed the helpers as well as the labels, so they are read even
                // when only the activity changed. With a null item they keep the defaults null, 0
                // and false.
                if (item != null) {
                    // read item.zang
                    itemZang = item.getZang();
                    // read item.uid
                    itemUid = item.getUid();
                    // read item.focus
                    javaLangBooleanFalse = item.isFocus();
                    // read item.zangstatus
                    itemZangstatus = item.isZangstatus();
                }
                // The bits ORed here only record, in the local copy, which side of each condition
                // was taken, matching the flag mapping.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(javaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(itemZangstatus) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // In this block, focus true selects the first literal label and false the second.
            // zangstatus true selects ic_good02 and false selects ic_good01. The like label is the
            // good string resource followed by zang, so zang 12 gives that text followed by "12".
            if ((dirtyFlags & 0x5L) != 0) {

                    // read @string/good + item.zang
                    likeResourcesGetStringRStringGood = this.like.getResources().getString(R.string.good) + itemZang;
                    // read @{item.focus?"+加关注":"取消关注"}
                    focuseAndroidBooleanTrueAndroidCon = ((javaLangBooleanFalse) ? ("+加关注") : ("取消关注"));
                    // read @{item.zangstatus?@drawable/ic_good02:@drawable/ic_good01}
                    likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02 = getDrawableFromResource(this.like, itemZangstatus ? R.drawable.ic_good02 : R.drawable.ic_good01);

                    // The remaining fields feed only displayed values, so they are read just under
                    // mask 0x5. A null item leaves them null or 0.
                    if (item != null) {
                        // read item.nickname
                        itemNickname = item.getNickname();
                        // read item.pic
                        itemPic = item.getPic();
                        // read item.content
                        itemContent = item.getContent();
                        // read item.time
                        itemTime = item.getTime();
                        // read item.video
                        itemVideo = item.getVideo();
                        // read item.comment
                        itemComment = item.getComment();
                        // read item.guard
                        itemGuard = item.getGuard();
                    }
                    // read item == null
                    itemIsNull = (item) == (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if(itemIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read @string/comment + item.comment
                    commentResourcesGetStringRStringCommentItemComment = this.comment.getResources().getString(R.string.comment) + itemComment;
                    // read ViewDataBinding.safeUnbox(item.guard) == 1
                    androidDataBindingSafeUnboxItemGuard = ViewDataBinding.safeUnbox((itemGuard)) == 1;
            }
        }
        // This block runs under the same mask that set itemIsNull. A null item gives the toolbar
        // an empty title rather than null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item == null ? "" : item.nickname
                itemIsNullStringItemNickname = ((itemIsNull) ? ("") : (itemNickname));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, commentResourcesGetStringRStringCommentItemComment);
            // base64Text and urlText both receive the raw content for the same view, base64Text
            // first. Reordering them changes which helper acts last.
            DataBindUtils.base64Text(this.content, itemContent);
            DataBindUtils.urlText(this.content, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.focus, focuseAndroidBooleanTrueAndroidCon);
            // safeUnbox turns a null guard into 0, so forward is enabled only when guard is
            // exactly 1. A guard of 2, or no item at all, disables it.
            this.forward.setEnabled(androidDataBindingSafeUnboxItemGuard);
            // img and blurImage both receive item.pic, through loadImage and easyBlur.
            DataBindUtils.loadImage(this.img, itemPic);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.like, likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.like, likeResourcesGetStringRStringGood);
            DataBindUtils.easyBlur(this.blurImage, itemPic);
            // The name view receives the nickname as read, which is null when no item is set,
            // unlike the toolbar title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemTime);
            DataBindUtils.videoUrl(this.videoRoot, itemVideo);
            this.viewToolbar.setTitle(itemIsNullStringItemNickname);
        }
        // These helpers take uid and the activity, so they run when either variable changes. With
        // a null item they receive a null uid, zang 0 and false flags.
        if ((dirtyFlags & 0x7L) != 0) {

            DataBindUtils.deleteImgMoment(this.del, itemUid, activity);
            DataBindUtils.fouse(this.focus, itemUid, activity, javaLangBooleanFalse);
            DataBindUtils.forward(this.forward, itemUid,  activity);
            DataBindUtils.zangClick(this.like, itemUid, activity, itemZang, itemZangstatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
        flag 3 (0x8L): item.zangstatus ? @drawable/ic_good02 : @drawable/ic_good01
        flag 4 (0x10L): item.zangstatus ? @drawable/ic_good02 : @drawable/ic_good01
        flag 5 (0x20L): item.focus ? "+加关注" : "取消关注"
        flag 6 (0x40L): item.focus ? "+加关注" : "取消关注"
        flag 7 (0x80L): item == null ? "" : item.nickname
        flag 8 (0x100L): item == null ? "" : item.nickname
    flag mapping end*/
}
