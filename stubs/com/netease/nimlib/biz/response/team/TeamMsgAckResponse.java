// Stand-in for the IM SDK's team ack response (client ids the server did not ack).
package com.netease.nimlib.biz.response.team;

import com.netease.nimlib.biz.response.Response;

import java.util.Set;

public class TeamMsgAckResponse extends Response {
    private final Set<String> clientIds;

    public TeamMsgAckResponse(short resCode, Set<String> clientIds) {
        super(resCode);
        this.clientIds = clientIds;
    }

    public Set<String> getClientIds() {
        return clientIds;
    }
}
