/*
 * Stores contacts and groups in blankj's memory-plus-disk cache under a type prefix joined to the
 * id, and reads them back through the Parcelable creators declared here. Put and get must use the
 * same id text; for example, user id 42 maps to the key "CONTACTS_USER42".
 */
package com.dalvonia.im.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;

public class ContactsCacheUtils {

    static final String CONTACTS_USER = "CONTACTS_USER";
    static final String CONTACTS_GROUP = "CONTACTS_GROUP";
    
    public static void putUser(ContactBean user) {
        // The cast means ContactBean must implement Parcelable, or this line throws
        // ClassCastException.
        CacheDoubleUtils.getInstance().put(CONTACTS_USER + user.getId(), (Parcelable) user);
    }
    public static ContactBean getUser(String id) {
        // Returns null when nothing is cached under the key; the creator rebuilds the object from
        // the stored bytes.
        ContactBean user = CacheDoubleUtils.getInstance().getParcelable(CONTACTS_USER + id,CREATOR_USER);
        return user;
    }
    public static GroupInfoBean getGroup(String id) {
        GroupInfoBean group = CacheDoubleUtils.getInstance().getParcelable(CONTACTS_GROUP + id,CREATOR_GROUP);
        return group;
    }
    public static void putGroup(GroupInfoBean group) {
        CacheDoubleUtils.getInstance().put(CONTACTS_GROUP + group.getId(), (Parcelable) group);
    }

    /**
     * Rebuilds ContactBean through its Parcel constructor, which must read fields in the same
     * order that its writeToParcel writes them.
     */
    public static final Parcelable.Creator<ContactBean> CREATOR_USER=new Parcelable.Creator<ContactBean >(){
        @Override
        public ContactBean createFromParcel(Parcel source) {
            return new ContactBean(source);
        }
        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
    public static final Parcelable.Creator<GroupInfoBean> CREATOR_GROUP=new Parcelable.Creator<GroupInfoBean>(){
        @Override
        public GroupInfoBean createFromParcel(Parcel source) {
            return new GroupInfoBean(source);
        }
        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };
}
