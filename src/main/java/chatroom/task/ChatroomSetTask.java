/*
 * A Runnable that carries only a listener set and, when run, fires one of two notifications with
 * it, chosen by the integer type.
 */
package chatroom.task;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;
import com.netease.nimlib.v2.chatroom.notification.b_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomSetTask implements Runnable {
    public final int type;
    public final CopyOnWriteArraySet listeners;

    public ChatroomSetTask(CopyOnWriteArraySet v2NIMChatroomListeners, int type) {
        this.type = type;
        this.listeners = v2NIMChatroomListeners;
    }

    @Override
    public final void run() {
        // Type 0 forwards a chatroom-entered notification; any other value calls b_2.h.
        switch (this.type) {
            case 0:
                ChatroomNotificationCenter.forwardChatroomEntered(this.listeners);
                return;
            default:
                b_2.h(this.listeners);
        }
    }
}
