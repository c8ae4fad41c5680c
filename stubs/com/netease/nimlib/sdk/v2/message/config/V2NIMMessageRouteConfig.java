// Stand-in for the IM SDK's public V2 message route config and its builder.
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRouteConfig {
    private boolean routeEnabled = true;
    private String routeEnvironment;

    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    public String getRouteEnvironment() {
        return routeEnvironment;
    }

    public static final class V2NIMMessageRouteConfigBuilder {
        private final V2NIMMessageRouteConfig config = new V2NIMMessageRouteConfig();

        private V2NIMMessageRouteConfigBuilder() {
        }

        public static V2NIMMessageRouteConfigBuilder builder() {
            return new V2NIMMessageRouteConfigBuilder();
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnabled(boolean value) {
            config.routeEnabled = value;
            return this;
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnvironment(String value) {
            config.routeEnvironment = value;
            return this;
        }

        public V2NIMMessageRouteConfig build() {
            return config;
        }
    }
}
