// Stand-in for the state flow holding the SDK state of the plugin's initialisation service (b = the value, c = set it, or compare and set when an expected value is given).
package chat

import kotlinx.coroutines.flow.MutableStateFlow

class SdkState(initial: Int) {
  @JvmField val flow = MutableStateFlow(initial)

  fun b(): Any = flow.value

  fun c(expected: Any?, update: Any?): Boolean {
    if (expected == null) {
      flow.value = update as Int
      return true
    }
    return flow.compareAndSet(expected as Int, update as Int)
  }
}
