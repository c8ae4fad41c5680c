// Stand-in for the IM SDK's message database; keeps the client ids marked as team-acked in memory.
package com.netease.nimlib.session;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MsgDBHelper {
    private static final Set<String> TEAM_ACKED = new CopyOnWriteArraySet<>();

    private MsgDBHelper() {
    }

    public static void markHasSendTeamMsgAck(List<String> clientIds) {
        TEAM_ACKED.addAll(clientIds);
    }

    public static boolean hasSendTeamMsgAck(String clientId) {
        return TEAM_ACKED.contains(clientId);
    }
}
