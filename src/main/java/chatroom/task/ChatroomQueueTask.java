/*
 * A Runnable that carries a listener set and one chatroom queue element and, when run, passes both
 * to one of two b_2 calls chosen by the integer type.
 */
package chatroom.task;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;
import com.netease.nimlib.v2.chatroom.notification.b_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomQueueTask implements Runnable {
    public final int type;
    public final CopyOnWriteArraySet listeners;
    public final V2NIMChatroomQueueElement element;

    public ChatroomQueueTask(CopyOnWriteArraySet v2NIMChatroomListeners, V2NIMChatroomQueueElement v2NIMElement, int type) {
        this.type = type;
        this.listeners = v2NIMChatroomListeners;
        this.element = v2NIMElement;
    }

    @Override
    public final void run() {
        // Type 0 calls b_2.e; any other value, not only 1, calls b_2.i.
        switch (this.type) {
            case 0:
                b_2.e(this.listeners, this.element);
                return;
            default:
                b_2.i(this.listeners, this.element);
        }
    }
}
