// Stand-in for Flutter's TextInputChannel ("flutter/textinput", JSON method codec); textInputMethodHandler is its method handler.
package channels;

import app.bridge.ChannelHandler;
import messaging.BinaryMessenger;
import messaging.JSONMethodCodec;
import messaging.MethodChannel;

public class TextInputChannel {
  public final MethodChannel channel;
  public Object textInputMethodHandler;

  public TextInputChannel(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "flutter/textinput", JSONMethodCodec.INSTANCE, null);
    channel.setMethodCallHandler(new ChannelHandler(this, 1));
  }
}
