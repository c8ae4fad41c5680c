// Stand-in for permission_handler's request-permissions result callback: the pending Dart result.
package permission;

import chatroom.MethodResult;

public class Callback {
  public final MethodResult target;

  public Callback(MethodResult target) {
    this.target = target;
  }
}
