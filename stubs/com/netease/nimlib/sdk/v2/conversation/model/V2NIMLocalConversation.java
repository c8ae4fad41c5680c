// Stand-in for the IM SDK's V2 local conversation.
package com.netease.nimlib.sdk.v2.conversation.model;

public class V2NIMLocalConversation {
    private final String conversationId;

    public V2NIMLocalConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
