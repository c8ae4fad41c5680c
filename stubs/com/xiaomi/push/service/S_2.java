// Stand-in for Flutter's TextInputChannel ("flutter/textinput", JSON method codec); c is the text input method handler.
package com.xiaomi.push.service;

import app.bridge.ChannelHandler;
import messaging.BinaryMessenger;
import messaging.JSONMethodCodec;
import messaging.MethodChannel;

public class S_2 {
  public final MethodChannel channel;
  public Object c;

  public S_2(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "flutter/textinput", JSONMethodCodec.INSTANCE, null);
    channel.setMethodCallHandler(new ChannelHandler(this, 1));
  }
}
