// Stand-in for the IM SDK's cached history range of one session: [fromTime, toTime] (toTime 0 = up to now) and its messages.
package com.netease.nimlib.session.history;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {
    final String sessionKey;
    long fromTime;
    long toTime;
    final List<IMMessage> messages = new ArrayList<>();

    MessageCache(String sessionKey, long fromTime, long toTime) {
        this.sessionKey = sessionKey;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    /** The range a query asks for. */
    public static MessageCache fromOption(MessageQueryOption option) {
        return new MessageCache(MessageQueryManager.keyOf(option.getSessionId(), option.getSessionType()), option.getFromTime(), option.getToTime());
    }

    public boolean covers(MessageCache other) {
        return sessionKey.equals(other.sessionKey) && other.fromTime >= fromTime
                && (toTime == 0 || (other.toTime != 0 && other.toTime <= toTime));
    }
}
