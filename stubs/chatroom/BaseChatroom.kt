// Stand-in for the IM SDK Flutter plugin's service base: a named service whose methods Dart calls by name.
package chatroom

import android.content.Context
import kotlinx.coroutines.launch

abstract class BaseChatroom(
  @JvmField val applicationContext: Context,
  @JvmField val nimCore: ChatroomCore,
) : LogTagProvider {
  /** The service's methods by name; each answers one call with a result envelope. */
  @JvmField
  val methodHandlers: MutableMap<String, suspend (Map<String, Any?>) -> ResultMessage> = LinkedHashMap()

  abstract fun getServiceName(): String

  override fun tagPrefix(): String = getServiceName()

  /** Runs the named method; an unknown name is not implemented. */
  open fun onMethodCall(method: String, arguments: Map<String, Any?>, result: MethodResult) {
    val handler = methodHandlers[method] ?: return result.notImplemented()
    nimCore.scope.launch { callWithResult(handler, arguments, result, this@BaseChatroom, method) }
  }
}
