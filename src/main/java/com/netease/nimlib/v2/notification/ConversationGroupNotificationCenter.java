/*
 * Fans conversation group events out to registered listeners. Each notify method first requires
 * SdkStatus to report initialized and V2 enabled, logs the event, drops null or empty input, then
 * posts a task to TaskDispatcher that calls the matching publish method. Each publish method
 * delegates to a private dispatch loop over the shared listener set. The public publish methods
 * bypass the status gate, logging and input checks.
 */
package com.netease.nimlib.v2.notification;

import android.text.TextUtils;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.log.core.sdk.Logger;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationGroupNotificationCenter {
    /**
     * Copy-on-write: adding a listener already present returns false and leaves one entry; each
     * dispatch loop walks a snapshot, so a listener registered during a dispatch is not called in
     * that pass.
     */
    private static final Set<V2NIMConversationGroupListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationGroupListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationGroupListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchConversationsRemoved(String groupId, List<String> conversationIds) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsRemovedFromGroup(groupId, conversationIds);
        }
    }

    private static void dispatchConversationsAdded(String groupId, List<V2NIMConversation> conversations) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationsAddedToGroup(groupId, conversations);
        }
    }

    private static void dispatchGroupCreated(V2NIMConversationGroup group) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupCreated(group);
        }
    }

    private static void dispatchGroupChanged(V2NIMConversationGroup group) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupChanged(group);
        }
    }

    private static void dispatchGroupDeleted(String groupId) {
        for (V2NIMConversationGroupListener listener : listeners) {
            listener.onConversationGroupDeleted(groupId);
        }
    }

    /**
     * The log line runs before the null check, so a null group is logged but no task is posted and
     * no listener is called.
     */
    public static void notifyGroupCreated(V2NIMConversationGroup group) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupCreated, conversationGroup: " + group);
            if (group != null) {
                TaskDispatcher.post(() -> publishGroupCreated(group));
            }
        }
    }

    /**
     * Both arguments must be non-empty: a null or zero-length groupId, or a null or empty id list,
     * is logged and then dropped.
     */
    public static void notifyConversationsRemoved(String groupId, List<String> conversationIds) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationsRemovedFromGroup, groupId: " + groupId + ", conversationIds: " + conversationIds);
            if (!TextUtils.isEmpty(groupId) && !CollectionUtils.isEmpty(conversationIds)) {
                TaskDispatcher.post(() -> publishConversationsRemoved(groupId, conversationIds));
            }
        }
    }

    /**
     * Logs the list size, or the word null, rather than the list itself. The per-conversation
     * debug lines and the end marker only run once groupId and list pass the emptiness checks.
     */
    public static void notifyConversationsAdded(String groupId, List<V2NIMConversation> conversations) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup start");
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, groupId: " + groupId + ", conversations.size: " + (conversations != null ? conversations.size() : null));
            if (!TextUtils.isEmpty(groupId) && CollectionUtils.isNotEmpty(conversations)) {
                for (V2NIMConversation conversation : conversations) {
                    Logger.debug("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, conversation = " + conversation);
                }
                Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup end");
                TaskDispatcher.post(() -> publishConversationsAdded(groupId, conversations));
            }
        }
    }

    /**
     * A null or zero-length groupId is logged but not posted.
     */
    public static void notifyGroupDeleted(String groupId) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupDeleted, groupId: " + groupId);
            if (!TextUtils.isEmpty(groupId)) {
                TaskDispatcher.post(() -> publishGroupDeleted(groupId));
            }
        }
    }

    /**
     * Same null handling as notifyGroupCreated: logged, not delivered.
     */
    public static void notifyGroupChanged(V2NIMConversationGroup group) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationGroupNotificationCenter", "onConversationGroupChanged, group: " + group);
            if (group != null) {
                TaskDispatcher.post(() -> publishGroupChanged(group));
            }
        }
    }

    /**
     * Calls listeners directly on the current thread with no SdkStatus gate and no check of
     * groupId or list; the notify methods reach here through a posted task.
     */
    public static void publishConversationsRemoved(String groupId, List<String> conversationIds) {
        dispatchConversationsRemoved(groupId, conversationIds);
    }

    public static void publishConversationsAdded(String groupId, List<V2NIMConversation> conversations) {
        dispatchConversationsAdded(groupId, conversations);
    }

    /**
     * Like the other publish methods, passes null through unchecked when called directly.
     */
    public static void publishGroupCreated(V2NIMConversationGroup group) {
        dispatchGroupCreated(group);
    }

    public static void publishGroupChanged(V2NIMConversationGroup group) {
        dispatchGroupChanged(group);
    }

    public static void publishGroupDeleted(String groupId) {
        dispatchGroupDeleted(groupId);
    }
}
