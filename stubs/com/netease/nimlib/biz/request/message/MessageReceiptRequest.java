// Stand-in for the IM SDK's MessageReceiptRequest: one message's ids with a string payload.
package com.netease.nimlib.biz.request.message;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageReceiptRequest extends Request {
    public final SessionTypeEnum sessionType;
    public final String senderId;
    public final String receiverId;
    public final long createTime;
    public final long serverId;
    public final String clientId;
    public final String payload;

    public MessageReceiptRequest(SessionTypeEnum sessionType, String senderId, String receiverId, long createTime, long serverId, String clientId, String payload) {
        this.sessionType = sessionType;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.createTime = createTime;
        this.serverId = serverId;
        this.clientId = clientId;
        this.payload = payload;
    }
}
