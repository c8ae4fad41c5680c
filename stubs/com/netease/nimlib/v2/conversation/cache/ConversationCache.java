// Stand-in for the IM SDK's in-memory local-conversation cache.
package com.netease.nimlib.v2.conversation.cache;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConversationCache {
    private static final ConversationCache INSTANCE = new ConversationCache();
    private final Map<String, V2NIMLocalConversation> conversations = new ConcurrentHashMap<>();
    private volatile boolean syncing;
    private volatile boolean synced;

    private ConversationCache() {
    }

    public static ConversationCache getInstance() {
        return INSTANCE;
    }

    public void addConversation(V2NIMLocalConversation conversation) {
        conversations.put(conversation.getConversationId(), conversation);
    }

    public void updateConversations(List<V2NIMLocalConversation> list) {
        for (V2NIMLocalConversation conversation : list) {
            addConversation(conversation);
        }
    }

    public void removeConversations(List<String> conversationIds) {
        for (String id : conversationIds) {
            conversations.remove(id);
        }
    }

    public V2NIMLocalConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    public void setSyncing(boolean value) {
        syncing = value;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void onSyncCompleted() {
        synced = true;
    }

    public boolean isSynced() {
        return synced;
    }
}
