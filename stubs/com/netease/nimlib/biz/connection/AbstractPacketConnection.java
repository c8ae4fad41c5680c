// Stand-in for the IM SDK's link connection base: holds its packet processor and link config.
package com.netease.nimlib.biz.connection;

import com.netease.nimlib.link.config.LinkConfig;

public abstract class AbstractPacketConnection {
    private final Object processor;
    private final LinkConfig config;

    protected AbstractPacketConnection(Object processor, LinkConfig config, ConnectionCallback callback) {
        this.processor = processor;
        this.config = config;
    }

    public Object getProcessor() {
        return processor;
    }

    public LinkConfig getConfig() {
        return config;
    }
}
