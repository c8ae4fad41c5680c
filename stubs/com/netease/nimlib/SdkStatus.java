// Stand-in for the IM SDK's status holder: context, init state, V2 switch and the two option objects.
package com.netease.nimlib;

import android.content.Context;

public final class SdkStatus {
    private static Context context;
    private static boolean initialized;
    private static boolean v2Enabled;
    private static final Config config = new Config();
    private static final Options options = new Options();

    /** Flags read by the QChat message cache. */
    public static final class Config {
        public boolean enabledQChatMessageCache;
    }

    /** The SDK options ("SDKOptions") read by the receipt code. */
    public static final class Options {
        public boolean enableTeamMsgAck;
    }

    private SdkStatus() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isV2Enabled() {
        return v2Enabled;
    }

    /** Marks the SDK initialised, in V2 mode or not. */
    public static void setInitialized(boolean value, boolean v2) {
        initialized = value;
        v2Enabled = v2;
    }

    public static Config getConfig() {
        return config;
    }

    public static Options getOptions() {
        return options;
    }
}
