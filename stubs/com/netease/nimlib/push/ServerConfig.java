// Stand-in for the IM SDK's server-pushed configuration (message source).
package com.netease.nimlib.push;

public final class ServerConfig {
    private static volatile int messageSource;

    private ServerConfig() {
    }

    public static int getMessageSource() {
        return messageSource;
    }
}
