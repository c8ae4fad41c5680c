// Stand-in for the IM SDK's V1 system message to V2 notification conversion.
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.v2.notification.V2NIMBroadcastNotification;
import com.netease.nimlib.v2.broadcast.BroadcastNotification;

public final class V2NotificationConverter {
    private V2NotificationConverter() {
    }

    public static V2NIMBroadcastNotification fromSystemMessage(SystemMessage message) {
        if (message == null) {
            return null;
        }
        return new BroadcastNotification(message.getMessageId(), message.getFromAccount(), message.getTime(), message.getContent());
    }
}
