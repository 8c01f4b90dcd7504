/*
 * Carries one notification's details as a mutable bean: a name, the grouSign string, an int badge
 * value, and boolean flags for user, conversation-list, connection, group-member and friend
 * changes. A sender creates it, sets only the fields that apply, and a receiver reads them back
 * through the getters.
 */
package com.dalvonia.im.other;

public class MessageEvent {

    private String name;
    private String grouSign;
    private boolean isUser;
    private boolean isConversationListChange;
    private boolean isConnected;
    private boolean isGroupMemberChange;
    private boolean isFriendChange;
    /**
     * The constructor does not set this field, so it starts at 0 until setSwitchBadge is called.
     */
    private int mSwitchBadge;

    /**
     * Both strings start empty rather than null, so getName and getGrouSign return "" until set,
     * and every flag starts false.
     */
    public MessageEvent() {
        name = "";
        grouSign = "";
        isUser = false;
        isConversationListChange = false;
        isConnected = false;
        isGroupMemberChange = false;
        isFriendChange = false;
    }

    public boolean isConversationListChange() {
        return isConversationListChange;
    }

    public void setConversationListChange(boolean conversationListChange) {
        isConversationListChange = conversationListChange;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getSwitchBadge() {
        return mSwitchBadge;
    }

    public void setSwitchBadge(int switchBadge){
        this.mSwitchBadge = switchBadge;
    }

    public String getGrouSign() {
        return grouSign;
    }

    public void setGrouSign(String grouSign) {
        this.grouSign = grouSign;
    }

    public boolean isFriendChange() {
        return isFriendChange;
    }

    public void setFriendChange(boolean friendChange) {
        isFriendChange = friendChange;
    }

    public boolean isGroupMemberChange() {
        return isGroupMemberChange;
    }

    public void setGroupMemberChange(boolean groupMemberChange) {
        isGroupMemberChange = groupMemberChange;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
