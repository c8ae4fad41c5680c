// Stand-in for the IM SDK's public V2 message antispam config and its builder.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageAntispamConfig {
    private boolean antispamEnabled = true;
    private String antispamBusinessId;
    private String antispamCustomMessage;
    private String antispamCheating;
    private String antispamExtension;

    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public String getAntispamCustomMessage() {
        return antispamCustomMessage;
    }

    public String getAntispamCheating() {
        return antispamCheating;
    }

    public String getAntispamExtension() {
        return antispamExtension;
    }

    public static final class V2NIMMessageAntispamConfigBuilder {
        private final V2NIMMessageAntispamConfig config = new V2NIMMessageAntispamConfig();

        private V2NIMMessageAntispamConfigBuilder() {
        }

        public static V2NIMMessageAntispamConfigBuilder builder() {
            return new V2NIMMessageAntispamConfigBuilder();
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamEnabled(boolean value) {
            config.antispamEnabled = value;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamBusinessId(String value) {
            config.antispamBusinessId = value;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCustomMessage(String value) {
            config.antispamCustomMessage = value;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCheating(String value) {
            config.antispamCheating = value;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamExtension(String value) {
            config.antispamExtension = value;
            return this;
        }

        public V2NIMMessageAntispamConfig build() {
            return config;
        }
    }
}
