// Stand-in for the IM SDK's QChat message-cache database, kept in memory.
package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QChatMessageDBHelper {
    private static final Map<String, CachedMessage> ROWS = new LinkedHashMap<>();

    private QChatMessageDBHelper() {
    }

    private static String channelOf(CachedMessage message) {
        QChatMessagePacket packet = message.getPacket();
        return packet.getLong(1) + "_" + packet.getLong(2);
    }

    /** Newest message time per "serverId_channelId". */
    public static synchronized Map<String, Long> queryChannelsLastTime() {
        Map<String, Long> times = new HashMap<>();
        for (CachedMessage message : ROWS.values()) {
            long time = message.getPacket().getLong(7);
            Long known = times.get(channelOf(message));
            if (known == null || time > known) {
                times.put(channelOf(message), time);
            }
        }
        return times;
    }

    public static synchronized Set<String> queryMissedReplyUuid() {
        Set<String> uuids = new HashSet<>();
        for (CachedMessage message : ROWS.values()) {
            if (message.isReplyMissing()) {
                uuids.add(message.getReplyUuid());
            }
        }
        return uuids;
    }

    public static synchronized Set<String> queryMissedThreadUuid() {
        Set<String> uuids = new HashSet<>();
        for (CachedMessage message : ROWS.values()) {
            if (message.isThreadMissing()) {
                uuids.add(message.getThreadUuid());
            }
        }
        return uuids;
    }

    /** The channel's messages, newest first, in a new modifiable list. */
    public static synchronized List<CachedMessage> queryMessages(long serverId, long channelId) {
        List<CachedMessage> messages = new ArrayList<>();
        for (CachedMessage message : ROWS.values()) {
            if (channelOf(message).equals(serverId + "_" + channelId)) {
                messages.add(message);
            }
        }
        Collections.sort(messages, (a, b) -> Long.compare(b.getPacket().getLong(7), a.getPacket().getLong(7)));
        return messages;
    }

    public static synchronized void clearMessages() {
        ROWS.clear();
    }

    public static synchronized int queryUuidAmount(String uuid) {
        return ROWS.containsKey(uuid) ? 1 : 0;
    }

    public static synchronized void saveMessages(List<CachedMessage> messages) {
        for (CachedMessage message : messages) {
            ROWS.put(message.getUuid(), message);
        }
    }

    public static synchronized void deleteMessages(List<String> uuids) {
        for (String uuid : uuids) {
            ROWS.remove(uuid);
        }
    }

    public static synchronized void deleteChannel(long serverId, long channelId) {
        ROWS.values().removeIf(message -> channelOf(message).equals(serverId + "_" + channelId));
    }

    public static synchronized void updateMessage(CachedMessage message) {
        ROWS.put(message.getUuid(), message);
    }
}
