// Stand-in for the IM SDK's kind of chatroom queue change.
package com.netease.nimlib.sdk.msg.constant;

public enum ChatRoomQueueChangeType {
  undefined,
  OFFER,
  POLL,
  DROP,
  PARTCLEAR,
  BATCH_UPDATE
}
