// Stand-in for a kotlinx collector wrapper: forwards each value downstream.
package flow

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<Any?>, kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    downstream.emit(value)
  }
}
