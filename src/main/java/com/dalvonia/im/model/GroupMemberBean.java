/*
 * Holds the user id of one group member, read-only with no setter.
 */
package com.dalvonia.im.model;

public class GroupMemberBean {
    private String userid;

    public String getUserid() {
        return userid;
    }
}
