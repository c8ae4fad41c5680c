// Stand-in for the IM SDK's public type of one cached QChat message.
package com.netease.nimlib.sdk.qchat.model;

public interface QChatMessageCache {
}
