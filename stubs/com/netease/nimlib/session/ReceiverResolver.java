// Stand-in for the IM SDK's choice of a request's receiver: the other party of a P2P message, else its receiver.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

public final class ReceiverResolver {
    private ReceiverResolver() {
    }

    public static String resolve(V2MessageImpl message, String account) {
        if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
                && account != null && !account.equals(message.getSenderId())) {
            return message.getSenderId();
        }
        return message.getReceiverId();
    }
}
