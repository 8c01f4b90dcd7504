/*
 * Orders contacts by display label under Chinese-locale collation. The label is the note when it
 * is non-null, otherwise the nickname.
 */
package com.dalvonia.im.other;

import android.content.Context;

import com.dalvonia.im.model.ContactBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortChineseName implements Comparator<ContactBean> {
    private Context mContext;
    /**
     * Locale-sensitive collator, so labels compare by Chinese locale rules rather than raw
     * character codes.
     */
    Collator cmp = Collator.getInstance(Locale.CHINA);

    public SortChineseName(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        String item = null;
        String item2 = null;
        if (o1.getNote() == null) {
            item = o1.getNickname();
        } else {
            item = o1.getNote();
        }

        if (o2.getNote() == null) {
            item2 = o2.getNickname();
        } else {
            item2 = o2.getNote();
        }

        // If either label is null, the pair counts as equal.
        if (cmp != null && item != null && item2 != null) {
            // Reduces the collator result to exactly -1, 0 or 1.
            if (cmp.compare(item, item2) > 0) return 1;
            else if (cmp.compare(item, item2) < 0) return -1;
            else return 0;
        }
        return 0;
    }
}
