// Stand-in for the IM SDK's conversation id helper; ids are "<type value>|<target id>".
package com.netease.nimlib.sdk.v2.utils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

public final class V2NIMConversationIdUtil {
    private V2NIMConversationIdUtil() {
    }

    /**
     * Unlike the SDK, whose ids also begin with the logged-in account, ids here hold only type and
     * target, so an SDK-format id parses to UNKNOWN here.
     */
    public static String conversationId(String targetId, V2NIMConversationType type) {
        return type.getValue() + "|" + targetId;
    }

    /** The conversation type, UNKNOWN when the id cannot be parsed. */
    public static V2NIMConversationType conversationType(String conversationId) {
        int split = conversationId == null ? -1 : conversationId.indexOf('|');
        if (split <= 0) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
        try {
            return V2NIMConversationType.typeOfValue(Integer.parseInt(conversationId.substring(0, split)));
        } catch (NumberFormatException e) {
            return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
        }
    }

    /** The target id, null when the id cannot be parsed. */
    public static String conversationTargetId(String conversationId) {
        int split = conversationId == null ? -1 : conversationId.indexOf('|');
        return split <= 0 ? null : conversationId.substring(split + 1);
    }

    public static boolean isConversationIdValid(String conversationId) {
        String targetId = conversationTargetId(conversationId);
        return targetId != null && !targetId.isEmpty()
                && conversationType(conversationId) != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
    }

    public static SessionTypeEnum sessionTypeV1(V2NIMConversationType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case V2NIM_CONVERSATION_TYPE_P2P:
                return SessionTypeEnum.P2P;
            case V2NIM_CONVERSATION_TYPE_TEAM:
                return SessionTypeEnum.Team;
            case V2NIM_CONVERSATION_TYPE_SUPER_TEAM:
                return SessionTypeEnum.SUPER_TEAM;
            default:
                return null;
        }
    }
}
