/*
 * Shows a content view in a PopupWindow placed over an anchor view: either the view supplied or a
 * built-in MyView loading bar. The window is built in one of two ways: directly in the constructor
 * with a given size, or, in the anchor-only constructor, in a posted Runnable that sizes it to the
 * anchor once laid out. Any show variant called before the window exists sets isShow and returns
 * false, and the posted Runnable replays that request. Taps on the content view go to the
 * registered OnClickListener, or dismiss the window when none is set.
 */
package com.dalvonia.leiel_android_core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.dalvonia.leiel_android_core.R;

import java.lang.reflect.Field;

public class FloatView {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mTargetView;
    private View mProgressView;
    private OnClickListener mListener;
    /**
     * isPrepare turns true once mPopupWindow exists; isShow records a show requested before that,
     * and every dismiss variant clears it.
     */
    private boolean isPrepare = false;
    private boolean isShow = false;


    public FloatView(Context context, int width, int height, View anchorView, View progressView) {
        this.mContext = context;
        this.mTargetView = anchorView;
        this.mProgressView = progressView;
        if (this.mProgressView == null) {
            this.mProgressView = new MyView(mContext);
        }
        this.mPopupWindow = new PopupWindow(this.mProgressView, width, height);
        this.mPopupWindow.setClippingEnabled(false);
        this.mPopupWindow.setAnimationStyle(R.style.pop_animation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Reflectively sets PopupWindow's private mLayoutInScreen to true on Lollipop and
                // later; if the field is missing or inaccessible, the trace is printed and the
                // window keeps its default.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mPopupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        isPrepare = true;
        if (isShow) {
            showForCustom();
        }
        this.mProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click();
            }
        });
    }


    public FloatView(View anchorView, View progressView) {
        this.mContext = anchorView.getContext();
        this.mTargetView = anchorView;
        this.mProgressView = progressView;
        if (this.mProgressView == null) {
            this.mProgressView = new MyView(mContext);
        }
        // Posted so the anchor has been laid out and getWidth/getHeight return its real size.
        // Until this runs, mPopupWindow is null, so isShow and show(Animation) must not be called
        // yet.
        mTargetView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so an anchor of 300x80 gives a 300x80 window that covers it
                // exactly.
                mPopupWindow = new PopupWindow(mProgressView, mTargetView.getWidth(), mTargetView.getHeight());
                mPopupWindow.setClippingEnabled(false);
                mPopupWindow.setAnimationStyle(R.style.pop_animation);
                isPrepare = true;
                if (isShow) {
                    // A deferred request from any show variant is replayed here as show(), without
                    // its animation or custom placement.
                    show();
                }
            }
        });
        this.mProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click();
            }
        });
    }

    public View getProgressView() {
        return mProgressView;
    }

    public View getTargetView() {
        return mTargetView;
    }

    /**
     * Reads the window's own state, not the isShow flag.
     */
    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    /**
     * A listener replaces the default behaviour entirely; the window stays open unless the
     * listener dismisses it.
     */
    private void click() {
        if (mListener != null) {
            mListener.click();
        } else {
            dismiss();
        }
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addOnClickListener(FloatView.OnClickListener listener) {
        this.mListener = listener;
    }


    public boolean show() {
        if (isPrepare) {
            // showAsDropDown places the window below the anchor, so a y offset of minus the
            // anchor's height lifts it to line up with the anchor's top-left corner.
            mPopupWindow.showAsDropDown(mTargetView, 0, -mTargetView.getHeight());
            return true;
        } else {
            isShow = true;
            return false;
        }
    }

    public boolean showForCustom() {
        if (isPrepare) {
            // Positions the window at (0, 0) of the anchor's window rather than relative to the
            // anchor.
            mPopupWindow.showAtLocation(mTargetView, Gravity.NO_GRAVITY, 0, 0);
            return true;
        } else {
            isShow = true;
            return false;
        }
    }

    public boolean showWithAnimation() {
        if (isPrepare) {
            mPopupWindow.showAsDropDown(mTargetView, 0, -mTargetView.getHeight());
            // The fade runs on the anchor view, not on the popup content.
            ObjectAnimator.ofFloat(mTargetView, "alpha", 0, 1).start();
            return true;
        } else {
            isShow = true;
            return false;
        }
    }

    public boolean showWithAnimationForCustom() {
        if (isPrepare) {
            mPopupWindow.showAtLocation(mTargetView, Gravity.NO_GRAVITY, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_in);
            mTargetView.startAnimation(animation);
            return true;
        } else {
            isShow = true;
            return false;
        }
    }

    public void show(Animation animation) {
        mPopupWindow.showAsDropDown(mTargetView, 0, -mTargetView.getHeight());
        mTargetView.startAnimation(animation);
    }

    /**
     * Before the window is built this only drops a deferred show.
     */
    public void dismiss() {
        isShow = false;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void dismissWithAnimation() {
        isShow = false;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // Fades the anchor back in from fully transparent after the window closes.
        ObjectAnimator.ofFloat(mTargetView, "alpha", 0, 1).start();
    }

    public void dismiss(Animation animation) {
        isShow = false;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mTargetView.startAnimation(animation);
    }

    /**
     * Default content: a 20-pixel square that slides back and forth across the vertical middle of
     * the view.
     */
    class MyView extends View {
        private final Paint mPaint = new Paint();
        private int height;
        private int width;
        private float x;
        private ValueAnimator mAnimator;

        public MyView(Context context) {
            super(context);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor("#000000"));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            // Every measure pass replaces the running animator, so the sweep range follows the
            // latest width.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // The square is 20 pixels wide, so its left edge travels from 0 to width - 20; for a
            // width of 220, x goes from 0 to 200 and the right edge stops at 220. Each leg takes
            // one second, and REVERSE with 1000 repeats sends it back and forth.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, width - 20);
            mAnimator = valueAnimator;
            valueAnimator.setDuration(1000);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setRepeatCount(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    x = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();

        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Stops the update listener from invalidating a view that is no longer attached.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.parseColor("#ffffff"));
            // The square is centred vertically: for a height of 100 it spans y 40 to 60.
            canvas.drawRect(x, height / 2 - 10, x + (int) 20, height / 2 + 10, mPaint);
        }
    }

    public interface OnClickListener {
        void click();
    }
}
