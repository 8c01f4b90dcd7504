package com.dalvonia.im.util;

/** One conversation of the two-pane chat screen: target id, title and conversation type. */
public class ConversationPageBean {
    private String mTarget;
    private String mTitle;
    private String mType;

    public String getTarget() {
        return mTarget;
    }

    public void setTarget(String target) {
        mTarget = target;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
