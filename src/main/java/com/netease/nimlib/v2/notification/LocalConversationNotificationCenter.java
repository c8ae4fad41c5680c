/*
 * Keeps ConversationCache in step with local conversation events and fans those events out to
 * registered listeners. Unlike ConversationNotificationCenter there is no SdkStatus gate. Each
 * notify method updates the cache first where relevant, logs, and posts a task to TaskDispatcher
 * that runs the matching publish method, which delegates to a private loop over the shared
 * listener set. Because the cache write happens before the post, a listener that reads the cache
 * during its callback sees the update. The public publish methods touch neither cache nor log.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.log.core.sdk.Logger;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.conversation.cache.ConversationCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocalConversationNotificationCenter {
    /**
     * Copy-on-write set: a duplicate add returns false, and each dispatch iterates a snapshot, so
     * listeners added or removed during a callback only affect later events.
     */
    private static final CopyOnWriteArraySet<V2NIMLocalConversationListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMLocalConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMLocalConversationListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchSyncFinished() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncStarted() {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchConversationChanged(List<V2NIMLocalConversation> conversations) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationChanged(conversations);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIds) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIds);
        }
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchConversationReadTimeUpdated(String conversationId, long readTime) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, readTime);
        }
    }

    private static void dispatchConversationCreated(V2NIMLocalConversation conversation) {
        for (V2NIMLocalConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    /**
     * Null returns after a warning, before the cache is touched; otherwise the conversation is
     * added to the cache and then posted to listeners.
     */
    public static void notifyConversationCreated(V2NIMLocalConversation conversation) {
        if (conversation == null) {
            Logger.warn("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }
        ConversationCache.getInstance().addConversation(conversation);
        Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
        TaskDispatcher.post(() -> publishConversationCreated(conversation));
    }

    /**
     * The cache's syncing flag is set to true on the caller's thread before the start event is
     * posted.
     */
    public static void notifySyncStarted() {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onSyncStarted");
        ConversationCache.getInstance().setSyncing(true);
        TaskDispatcher.post(() -> publishSyncStarted());
    }

    /**
     * Order matters: the syncing flag is cleared first, then the finish event is posted, then
     * onSyncCompleted runs on the caller's thread. Whether it runs before or after listeners get
     * onSyncFinished depends on when TaskDispatcher executes the task.
     */
    public static void notifySyncFinished() {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onSyncFinished");
        ConversationCache.getInstance().setSyncing(false);
        TaskDispatcher.post(() -> publishSyncFinished());
        ConversationCache.getInstance().onSyncCompleted();
    }

    /**
     * A null or empty list is ignored without logging and leaves the cache untouched. For a list
     * of two conversations the cache is updated with both, then the start marker, size 2, two
     * debug lines and the end marker are logged, and one task carrying the list is posted.
     */
    public static void notifyConversationChanged(List<V2NIMLocalConversation> conversations) {
        if (!CollectionUtils.isEmpty(conversations)) {
            ConversationCache.getInstance().updateConversations(conversations);
            Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged start");
            Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversationList.size: " + conversations.size());
            for (V2NIMLocalConversation conversation : conversations) {
                Logger.debug("V2NIMLocalConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
            }
            Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationChanged end");
            TaskDispatcher.post(() -> publishConversationChanged(conversations));
        }
    }

    /**
     * Removes the ids from the cache before listeners hear of the deletion; a null or empty list
     * does nothing.
     */
    public static void notifyConversationDeleted(List<String> conversationIds) {
        if (!CollectionUtils.isEmpty(conversationIds)) {
            ConversationCache.getInstance().removeConversations(conversationIds);
            Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIds);
            TaskDispatcher.post(() -> publishConversationDeleted(conversationIds));
        }
    }

    /**
     * Failure also clears the syncing flag, like notifySyncFinished, but does not call
     * onSyncCompleted. The error is forwarded unchecked, so null reaches listeners as null.
     */
    public static void notifySyncFailed(V2NIMError error) {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onSyncFailed, error: " + error);
        ConversationCache.getInstance().setSyncing(false);
        TaskDispatcher.post(() -> publishSyncFailed(error));
    }

    /**
     * Unread counts and read times bypass the cache here and are only logged and forwarded; no
     * value is checked.
     */
    public static void notifyTotalUnreadCountChanged(int unreadCount) {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
        TaskDispatcher.post(() -> publishTotalUnreadCountChanged(unreadCount));
    }

    /**
     * A null filter is logged as null and forwarded unchanged.
     */
    public static void notifyUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
        TaskDispatcher.post(() -> publishUnreadCountChangedByFilter(filter, unreadCount));
    }

    /**
     * conversationId and readTime are passed through as received.
     */
    public static void notifyConversationReadTimeUpdated(String conversationId, long readTime) {
        Logger.info("V2NIMLocalConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
        TaskDispatcher.post(() -> publishConversationReadTimeUpdated(conversationId, readTime));
    }

    /**
     * Calling any publish method directly notifies listeners on the current thread and skips the
     * cache update, logging and emptiness checks that the notify methods perform.
     */
    public static void publishConversationDeleted(List<String> conversationIds) {
        dispatchConversationDeleted(conversationIds);
    }

    public static void publishSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void publishTotalUnreadCountChanged(int unreadCount) {
        dispatchTotalUnreadCountChanged(unreadCount);
    }

    public static void publishUnreadCountChangedByFilter(V2NIMLocalConversationFilter filter, int unreadCount) {
        dispatchUnreadCountChangedByFilter(filter, unreadCount);
    }

    public static void publishConversationChanged(List<V2NIMLocalConversation> conversations) {
        dispatchConversationChanged(conversations);
    }

    public static void publishConversationCreated(V2NIMLocalConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    public static void publishSyncStarted() {
        dispatchSyncStarted();
    }

    /**
     * Direct calls do not clear the syncing flag or call onSyncCompleted; only notifySyncFinished
     * does.
     */
    public static void publishSyncFinished() {
        dispatchSyncFinished();
    }

    public static void publishConversationReadTimeUpdated(String conversationId, long readTime) {
        dispatchConversationReadTimeUpdated(conversationId, readTime);
    }
}
