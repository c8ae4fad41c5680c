// Stand-in for the IM SDK's media resource info result.
package com.netease.nimlib.sdk.v2.storage.result;

import java.util.Map;

public class V2NIMGetMediaResourceInfoResult {
  private final String url;
  private final Map<String, Object> authHeaders;

  public V2NIMGetMediaResourceInfoResult(String url, Map<String, Object> authHeaders) {
    this.url = url;
    this.authHeaders = authHeaders;
  }

  public String getUrl() {
    return url;
  }

  public Map<String, Object> getAuthHeaders() {
    return authHeaders;
  }
}
