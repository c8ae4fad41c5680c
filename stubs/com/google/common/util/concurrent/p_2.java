// Stand-in for media3's HandlerThread supplier of the asynchronous codec adapter (kind 2 callback, 3 queueing); not Guava.
package com.google.common.util.concurrent;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public class p_2 implements Supplier<HandlerThread> {
  private final int trackType;
  private final int kind;

  public p_2(int trackType, int kind) {
    this.trackType = trackType;
    this.kind = kind;
  }

  @Override
  public HandlerThread get() {
    String prefix = kind == 2 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
    return new HandlerThread(prefix + (trackType == 1 ? "Audio" : trackType == 2 ? "Video" : "Unknown(" + trackType + ")"));
  }
}
