/*
 * A Runnable that carries a listener set and a boolean and, when run, forwards the boolean to
 * those listeners through ChatroomNotificationCenter. The integer type given at construction picks
 * which notification is sent.
 */
package chatroom.task;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomBooleanTask implements Runnable {
    public final int type;
    public final CopyOnWriteArraySet listeners;
    public final boolean flag;

    public ChatroomBooleanTask(CopyOnWriteArraySet v2NIMChatroomListeners, boolean flag, int type) {
        this.type = type;
        this.listeners = v2NIMChatroomListeners;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Type 0 forwards a self chat-ban change; every other value, not only 1, falls through to
        // the chat-ban-updated forward.
        switch (this.type) {
            case 0:
                ChatroomNotificationCenter.forwardSelfChatBanned(this.listeners, this.flag);
                return;
            default:
                ChatroomNotificationCenter.forwardChatBannedUpdated(this.listeners, this.flag);
        }
    }
}
