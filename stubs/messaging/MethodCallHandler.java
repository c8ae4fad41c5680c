// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package messaging;

import channel.MethodCall;
import chatroom.MethodResult;

public interface MethodCallHandler {
  void onMethodCall(MethodCall call, MethodResult result);
}
