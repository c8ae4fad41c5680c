// Stand-in for an IM SDK packet parser (QChatModelFactory); the parsed model is not modelled, the packet is handed back.
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public final class QChatModelFactory {
    private QChatModelFactory() {
    }

    public static Object fromPacket(QChatMessagePacket packet) {
        return packet;
    }
}
