// Stand-in for the IM SDK's concrete V2 message reference (thread root/reply, receipt refer).
package com.netease.nimlib.v2.query.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

public class ThreadMessageInfo implements V2NIMMessageRefer {
    private final String senderId;
    private final String receiverId;
    private final String messageClientId;
    private final long serverId;
    private final V2NIMConversationType conversationType;
    private final String conversationId;
    private final long createTime;

    public ThreadMessageInfo(String senderId, String receiverId, String messageClientId, long serverId,
            V2NIMConversationType conversationType, String conversationId, long createTime) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.messageClientId = messageClientId;
        this.serverId = serverId;
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.createTime = createTime;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    public long getServerIdValue() {
        return serverId;
    }

    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    public SessionTypeEnum getConversationTypeV1() {
        return V2NIMConversationIdUtil.sessionTypeV1(conversationType);
    }

    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
