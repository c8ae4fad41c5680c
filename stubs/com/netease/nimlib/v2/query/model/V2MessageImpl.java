// Stand-in for the IM SDK's concrete V2 message (the store format's fields, receipt flags).
package com.netease.nimlib.v2.query.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.TimeConsumingStatistics;

/**
 * Holds a V2 message's data as plain fields, and most setters store their value unchanged for the
 * matching getter. Both server-id getters read the same long field. The conversation type and
 * session id are worked out from the stored values through V2NIMConversationIdUtil, and the
 * attachment text is the attachment's raw form, or null when no attachment is set. The
 * read-receipt flags sit in one status object that is made with the message and is never replaced.
 */
public class V2MessageImpl implements V2NIMMessage {
    private V2NIMConversationType conversationType;
    private String conversationId;
    private String receiverId;
    private String senderId;
    private String senderName;
    private String text;
    private String messageClientId;
    private String serverExtension;
    private String callbackExtension;
    private String modifyAccountId;
    private int senderClientType;
    private int subType;
    private int aiErrorCode;
    private long createTime;
    private long modifyTime;
    private V2NIMMessageType messageType;
    private V2NIMMessageAttachment attachment;
    private V2NIMMessagePushConfig pushConfig;
    private V2NIMMessageAntispamConfig antispamConfig;
    private V2NIMMessageConfig messageConfig;
    private V2NIMMessageRobotConfig robotConfig;
    private V2NIMMessageRouteConfig routeConfig;
    private V2NIMMessageAIConfig aiConfig;
    private ThreadMessageInfo threadRoot;
    private ThreadMessageInfo threadReply;
    private boolean deleted;
    private boolean blackListed;
    private TimeConsumingStatistics timeConsumingStatistics;
    private long messageServerId;
    private final V2NIMMessageStatus messageStatus = new V2NIMMessageStatus();

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(V2NIMConversationType value) {
        conversationType = value;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String value) {
        conversationId = value;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String value) {
        receiverId = value;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String value) {
        senderId = value;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String value) {
        senderName = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    @Override
    public String getMessageClientId() {
        return messageClientId;
    }

    public void setMessageClientId(String value) {
        messageClientId = value;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String value) {
        serverExtension = value;
    }

    public String getCallbackExtension() {
        return callbackExtension;
    }

    public void setCallbackExtension(String value) {
        callbackExtension = value;
    }

    public String getModifyAccountId() {
        return modifyAccountId;
    }

    public void setModifyAccountId(String value) {
        modifyAccountId = value;
    }

    public int getSenderClientType() {
        return senderClientType;
    }

    public void setSenderClientType(int value) {
        senderClientType = value;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int value) {
        subType = value;
    }

    public int getAIErrorCode() {
        return aiErrorCode;
    }

    public void setAIErrorCode(int value) {
        aiErrorCode = value;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long value) {
        createTime = value;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long value) {
        modifyTime = value;
    }

    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(V2NIMMessageType value) {
        messageType = value;
    }

    public void setAttachment(V2NIMMessageAttachment value) {
        attachment = value;
    }

    public V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(V2NIMMessagePushConfig value) {
        pushConfig = value;
    }

    public V2NIMMessageAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public void setAntispamConfig(V2NIMMessageAntispamConfig value) {
        antispamConfig = value;
    }

    public V2NIMMessageConfig getMessageConfig() {
        return messageConfig;
    }

    public void setMessageConfig(V2NIMMessageConfig value) {
        messageConfig = value;
    }

    public V2NIMMessageRobotConfig getRobotConfig() {
        return robotConfig;
    }

    public void setRobotConfig(V2NIMMessageRobotConfig value) {
        robotConfig = value;
    }

    public V2NIMMessageRouteConfig getRouteConfig() {
        return routeConfig;
    }

    public void setRouteConfig(V2NIMMessageRouteConfig value) {
        routeConfig = value;
    }

    public V2NIMMessageAIConfig getAIConfig() {
        return aiConfig;
    }

    public void setAIConfig(V2NIMMessageAIConfig value) {
        aiConfig = value;
    }

    public V2NIMMessageRefer getThreadRoot() {
        return threadRoot;
    }

    public void setThreadRoot(ThreadMessageInfo value) {
        threadRoot = value;
    }

    public V2NIMMessageRefer getThreadReply() {
        return threadReply;
    }

    public void setThreadReply(ThreadMessageInfo value) {
        threadReply = value;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        deleted = value;
    }

    public boolean isBlackListed() {
        return blackListed;
    }

    public void setBlackListed(boolean value) {
        blackListed = value;
    }

    public TimeConsumingStatistics getTimeConsumingStatistics() {
        return timeConsumingStatistics;
    }

    public void setTimeConsumingStatistics(TimeConsumingStatistics value) {
        timeConsumingStatistics = value;
    }

    public long getServerMessageId() {
        return messageServerId;
    }

    public long getServerIdV1() {
        return messageServerId;
    }

    public void setMessageServerId(long value) {
        messageServerId = value;
    }

    public String getAttachmentText() {
        return attachment == null ? null : attachment.getRaw();
    }

    public SessionTypeEnum getConversationTypeV1() {
        return V2NIMConversationIdUtil.sessionTypeV1(conversationType);
    }

    /** The target id of the conversation id. */
    public String getSessionId() {
        return V2NIMConversationIdUtil.conversationTargetId(conversationId);
    }

    /** A team message asks for acks when its read receipt is enabled. */
    public boolean needMsgAck() {
        return messageConfig != null && messageConfig.isReadReceiptEnabled();
    }

    public void setTeamAckSent(boolean value) {
        messageStatus.setReadReceiptSent(value);
    }

    @Override
    public V2NIMMessageStatus getMessageStatus() {
        return messageStatus;
    }
}
