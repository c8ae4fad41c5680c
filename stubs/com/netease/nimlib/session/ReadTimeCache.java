// Stand-in for the IM SDK's cache of the peers' read times (set when a P2P receipt arrives).
package com.netease.nimlib.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReadTimeCache {
    private static final ReadTimeCache INSTANCE = new ReadTimeCache();
    private final Map<String, Long> readTimes = new ConcurrentHashMap<>();

    private ReadTimeCache() {
    }

    public static ReadTimeCache getInstance() {
        return INSTANCE;
    }

    public void setReadTime(String sessionId, long time) {
        readTimes.put(sessionId, time);
    }

    /** 0 when the peer has not read anything. */
    public long getReadTime(String sessionId) {
        Long time = readTimes.get(sessionId);
        return time == null ? 0L : time;
    }
}
