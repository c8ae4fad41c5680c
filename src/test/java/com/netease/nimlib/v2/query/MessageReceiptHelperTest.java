/*
 * Checks MessageReceiptHelper. The P2P read time for a conversation comes from ReadTimeCache or is
 * zero, and a team-form id is rejected. Team receipts need enableTeamMsgAck, skip messages already
 * acked, and mark only the messages the response does not list. Results reach a ResultCallback,
 * and the team request is read back from RequestSender's task list.
 */
package com.netease.nimlib.v2.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.AccountState;
import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.request.team.TeamMsgAckRequest;
import com.netease.nimlib.biz.response.team.TeamMsgAckResponse;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.ReadTimeCache;
import com.netease.nimlib.v2.query.model.P2PReadReceiptImpl;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MessageReceiptHelperTest {

    /**
     * Builds a TEAM message from u2 in conversation 2|t1 with the given client and server ids.
     */
    private static V2MessageImpl teamMessage(String clientId, long serverId) {
        V2MessageImpl message = new V2MessageImpl();
        message.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
        message.setConversationId("2|t1");
        message.setSenderId("u2");
        message.setMessageClientId(clientId);
        message.setMessageServerId(serverId);
        return message;
    }

    @Test
    public void p2pReadTimeComesFromTheCacheOrZero() {
        // The read time is stored under the account u9, and the conversation id 1|u9 finds it, as
        // the receipt's timestamp of 500 shows.
        ReadTimeCache.getInstance().setReadTime("u9", 500L);
        ResultCallback callback = new ResultCallback();
        MessageReceiptHelper.getP2pReadTime(callback, "1|u9");
        P2PReadReceiptImpl receipt = (P2PReadReceiptImpl) callback.getResult();
        assertEquals("1|u9", receipt.getConversationId());
        assertEquals(500L, receipt.getTimestamp());
        ResultCallback unread = new ResultCallback();
        MessageReceiptHelper.getP2pReadTime(unread, "1|u8");
        // u8 has no stored read time, so the timestamp is 0 and no error is raised.
        assertEquals(0L, ((P2PReadReceiptImpl) unread.getResult()).getTimestamp());
        ResultCallback team = new ResultCallback();
        MessageReceiptHelper.getP2pReadTime(team, "2|t1");
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), team.getErrorCode());
    }

    @Test
    public void teamReceiptsSkipAckedMessagesAndMarkTheAckedOnes() {
        AccountState.setAccount("u1");
        SdkStatus.getOptions().enableTeamMsgAck = false;
        ResultCallback off = new ResultCallback();
        MessageReceiptHelper.sendTeamMsgReceipts(off, new ArrayList<>());
        // With team acks disabled, even an empty list fails with the illegal state code.
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), off.getErrorCode());

        SdkStatus.getOptions().enableTeamMsgAck = true;
        V2MessageImpl fresh = teamMessage("c1", 11L);
        V2MessageImpl refused = teamMessage("c2", 12L);
        V2MessageImpl acked = teamMessage("c3", 13L);
        acked.setTeamAckSent(true);
        List<V2NIMMessage> messages = new ArrayList<>(Arrays.asList(fresh, refused, acked));
        ResultCallback callback = new ResultCallback();
        MessageReceiptHelper.sendTeamMsgReceipts(callback, messages);
        List<RequestTask> tasks = RequestSender.getInstance().getTasks();
        RequestTask task = tasks.get(tasks.size() - 1);
        TeamMsgAckRequest request = (TeamMsgAckRequest) task.getRequest();
        // The already-acked c3 is left out, so the request holds two items, and the team id t1
        // comes from the part of 2|t1 after the bar.
        assertEquals(2, request.items.size());
        assertEquals("t1", request.items.get(0).first);
        assertTrue(request.isRetryable());

        // The response lists c2, so afterwards only c1 is marked as receipt sent and recorded in
        // MsgDBHelper; the callback is posted once.
        task.onResponse(new TeamMsgAckResponse((short) 200, new HashSet<>(Arrays.asList("c2"))));
        assertTrue(fresh.getMessageStatus().getReadReceiptSent());
        assertFalse(refused.getMessageStatus().getReadReceiptSent());
        assertTrue(MsgDBHelper.hasSendTeamMsgAck("c1"));
        assertFalse(MsgDBHelper.hasSendTeamMsgAck("c2"));
        assertEquals(1, callback.getPostCount());
        // Turns team acks off again because the SdkStatus options are reached statically and
        // outlive this test.
        SdkStatus.getOptions().enableTeamMsgAck = false;
    }
}
