// Stand-in for com.yhao.floatwindow.FloatWindow: one small view floating at a fixed place on screen.
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * With the "draw over other apps" permission the view is a system overlay window; without it, it
 * floats over the app's own screens (from the next activity that comes to the front), never over
 * other apps. It cannot be dragged.
 */
public class FloatWindow {
    private static FloatWindow sInstance;

    private final Builder mBuilder;
    private final boolean mOverlay;
    private boolean mShowing;
    private boolean mAdded;
    private Activity mActivity;
    private Application.ActivityLifecycleCallbacks mCallbacks;

    private FloatWindow(Builder builder) {
        mBuilder = builder;
        boolean permitted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(builder.mContext);
        mOverlay = builder.mDesktopShow && permitted;
        if (builder.mDesktopShow && builder.mPermissionListener != null) {
            if (permitted) {
                builder.mPermissionListener.onSuccess();
            } else {
                builder.mPermissionListener.onFail();
            }
        }
        if (!mOverlay) {
            if (builder.mContext instanceof Activity) {
                mActivity = (Activity) builder.mContext;
            }
            watchActivities();
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window built last, or null when none was built or it was destroyed. */
    public static FloatWindow get() {
        return sInstance;
    }

    /** Removes the window for good; get() returns null afterwards. */
    public static void destroy() {
        if (sInstance == null) {
            return;
        }
        FloatWindow window = sInstance;
        sInstance = null;
        window.detach();
        if (window.mCallbacks != null) {
            ((Application) window.mBuilder.mContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(window.mCallbacks);
        }
        if (window.mBuilder.mViewStateListener != null) {
            window.mBuilder.mViewStateListener.onDismiss();
        }
    }

    public void show() {
        mShowing = true;
        attach();
        mBuilder.mView.setVisibility(View.VISIBLE);
        if (mBuilder.mViewStateListener != null) {
            mBuilder.mViewStateListener.onShow();
        }
    }

    public void hide() {
        mShowing = false;
        mBuilder.mView.setVisibility(View.INVISIBLE);
        if (mBuilder.mViewStateListener != null) {
            mBuilder.mViewStateListener.onHide();
        }
    }

    private void attach() {
        if (mAdded) {
            return;
        }
        if (mBuilder.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBuilder.mView.getParent()).removeView(mBuilder.mView);
        }
        if (mOverlay) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(mBuilder.mWidth, mBuilder.mHeight,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = mBuilder.mX;
            params.y = mBuilder.y();
            windowManager().addView(mBuilder.mView, params);
            mAdded = true;
        } else if (mActivity != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mBuilder.mWidth, mBuilder.mHeight, Gravity.TOP | Gravity.START);
            params.leftMargin = mBuilder.mX;
            params.topMargin = mBuilder.y();
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mBuilder.mView, params);
            mAdded = true;
        }
    }

    private void detach() {
        if (!mAdded) {
            return;
        }
        mAdded = false;
        if (mOverlay) {
            windowManager().removeView(mBuilder.mView);
        } else if (mBuilder.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBuilder.mView.getParent()).removeView(mBuilder.mView);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) mBuilder.mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** Moves the in-app window along to whichever activity is in front. */
    private void watchActivities() {
        mCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != mActivity) {
                    detach();
                    mActivity = activity;
                }
                if (mShowing) {
                    attach();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == mActivity) {
                    detach();
                    mActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };
        ((Application) mBuilder.mContext.getApplicationContext()).registerActivityLifecycleCallbacks(mCallbacks);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mYType = -1;
        private float mYRatio;
        private boolean mDesktopShow;
        /**
         * Only onShow, onHide and onDismiss are ever called in this stub; the library also reports
         * dragging and its move animations through onPositionUpdate, onMoveAnimStart and
         * onMoveAnimEnd, which never fire here because the view cannot move.
         */
        private ViewStateListener mViewStateListener;
        private PermissionListener mPermissionListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setX(int x) {
            mX = x;
            return this;
        }

        /** y as a share of the screen: of its width when screenType is 0, of its height when 1. */
        public Builder setY(int screenType, float ratio) {
            mYType = screenType;
            mYRatio = ratio;
            return this;
        }

        /** Whether the window may also float over other apps (needs the overlay permission). */
        public Builder setDesktopShow(boolean desktopShow) {
            mDesktopShow = desktopShow;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        /** Makes this the window get() returns (replacing an earlier one); it shows on show(). */
        public void build() {
            destroy();
            sInstance = new FloatWindow(this);
        }

        private int y() {
            if (mYType < 0) {
                return 0;
            }
            android.util.DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            return (int) ((mYType == 0 ? metrics.widthPixels : metrics.heightPixels) * mYRatio);
        }
    }
}
