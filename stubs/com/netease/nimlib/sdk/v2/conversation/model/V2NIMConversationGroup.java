// Stand-in for the IM SDK's V2 conversation group.
package com.netease.nimlib.sdk.v2.conversation.model;

public class V2NIMConversationGroup {
    private final String groupId;

    public V2NIMConversationGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
