// Stand-in for the IM SDK's V1 message implementation.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.v2.message.model.V2MessageModel;

public class IMMessageImpl extends IMMessage {
    private final String uuid;
    private final long serverId;
    private final long time;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;

    public IMMessageImpl(String uuid, long serverId, long time, String content, String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType) {
        super(fromAccount, content);
        this.uuid = uuid;
        this.serverId = serverId;
        this.time = time;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    public static String toStringSimple(V2MessageModel model) {
        return String.valueOf(model);
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }
}
