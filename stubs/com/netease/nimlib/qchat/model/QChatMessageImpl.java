// Stand-in for the IM SDK's QChat message built from a property packet.
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;

public class QChatMessageImpl {
    private final QChatMessagePacket packet;

    private QChatMessageImpl(QChatMessagePacket packet) {
        this.packet = packet;
    }

    public static QChatMessageImpl fromProperty(QChatMessagePacket packet) {
        return new QChatMessageImpl(packet);
    }

    public QChatMessagePacket getPacket() {
        return packet;
    }
}
