// Stand-in for the IM SDK's response to the team ack status query (its ack infos).
package com.netease.nimlib.biz.response.team;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.List;

public class TeamMsgAckInfoResponse extends Response {
    private final List<TeamMsgAckInfo> ackInfos;

    public TeamMsgAckInfoResponse(short resCode, List<TeamMsgAckInfo> ackInfos) {
        super(resCode);
        this.ackInfos = ackInfos;
    }

    public List<TeamMsgAckInfo> getAckInfos() {
        return ackInfos;
    }
}
