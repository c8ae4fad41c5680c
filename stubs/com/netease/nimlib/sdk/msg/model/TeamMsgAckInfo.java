// Stand-in for the IM SDK's public V1 team message ack info.
package com.netease.nimlib.sdk.msg.model;

public class TeamMsgAckInfo {
}
