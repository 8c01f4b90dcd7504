// Stand-in for RongCloud's io.rong.imkit.RongMessageItemLongClickActionManager: the actions a long-pressed message offers.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager sInstance = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> mActions = new ArrayList<>();

    public static RongMessageItemLongClickActionManager getInstance() {
        return sInstance;
    }

    /** The live list, in menu order. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return mActions;
    }
}
