/*
 * Static holders for the contact list, a set of uids added through addAudioer, and a map from chat
 * id to a list of user ids. The getters return the stored collections themselves, so a caller's
 * changes affect the shared state.
 */
package com.dalvonia.im.other;

import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.util.IDUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendManager {
    static List<ContactBean> sList = new ArrayList<>();

    public static List<ContactBean> getList() {
        return sList;
    }

    public static void setList(List<ContactBean> list) {
        // Stores the caller's list reference; a null list makes isFriend return false and
        // getPreson return null.
        sList = list;
    }
    static public boolean isFriend(String id) {
        if (sList != null) {
            for (ContactBean item : sList) {
                // Matches on getUid, while getPreson matches on IDUtil.getID, so the two lookups
                // may compare different ids.
                if (item.getUid().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    static public ContactBean getPreson(String id) {
        if (sList != null) {
            for (ContactBean item : sList) {
                // Returns the first matching contact, or null when there is no match.
                if (IDUtil.getID(item).equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    static Set<String> sAudios = new HashSet<>();

    public static Set<String> getAudios() {
        return sAudios;
    }

    public static void setAudios(Set<String> audios) {
        // The set must not be null, since addAudioer and isAudioer call it directly.
        FriendManager.sAudios = audios;
    }

    public static void addAudioer(String uid) {
        sAudios.add(uid);
    }

    public static boolean isAudioer(String uid) {
        return sAudios.contains(uid);
    }

    static Map<String, List<String>> sListMap = new HashMap<>();

    public static Map<String, List<String>> getListMap() {
        return sListMap;
    }

    public static void setListMap(Map<String, List<String>> listMap) {
        FriendManager.sListMap = listMap;
    }

    public static void addListMap(String chatId, List<String> userId) {
        // Replaces any list already stored for this chat id.
        FriendManager.sListMap.put(chatId, userId);
    }

    public static List<String> getMap(String chatId) {
        return FriendManager.sListMap.get(chatId);
    }
}
