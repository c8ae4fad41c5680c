// Stand-in for the IM SDK Flutter plugin's entry: builds the core on its channel with its services (SDK initialisation, passthrough, QChat observer).
package chatroom

import app.nim.callback.QChatObserver
import app.plugin.PluginBinding
import app.plugin.PluginLifecycle
import callback.PassThroughPluginService
import chat.NimSdkService

class ChatroomPlugin : PluginLifecycle {
  @JvmField var core: ChatroomCore? = null

  override fun onAttachedToEngine(binding: PluginBinding) {
    val context = binding.applicationContext
    val core = ChatroomCore(context, binding.binaryMessenger)
    core.addService(NimSdkService(context, core))
    core.addService(PassThroughPluginService(context, core))
    core.addService(QChatObserver(context, core))
    this.core = core
  }

  override fun onDetachedFromEngine(binding: PluginBinding) {
    core?.channel?.setMethodCallHandler(null)
    core = null
  }
}
