// Stand-in for me.wangyuwei.flipshare.FlipShareView: a pop-up menu of flipping rows next to a view.
package me.wangyuwei.flipshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows flip in next to an anchor view over a dimmed screen; a tap on a row reports its position,
 * a tap elsewhere closes the menu.
 */
public class FlipShareView extends FrameLayout {

    public interface OnFlipClickListener {
        void onItemClick(int position);

        void dismiss();
    }

    private OnFlipClickListener mOnFlipClickListener;

    private FlipShareView(Context context) {
        super(context);
    }

    public FlipShareView setOnFlipClickListener(OnFlipClickListener onFlipClickListener) {
        mOnFlipClickListener = onFlipClickListener;
        return this;
    }

    /**
     * A row tap calls onItemClick first and then this, so the listener gets dismiss after every
     * pick as well as after a backdrop tap.
     */
    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mOnFlipClickListener != null) {
            mOnFlipClickListener.dismiss();
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private final View mAnchor;
        private final List<ShareItem> mItems = new ArrayList<>();
        private int mBackgroundColor = 0x60000000;
        private int mItemDuration = 300;
        private int mSeparateLineColor = Color.TRANSPARENT;
        private int mAnimType;

        public Builder(Activity activity, View anchor) {
            mActivity = activity;
            mAnchor = anchor;
        }

        public Builder addItem(ShareItem item) {
            mItems.add(item);
            return this;
        }

        /** Colour laid over the rest of the screen while the menu shows. */
        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /** Milliseconds each row takes to flip in; rows follow one another. */
        public Builder setItemDuration(int duration) {
            mItemDuration = duration;
            return this;
        }

        public Builder setSeparateLineColor(int color) {
            mSeparateLineColor = color;
            return this;
        }

        /** 0 flips rows about their horizontal axis, any other value about the vertical one. */
        public Builder setAnimType(int animType) {
            mAnimType = animType;
            return this;
        }

        /** Shows the menu over the activity and returns it. */
        public FlipShareView create() {
            final FlipShareView view = new FlipShareView(mActivity);
            view.setBackgroundColor(mBackgroundColor);
            // Taps on the dimmed backdrop close the menu; rows are clickable themselves, so their
            // taps never reach here.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.dismiss();
                }
            });

            float density = mActivity.getResources().getDisplayMetrics().density;
            int rowHeight = (int) (48 * density);
            LinearLayout menu = new LinearLayout(mActivity);
            menu.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mActivity);
                    line.setBackgroundColor(mSeparateLineColor);
                    menu.addView(line, new LinearLayout.LayoutParams(-1, Math.max(1, (int) density)));
                }
                View row = createRow(mItems.get(i), density);
                final int position = i;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (view.mOnFlipClickListener != null) {
                            view.mOnFlipClickListener.onItemClick(position);
                        }
                        view.dismiss();
                    }
                });
                menu.addView(row, new LinearLayout.LayoutParams(-1, rowHeight));
                flipIn(row, i);
            }

            ViewGroup content = mActivity.findViewById(android.R.id.content);
            int[] anchorAt = new int[2];
            int[] contentAt = new int[2];
            mAnchor.getLocationInWindow(anchorAt);
            content.getLocationInWindow(contentAt);
            // Width is the anchor's width but at least 160dp, capped at the content width, and
            // left keeps the menu inside the content. For example, density 2, content 1080px and
            // an anchor at x 900 give width 320 and left min(900, 760) = 760.
            int width = Math.min(Math.max(mAnchor.getWidth(), (int) (160 * density)), content.getWidth());
            int height = mItems.size() * rowHeight;
            int left = Math.max(0, Math.min(anchorAt[0] - contentAt[0], content.getWidth() - width));
            int top = anchorAt[1] - contentAt[1] + mAnchor.getHeight();
            if (top + height > content.getHeight()) {
                // no room below the anchor: open above it
                top = Math.max(0, anchorAt[1] - contentAt[1] - height);
            }
            LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = left;
            params.topMargin = top;
            view.addView(menu, params);
            content.addView(view, new ViewGroup.LayoutParams(-1, -1));
            return view;
        }

        private View createRow(ShareItem item, float density) {
            LinearLayout row = new LinearLayout(mActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(item.mBgColor);
            int padding = (int) (16 * density);
            row.setPadding(padding, 0, padding, 0);
            if (item.mIcon != null) {
                ImageView icon = new ImageView(mActivity);
                icon.setImageBitmap(item.mIcon);
                int size = (int) (24 * density);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
                iconParams.rightMargin = padding / 2;
                row.addView(icon, iconParams);
            }
            TextView title = new TextView(mActivity);
            title.setText(item.mTitle);
            title.setTextColor(item.mTitleColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(title);
            return row;
        }

        private void flipIn(View row, int index) {
            if (mItemDuration <= 0) {
                return;
            }
            if (mAnimType == 0) {
                row.setRotationX(-90);
            } else {
                row.setRotationY(-90);
            }
            row.setAlpha(0);
            // Both rotations are reset whichever axis was used. Each row waits index times the
            // duration, so with 300 ms the third row starts at 600 ms.
            row.animate().rotationX(0).rotationY(0).alpha(1)
                    .setStartDelay((long) index * mItemDuration).setDuration(mItemDuration).start();
        }
    }
}
