// Stand-in for webview_flutter_android's Pigeon proxy-API registrar: the messenger and the codec of its channels.
package api;

import messaging.BinaryMessenger;
import messaging.MessageEnvelope;

public class ApiRegistry {
  public final BinaryMessenger binaryMessenger;
  private final MessageEnvelope codec;

  public ApiRegistry(BinaryMessenger binaryMessenger, MessageEnvelope codec) {
    this.binaryMessenger = binaryMessenger;
    this.codec = codec;
  }

  public MessageEnvelope codec() {
    return codec;
  }
}
