/*
 * Holds one account's identity and contact fields plus the JSON they came from. All fields are
 * private and set only in the constructor, so an instance never changes after it is built.
 */
package com.valnezo.core;

import com.valnezo.core.user.UserProfile;

import org.json.JSONObject;

public final class AccountInfo {

    private String userId;
    private String nickname;
    private UserProfile profile;
    private String avatarUrl;
    private String phone;
    private String email;
    /**
     * The getter hands back this same object, so changes a caller makes to it show up here too.
     */
    private JSONObject rawJson;

    public AccountInfo(String userId, String nickname, UserProfile profile, String avatarUrl, String phone, String email, JSONObject rawJson) {
        this.userId = userId;
        this.nickname = nickname;
        this.profile = profile;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
        this.email = email;
        this.rawJson = rawJson;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getNickname() {
        return nickname;
    }

    public final UserProfile getProfile() {
        return profile;
    }

    /**
     * Package-private, like the phone and email getters, so code outside com.valnezo.core reads
     * these through SdkClient.
     */
    final String getAvatarUrl() {
        return avatarUrl;
    }

    final String getPhone() {
        return phone;
    }

    final String getEmail() {
        return email;
    }

    public final JSONObject getRawJson() {
        return rawJson;
    }

}
