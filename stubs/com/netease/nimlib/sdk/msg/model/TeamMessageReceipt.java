// Stand-in for the IM SDK's public V1 team message receipt.
package com.netease.nimlib.sdk.msg.model;

public class TeamMessageReceipt {
    private final TeamMsgAckInfo info;

    public TeamMessageReceipt(TeamMsgAckInfo info) {
        this.info = info;
    }

    public TeamMsgAckInfo getInfo() {
        return info;
    }
}
