// Stand-in for the IM SDK's public V1 team message receipt.
package com.netease.nimlib.sdk.msg.model;

public class TeamMessageReceipt {
    public TeamMessageReceipt(TeamMsgAckInfo info) {
    }
}
