// Stand-in for the IM SDK's team ack info to V2 team read receipt conversion; the V2 receipt is not modelled, the info is handed back.
package com.netease.nimlib.v2.query.receipt;

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public final class TeamReceiptConverter {
    private TeamReceiptConverter() {
    }

    public static Object convert(TeamMsgAckInfo info) {
        return info;
    }
}
