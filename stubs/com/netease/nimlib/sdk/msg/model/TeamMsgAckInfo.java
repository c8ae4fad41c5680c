// Stand-in for the IM SDK's public V1 team message ack info.
package com.netease.nimlib.sdk.msg.model;

public class TeamMsgAckInfo {
    private final String teamId;
    private final String msgId;
    private final int ackCount;
    private final int unAckCount;

    public TeamMsgAckInfo(String teamId, String msgId, int ackCount, int unAckCount) {
        this.teamId = teamId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
    }
}
