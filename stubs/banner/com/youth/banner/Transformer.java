// Stand-in for com.youth.banner.Transformer (banner 1.4.x): page transitions for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Pages turn like the faces of a cube seen from outside. */
    public static final ViewPager.PageTransformer CubeOut = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * position);
            page.setAlpha(Math.abs(position) >= 1 ? 0f : 1f);
        }
    };

    /** Pages flip over the horizontal axis; each shows only while it faces the viewer. */
    public static final ViewPager.PageTransformer FlipVertical = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Keep the page in place instead of sliding with the pager.
            page.setTranslationX(-position * page.getWidth());
            page.setRotationX(180f * position);
            page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
        }
    };
}
