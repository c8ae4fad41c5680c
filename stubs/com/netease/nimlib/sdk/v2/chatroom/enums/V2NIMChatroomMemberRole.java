// Stand-in for the IM SDK's V2 chatroom member role.
package com.netease.nimlib.sdk.v2.chatroom.enums;

public enum V2NIMChatroomMemberRole {
    V2NIM_CHATROOM_MEMBER_ROLE_NORMAL,
    V2NIM_CHATROOM_MEMBER_ROLE_CREATOR,
    V2NIM_CHATROOM_MEMBER_ROLE_MANAGER
}
