/*
 * Checks that fetchToken and fetchLinkAddressWithTimeout ask the client's listeners by method name
 * and read the answer from the listener's callback; the arguments sent include account, room,
 * instance id and service name.
 */
package chatroom

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotifierTest {
  @Test
  fun listenersAnswerTheTokenAndSilenceTimesOut() = runBlocking {
    val client = ChatroomClient(7, "ChatroomService")
    val asked = ArrayList<Pair<String, Map<String, Any?>>>()
    client.listeners.items.add(ChatroomClient.Listener { method, arguments, callback ->
      asked.add(method to arguments)
      // Only getToken is answered, so the link address request below gets no reply.
      if (method == "getToken") callback.success("tok-" + arguments["accountId"])
    })
    assertEquals("tok-u1", fetchToken(client, "u1", "r1"))
    assertEquals(
      mapOf("accountId" to "u1", "roomId" to "r1", "instanceId" to 7, "serviceName" to "ChatroomService"),
      asked[0].second,
    )
    // With no reply the fetch returns null once its timeout passes.
    assertNull(fetchLinkAddressWithTimeout(client, "u1", "r1"))
    assertEquals("getLinkAddress", asked[1].first)
  }
}
