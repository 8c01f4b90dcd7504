/*
 * Keeps an in-memory set of uids that starts empty in each process: add marks a uid, get tests it,
 * and remove unmarks it and reports whether it was present.
 */
package com.dalvonia.im.other;

import java.util.HashSet;
import java.util.Set;

public class GroupStatusManager {
    static Set<String> mSet = new HashSet<>();

    public static void add(String uid) {
        mSet.add(uid);
    }

    public static boolean get(String uid) {
        return mSet.contains(uid);
    }

    public static boolean remove(String uid) {
        return mSet.remove(uid);
    }
}
