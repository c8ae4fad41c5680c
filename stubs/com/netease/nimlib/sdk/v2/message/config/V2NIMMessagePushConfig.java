// Stand-in for the IM SDK's public V2 message push config and its builder.
package com.netease.nimlib.sdk.v2.message.config;

import java.util.List;

public class V2NIMMessagePushConfig {
    private boolean pushEnabled = true;
    private boolean pushNickEnabled = true;
    private String pushContent;
    private String pushPayload;
    private boolean forcePush;
    private String forcePushContent;
    private List<String> forcePushAccountIds;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isPushNickEnabled() {
        return pushNickEnabled;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushPayload() {
        return pushPayload;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public List<String> getForcePushAccountIds() {
        return forcePushAccountIds;
    }

    public static final class V2NIMMessagePushConfigBuilder {
        private final V2NIMMessagePushConfig config = new V2NIMMessagePushConfig();

        private V2NIMMessagePushConfigBuilder() {
        }

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        public V2NIMMessagePushConfigBuilder withPushEnabled(boolean value) {
            config.pushEnabled = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean value) {
            config.pushNickEnabled = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withContent(String value) {
            config.pushContent = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPayload(String value) {
            config.pushPayload = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePush(boolean value) {
            config.forcePush = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushContent(String value) {
            config.forcePushContent = value;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushAccountIds(List<String> value) {
            config.forcePushAccountIds = value;
            return this;
        }

        public V2NIMMessagePushConfig build() {
            return config;
        }
    }
}
