// Stand-in for the IM SDK's collection (favourite) entry.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMCollection {
  private final String collectionId;
  private final int collectionType;
  private final String collectionData;
  private final String serverExtension;
  private final long createTime;
  private final long updateTime;

  public V2NIMCollection(String collectionId, int collectionType, String collectionData, String serverExtension, long createTime, long updateTime) {
    this.collectionId = collectionId;
    this.collectionType = collectionType;
    this.collectionData = collectionData;
    this.serverExtension = serverExtension;
    this.createTime = createTime;
    this.updateTime = updateTime;
  }

  public String getCollectionId() {
    return collectionId;
  }

  public int getCollectionType() {
    return collectionType;
  }

  public String getCollectionData() {
    return collectionData;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }
}
