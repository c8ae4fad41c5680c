// Stand-in for the IM SDK's V1 to V2 message conversion.
package com.netease.nimlib.v2.query.convert;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

public final class V2MessageConverter {
    private V2MessageConverter() {
    }

    public static V2NIMMessage toV2Message(IMMessageImpl message) {
        if (message == null) {
            return null;
        }
        V2NIMConversationType type = ConversationTypeConverter.fromSessionType(message.getSessionType());
        V2MessageImpl v2 = new V2MessageImpl();
        v2.setConversationType(type);
        v2.setConversationId(V2NIMConversationIdUtil.conversationId(message.getSessionId(), type));
        v2.setSenderId(message.getFromAccount());
        v2.setCreateTime(message.getTime());
        v2.setMessageClientId(message.getUuid());
        v2.setMessageServerId(message.getServerId());
        v2.setText(message.getContent());
        if (message.getMsgType() != null) {
            v2.setMessageType(V2NIMMessageType.typeOfValue(message.getMsgType().getValue()));
        }
        return v2;
    }

    public static SessionTypeEnum toSessionTypeV1(V2NIMConversationType type) {
        return V2NIMConversationIdUtil.sessionTypeV1(type);
    }
}
