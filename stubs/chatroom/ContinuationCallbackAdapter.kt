// Stand-in for the IM SDK Flutter plugin's adapter from Dart's answer to a waiting coroutine.
package chatroom

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallbackAdapter<T>(private val continuation: CancellableContinuation<T>) : MethodResult {
  @Suppress("UNCHECKED_CAST")
  override fun success(result: Any?) {
    if (continuation.isActive) continuation.resume(result as T)
  }

  override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = success(null)

  override fun notImplemented() = success(null)
}
