/*
 * Checks how call results are replied: callWithResult turns a block's ResultMessage or thrown
 * exception into a map with code, data and msg keys. ResultMapper wraps a list under resultList,
 * and a failed pending message query replies a fixed error map.
 */
package chatroom

import app.bridge.PluginHandler
import app.bridge.PendingMessageQuery
import chat.ResultMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackResultWrapperTest {
  /**
   * Keeps only the last success value; error and notImplemented do nothing, so the assertions show
   * that failures are also sent through success.
   */
  private class Reply : MethodResult {
    var value: Any? = null
    override fun success(result: Any?) { value = result }
    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = Unit
    override fun notImplemented() = Unit
  }

  private val tags = object : LogTagProvider {
    override fun tagPrefix() = "Test"
  }

  @Test
  fun blockResultOrFailureIsRepliedAsAnEnvelopeMap() = runBlocking {
    val reply = Reply()
    callWithResult({ ResultMessage(0, it["roomId"]) }, mapOf("roomId" to "r1"), reply, tags, "enter")
    assertEquals(mapOf("code" to 0, "data" to "r1", "msg" to null), reply.value)
    callWithResult({ throw IllegalStateException("x") }, emptyMap(), reply, tags, "enter")
    assertEquals(mapOf("code" to -1, "data" to null, "msg" to "x"), reply.value)
    assertEquals(mapOf("resultList" to listOf("a")), ResultMapper(7).invoke(listOf("a")))
    // The 408 passed to onFailed does not appear in the reply, which carries code -1 and a fixed
    // message.
    PluginHandler(PendingMessageQuery(reply), 0).onFailed(408)
    assertEquals(mapOf("code" to -1, "data" to null, "msg" to "query message fail"), reply.value)
  }
}
