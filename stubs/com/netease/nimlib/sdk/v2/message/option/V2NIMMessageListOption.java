// Stand-in for the IM SDK's public V2 message list query option.
package com.netease.nimlib.sdk.v2.message.option;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import java.util.List;

public class V2NIMMessageListOption {
    private String conversationId;
    private List<V2NIMMessageType> messageTypes;
    private long beginTime;
    private long endTime;
    private int limit = 50;
    private V2NIMMessage anchorMessage;
    private V2NIMMessageQueryDirection direction = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
    private boolean onlyQueryLocal;
    private boolean strictMode;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String value) {
        conversationId = value;
    }

    /**
     * Message types, time range, anchor, direction and strict mode have no setter here, so they
     * keep their defaults; the SDK's option lets callers set them.
     */
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int value) {
        limit = value;
    }

    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    public V2NIMMessageQueryDirection getDirection() {
        return direction;
    }

    public boolean isOnlyQueryLocal() {
        return onlyQueryLocal;
    }

    public void setOnlyQueryLocal(boolean value) {
        onlyQueryLocal = value;
    }

    public boolean isStrictMode() {
        return strictMode;
    }
}
