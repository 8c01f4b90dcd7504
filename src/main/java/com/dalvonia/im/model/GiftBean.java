/*
 * Read-only gift group holding a typeName and a list of DataBean items, each with an int gtid and
 * string pic and price. getData returns the list reference as held, not a copy.
 */
package com.dalvonia.im.model;

import java.util.List;

/** A gift catalogue tab and its gifts. */
public class GiftBean {
    private String typeName;
    private List<DataBean> data;

    public String getTypeName() {
        return typeName;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested class, so items can be built without a GiftBean instance.
     */
    public static class DataBean {
        private int gtid;
        private String pic;
        private String price;

        public int getGtid() {
            return gtid;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }
    }
}
