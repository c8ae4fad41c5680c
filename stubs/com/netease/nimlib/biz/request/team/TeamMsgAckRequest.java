// Stand-in for the IM SDK's team ack request: (team id, server id) pairs.
package com.netease.nimlib.biz.request.team;

import android.util.Pair;

import com.netease.nimlib.biz.request.Request;

import java.util.List;

public class TeamMsgAckRequest extends Request {
    public final List<Pair<String, Long>> items;

    public TeamMsgAckRequest(List<Pair<String, Long>> items) {
        this.items = items;
    }
}
