/*
 * A Runnable that carries a listener set and one chatroom member and, when run, forwards that
 * member to the listeners through ChatroomNotificationCenter. The integer type picks between a
 * member-info update and a member-entered notification.
 */
package chatroom.task;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomMemberTask implements Runnable {
    public final int type;
    public final CopyOnWriteArraySet listeners;
    public final V2NIMChatroomMember member;

    public ChatroomMemberTask(CopyOnWriteArraySet v2NIMChatroomListeners, V2NIMChatroomMember v2NIMMember, int type) {
        this.type = type;
        this.listeners = v2NIMChatroomListeners;
        this.member = v2NIMMember;
    }

    @Override
    public final void run() {
        // Type 0 sends a member-info update; any other type is treated as a member entering.
        switch (this.type) {
            case 0:
                ChatroomNotificationCenter.forwardMemberInfoUpdated(this.listeners, this.member);
                return;
            default:
                ChatroomNotificationCenter.forwardMemberEntered(this.listeners, this.member);
        }
    }
}
