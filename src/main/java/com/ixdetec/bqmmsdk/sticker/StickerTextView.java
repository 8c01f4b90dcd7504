/*
 * Text view that shows a single sticker as a span in its own text. setEmoji stores the sticker's
 * identity and size, then loadEmoji first shows a paused placeholder that a handler message
 * unpauses 50 ms later. If EmojiCache holds frames, the gif info is recorded and an animated span
 * is shown at once; otherwise the sticker is requested through EmojiRequester. Handler messages
 * carry stateHash in arg1 and are dropped if the view's sticker has changed since. Span animations
 * are stopped and restarted around text changes, attach and detach, and visibility changes.
 */
package com.ixdetec.bqmmsdk.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.valnezo.sdk.widget.resource.DrawableProvider;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmsdk.emoji.EmojiRequester;
import com.ixdetec.bqmmsdk.emoji.GifPackage;
import com.ixdetec.bqmmsdk.data.GifInfoStore;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.sticker.span.AnimatedSpan;
import com.ixdetec.bqmmsdk.sticker.span.SpanInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class StickerTextView extends TextView implements EmojiCallback {
	private Drawable placeholder;
	// state hashes whose gif has already been reloaded once
	private static SparseBooleanArray loadedStates = new SparseBooleanArray();
	
	private String guid;
	private String imageUrl;
	private int width, height;
	private Boolean animated;
	private String packageId;
	
	private boolean attached;
	private boolean showPlaceholder;
	private List<StickerSpan> staticSpans;
	/**
	 * Package-private so that callbacks can post messages 100 and 101 to this view.
	 */
	StickerHandler handler;
	
    private StickerTextView(Context context, AttributeSet attributeSet) {
        super(context, null, 0);
        this.placeholder = DrawableProvider.getDrawable(getContext(), "");
        this.showPlaceholder = true;
        this.staticSpans = new ArrayList<StickerSpan>();
        this.handler = new StickerHandler(this);
    }

    public StickerTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Plain sum of hashes, so swapping width and height gives the same value. With null guid and
     * packageId, width 10, height 20 and animated true it is 0 + 10 + 20 + 1231 = 1261.
     */
    final int stateHash() {
        int result = 0;
        if (this.guid != null) {
            result += this.guid.hashCode();
        }
        if (this.packageId != null) {
            result += this.packageId.hashCode();
        }
        return result + width + height + animated.hashCode();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        startAnimations();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        stopAnimations();
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hidden views stop animating, and becoming visible again restarts the spans.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAnimations();
        } else if (visibility == VISIBLE) {
            startAnimations();
        }
    }
    
    private void startAnimations() {
        CharSequence charSequence = getText();
        AnimatedSpan[] animatedSpans;
        // Text that is not Spanned cannot carry AnimatedSpans, so nothing is started.
        if (charSequence instanceof Spanned) {
        	Spanned spanned = (Spanned) charSequence;
            animatedSpans = (AnimatedSpan[]) spanned.getSpans(0, spanned.length(), AnimatedSpan.class); 
        }else{
        	animatedSpans = null;
        }
        if(animatedSpans != null){
	        for(AnimatedSpan span:animatedSpans){
	        	span.start();
	        }
        }
    }
    
    private void stopAnimations() {
        CharSequence charSequence = getText();
        AnimatedSpan[] animatedSpans;
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            animatedSpans = (AnimatedSpan[]) spanned.getSpans(0, spanned.length(), AnimatedSpan.class); 
        }else{
        	animatedSpans = null;
        }
        if(animatedSpans != null){
	        for(AnimatedSpan span:animatedSpans){
	        	span.stop();
	        }
        }
    }

    /**
     * Every field that feeds stateHash is set before loadEmoji, so the delayed message posted
     * there carries the new state and any message from the previous sticker is ignored.
     */
    public final void setEmoji(String guid, String mainImage, int width, int height, boolean is_animated, String packageId) {
    	com.ixdetec.bqmmsdk.data.common.util.GuidValidator.validate(guid);
        this.width = width;
        this.height = height;
        this.guid = guid;
        this.imageUrl = mainImage;
        this.animated = is_animated;
        this.packageId = packageId;
        loadEmoji();
    }

    private void loadEmoji() {
        // When auto-load is disabled, no placeholder is shown and no unpause message is posted.
        if(this.showPlaceholder) {
            startDelayedRefresh();
        }

        GifPackage gifPackage = (GifPackage) EmojiCache.getInstance().get(this.packageId, this.guid);
        // True only when the cache holds at least one frame for this package and guid; in that
        // case no network request is made.
        boolean needLoad = gifPackage != null && gifPackage.getFrames().size() > 0;

        if(needLoad) {
            WebGifInfo webGifInfo = new WebGifInfo();
            webGifInfo.setGifGuid(this.guid);
            webGifInfo.setPackageGuid(this.packageId);
            webGifInfo.setGifFrameCount(gifPackage.getFrameCount());
            // Frame count is stored in GifInfoStore before the animated span is built.
            GifInfoStore.getInstance().put(webGifInfo);
            WebEmoji webEmoji = new WebEmoji();
            webEmoji.setGuid(this.guid);
            webEmoji.setMainImage(this.imageUrl);
            webEmoji.setIs_animated(this.animated);
            webEmoji.setPackageId(this.packageId);
            showAnimatedEmoji(webEmoji);
        } else {
            WebEmoji emoji = new WebEmoji();
            emoji.setMainImage(this.imageUrl);
            emoji.setGuid(this.guid);
            emoji.setIs_animated(this.animated);
            emoji.setPackageId(this.packageId);
            List<WebEmoji> list = new ArrayList<WebEmoji>();
            list.add(emoji);
            // StickerLoadCallback receives the result; the handler's message 101 then shows either
            // the animated emoji or a fallback static sticker.
            EmojiRequester.getInstance().request(list, new StickerLoadCallback(this));
        }
    }

    private void showAnimatedEmoji(WebEmoji emoji) {
        emoji.setWebEmoji(true);
        emoji.setIsEmoji(false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("");
        SpanInfo spanInfo = new SpanInfo(emoji, String.valueOf(stateHash()), this, width, height);
        AnimatedSpan.SpanCallback callBack = new AnimatedSpan.SpanCallback(this);
        AnimatedSpan span = new AnimatedSpan(spanInfo, callBack);
        builder.setSpan(span, builder.length() - 7, builder.length(), 33);
        // Clearing the entry lets a later onGifLoaded for this state trigger another reload.
        loadedStates.delete(stateHash());
        setText(builder);
    }

    private void startDelayedRefresh() {
        showStaticSticker(this.placeholder);
        StickerHandler handler = this.handler;
        // arg1 ties the unpause to the current state; if setEmoji changes the sticker within 50
        // ms, the message is discarded.
        handler.sendMessageDelayed(handler.obtainMessage(100, stateHash(), 0), 50);
    }

    public final void disableAutoLoad() {
        this.showPlaceholder = false;
    }

    private void showStaticSticker(Drawable drawable) {
        if (drawable != null) {
            staticSpans.clear();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The drawable is made square from the larger side, so 120 by 80 becomes 120 by 120.
            int max = Math.max(width, height);
            drawable.setBounds(0, 0, max, max);
            builder.append("webSticker");
            StickerSpan span = new StickerSpan(drawable);
            // The span starts paused, so it takes up space but is invisible until message 100
            // unpauses it.
            span.setPaused(true);
            builder.setSpan(span, 0, builder.length(), 33);
            // staticSpans is cleared first, so message 100 unpauses only the span of the current
            // text.
            staticSpans.add(span);
            setText(builder);
        }
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
    	// Stopping the old text's spans before the text is replaced keeps them from running after
    	// they leave the view. The new spans are started only while attached, and
    	// onAttachedToWindow starts them later otherwise.
    	stopAnimations();
        super.setText(text, type);
        if (this.attached) {
            startAnimations();
        }
    }

    @Override
    public final void onGifLoaded(String stickerId) {
        try {
            // The id must be a decimal stateHash. Other strings are ignored, as are hashes for a
            // state the view no longer shows.
            int newStateHash = Integer.parseInt(stickerId);
            if (newStateHash == stateHash()) {
                if (!loadedStates.get(newStateHash)) {
                    loadEmoji();
                    loadedStates.put(newStateHash, true);
                }
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Runs on the main looper so span and text changes happen on the UI thread; the weak reference
     * lets a pending delayed message leave the view collectable.
     */
    static final class StickerHandler extends Handler {
        private WeakReference<StickerTextView> owner;

        StickerHandler(StickerTextView view) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<StickerTextView>(view);
        }

        @Override
        public final void handleMessage(Message message) {
            StickerTextView tv = (StickerTextView) this.owner.get();
            if (tv != null && tv.stateHash() == message.arg1) {
                switch(message.what) {
                    case 100:
                        for (StickerSpan span : tv.staticSpans) {
                            span.setPaused(false);
                        }
                        // Unpausing does not change layout, so a redraw alone shows the sticker.
                        tv.postInvalidate();
                        return;
                    case 101:
                        // A null obj means no emoji was delivered: a fallback static sticker is
                        // shown, the reload guard is cleared, and message 100 is sent at once
                        // instead of after a delay.
                        if(message.obj != null) {
                            tv.showAnimatedEmoji((WebEmoji) message.obj);
                            return;
                        } else {
                            tv.showStaticSticker(StickerDrawables.load("", (Drawable) null));
                            loadedStates.delete(tv.stateHash());
                            tv.handler.sendMessage(tv.handler.obtainMessage(100, tv.stateHash(), 0));
                            return;
                        }
                    default:
                        return;
                }

            }
        }
    }

}
