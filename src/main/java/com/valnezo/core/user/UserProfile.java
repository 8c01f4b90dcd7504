package com.valnezo.core.user;

/**
 * Profile facts of the signed-in user: the gender code (0 unknown, 1 male, 2 female).
 */
public final class UserProfile {

    public final int gender;

    public UserProfile(int gender) {
        this.gender = gender;
    }
}
