package com.dalvonia.leiel_android_core.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class LeielAnimatorUtil {

    /** A sideways shake of view by offset pixels, lasting duration ms, to point at a wrong field. */
    public static ObjectAnimator shakeKeyframe(View view, int offset, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, offset, -offset, offset, -offset, 0);
        animator.setDuration(duration);
        return animator;
    }
}
