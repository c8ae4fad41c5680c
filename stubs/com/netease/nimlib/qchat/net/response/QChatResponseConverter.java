// Stand-in for an IM SDK packet parser (QChatResponseConverter); the parsed model is not modelled, the packet is handed back.
package com.netease.nimlib.qchat.net.response;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public final class QChatResponseConverter {
    private QChatResponseConverter() {
    }

    public static Object fromPacket(QChatMessagePacket packet) {
        return packet;
    }
}
