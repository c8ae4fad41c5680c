// Stand-in for a kotlinx collector wrapper (obfuscated name): forwards each value downstream.
package L

import kotlinx.coroutines.flow.FlowCollector

class s_2(private val downstream: FlowCollector<Any?>, kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    downstream.emit(value)
  }
}
