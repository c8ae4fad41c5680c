// Stand-in for Flutter's EventChannel: "listen"/"cancel" calls to a stream handler, events as success envelopes.
package messaging;

import channel.MethodCall;

public class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(p4.q_2 handler) {
    MethodCodec codec = CodecHolder.INSTANCE;
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        if (call.method.equals("listen")) {
          handler.onListen(call.arguments, (p4.i_2) event -> messenger.send(name, codec.encodeSuccessEnvelope(event)));
        } else if (call.method.equals("cancel")) {
          handler.onCancel(call.arguments);
        } else {
          reply.reply(null);
          return;
        }
        reply.reply(codec.encodeSuccessEnvelope(null));
      } catch (RuntimeException e) {
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    });
  }
}
