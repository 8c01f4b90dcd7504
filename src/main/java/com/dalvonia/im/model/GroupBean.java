/*
 * Mutable holder for a single int group_id, with a getter and a setter.
 */
package com.dalvonia.im.model;

public class GroupBean {
    private int group_id;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
