// Stand-in for the IM SDK's QChat packet processor.
package com.netease.nimlib.qchat.net;

public class QChatPacketProcessor {
}
