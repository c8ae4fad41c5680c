// Stand-in for the IM SDK's ConversationReceiptRequest: a conversation's target and session type.
package com.netease.nimlib.biz.request.message;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ConversationReceiptRequest extends Request {
    public final String targetId;
    public final SessionTypeEnum sessionType;
    public final long time;

    public ConversationReceiptRequest(String targetId, SessionTypeEnum sessionType, long time) {
        this.targetId = targetId;
        this.sessionType = sessionType;
        this.time = time;
    }
}
