// Stand-in for an IM SDK packet parser (SuperTeamPacketHelper); the parsed model is not modelled, the packet is handed back.
package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public final class SuperTeamPacketHelper {
    private SuperTeamPacketHelper() {
    }

    public static Object fromPacket(QChatMessagePacket packet) {
        return packet;
    }
}
