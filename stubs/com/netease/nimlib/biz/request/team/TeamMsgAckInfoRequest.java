// Stand-in for the IM SDK's team ack status query.
package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.biz.request.Request;

import java.util.List;

public class TeamMsgAckInfoRequest extends Request {
    public final List items;

    public TeamMsgAckInfoRequest(List items) {
        this.items = items;
    }
}
