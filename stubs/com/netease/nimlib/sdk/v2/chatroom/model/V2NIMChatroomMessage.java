// Stand-in for the IM SDK's V2 chatroom message.
package com.netease.nimlib.sdk.v2.chatroom.model;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;

public class V2NIMChatroomMessage {
    /**
     * Nothing in this stub ever sets these two fields, so both getters always return null, unlike
     * the SDK, whose messages report their sending and attachment upload states.
     */
    private V2NIMMessageSendingState sendingState;
    private V2NIMMessageAttachmentUploadState attachmentUploadState;

    public V2NIMMessageSendingState getSendingState() {
        return sendingState;
    }

    public V2NIMMessageAttachmentUploadState getAttachmentUploadState() {
        return attachmentUploadState;
    }
}
