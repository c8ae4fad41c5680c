// Stand-in for the IM SDK's PassthroughProxyData: an HTTP request/response relayed through the IM server.
package com.netease.nimlib.sdk.passthrough.model;

public class PassthroughProxyData {
  private final String header;
  private final String body;

  public PassthroughProxyData(String header, String body) {
    this.header = header;
    this.body = body;
  }

  public String getHeader() {
    return header;
  }

  public String getBody() {
    return body;
  }
}
