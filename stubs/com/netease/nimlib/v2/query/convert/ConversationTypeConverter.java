// Stand-in for the IM SDK's V1 session type to V2 conversation type mapping.
package com.netease.nimlib.v2.query.convert;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

public final class ConversationTypeConverter {
    private ConversationTypeConverter() {
    }

    public static V2NIMConversationType fromSessionType(SessionTypeEnum type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case P2P:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
            case Team:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
            case SUPER_TEAM:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM;
            default:
                return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }
}
