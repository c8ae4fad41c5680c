// Stand-in for Flutter's KeyEventChannel: raw key events to the framework on "flutter/keyevent" (JSON).
package keyevent;

import app.push.util.ChannelMessageSender;
import messaging.BinaryMessenger;
import messaging.JSONMessageCodec;

public class KeyChannel {
  public final ChannelMessageSender channel;

  public KeyChannel(BinaryMessenger messenger) {
    this.channel = new ChannelMessageSender(messenger, "flutter/keyevent", JSONMessageCodec.INSTANCE, null);
  }
}
