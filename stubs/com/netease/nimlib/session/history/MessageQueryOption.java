// Stand-in for the IM SDK's V1 history query option.
package com.netease.nimlib.session.history;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum;

import java.util.ArrayList;

public class MessageQueryOption {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long fromTime;
    private final long toTime;
    private final int limit;
    private final GetMessageDirectionEnum direction;
    private final ArrayList<MsgTypeEnum> msgTypes;
    private final boolean strictMode;
    private final boolean localOnly;

    /**
     * The anchor ids and the v2 flag are accepted but not stored, so queries here go by time,
     * limit and type only, while the SDK's option keeps its anchor.
     */
    public MessageQueryOption(String sessionId, SessionTypeEnum sessionType, long fromTime, long toTime, long anchorServerId,
            String anchorClientId, int limit, GetMessageDirectionEnum direction, ArrayList<MsgTypeEnum> msgTypes,
            boolean strictMode, boolean localOnly, boolean v2) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.limit = limit;
        this.direction = direction;
        this.msgTypes = msgTypes;
        this.strictMode = strictMode;
        this.localOnly = localOnly;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getFromTime() {
        return fromTime;
    }

    /** 0 means no upper bound. */
    public long getToTime() {
        return toTime;
    }

    public int getLimit() {
        return limit;
    }

    public GetMessageDirectionEnum getDirection() {
        return direction;
    }

    public ArrayList<MsgTypeEnum> getMsgTypes() {
        return msgTypes;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }
}
