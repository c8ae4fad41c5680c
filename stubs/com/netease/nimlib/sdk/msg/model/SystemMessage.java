// Stand-in for the IM SDK's public V1 system message.
package com.netease.nimlib.sdk.msg.model;

/**
 * Unlike this stub, the SDK class also carries the message type, target id, status and attachment.
 */
public class SystemMessage {
    private final long messageId;
    private final String fromAccount;
    private final long time;
    private final String content;

    public SystemMessage(long messageId, String fromAccount, long time, String content) {
        this.messageId = messageId;
        this.fromAccount = fromAccount;
        this.time = time;
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
