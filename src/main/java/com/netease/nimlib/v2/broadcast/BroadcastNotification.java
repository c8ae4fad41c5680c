/*
 * Immutable value object for one broadcast notification: the constructor stores id, sender,
 * timestamp and content in final fields, and each interface getter returns its field unchanged, so
 * an instance cannot change after construction.
 */
package com.netease.nimlib.v2.broadcast;

import com.netease.nimlib.sdk.v2.notification.V2NIMBroadcastNotification;

public class BroadcastNotification implements V2NIMBroadcastNotification {
    private final long notificationId;
    private final String senderId;
    private final long timestamp;
    private final String content;

    /**
     * Arguments are stored as given with no null or range checks, so a null sender or content
     * comes back as null from the getters.
     */
    public BroadcastNotification(long notificationId, String senderId, long timestamp, String content) {
        this.notificationId = notificationId;
        this.senderId = senderId;
        this.timestamp = timestamp;
        this.content = content;
    }

    /**
     * 获取内容
     *
     * @return 返回内容
     */
    @Override
    public String getContent() {
        return this.content;
    }

    /**
     * 获取id
     *
     * @return 返回id
     */
    @Override
    public long getId() {
        return this.notificationId;
    }

    /**
     * 获取发送者
     *
     * @return 返回发送者
     */
    @Override
    public String getSenderId() {
        return this.senderId;
    }

    /**
     * 获取时间戳
     *
     * @return 返回时间戳
     */
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
