/*
 * Holds the settings for a conversation query as a mutable value object: which conversation types
 * to include, whether to keep only unread conversations, and which conversation group ids to
 * match. Each constructor leaves any field it does not take at null or false. The getters return
 * the stored lists by reference, so caller and option share the same list instances. toString
 * builds the first fields itself and hands the group ids and closing brace to ObjectToStringUtils
 * to finish the text.
 */
package com.netease.nimlib.sdk.v2.conversation.option;

import com.netease.nimlib.app.ObjectToStringUtils;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.List;

public class V2NIMConversationOption {
    /**
     * Null unless a constructor or setter supplies a list; only the reference is kept, so later
     * changes to the caller's list show up here.
     */
    private List<V2NIMConversationType> conversationTypes;
    private boolean onlyUnread;
    private List<String> conversationGroupIds;

    public V2NIMConversationOption() {
        this.conversationTypes = null;
        this.onlyUnread = false;
        this.conversationGroupIds = null;
    }

    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes) {
        this.onlyUnread = false;
        this.conversationGroupIds = null;
        this.conversationTypes = conversationTypes;
    }

    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes, boolean onlyUnread) {
        this.conversationGroupIds = null;
        this.conversationTypes = conversationTypes;
        this.onlyUnread = onlyUnread;
    }

    /**
     * Full constructor; the shorter ones behave the same with onlyUnread false and
     * conversationGroupIds null.
     */
    public V2NIMConversationOption(List<V2NIMConversationType> conversationTypes, boolean onlyUnread, List<String> conversationGroupIds) {
        this.conversationTypes = conversationTypes;
        this.onlyUnread = onlyUnread;
        this.conversationGroupIds = conversationGroupIds;
    }

    public List<String> getConversationGroupIds() {
        return this.conversationGroupIds;
    }

    public List<V2NIMConversationType> getConversationTypes() {
        return this.conversationTypes;
    }

    public boolean isOnlyUnread() {
        return this.onlyUnread;
    }

    public void setConversationGroupIds(List<String> conversationGroupIds) {
        this.conversationGroupIds = conversationGroupIds;
    }

    public void setConversationTypes(List<V2NIMConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public void setOnlyUnread(boolean onlyUnread) {
        this.onlyUnread = onlyUnread;
    }

    @Override
    public String toString() {
        // The last field goes to appendAndBuild together with the closing brace instead of being
        // appended directly, so that helper produces the returned string.
        return ObjectToStringUtils.appendAndBuild(new StringBuilder("V2NIMConversationOption{conversationTypes=").append(this.conversationTypes)
                .append(", onlyUnread=").append(this.onlyUnread).append(", conversationGroupIds="), this.conversationGroupIds,
                '}');
    }
}
