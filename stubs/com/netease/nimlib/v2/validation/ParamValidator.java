// Stand-in for the IM SDK's argument checks of the Transaction API; a failure commits INVALID_PARAMETER.
package com.netease.nimlib.v2.validation;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.v2.query.model.ThreadMessageInfo;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

public final class ParamValidator {
    private ParamValidator() {
    }

    private static boolean fail(Transaction callback, String message) {
        callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), message).commit();
        return false;
    }

    /** The message must be the SDK's own; with needServerId it must also have reached the server. */
    public static boolean checkMessage(Transaction callback, V2NIMMessage message, boolean needServerId) {
        if (!validateMessage(callback, message)) {
            return false;
        }
        if (needServerId && ((V2MessageImpl) message).getServerIdV1() <= 0) {
            return fail(callback, "message not sent: " + message.getMessageClientId());
        }
        return true;
    }

    /** The refer must be the SDK's own; needServerId as for messages, needClientId asks for a client id. */
    public static boolean checkRefer(Transaction callback, V2NIMMessageRefer refer, boolean needServerId, boolean needClientId) {
        if (!(refer instanceof ThreadMessageInfo)) {
            return fail(callback, "invalid refer: " + refer);
        }
        ThreadMessageInfo info = (ThreadMessageInfo) refer;
        if (needServerId && info.getServerIdValue() <= 0) {
            return fail(callback, "refer not sent: " + info.getMessageClientId());
        }
        if (needClientId && (info.getMessageClientId() == null || info.getMessageClientId().isEmpty())) {
            return fail(callback, "invalid refer clientId");
        }
        return true;
    }

    public static boolean checkConversationId(Transaction callback, String conversationId) {
        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            return fail(callback, "invalid conversationId: " + conversationId);
        }
        return true;
    }

    public static boolean validateMessage(Transaction callback, V2NIMMessage message) {
        if (!(message instanceof V2MessageImpl)) {
            return fail(callback, "invalid message: " + message);
        }
        return true;
    }
}
