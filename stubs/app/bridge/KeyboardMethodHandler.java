// Stand-in for Flutter's KeyboardChannel method handler ("flutter/keyboard"): getKeyboardState from the channel's handler.
package app.bridge;

import channel.MethodCall;
import chatroom.MethodResult;
import keyboard.KeyResponder;
import messaging.MethodCallHandler;

import java.util.HashMap;
import java.util.Map;

public class KeyboardMethodHandler implements MethodCallHandler {
  private final ChannelHandler channel;
  private Map<Long, Long> pressedState = new HashMap<>();

  public KeyboardMethodHandler(ChannelHandler channel) {
    this.channel = channel;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodResult result) {
    // The channel's target is the keyboard handler the engine sets; without one the last state is answered.
    if (!(channel.target instanceof KeyResponder)) {
      result.success(pressedState);
      return;
    }
    if ("getKeyboardState".equals(call.method)) {
      pressedState = ((KeyResponder) channel.target).getPressedState();
      result.success(pressedState);
    } else {
      result.notImplemented();
    }
  }
}
