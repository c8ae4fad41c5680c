// Stand-in for a kotlinx flow (obfuscated name) that emits its values to the collector it gets.
package K3

import kotlinx.coroutines.flow.FlowCollector

class G_2(@JvmField val values: List<Any?>) {
  suspend fun n(collector: FlowCollector<Any?>) {
    for (value in values) {
      collector.emit(value)
    }
  }
}
