// Stand-in for the IM SDK's V1 observer fan-out; keeps the team receipts it announced.
package com.netease.nimlib.dispatch;

import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverNotifier {
    public static final List<TeamMessageReceipt> teamReceipts = new CopyOnWriteArrayList<>();

    private ObserverNotifier() {
    }

    public static void notifyTeamMessageReceipts(List<TeamMessageReceipt> receipts, boolean local) {
        teamReceipts.addAll(receipts);
    }
}
