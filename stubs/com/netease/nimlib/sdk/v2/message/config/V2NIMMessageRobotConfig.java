// Stand-in for the IM SDK's public V2 message robot config and its builder.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRobotConfig {
    private String function;
    private String topic;
    private String customContent;
    private String accountId;

    public String getFunction() {
        return function;
    }

    public String getTopic() {
        return topic;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getAccountId() {
        return accountId;
    }

    public static final class V2NIMMessageRobotConfigBuilder {
        private final V2NIMMessageRobotConfig config = new V2NIMMessageRobotConfig();

        private V2NIMMessageRobotConfigBuilder() {
        }

        public static V2NIMMessageRobotConfigBuilder builder() {
            return new V2NIMMessageRobotConfigBuilder();
        }

        public V2NIMMessageRobotConfigBuilder withFunction(String value) {
            config.function = value;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withTopic(String value) {
            config.topic = value;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withCustomContent(String value) {
            config.customContent = value;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withAccountId(String value) {
            config.accountId = value;
            return this;
        }

        public V2NIMMessageRobotConfig build() {
            return config;
        }
    }
}
