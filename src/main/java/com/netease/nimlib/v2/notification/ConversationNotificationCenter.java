/*
 * Fans events about conversations out to registered listeners: sync lifecycle, create, change,
 * delete, unread counts and read time. Each notify method returns silently unless SdkStatus
 * reports initialized and V2 enabled, logs the event, and posts a task to TaskDispatcher that runs
 * the matching publish method. Each publish method delegates to a private loop over the shared
 * listener set. Only the created, changed and deleted paths filter their input; the others forward
 * whatever they receive, including null. The public publish methods skip the status gate and
 * logging, and call listeners on the caller's thread.
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.log.core.sdk.Logger;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConversationNotificationCenter {
    /**
     * Copy-on-write set: re-adding the same listener returns false and changes nothing, and each
     * loop iterates a snapshot, so registering or removing during a dispatch affects only later
     * events.
     */
    private static final CopyOnWriteArraySet<V2NIMConversationListener> listeners = new CopyOnWriteArraySet<>();

    public static boolean addListener(V2NIMConversationListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMConversationListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Each private dispatch method calls the listeners one after another in iteration order. An
     * exception thrown by one listener ends the loop, and the remaining listeners are not called
     * for that event.
     */
    private static void dispatchSyncFinished() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFinished();
        }
    }

    private static void dispatchSyncStarted() {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    private static void dispatchConversationChanged(List<V2NIMConversation> conversations) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationChanged(conversations);
        }
    }

    private static void dispatchConversationDeleted(List<String> conversationIds) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationDeleted(conversationIds);
        }
    }

    private static void dispatchSyncFailed(V2NIMError error) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onSyncFailed(error);
        }
    }

    private static void dispatchTotalUnreadCountChanged(int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onTotalUnreadCountChanged(unreadCount);
        }
    }

    private static void dispatchUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onUnreadCountChangedByFilter(filter, unreadCount);
        }
    }

    private static void dispatchConversationReadTimeUpdated(String conversationId, long readTime) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationReadTimeUpdated(conversationId, readTime);
        }
    }

    private static void dispatchConversationCreated(V2NIMConversation conversation) {
        for (V2NIMConversationListener listener : listeners) {
            listener.onConversationCreated(conversation);
        }
    }

    /**
     * Null is rejected inside the status gate. With the SDK uninitialized or V2 disabled nothing
     * is logged at all, while an enabled SDK logs a warning for null and returns before posting.
     */
    public static void notifyConversationCreated(V2NIMConversation conversation) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            if (conversation == null) {
                Logger.warn("V2NIMConversationNotificationCenter", "onConversationCreated, conversation is null");
                return;
            }
            Logger.info("V2NIMConversationNotificationCenter", "onConversationCreated, conversation: " + conversation);
            TaskDispatcher.post(() -> publishConversationCreated(conversation));
        }
    }

    /**
     * Takes no payload, so the status gate is the only condition; listeners receive onSyncStarted
     * from the posted task.
     */
    public static void notifySyncStarted() {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onSyncStarted");
            TaskDispatcher.post(() -> publishSyncStarted());
        }
    }

    public static void notifySyncFinished() {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onSyncFinished");
            TaskDispatcher.post(() -> publishSyncFinished());
        }
    }

    /**
     * The emptiness check sits in the same condition as the status gate, so a null or empty list
     * produces no log lines, unlike notifyConversationCreated, which warns on null. For a list of
     * three conversations this logs the start marker, the size 3, three debug lines and the end
     * marker, then posts one task with the whole list.
     */
    public static void notifyConversationChanged(List<V2NIMConversation> conversations) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled() && !CollectionUtils.isEmpty(conversations)) {
            Logger.info("V2NIMConversationNotificationCenter", "onConversationChanged start");
            Logger.info("V2NIMConversationNotificationCenter", "onConversationChanged, conversationList.size: " + conversations.size());
            for (V2NIMConversation conversation : conversations) {
                Logger.debug("V2NIMConversationNotificationCenter", "onConversationChanged, conversation = " + conversation);
            }
            Logger.info("V2NIMConversationNotificationCenter", "onConversationChanged end");
            TaskDispatcher.post(() -> publishConversationChanged(conversations));
        }
    }

    /**
     * A null or empty id list is dropped silently; otherwise the ids are logged and the same list
     * reference is captured by the posted task.
     */
    public static void notifyConversationDeleted(List<String> conversationIds) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled() && !CollectionUtils.isEmpty(conversationIds)) {
            Logger.info("V2NIMConversationNotificationCenter", "onConversationDeleted, conversationIds: " + conversationIds);
            TaskDispatcher.post(() -> publishConversationDeleted(conversationIds));
        }
    }

    /**
     * The error is not checked, so a null error reaches listeners as null.
     */
    public static void notifySyncFailed(V2NIMError error) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onSyncFailed, error: " + error);
            TaskDispatcher.post(() -> publishSyncFailed(error));
        }
    }

    /**
     * Any int, including zero or negative, is logged and forwarded; no comparison with a previous
     * count is made here.
     */
    public static void notifyTotalUnreadCountChanged(int unreadCount) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
            TaskDispatcher.post(() -> publishTotalUnreadCountChanged(unreadCount));
        }
    }

    /**
     * Filter and count are forwarded as received; a null filter is concatenated into the log as
     * null and passed on to listeners.
     */
    public static void notifyUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + filter + ", unreadCount: " + unreadCount);
            TaskDispatcher.post(() -> publishUnreadCountChangedByFilter(filter, unreadCount));
        }
    }

    /**
     * No check on conversationId or readTime; both are forwarded unchanged.
     */
    public static void notifyConversationReadTimeUpdated(String conversationId, long readTime) {
        if (SdkStatus.isInitialized() && SdkStatus.isV2Enabled()) {
            Logger.info("V2NIMConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
            TaskDispatcher.post(() -> publishConversationReadTimeUpdated(conversationId, readTime));
        }
    }

    /**
     * Public entry point used by the posted tasks; calling it directly delivers to listeners
     * immediately on the current thread without the status gate, logging or the emptiness check.
     */
    public static void publishConversationChanged(List<V2NIMConversation> conversations) {
        dispatchConversationChanged(conversations);
    }

    public static void publishSyncFailed(V2NIMError error) {
        dispatchSyncFailed(error);
    }

    public static void publishTotalUnreadCountChanged(int unreadCount) {
        dispatchTotalUnreadCountChanged(unreadCount);
    }

    public static void publishConversationReadTimeUpdated(String conversationId, long readTime) {
        dispatchConversationReadTimeUpdated(conversationId, readTime);
    }

    public static void publishSyncFinished() {
        dispatchSyncFinished();
    }

    public static void publishConversationCreated(V2NIMConversation conversation) {
        dispatchConversationCreated(conversation);
    }

    public static void publishSyncStarted() {
        dispatchSyncStarted();
    }

    public static void publishUnreadCountChangedByFilter(V2NIMConversationFilter filter, int unreadCount) {
        dispatchUnreadCountChangedByFilter(filter, unreadCount);
    }

    public static void publishConversationDeleted(List<String> conversationIds) {
        dispatchConversationDeleted(conversationIds);
    }
}
