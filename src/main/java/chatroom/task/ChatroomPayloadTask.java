/*
 * A Runnable whose target and value change meaning with type. For type 0, target is a listener set
 * and value a String, forwarded with the timestamp as a revoke notification. For any other type,
 * target is a PlayerHolder; the task sends analytics event 26 for the period being read and may
 * dispatch an SdkEvent on the session's event bus.
 */
package chatroom.task;

import com.netease.nimlib.session.b.i_2;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationCenter;

import analytics.EventTime;
import analytics.MessageQueue;

import player.PlaybackState;
import player.event.SdkEvent;
import player.holder.PlayerHolder;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatroomPayloadTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;
    public final long timestamp;

    public ChatroomPayloadTask(Object target, Object value, long timestamp, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChatroomNotificationCenter.forwardMessageRevoked((CopyOnWriteArraySet) target, (String) value, timestamp);
                return;
            default:
                // These casts throw ClassCastException if the constructor was given a target and
                // value that do not match the type.
                PlayerHolder playerHolder = (PlayerHolder)target;
                PlaybackState currentSession = playerHolder.callback.owner;
                MessageQueue messageQueue = currentSession.analytics;
                EventTime handle = messageQueue.createEventTime(messageQueue.periodQueue.readingPeriod);
                messageQueue.sendEvent(handle, 26, new i_2(handle, value, timestamp));
                // This is a reference comparison, so only a session whose owner is this exact
                // object gets the SdkEvent.
                if (currentSession.owner == value) {
                    SdkEvent event = new SdkEvent(6);
                    currentSession.eventBus.dispatch(26, event);
                }
        }
    }
}
