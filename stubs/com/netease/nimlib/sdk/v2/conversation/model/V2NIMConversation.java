// Stand-in for the IM SDK's V2 cloud conversation.
package com.netease.nimlib.sdk.v2.conversation.model;

public class V2NIMConversation {
}
