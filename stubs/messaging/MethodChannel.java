// Stand-in for Flutter's MethodChannel: method calls over a BinaryMessenger with a MethodCodec.
package messaging;

import android.util.Log;

import channel.MethodCall;
import chatroom.MethodResult;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, CodecHolder.INSTANCE, null);
  }

  /**
   * The task queue argument is ignored here; Flutter's MethodChannel keeps it and registers its
   * handler on that queue.
   */
  public MethodChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = (MethodCodec) codec;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, MethodResult callback) {
    messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
        callback == null ? null : reply -> {
          if (reply == null) {
            callback.notImplemented();
            return;
          }
          try {
            callback.success(codec.decodeEnvelope(reply));
          } catch (FlutterException e) {
            callback.error(e.code, e.getMessage(), e.details);
          }
        });
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        handler.onMethodCall(call, new MethodResult() {
          @Override
          public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
          }

          @Override
          public void notImplemented() {
            reply.reply(null);
          }
        });
      } catch (RuntimeException e) {
        Log.e("MethodChannel#" + name, "Failed to handle method call", e);
        // Flutter sends null details in this error reply; this stub sends the exception object
        // itself as the details.
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), e));
      }
    });
  }
}
