/*
 * Routes chatroom events to application listeners registered per chatroom client id, delivering
 * every callback through a handler rather than on the calling thread. Two static maps keyed by
 * that int id hold one set of room-level listeners and one set of client-level listeners for
 * enter, exit, kicked and status events. The add and remove methods create or edit those sets.
 * Public notify methods drop events whose required arguments are missing, look up the set for the
 * id, log, and post a runnable to the shared handler. That runnable usually calls a public forward
 * method, which calls a private fire method that invokes one callback on each listener. Events for
 * an id that has no set yet are logged and dropped, so listeners must be added before events for
 * that id arrive.
 */
package com.netease.nimlib.v2.chatroom.notification;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.app.LogHelper;
import com.netease.nimlib.handler.HandlerOwner;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.log.core.common.Logger;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomClientListener;
import com.netease.nimlib.sdk.v2.chatroom.V2NIMChatroomListener;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;
import com.netease.nimlib.thread.handler.HandlerFactory;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the chatroom and chatroom-client listeners per chatroom client id and
 * posts their callbacks to a handler.
 */
public class ChatroomNotificationCenter {

    /**
     * Room-level listeners keyed by chatroom client id, used for messages, members, tags, room
     * info and chat-ban events. A set is created lazily by addListener and is never taken out of
     * the map, even after every listener has been removed from it.
     */
    private static final SparseArray<CopyOnWriteArraySet<V2NIMChatroomListener>> chatroomListeners = new SparseArray<>();

    /**
     * Client-level listeners keyed by chatroom client id, receiving enter, exit, kicked and status
     * callbacks. As with the room-level map, an entry is created on the first add and kept
     * afterwards.
     */
    private static final SparseArray<CopyOnWriteArraySet<V2NIMChatroomClientListener>> clientListeners = new SparseArray<>();

    /**
     * Default handler that every notify method posts to, built once when the class loads, from the
     * SDK context. Callbacks therefore run on the thread of this handler's looper, not on the
     * thread that raised the event.
     */
    private static Handler mainHandler = HandlerFactory.create(SdkStatus.getContext());

    /**
     * Registers a client-level listener for one id, creating that id's set on first use. Returns
     * false when the same listener is already in the set for that id, so it receives each callback
     * once. The same listener can still be registered under several ids and is then called once
     * per id.
     */
    public static boolean addClientListener(int chatroomClientId, V2NIMChatroomClientListener listener) {
        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
            clientListeners.put(chatroomClientId, listeners);
        }

        return listeners.add(listener);
    }

    /**
     * Unregisters a client-level listener. Returns true when no set exists for the id, treating
     * that as nothing to remove. Otherwise it returns the set's remove result, which is false if
     * the listener was never registered. An emptied set stays in the map.
     */
    public static boolean removeClientListener(int chatroomClientId, V2NIMChatroomClientListener listener) {

        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            return true;
        }
        return listeners.remove(listener);
    }

    /**
     * Same contract as removeClientListener, but for room-level listeners: true for an id with no
     * set, otherwise whether the listener was present.
     */
    public static boolean removeListener(int chatroomClientId, V2NIMChatroomListener listener) {

        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            return true;
        }
        return listeners.remove(listener);
    }

    /**
     * Room-level counterpart of addClientListener. The set created here is the object later
     * captured by the room-level notify methods.
     */
    public static boolean addListener(int chatroomClientId, V2NIMChatroomListener listener) {
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
            chatroomListeners.put(chatroomClientId, listeners);
        }

        return listeners.add(listener);
    }

    /**
     * Each fire method walks a CopyOnWriteArraySet, whose iterator works on a snapshot taken when
     * the loop starts, so a listener added or removed during delivery does not change the current
     * pass. If one listener throws, the loop stops there and the later listeners miss the event.
     */
    private static void fireMemberRoleUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMemberRole role, V2NIMChatroomMember member) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomMemberRoleUpdated(role, member);
        }
    }

    private static void fireChatroomEntered(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners) {
        for (V2NIMChatroomClientListener listener : listeners) {
            listener.onChatroomEntered();
        }
    }

    private static void fireSelfChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean chatBanned) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onSelfChatBannedUpdated(chatBanned);
        }
    }

    /**
     * A null kickedInfo is dropped with a warning before the lookup, so this path never hands
     * listeners a null kicked info. The runnable captures the set object itself, not a copy. A
     * listener added for this id after this call but before the handler runs still receives the
     * event, and one removed in that window does not.
     */
    public static void notifyChatroomKicked(int chatroomClientId, V2NIMChatroomKickedInfo kickedInfo) {
        if (kickedInfo == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomKicked, kickedInfo is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomKicked, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomKicked, kickedInfo: " + kickedInfo);
        postToHandler(() -> forwardChatroomKicked(listeners, kickedInfo));
    }

    private static void fireChatroomKicked(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMChatroomKickedInfo kickedInfo) {
        for (V2NIMChatroomClientListener listener : listeners) {
            listener.onChatroomKicked(kickedInfo);
        }
    }

    private static void fireMemberEntered(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember joinedMember) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomMemberEnter(joinedMember);
        }
    }

    /**
     * Has no argument to check, so only a missing listener set for the id stops the event.
     */
    public static void notifyChatroomEntered(int chatroomClientId) {
        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomEntered, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomEntered");
        postToHandler(() -> forwardChatroomEntered(listeners));
    }

    private static void fireMessageRevoked(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, String messageClientId, long revokeTime) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onMessageRevokedNotification(messageClientId, revokeTime);
        }
    }

    private static void fireMemberInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember updatedMember) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomMemberInfoUpdated(updatedMember);
        }
    }

    /**
     * Receives the error that notifyChatroomExited has already checked for null.
     */
    private static void fireChatroomExited(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMError error) {
        for (V2NIMChatroomClientListener listener : listeners) {
            listener.onChatroomExited(error);
        }
    }

    /**
     * Reports a chat-ban change for the whole room through onChatroomChatBannedUpdated. This
     * differs from notifySelfChatBanned, which fires onSelfChatBannedUpdated. The boolean is
     * passed through unchanged and is never filtered.
     */
    public static void notifyChatBannedUpdated(int chatroomClientId, boolean chatBanned) {
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomChatBannedUpdated");
        postToHandler(() -> forwardChatBannedUpdated(listeners, chatBanned));
    }

    private static void fireMessageSent(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMessage message) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onSendMessage(message);
        }
    }

    /**
     * Proceeds when at least one of status and error is non-null. For example, a non-null status
     * with a null error passes the check, and onChatroomStatus receives both values exactly as
     * given. Only the case where both are null is dropped.
     */
    public static void notifyChatroomStatus(int chatroomClientId, V2NIMChatroomStatus status, V2NIMError error) {
        if (status == null && error == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomStatus, status and error is null");
            return;
        }
        // This log runs before the lookup, so the call is recorded even when no listener set
        // exists for the id.
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomStatus, status: " + status + ", error: " + error);

        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomStatus, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomStatus, error: " + error);
        postToHandler(() -> forwardChatroomStatus(listeners, status, error));
    }

    /**
     * Status and error reach each listener together in one call, either of them possibly null.
     */
    private static void fireChatroomStatus(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMChatroomStatus status, V2NIMError error) {
        for (V2NIMChatroomClientListener listener : listeners) {
            listener.onChatroomStatus(status, error);
        }
    }

    private static void fireMessagesReceived(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List<V2NIMChatroomMessage> messages) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onReceiveMessages(messages);
        }
    }

    /**
     * No argument checks apply because the flag is a primitive. Only an id without a room-level
     * set stops delivery.
     */
    public static void notifySelfChatBanned(int chatroomClientId, boolean chatBanned) {
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onSelfChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onSelfChatBannedUpdated");
        postToHandler(() -> forwardSelfChatBanned(listeners, chatBanned));
    }

    private static void fireChatroomInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomInfo chatroomInfo) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomInfoUpdated(chatroomInfo);
        }
    }

    /**
     * Only a null tags list is rejected; an empty list is delivered as is. The same list instance
     * goes to every listener and is still held by the caller, because nothing here copies it.
     */
    public static void notifyTagsUpdated(int chatroomClientId, List<String> tags) {
        if (tags == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomTagsUpdated, tags is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomTagsUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomTagsUpdated");
        postToHandler(() -> forwardTagsUpdated(listeners, tags));
    }

    private static void fireMemberExited(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, String accountId) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomMemberExit(accountId);
        }
    }

    /**
     * TextUtils.isEmpty rejects both null and the empty string, although the warning text mentions
     * only null.
     */
    public static void notifyMemberExited(int chatroomClientId, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomMemberExit, accountId is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomMemberExit, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomMemberExit, accountId: " + accountId);
        postToHandler(() -> forwardMemberExited(listeners, accountId));
    }

    /**
     * Unlike notifyTagsUpdated, an empty list is dropped here as well. A non-empty batch reaches
     * each listener's onReceiveMessages as one call with the whole list, not once per message.
     */
    public static void notifyMessagesReceived(int chatroomClientId, List<V2NIMChatroomMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onReceiveMessages, messages is empty");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onReceiveMessages, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }

        Logger.info("V2NIMChatroomNotificationCenter", "onReceiveMessages, messages.size: " + messages.size());
        postToHandler(() -> forwardMessagesReceived(listeners, messages));
    }

    private static void fireTagsUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List<String> tags) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomTagsUpdated(tags);
        }
    }

    /**
     * Every notify method funnels through here. Events for all ids therefore share one message
     * queue, and events posted from a single thread are delivered in the order they were posted.
     */
    public static void postToHandler(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Posts to the handler of the given owner, or to the default handler when there is none.
     */
    public static void postToTargetHandler(Runnable runnable, HandlerOwner handler) {
        // Falls back to the default handler when the owner is null or supplies no handler. For
        // example, an owner whose getHandler returns null behaves the same as postToHandler.
        Handler h = (handler == null) ? null : handler.getHandler();
        ((h == null) ? mainHandler : h).post(runnable);
    }

    /**
     * Forward methods are public and deliver synchronously on the caller's thread. The notify
     * methods reach them only inside a posted runnable, so calling one directly skips both the
     * handler hop and the argument checks.
     */
    public static void forwardChatBannedUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean chatBanned) {
        fireChatBannedUpdated(listeners, chatBanned);
    }

    private static void fireChatBannedUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean chatBanned) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onChatroomChatBannedUpdated(chatBanned);
        }
    }

    /**
     * A null error is dropped, so onChatroomExited only ever receives a non-null error from this
     * path.
     */
    public static void notifyChatroomExited(int chatroomClientId, V2NIMError error) {
        if (error == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomExited, error is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners = clientListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomExited, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomExited, error: " + error);
        postToHandler(() -> forwardChatroomExited(listeners, error));
    }

    /**
     * The revoked message id must be non-empty. revokeTime is not checked and is passed through as
     * given, including zero or negative values.
     */
    public static void notifyMessageRevoked(int chatroomClientId, String revokeMsgId, long revokeTime) {
        if (TextUtils.isEmpty(revokeMsgId)) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onMessageRevokeNotification, messageClientId is empty");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onMessageRevokeNotification, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onMessageRevokeNotification");
        postToHandler(() -> forwardMessageRevoked(listeners, revokeMsgId, revokeTime));
    }

    /**
     * A null member is dropped; the member object itself is handed to every listener unchanged.
     */
    public static void notifyMemberEntered(int chatroomClientId, V2NIMChatroomMember member) {
        if (member == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomMemberEnter, member is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomMemberEnter, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomMemberEnter, member: " + member);
        postToHandler(() -> forwardMemberEntered(listeners, member));
    }

    /**
     * A null room info is dropped before the lookup; otherwise the same info instance goes to each
     * listener.
     */
    public static void notifyChatroomInfoUpdated(int chatroomClientId, V2NIMChatroomInfo chatroomInfo) {
        if (chatroomInfo == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomInfoUpdated, chatroom is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomInfoUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomInfoUpdated");
        postToHandler(() -> forwardChatroomInfoUpdated(listeners, chatroomInfo));
    }

    /**
     * A null message is logged at error level together with all four arguments, then dropped.
     */
    public static void notifyMessageSending(int chatroomClientId, V2NIMChatroomMessage message, V2NIMMessageSendingState sendingState, V2NIMMessageAttachmentUploadState attachmentStatus) {
        if (message == null) {
            Logger.error("V2NIMChatroomNotificationCenter", String.format("onSendMessageV2 %s %s %s %s", chatroomClientId, message, sendingState, attachmentStatus));
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onSendMessageV2, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        // sendingState and attachmentStatus are only logged here; listeners receive just the message
        // through onSendMessage.
        NimLog.printLog(String.format("************ onSendMessageV2 message: %s %s %s %s", message.getSendingState(), message.getAttachmentUploadState(), chatroomClientId, message));

        NimLog.printLog("************ onSendMessageV2 reason sendingState: " + sendingState);
        NimLog.printLog("************ onSendMessageV2 reason uploadState: " + attachmentStatus);
        postToHandler(() -> forwardMessageSent(listeners, message));
    }

    public static void notifyMemberInfoUpdated(int chatroomClientId, V2NIMChatroomMember updatedMember) {
        if (updatedMember == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomMemberInfoUpdated, member is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomMemberInfoUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomMemberInfoUpdated");
        postToHandler(() -> forwardMemberInfoUpdated(listeners, updatedMember));
    }

    /**
     * Both the previous role and the member must be present. Listeners receive previousRole as
     * their first argument, next to the member.
     */
    public static void notifyMemberRoleUpdated(int chatroomClientId, V2NIMChatroomMemberRole previousRole, V2NIMChatroomMember member) {
        if (previousRole == null || member == null) {
            Logger.warn("V2NIMChatroomNotificationCenter", "onChatroomMemberRoleUpdated, member is null or previousRole is null");
            return;
        }
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onChatroomMemberRoleUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onChatroomMemberRoleUpdated");
        postToHandler(() -> forwardMemberRoleUpdated(listeners, previousRole, member));
    }

    /**
     * Posts fireSelfTempChatBanned directly instead of going through a forward method, so this is
     * the only event with no public forward entry point. Neither the flag nor the duration is
     * validated; for example, false with a duration of 0 passes straight through.
     */
    public static void notifySelfTempChatBanned(int chatroomClientId, boolean tempChatBanned, long tempChatBannedDuration) {
        CopyOnWriteArraySet<V2NIMChatroomListener> listeners = chatroomListeners.get(chatroomClientId);
        if (listeners == null) {
            LogHelper.logWithId(chatroomClientId, "onSelfTempChatBannedUpdated, listeners is null,chatroomClientId = ", "V2NIMChatroomNotificationCenter");
            return;
        }
        Logger.info("V2NIMChatroomNotificationCenter", "onSelfTempChatBannedUpdated");
        postToHandler(() -> fireSelfTempChatBanned(listeners, tempChatBanned, tempChatBannedDuration));

    }

    /**
     * tempChatBannedDuration reaches listeners exactly as the caller passed it; no unit conversion
     * or clamping happens here.
     */
    private static void fireSelfTempChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean tempChatBanned, long tempChatBannedDuration) {
        for (V2NIMChatroomListener listener : listeners) {
            listener.onSelfTempChatBannedUpdated(tempChatBanned, tempChatBannedDuration);
        }
    }

    /**
     * Tags arrive here only after notifyTagsUpdated has rejected a null list. A direct call can
     * pass null through.
     */
    public static void forwardTagsUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List<String> tags) {
        fireTagsUpdated(listeners, tags);
    }

    public static void forwardMessageSent(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMessage message) {
        fireMessageSent(listeners, message);
    }

    public static void forwardMemberEntered(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember member) {
        fireMemberEntered(listeners, member);
    }

    /**
     * Runs on whichever thread calls it. From notifyChatroomKicked, that is the default handler's
     * thread.
     */
    public static void forwardChatroomKicked(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMChatroomKickedInfo kickedInfo) {
        fireChatroomKicked(listeners, kickedInfo);
    }

    public static void forwardSelfChatBanned(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, boolean chatBanned) {
        fireSelfChatBanned(listeners, chatBanned);
    }

    public static void forwardChatroomExited(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMError error) {
        fireChatroomExited(listeners, error);
    }

    public static void forwardMemberExited(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, String accountId) {
        fireMemberExited(listeners, accountId);
    }

    public static void forwardMessageRevoked(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, String messageClientId, long revokeTime) {
        fireMessageRevoked(listeners, messageClientId, revokeTime);
    }

    /**
     * Direct callers bypass the empty-list check in notifyMessagesReceived, so listeners could
     * receive an empty or null list this way.
     */
    public static void forwardMessagesReceived(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, List<V2NIMChatroomMessage> messages) {
        fireMessagesReceived(listeners, messages);
    }

    public static void forwardChatroomEntered(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners) {
        fireChatroomEntered(listeners);
    }

    public static void forwardMemberInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMember member) {
        fireMemberInfoUpdated(listeners, member);
    }

    public static void forwardChatroomStatus(CopyOnWriteArraySet<V2NIMChatroomClientListener> listeners, V2NIMChatroomStatus status, V2NIMError error) {
        fireChatroomStatus(listeners, status, error);
    }

    public static void forwardMemberRoleUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomMemberRole role, V2NIMChatroomMember member) {
        fireMemberRoleUpdated(listeners, role, member);
    }

    /**
     * Last forward method; like the others, it invokes the listeners synchronously on the current
     * thread with the info instance it is given.
     */
    public static void forwardChatroomInfoUpdated(CopyOnWriteArraySet<V2NIMChatroomListener> listeners, V2NIMChatroomInfo chatroomInfo) {
        fireChatroomInfoUpdated(listeners, chatroomInfo);
    }
}
