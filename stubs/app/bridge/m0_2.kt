// Stand-in for two merged library classes (obfuscated name): Flutter's ProcessTextChannel (c: the
// plugin) and an upstream kotlinx flow (n: collect) that emits its values in order.
package app.bridge

import kotlinx.coroutines.flow.FlowCollector

class m0_2 @JvmOverloads constructor(@JvmField var c: Any?, @JvmField val values: List<Any?> = emptyList()) {
  suspend fun n(collector: FlowCollector<Any?>) {
    for (value in values) {
      collector.emit(value)
    }
  }
}
