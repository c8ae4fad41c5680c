// Stand-in for the IM SDK's team-ack helpers: request items and the ack-detail query.
package com.netease.nimlib.biz.handler;

import android.util.Pair;

import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TeamAckHelper {
    /** Messages whose ack detail was asked for. */
    public static final List<V2MessageImpl> detailQueries = new CopyOnWriteArrayList<>();

    private TeamAckHelper() {
    }

    /** One (team id, server id) item per message. */
    public static List<Pair<String, Long>> toRequestItems(List<V2MessageImpl> messages) {
        List<Pair<String, Long>> items = new ArrayList<>(messages.size());
        for (V2MessageImpl message : messages) {
            items.add(new Pair<>(V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()), message.getServerIdV1()));
        }
        return items;
    }

    public static void queryAckDetail(ResultCallback callback, V2MessageImpl message, boolean allMembers, Set<String> accountIds, boolean v2) {
        detailQueries.add(message);
    }
}
