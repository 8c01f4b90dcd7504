// Stand-in for RongCloud's io.rong.contactcard.IContactCardInfoProvider: the app's list of contacts a card can show.
package io.rong.contactcard;

import java.util.List;

import io.rong.imlib.model.UserInfo;

public interface IContactCardInfoProvider {

    /** All contacts to pick from. */
    void getContactAllInfoProvider(IContactCardInfoCallback contactInfoCallback);

    /** The contact with this id (name and portrait as known). */
    void getContactAppointedInfoProvider(String userId, String name, String portraitUri, IContactCardInfoCallback contactInfoCallback);

    interface IContactCardInfoCallback {
        /** list may be null when the contacts could not be had. */
        void getContactCardInfoCallback(List<? extends UserInfo> list);
    }
}
