/*
 * A Runnable that carries a listener set and a list and, when run, hands both to one notification
 * call chosen by the integer type. The list is passed on as given and is not copied or checked
 * here.
 */
package chatroom.task;

import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;
import com.netease.nimlib.v2.chatroom.notification.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomListTask implements Runnable {
    public final int type;
    public final CopyOnWriteArraySet listeners;
    public final List items;

    public ChatroomListTask(CopyOnWriteArraySet v2NIMChatroomListeners, List list, int type) {
        this.type = type;
        this.listeners = v2NIMChatroomListeners;
        this.items = list;
    }

    @Override
    public final void run() {
        // 0 and 1 go to the tags-updated and messages-received forwards, 2 and 3 call b_2.f and
        // b_2.g, and any other value reaches b_2.d, so an unexpected type is not rejected.
        switch (this.type) {
            case 0:
                ChatroomNotificationCenter.forwardTagsUpdated(this.listeners, this.items);
                return;
            case 1:
                ChatroomNotificationCenter.forwardMessagesReceived(this.listeners, this.items);
                return;
            case 2:
                b_2.f(this.listeners, this.items);
                return;
            case 3:
                b_2.g(this.listeners, this.items);
                return;
            default:
                b_2.d(this.listeners, this.items);
        }
    }
}
