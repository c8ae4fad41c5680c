/*
 * Carries one server-extension string for a conversation update; toString passes that value, the
 * closing quote and brace, and the builder to StringBuilderUtil to finish the text.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import util.StringBuilderUtil;

public class V2NIMConversationUpdate {
    /**
     * Null until set by the one-argument constructor or the setter.
     */
    private String serverExtension;

    public V2NIMConversationUpdate() {
    }

    public V2NIMConversationUpdate(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getServerExtension() {
        return this.serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("V2NIMConversationUpdate{");
        sb.append("serverExtension='");
        return StringBuilderUtil.appendAndBuild(this.serverExtension, "'}", sb);
    }
}
