/*
 * Result of a contact search, with matching users and matching groups in two separate lists.
 */
package com.dalvonia.im.model;

import java.util.List;

public class SearchContactBean {
    private List<ContactBean> user;
    private List<GroupInfoBean> group;

    public List<ContactBean> getUser() {
        return user;
    }

    public List<GroupInfoBean> getGroup() {
        return group;
    }
}
