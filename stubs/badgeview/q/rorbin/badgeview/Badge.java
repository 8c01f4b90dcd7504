// Stand-in for BadgeView's q.rorbin.badgeview.Badge: the badge API.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Negative: a dot; 0: hidden; positive: the count. */
    Badge setBadgeNumber(int badgeNum);

    /** Offset from the target's top-right corner, in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
