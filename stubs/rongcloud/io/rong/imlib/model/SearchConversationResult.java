// Stand-in for RongCloud's io.rong.imlib.model.SearchConversationResult: a conversation and how many of its messages matched.
package io.rong.imlib.model;

public class SearchConversationResult {
    private final Conversation mConversation;
    private final int mMatchCount;

    public SearchConversationResult(Conversation conversation, int matchCount) {
        mConversation = conversation;
        mMatchCount = matchCount;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public int getMatchCount() {
        return mMatchCount;
    }
}
