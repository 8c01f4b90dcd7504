package com.dalvonia.im.util;

import android.text.TextUtils;

import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;

/**
 * Id, display name and group picture of a contact row. Friend lists carry the user id in uid,
 * group members and requests in userid, search hits in id; the first one set is the user id.
 */
public class IDUtil {

    /** The user id, or null when the row has none. */
    public static String getID(ContactBean bean) {
        return first(bean.getUid(), bean.getUserid(), bean.getId());
    }

    /** My note for the user, else the user's name in the group, else the nickname. */
    public static String getName(ContactBean bean) {
        return first(bean.getNote(), bean.getGroup_note(), bean.getNickname());
    }

    /**
     * The backend has no per-group picture, so every group shows the app's default group portrait
     * (an android.resource URI that Glide and the chat list both load).
     */
    public static String getGroupImg(String groupId) {
        return "android.resource://" + MyApp.getInstance().getPackageName() + "/"
                + R.drawable.rc_default_group_portrait;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
