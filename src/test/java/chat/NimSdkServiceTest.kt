/*
 * Checks that callbacks registered on a chatroom core run in registration order only once the
 * service's sdkState reaches the initialized value, and that a throwing callback is logged under
 * the NimSdkService tag.
 */
package chat

import chatroom.ChatroomCore
import embedding.DartMessenger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NimSdkServiceTest {
  @Test
  fun callbacksRunOnceInitialisedAndAFailureIsLogged() {
    val core = ChatroomCore(RuntimeEnvironment.getApplication(), DartMessenger())
    val service = NimSdkService(RuntimeEnvironment.getApplication(), core)
    val ran = ArrayList<String>()
    var waiting: Continuation<Unit>? = null
    core.addCallback { ran.add("first") }
    // Keeps the continuation so the test decides when this callback resumes; the later callbacks
    // wait behind it until then.
    core.addCallback { suspendCancellableCoroutine<Unit> { waiting = it }; ran.add("resumed") }
    core.addCallback { throw IllegalStateException("boom") }
    core.addCallback { ran.add("never") }
    service.sdkState.value = service.stateInitializing
    assertEquals(emptyList<String>(), ran)
    // The callbacks start synchronously on this assignment, so when the assertion runs the first
    // has finished and the second is suspended.
    service.sdkState.value = service.stateInitialized
    assertEquals(listOf("first"), ran)
    waiting!!.resume(Unit)
    // After resuming, the third callback throws; its message is logged once and the fourth never
    // runs.
    assertEquals(listOf("first", "resumed"), ran)
    assertEquals(
      listOf("onInitialized callback exception: boom"),
      ShadowLog.getLogsForTag("NimSdkService").map { it.msg },
    )
  }
}
