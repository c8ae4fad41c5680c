// Stand-in for the IM SDK's event subscription result.
package com.netease.nimlib.sdk.event.model;

public class EventSubscribeResult {
  private final Integer eventType;
  private final Long expiry;
  private final Long time;
  private final String publisherAccount;

  public EventSubscribeResult(Integer eventType, Long expiry, Long time, String publisherAccount) {
    this.eventType = eventType;
    this.expiry = expiry;
    this.time = time;
    this.publisherAccount = publisherAccount;
  }

  public Integer getEventType() {
    return eventType;
  }

  public Long getExpiry() {
    return expiry;
  }

  public Long getTime() {
    return time;
  }

  public String getPublisherAccount() {
    return publisherAccount;
  }
}
