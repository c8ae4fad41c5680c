// Stand-in for kotlinx's take collector: passes on the first `count` values, then
// aborts the upstream with an AbortFlowException owned by the downstream collector.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeCollector(private val consumed: Ref.IntRef, private val downstream: FlowCollector<Any?>, private val count: Int) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (++consumed.element < count) {
      downstream.emit(value)
    } else {
      downstream.emit(value)
      throw AbortFlowException(downstream)
    }
  }
}
