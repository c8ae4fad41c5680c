// Stand-in for the IM SDK Flutter plugin's chatroom client: one chatroom instance and the listeners that ask Dart for its token, login extension and link address.
package chatroom

import java.util.concurrent.CopyOnWriteArrayList

class ChatroomClient(@JvmField val instanceId: Int, @JvmField val serviceName: String) {
  @JvmField val listeners = Listeners()

  class Listeners {
    @JvmField val items = CopyOnWriteArrayList<Listener>()
  }

  fun interface Listener {
    fun notifyEvent(method: String, arguments: Map<String, Any?>, callback: MethodResult)
  }
}
