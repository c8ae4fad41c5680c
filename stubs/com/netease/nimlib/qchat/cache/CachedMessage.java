// Stand-in for the IM SDK's cached QChat message: its packet with the reply, thread and comment packets.
package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.push.packet.pack.QChatMessagePacket;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;

import java.util.Objects;

public class CachedMessage implements QChatMessageCache {
    private static final int TAG_UUID = 13;
    private static final int TAG_THREAD_UUID = 26;
    private static final int TAG_REPLY_UUID = 30;

    private QChatMessagePacket packet;
    private QChatMessagePacket replyPacket;
    private QChatMessagePacket threadPacket;
    private QChatMessagePacket commentPacket;

    public CachedMessage(QChatMessagePacket packet, QChatMessagePacket replyPacket, QChatMessagePacket threadPacket, QChatMessagePacket commentPacket) {
        this.packet = packet;
        this.replyPacket = replyPacket;
        this.threadPacket = threadPacket;
        this.commentPacket = commentPacket;
    }

    public QChatMessagePacket getPacket() {
        return packet;
    }

    public QChatMessagePacket getReplyPacket() {
        return replyPacket;
    }

    public QChatMessagePacket getThreadPacket() {
        return threadPacket;
    }

    public QChatMessagePacket getCommentPacket() {
        return commentPacket;
    }

    public String getUuid() {
        return packet == null ? null : packet.getString(TAG_UUID);
    }

    public String getReplyUuid() {
        return packet == null ? null : packet.getString(TAG_REPLY_UUID);
    }

    public String getThreadUuid() {
        return packet == null ? null : packet.getString(TAG_THREAD_UUID);
    }

    public boolean isReplyMissing() {
        return !isEmpty(getReplyUuid()) && replyPacket == null;
    }

    public boolean isThreadMissing() {
        return !isEmpty(getThreadUuid()) && threadPacket == null;
    }

    /** The own, reply or thread packet whose uuid is the given one. */
    public QChatMessagePacket getPacketByUuid(String uuid) {
        if (uuid == null) {
            return null;
        }
        for (QChatMessagePacket candidate : new QChatMessagePacket[]{packet, replyPacket, threadPacket}) {
            if (candidate != null && uuid.equals(candidate.getString(TAG_UUID))) {
                return candidate;
            }
        }
        return null;
    }

    /** Stores the packet when this message replies to it. */
    public boolean updateReplyPacket(QChatMessagePacket reply) {
        if (reply == null || isEmpty(getReplyUuid()) || !Objects.equals(getReplyUuid(), reply.getString(TAG_UUID))) {
            return false;
        }
        replyPacket = reply;
        return true;
    }

    /** Stores the packet when it is this message's thread root. */
    public boolean updateThreadPacket(QChatMessagePacket thread) {
        if (thread == null || isEmpty(getThreadUuid()) || !Objects.equals(getThreadUuid(), thread.getString(TAG_UUID))) {
            return false;
        }
        threadPacket = thread;
        return true;
    }

    public void updateMessage(QChatMessagePacket message) {
        packet = message;
    }

    public void setComment(QChatMessagePacket comment) {
        commentPacket = comment;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
