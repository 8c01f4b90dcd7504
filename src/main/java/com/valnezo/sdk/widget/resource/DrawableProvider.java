/*
 * Looks up drawables by resource name at run time and falls back to a generated placeholder.
 */
package com.valnezo.sdk.widget.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableProvider {

    private DrawableProvider() {
    }

    /**
     * The app drawable of this name, or a light grey rounded placeholder when there is none.
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, String name) {
        // getIdentifier returns 0 when the app's package has no drawable of that name.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return context.getResources().getDrawable(id);
        }
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(0xFFE0E0E0);
        // 8 dp in pixels; for example, at density 2.0 the radius is 16 px.
        placeholder.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return placeholder;
    }
}
