/*
 * Immutable parameters for setting a friend's alias and server extension, made only through the
 * nested builder because both constructors are private. Any value not set on the builder stays
 * null in the built params. toString writes the alias inline, then passes the server extension
 * with the closing quote and brace to StringBuilderUtil.
 */
package com.netease.nimlib.sdk.v2.friend.param;

import util.StringBuilderUtil;

public class V2NIMFriendSetParams {
    private final String alias;
    private final String serverExtension;
    private V2NIMFriendSetParams() {
        this(null, null);
    }
    private V2NIMFriendSetParams(String alias, String serverExtension) {
        this.alias = alias;
        this.serverExtension = serverExtension;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getServerExtension() {
        return this.serverExtension;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2NIMFriendSetParams{");
        sb.append("alias='");
        sb.append(this.alias);
        sb.append('\'');
        sb.append(", serverExtension='");
        return StringBuilderUtil.appendAndBuild(this.serverExtension, "'}", sb);
    }

    public static final class V2NIMFriendSetParamsBuilder {
        private String alias;
        private String serverExtension;

        private V2NIMFriendSetParamsBuilder() {
        }

        public static V2NIMFriendSetParamsBuilder builder() {
            return new V2NIMFriendSetParamsBuilder();
        }

        /**
         * Copies the builder's current values, so later with calls do not change params already
         * built.
         */
        public V2NIMFriendSetParams build() {
            return new V2NIMFriendSetParams(this.alias, this.serverExtension);
        }

        /**
         * Returns this builder so calls can be chained before build.
         */
        public V2NIMFriendSetParamsBuilder withAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public V2NIMFriendSetParamsBuilder withServerExtension(String serverExtension) {
            this.serverExtension = serverExtension;
            return this;
        }
    }
}
