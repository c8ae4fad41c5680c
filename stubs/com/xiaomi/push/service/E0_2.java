// Stand-in for media3's RtspMessageUtil.RtspSessionHeader: session id (a) and timeout (b, ms).
package com.xiaomi.push.service;

public class E0_2 {
  public final String a;
  public final long b;

  public E0_2(String a, long b) {
    this.a = a;
    this.b = b;
  }
}
