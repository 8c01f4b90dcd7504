package com.valnezo.sdk.constant;

import com.valnezo.core.user.UserProfile;

public enum DTGender {
    UNKNOWN, MALE, FEMALE;

    /**
     * The profile with this gender code: 0 unknown (also for null), 1 male, 2 female.
     */
    public static UserProfile toCode(DTGender gender) {
        return new UserProfile(gender == null ? 0 : gender.ordinal());
    }
}
