// Stand-in for the IM SDK's ReferReceiptRequest: one message's ids with a string payload, as MessageReceiptRequest.
package com.netease.nimlib.biz.request.message;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ReferReceiptRequest extends MessageReceiptRequest {
    public ReferReceiptRequest(SessionTypeEnum sessionType, String senderId, String receiverId, long createTime, long serverId, String clientId, String payload) {
        super(sessionType, senderId, receiverId, createTime, serverId, clientId, payload);
    }
}
