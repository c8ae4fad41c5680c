// Stand-in for the IM SDK Flutter plugin's SDK-initialisation service: the SDK state, the init call
// answered once the SDK reports its result, then the services' "SDK initialised" callbacks.
package chat

import android.content.Context
import chatroom.BaseChatroom
import chatroom.ChatroomCore

class NimSdkService(context: Context, nimCore: ChatroomCore) : BaseChatroom(context, nimCore) {
  @JvmField val logTag = "NimSdkService"
  @JvmField val stateInitializing = 1
  @JvmField val stateInitialized: Int? = 2
  @JvmField val sdkState = SdkState(0)

  override fun getServiceName() = "InitializeService"
}
