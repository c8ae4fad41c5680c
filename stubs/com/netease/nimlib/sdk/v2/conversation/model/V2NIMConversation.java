// Stand-in for the IM SDK's V2 cloud conversation.
package com.netease.nimlib.sdk.v2.conversation.model;

public class V2NIMConversation {
    private final String conversationId;

    public V2NIMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
