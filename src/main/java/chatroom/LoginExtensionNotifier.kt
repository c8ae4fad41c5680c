/*
 * Asks the client's listeners for a login extension string for one account and room. The caller
 * stays suspended until the callback adapter built around the continuation resumes it.
 */
package chatroom

import app.log.ALog
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun fetchLoginExtension(
  client: ChatroomClient,
  accountId: String,
  roomId: String,
): String? {
  return suspendCancellableCoroutine { continuation ->
    val params = linkedMapOf<String, Any?>(
      "accountId" to accountId,
      "roomId" to roomId,
      "instanceId" to client.instanceId,
    )
    val callback = ContinuationCallbackAdapter(continuation)
    ALog.debug(
      "${client.instanceId}_K",
      "ChatroomClientListenerImpl notifyEvent method = getLoginExtension arguments = $params"
    )

    // The params are copied so that serviceName reaches the listeners but not the debug log.
    val map = LinkedHashMap<String, Any?>(params)
    map["serviceName"] = client.serviceName
    // Every listener receives the same map and the same callback object.
    for (listener in client.listeners.items) {
      listener.notifyEvent("getLoginExtension", map, callback)
    }
  }
}
