/*
 * Checks that the receipt sender turns a message, a thread reference or a conversation id into the
 * matching request handed to the shared RequestSender, and that bad input instead commits an
 * invalid-parameter error on the transaction and sends nothing. Every check reads the newest entry
 * of RequestSender's sent list, so each send is checked before the next one is made. The sender,
 * the request recorder and the account set through AccountState are singletons shared by both
 * tests.
 */
package com.netease.nimlib.v2.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.AccountState;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.request.message.ConversationReceiptRequest;
import com.netease.nimlib.biz.request.message.MessageReceiptRequest;
import com.netease.nimlib.biz.request.message.ReferReceiptRequest;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.v2.query.model.ThreadMessageInfo;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.List;

import org.junit.Test;

public class MessageReceiptSenderTest {

    /**
     * Returns the newest recorded request; with nothing sent, get(-1) throws, so a missing send
     * fails the test instead of passing.
     */
    private static Request lastSent() {
        List<Request> sent = RequestSender.getInstance().getSent();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void requestsCarryTheMessageFieldsAndGoOutAsV2() {
        // The current account is u1 and the message went from u2 to u1, so the receipt is expected
        // to go back to the sender: receiverId u2.
        AccountState.setAccount("u1");
        V2MessageImpl message = new V2MessageImpl();
        message.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        message.setSenderId("u2");
        message.setReceiverId("u1");
        message.setCreateTime(1000L);
        message.setMessageServerId(77L);
        message.setMessageClientId("c1");
        Transaction tx = new Transaction();
        MessageReceiptSender.getInstance().sendReceiptForMessage(tx, message, "ext");
        MessageReceiptRequest request = (MessageReceiptRequest) lastSent();
        assertEquals("u2", request.receiverId);
        assertEquals(77L, request.serverId);
        assertEquals("ext", request.payload);
        // The request must be flagged as V2 and keep the very transaction passed in, not a copy.
        assertTrue(request.isV2());
        assertSame(tx, request.getTransaction());

        ThreadMessageInfo refer = new ThreadMessageInfo("u2", "u1", "c2", 88L, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, "1|u2", 900L);
        MessageReceiptSender.getInstance().sendReceiptForRefer(new Transaction(), refer, "x");
        assertEquals(88L, ((ReferReceiptRequest) lastSent()).serverId);

        // The id "2|t1" splits at the bar into type 2, a team session, and target t1.
        MessageReceiptSender.getInstance().sendReceiptForConversation(new Transaction(), "2|t1");
        ConversationReceiptRequest conversation = (ConversationReceiptRequest) lastSent();
        assertEquals("t1", conversation.targetId);
        assertEquals(SessionTypeEnum.Team, conversation.sessionType);
    }

    @Test
    public void invalidInputCommitsAnErrorAndSendsNothing() {
        int before = RequestSender.getInstance().getSent().size();
        Transaction tx = new Transaction();
        // A bare V2MessageImpl has none of its fields set, so its persistent receipt must fail as
        // an invalid parameter, committed exactly once.
        MessageReceiptSender.getInstance().sendPersistentReceipt(tx, new V2MessageImpl(), "x");
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), tx.getErrorCode());
        assertEquals(1, tx.getCommitCount());
        Transaction bad = new Transaction();
        // A string without the type|target form is rejected the same way.
        MessageReceiptSender.getInstance().sendReceiptForConversation(bad, "nonsense");
        assertEquals(1, bad.getCommitCount());
        // The count taken before both calls shows neither failure reached the sender.
        assertEquals(before, RequestSender.getInstance().getSent().size());
    }
}
