// Stand-in for the IM SDK's link connection base: holds its packet processor, link config and callback.
package com.netease.nimlib.biz.connection;

import com.netease.nimlib.link.config.LinkConfig;

public abstract class AbstractPacketConnection {
    private final Object processor;
    private final LinkConfig config;
    private final ConnectionCallback callback;

    protected AbstractPacketConnection(Object processor, LinkConfig config, ConnectionCallback callback) {
        this.processor = processor;
        this.config = config;
        this.callback = callback;
    }

    public Object getProcessor() {
        return processor;
    }

    public LinkConfig getConfig() {
        return config;
    }

    public ConnectionCallback getCallback() {
        return callback;
    }
}
