// Stand-in for the IM SDK Flutter plugin's SDK-initialisation service: the SDK state, the init call answered once the SDK reports its result, then the services' "SDK initialised" callbacks.
package chat

import android.content.Context
import app.bridge.ChannelHandler
import chatroom.BaseChatroom
import chatroom.ChatroomCore
import chatroom.MethodResult
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NimSdkService(context: Context, nimCore: ChatroomCore) : BaseChatroom(context, nimCore) {
  @JvmField val logTag = "NimSdkService"
  @JvmField val stateInitializing = 1
  @JvmField val stateInitialized: Int? = 2
  @JvmField val sdkState = MutableStateFlow<Int?>(0)

  init {
    // Once initialised, runs the services' callbacks in turn; the first failure is logged and ends the run.
    @Suppress("UNCHECKED_CAST")
    val onError = InitCallbackErrorLogger(this, null) as suspend FlowCollector<Unit>.(Throwable) -> Unit
    nimCore.scope.launch {
      sdkState.first { it == stateInitialized }
      flow<Unit> { nimCore.initCallbacks.asFlow().collect(SuspendingCollector()) }.catch(onError).collect()
    }
  }

  override fun getServiceName() = "InitializeService"

  /** "initialize" {appKey}: answered once the SDK reports the main process's init result. */
  override fun onMethodCall(method: String, arguments: Map<String, Any?>, result: MethodResult) {
    if (method != "initialize") return super.onMethodCall(method, arguments, result)
    sdkState.value = stateInitializing
    NIMClient.getService(SdkLifecycleObserver::class.java)
      .observeMainProcessInitCompleteResult(InitResultObserver(this, ChannelHandler(result, 0)), true)
    NIMClient.initSDK(applicationContext, arguments["appKey"] as String?)
  }
}
