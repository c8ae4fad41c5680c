// Stand-in for Flutter's EventChannel: "listen"/"cancel" calls to a stream handler, events as success envelopes;
// with its EventSink and StreamHandler.
package messaging;

import channel.MethodCall;

public class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    MethodCodec codec = CodecHolder.INSTANCE;
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        if (call.method.equals("listen")) {
          // The sink keeps sending after cancel; Flutter's sink drops events then.
          handler.onListen(call.arguments, (EventSink) event -> messenger.send(name, codec.encodeSuccessEnvelope(event)));
        } else if (call.method.equals("cancel")) {
          // No active-stream check: Flutter replies with an error when nothing is listening.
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

  public interface EventSink {
    void success(Object event);
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }
}
