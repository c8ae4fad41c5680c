// Stand-in for the IM SDK's V2 broadcast notification model.
package com.netease.nimlib.sdk.v2.notification;

public interface V2NIMBroadcastNotification {
    long getId();

    String getSenderId();

    long getTimestamp();

    String getContent();
}
