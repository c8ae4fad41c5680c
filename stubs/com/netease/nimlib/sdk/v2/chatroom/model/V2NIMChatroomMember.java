// Stand-in for the IM SDK's V2 chatroom member.
package com.netease.nimlib.sdk.v2.chatroom.model;

public class V2NIMChatroomMember {
}
