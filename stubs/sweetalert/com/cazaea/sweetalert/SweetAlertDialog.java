// Stand-in for SweetAlert's com.cazaea.sweetalert.SweetAlertDialog: an alert/progress dialog built in code.
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    /**
     * SweetAlert's CUSTOM_IMAGE_TYPE (4) is not defined in this stub, so type 4 reaches
     * changeAlertType's default branch and shows no icon.
     */
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final LinearLayout mRoot;
    private final TextView mIconView;
    private final ProgressBar mProgressBar;
    private final TextView mTitleView;
    private final TextView mContentView;
    private final Button mCancelButton;
    private final Button mConfirmButton;
    private final ProgressHelper mProgressHelper;
    private int mAlertType;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        mRoot.setPadding(pad, pad, pad, pad);
        mRoot.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        mRoot.setBackground(background);

        mIconView = new TextView(context);
        mIconView.setId(View.generateViewId());
        mIconView.setTextSize(36);
        mIconView.setGravity(Gravity.CENTER);
        mRoot.addView(mIconView);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setId(View.generateViewId());
        mProgressBar.setIndeterminate(true);
        mRoot.addView(mProgressBar, new LinearLayout.LayoutParams(dp(56), dp(56)));
        mProgressHelper = new ProgressHelper(mProgressBar);

        mTitleView = new TextView(context);
        mTitleView.setId(View.generateViewId());
        mTitleView.setTextSize(20);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextColor(Color.DKGRAY);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, dp(8), 0, 0);
        mRoot.addView(mTitleView);

        mContentView = new TextView(context);
        mContentView.setId(View.generateViewId());
        mContentView.setTextSize(15);
        mContentView.setTextColor(Color.GRAY);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(0, dp(8), 0, 0);
        mContentView.setVisibility(View.GONE);
        mRoot.addView(mContentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(16), 0, 0);
        mCancelButton = newButton(context, "Cancel", Color.parseColor("#D0D0D0"));
        mConfirmButton = newButton(context, "OK", Color.parseColor("#AEDEF4"));
        mCancelButton.setVisibility(View.GONE);
        buttons.addView(mCancelButton);
        buttons.addView(mConfirmButton);
        mRoot.addView(buttons);

        setContentView(mRoot);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeAlertType(alertType);
    }

    private Button newButton(Context context, String text, int color) {
        Button button = new Button(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(8), 0, dp(8), 0);
        button.setLayoutParams(params);
        button.setOnClickListener(this);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public int getAlerType() {
        return mAlertType;
    }

    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        boolean progress = alertType == PROGRESS_TYPE;
        mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        mConfirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        switch (alertType) {
            case ERROR_TYPE:
                setIcon("\u2716", "#F27474");
                break;
            case SUCCESS_TYPE:
                setIcon("\u2714", "#A5DC86");
                break;
            case WARNING_TYPE:
                setIcon("!", "#F8BB86");
                break;
            default:
                mIconView.setVisibility(View.GONE);
                break;
        }
    }

    private void setIcon(String mark, String color) {
        mIconView.setText(mark);
        mIconView.setTextColor(Color.parseColor(color));
        mIconView.setVisibility(View.VISIBLE);
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleView.setText(text);
        mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentView.setText(text);
        mContentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    /** A cancel text also shows the cancel button. */
    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        mCancelButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        // This stub also makes the cancel button visible, unlike SweetAlert, whose
        // setCancelClickListener only stores the listener.
        mCancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Fades the dialog out, then dismisses it. */
    public void dismissWithAnimation() {
        if (!isShowing()) {
            dismiss();
            return;
        }
        mRoot.animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismiss();
                mRoot.setAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirmButton) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                // A cancel tap with no listener cancels at once in this stub, unlike SweetAlert,
                // which calls dismissWithAnimation in that case.
                cancel();
            }
        }
    }
}
