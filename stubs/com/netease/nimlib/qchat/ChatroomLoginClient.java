// Stand-in for an IM SDK QChat message conversion known by this name; the message is handed back.
package com.netease.nimlib.qchat;

import com.netease.nimlib.qchat.model.QChatMessageImpl;

public final class ChatroomLoginClient {
    private ChatroomLoginClient() {
    }

    public static Object convertMessage(QChatMessageImpl message) {
        return message;
    }
}
