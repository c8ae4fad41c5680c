// Stand-in for the IM SDK's V2 chatroom client listener.
package com.netease.nimlib.sdk.v2.chatroom;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus;
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo;

public interface V2NIMChatroomClientListener {
    void onChatroomStatus(V2NIMChatroomStatus status, V2NIMError error);

    void onChatroomEntered();

    void onChatroomExited(V2NIMError error);

    void onChatroomKicked(V2NIMChatroomKickedInfo kickedInfo);
}
