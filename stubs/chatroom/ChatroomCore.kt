// Stand-in for the IM SDK Flutter plugin's core: its method channel, the services by name and the callbacks run once the SDK is initialised.
package chatroom

import android.content.Context
import channel.MethodCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import messaging.BinaryMessenger
import messaging.MethodCallHandler
import messaging.MethodChannel

class ChatroomCore(context: Context, messenger: BinaryMessenger) : MethodCallHandler {
  @JvmField val channel = MethodChannel(messenger, CHANNEL)
  @JvmField val services = LinkedHashMap<String, BaseChatroom>()
  @JvmField val initCallbacks = ArrayList<suspend () -> Unit>()
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

  init {
    channel.setMethodCallHandler(this)
  }

  fun addService(service: BaseChatroom) {
    services[service.getServiceName()] = service
  }

  /** Adds a callback the SDK-initialisation service runs once the SDK is initialised. */
  fun addCallback(callback: suspend () -> Unit) {
    initCallbacks.add(callback)
  }

  /** Routes a call to the method of the service named by the "serviceName" argument. */
  @Suppress("UNCHECKED_CAST")
  override fun onMethodCall(call: MethodCall, result: MethodResult) {
    val arguments = call.arguments as? Map<String, Any?> ?: emptyMap()
    val service = services[arguments["serviceName"]] ?: return result.notImplemented()
    service.onMethodCall(call.method, arguments, result)
  }

  companion object {
    const val CHANNEL = "app.im/plugin"
  }
}
