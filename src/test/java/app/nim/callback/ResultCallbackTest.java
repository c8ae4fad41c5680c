/*
 * Gives ResultCallback message-related results with a kind number and collects the ResultMessage
 * it passes to the sink. Kind 0 maps a list of messages, kind 5 a team read-receipt detail and
 * kind 25 a mute list. Kind 24 with a String yields the shared SUCCESS.
 */
package app.nim.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceiptDetail;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import chatroom.ResultMessage;

public class ResultCallbackTest {
  @Test
  public void messageResultsBecomeTheMapsOfTheirKind() {
    List<ResultMessage> results = new ArrayList<>();
    V2MessageImpl message = new V2MessageImpl();
    message.setMessageClientId("c1");
    message.setSenderId("u1");
    message.setConversationId("u1|1|u2");
    // Arrays.asList allows the null element, which List.of would reject. The null comes out as
    // null in the mapped list.
    new ResultCallback(results::add, 0).onSuccess(Arrays.asList(message, null));
    // Receipt arguments: conversation "t1", server id "s1", client id "c1", read count 2, unread
    // count 1, then the read and unread account lists.
    new ResultCallback(results::add, 5).onSuccess(new V2NIMTeamMessageReadReceiptDetail(
        new V2NIMTeamMessageReadReceipt("t1", "s1", "c1", 2, 1), List.of("a", "b"), List.of("c")));
    new ResultCallback(results::add, 25).onSuccess(List.of("m1"));
    new ResultCallback(results::add, 24).onSuccess("ignored");

    List<?> messages = (List<?>) ((Map<?, ?>) results.get(0).data).get("messages");
    // createTime was never set on the message and comes out as 0L.
    assertEquals(Map.of("messageClientId", "c1", "senderId", "u1", "conversationId", "u1|1|u2", "createTime", 0L),
        messages.get(0));
    assertNull(messages.get(1));
    assertEquals(Map.of("readReceipt", Map.of("conversationId", "t1", "messageServerId", "s1", "messageClientId", "c1",
            "readCount", 2, "unreadCount", 1), "readAccountList", List.of("a", "b"), "unreadAccountList", List.of("c")),
        results.get(1).data);
    assertEquals(Map.of("muteList", List.of("m1")), results.get(2).data);
    assertSame(ResultMessage.SUCCESS, results.get(3));
  }
}
