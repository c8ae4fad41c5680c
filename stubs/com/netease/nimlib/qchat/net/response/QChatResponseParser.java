// Stand-in for an IM SDK packet parser (QChatResponseParser); the parsed model is not modelled, the packet is handed back.
package com.netease.nimlib.qchat.net.response;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public final class QChatResponseParser {
    private QChatResponseParser() {
    }

    public static Object parseEntry(QChatMessagePacket packet) {
        return packet;
    }

    public static Object parseItem(QChatMessagePacket packet) {
        return packet;
    }

    public static Object parseRecord(QChatMessagePacket packet) {
        return packet;
    }

    public static Object parseElement(QChatMessagePacket packet) {
        return packet;
    }
}
