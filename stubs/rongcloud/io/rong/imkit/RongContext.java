// Stand-in for RongCloud's io.rong.imkit.RongContext: the kit's event bus, and lookups of the app's resources by name.
package io.rong.imkit;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class RongContext {
    private static final RongContext sInstance = new RongContext();
    private final EventBus mEventBus = EventBus.builder().build();

    public static RongContext getInstance() {
        return sInstance;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    /** The app's resource id of this name and type ("id", "layout", "drawable", "string"), or 0. */
    public static int res(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String string(Context context, String name, String fallback) {
        int id = res(context, name, "string");
        return id == 0 ? fallback : context.getString(id);
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
