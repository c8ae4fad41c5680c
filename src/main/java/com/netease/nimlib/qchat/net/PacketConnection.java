/*
 * Builds the shared packet connection base with a fresh QChatPacketProcessor per connection, plus
 * the given link config and callback.
 */
package com.netease.nimlib.qchat.net;

import com.netease.nimlib.biz.connection.AbstractPacketConnection;
import com.netease.nimlib.biz.connection.ConnectionCallback;
import com.netease.nimlib.link.config.LinkConfig;

public class PacketConnection extends AbstractPacketConnection {

    public PacketConnection(LinkConfig config, ConnectionCallback callback) {
        super(new QChatPacketProcessor(), config, callback);
    }
}
