// Stand-in for the IM SDK's public QChat channel unread info.
package com.netease.nimlib.sdk.qchat.model;

public interface QChatUnreadInfo {
    Long getChannelId();
}
