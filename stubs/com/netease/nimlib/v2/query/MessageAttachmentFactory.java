// Stand-in for the IM SDK's attachment parser: keeps the attachment text as the attachment.
package com.netease.nimlib.v2.query;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

public final class MessageAttachmentFactory {
    private static final MessageAttachmentFactory INSTANCE = new MessageAttachmentFactory();

    private MessageAttachmentFactory() {
    }

    public static MessageAttachmentFactory getInstance() {
        return INSTANCE;
    }

    public V2NIMMessageAttachment create(V2NIMMessageType type, int subType, String text) {
        return new V2NIMMessageAttachment(text);
    }
}
