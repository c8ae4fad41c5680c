// Stand-in for the IM SDK's public V2 message config (read receipt off, the rest on by default) and its builder.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageConfig {
    private boolean readReceiptEnabled = false;
    private boolean lastMessageUpdateEnabled = true;
    private boolean historyEnabled = true;
    private boolean roamingEnabled = true;
    private boolean onlineSyncEnabled = true;
    private boolean offlineEnabled = true;
    private boolean unreadEnabled = true;

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    public boolean isLastMessageUpdateEnabled() {
        return lastMessageUpdateEnabled;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public boolean isRoamingEnabled() {
        return roamingEnabled;
    }

    public boolean isOnlineSyncEnabled() {
        return onlineSyncEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isUnreadEnabled() {
        return unreadEnabled;
    }

    public static final class V2NIMMessageConfigBuilder {
        private final V2NIMMessageConfig config = new V2NIMMessageConfig();

        private V2NIMMessageConfigBuilder() {
        }

        public static V2NIMMessageConfigBuilder builder() {
            return new V2NIMMessageConfigBuilder();
        }

        public V2NIMMessageConfigBuilder withReadReceiptEnabled(boolean value) {
            config.readReceiptEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withLastMessageUpdateEnabled(boolean value) {
            config.lastMessageUpdateEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withHistoryEnabled(boolean value) {
            config.historyEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withRoamingEnabled(boolean value) {
            config.roamingEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withOnlineSyncEnabled(boolean value) {
            config.onlineSyncEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withOfflineEnabled(boolean value) {
            config.offlineEnabled = value;
            return this;
        }

        public V2NIMMessageConfigBuilder withUnreadEnabled(boolean value) {
            config.unreadEnabled = value;
            return this;
        }

        public V2NIMMessageConfig build() {
            return config;
        }
    }
}
