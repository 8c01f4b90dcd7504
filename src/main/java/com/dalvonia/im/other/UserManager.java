/*
 * Keeps the current user's nickname and picture in static fields backed by shared preferences.
 * Each getter loads from storage while its field is null, and each setter updates both the field
 * and storage.
 */
package com.dalvonia.im.other;

import com.blankj.utilcode.util.SPUtils;

public class UserManager {
    static String name;
    static String pic;

    public static String getPic() {
        if (pic==null){
            pic =  SPUtils.getInstance().getString("user_pic");
        }
        return pic;
    }
    public static void setPic(String pic) {
        UserManager.pic = pic;
        SPUtils.getInstance().put("user_pic",pic);
    }

    public static String getName() {
        if (name==null){
            name =  SPUtils.getInstance().getString("user_nickname");
        }
        return name;
    }

    public static void setName(String name) {
        UserManager.name = name;
        SPUtils.getInstance().put("user_nickname",name);
    }

}
