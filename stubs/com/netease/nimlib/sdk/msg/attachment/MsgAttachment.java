// Stand-in for the IM SDK's message attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
