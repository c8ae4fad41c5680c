// Stand-in for two merged library classes: Flutter's ProcessTextChannel (processTextPlugin:
// the plugin) and an upstream kotlinx flow (collect) that emits its values in order.
package app.bridge

import kotlinx.coroutines.flow.FlowCollector

class ProcessTextChannel @JvmOverloads constructor(@JvmField var processTextPlugin: Any?, @JvmField val values: List<Any?> = emptyList()) {
  suspend fun collect(collector: FlowCollector<Any?>) {
    for (value in values) {
      collector.emit(value)
    }
  }
}
