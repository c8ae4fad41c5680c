// Stand-in for an IM SDK packet parser (SuperTeamModelParser); the parsed model is not modelled, the packet is handed back.
package com.netease.nimlib.superteam.model;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public final class SuperTeamModelParser {
    private SuperTeamModelParser() {
    }

    public static Object fromPacket(QChatMessagePacket packet) {
        return packet;
    }
}
