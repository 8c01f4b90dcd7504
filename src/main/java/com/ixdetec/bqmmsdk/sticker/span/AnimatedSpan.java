/*
 * Text span that draws one frame of a sticker's decoded frames from EmojiCache, sized by its
 * SpanInfo. start() posts a main-thread tick that advances the frame counter, invalidates the view
 * and reposts itself after the frame delay; stop() removes it. When draw finds no frames, it posts
 * one reload request through the info's callback and draws nothing until they return.
 */
package com.ixdetec.bqmmsdk.sticker.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.emoji.GifPackage;

import java.lang.ref.WeakReference;

/**
 * Draws the frames of a cached sticker, advancing one frame per frame delay while started. If the
 * frames were dropped from the cache, the view is asked (once per draw run) to load them again.
 */
public final class AnimatedSpan extends ReplacementSpan {

    /**
     * Redraws the view that shows the span.
     */
    public static final class SpanCallback {
        /**
         * Weak, so a running tick does not keep a detached view alive.
         */
        private final WeakReference<View> mView;

        public SpanCallback(View view) {
            mView = new WeakReference<>(view);
        }

        void invalidate() {
            View view = mView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    private final SpanInfo mInfo;
    private final SpanCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Rect mDest = new Rect();
    /**
     * Runs until stop(); with frames missing it still ticks every 100 ms, so the view redraws and
     * draw notices when the frames are back.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mFrame++;
            mCallback.invalidate();
            GifPackage frames = frames();
            mHandler.postDelayed(this, frames != null ? frames.getFrameDelay() : 100);
        }
    };
    private int mFrame;
    private boolean mReloadAsked;

    public AnimatedSpan(SpanInfo info, SpanCallback callback) {
        mInfo = info;
        mCallback = callback;
    }

    public void start() {
        // Removing first leaves a single tick chain after repeated start() calls.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    private GifPackage frames() {
        return EmojiCache.getInstance().get(mInfo.emoji.getPackageId(), mInfo.emoji.getGuid());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The span rises mInfo.height above the baseline and nothing below, so the line is
            // made tall enough for the sticker.
            fm.ascent = fm.top = -mInfo.height;
            fm.descent = fm.bottom = 0;
        }
        return mInfo.width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        GifPackage frames = frames();
        if (frames == null) {
            // One request per missing spell: the flag resets once frames are drawn, so a later
            // eviction asks again.
            if (!mReloadAsked) {
                mReloadAsked = true;
                // Posted rather than called, so the load request does not run inside the draw
                // pass.
                mHandler.post(() -> mInfo.callback.onGifLoaded(mInfo.key));
            }
            return;
        }
        mReloadAsked = false;
        // mFrame only grows and the modulo wraps it; e.g. tick 53 with 50 frames draws frame 3.
        Bitmap frame = frames.getFrames().get(mFrame % frames.getFrameCount());
        // The frame is scaled into a width-by-height box aligned to the bottom of the line.
        mDest.set((int) x, bottom - mInfo.height, (int) x + mInfo.width, bottom);
        canvas.drawBitmap(frame, null, mDest, paint);
    }
}
