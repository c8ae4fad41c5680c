/*
 * Sends read receipts to the server for a single message, a referenced message, a whole
 * conversation, or as a persistent receipt. Each public method validates its input through
 * ParamValidator and returns early when that check fails. Otherwise it builds the matching
 * request, attaches the caller's transaction, marks the request as V2 and hands it to the shared
 * RequestSender. The class is a lazily created singleton that holds no state of its own.
 */
package com.netease.nimlib.v2.query;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.request.message.ConversationReceiptRequest;
import com.netease.nimlib.biz.request.message.MessageReceiptRequest;
import com.netease.nimlib.biz.request.message.PersistentReceiptRequest;
import com.netease.nimlib.biz.request.message.ReferReceiptRequest;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.v2.query.model.V2MessageImpl;
import com.netease.nimlib.v2.query.model.ThreadMessageInfo;

public class MessageReceiptSender {
    /**
     * Double-checked locking: the second null test inside the lock stops two threads from each
     * creating an instance, and the volatile field makes the finished instance visible to other
     * threads.
     */
    public static MessageReceiptSender getInstance() {
        if (instance == null) {
            synchronized (MessageReceiptSender.class) {
                if (instance == null) {
                    instance = new MessageReceiptSender();
                }
            }
        }
        return instance;
    }

    private MessageReceiptSender() {}

    private static volatile MessageReceiptSender instance;

    /**
     * The receiver id is not read from the message. ReceiverResolver derives it from the message
     * and the currently logged-in account.
     */
    public void sendReceiptForMessage(Transaction callback, V2NIMMessage message, String strReceipt) {
        if (!com.netease.nimlib.v2.validation.ParamValidator.checkMessage(callback, message, true)) {
            return;
        }

        // The cast assumes every message that passes checkMessage is a V2MessageImpl. Any other
        // V2NIMMessage implementation would throw ClassCastException here.
        V2MessageImpl msg = (V2MessageImpl) message;
        Request ping = new MessageReceiptRequest(msg.getConversationTypeV1(), msg.getSenderId(), com.netease.nimlib.session.ReceiverResolver.resolve(msg, com.netease.nimlib.AccountState.getAccount()), msg.getCreateTime(), msg.getServerIdV1(), msg.getMessageClientId(), strReceipt);
        // The caller's transaction travels with the request, so the outcome is reported through it
        // rather than returned from this method.
        ping.setTransaction(callback);
        ping.setV2(true);
        com.netease.nimlib.biz.RequestSender.getInstance().send(ping);
    }

    public void sendReceiptForRefer(Transaction callback, V2NIMMessageRefer refer, String strReceipt) {
        if (!com.netease.nimlib.v2.validation.ParamValidator.checkRefer(callback, refer, true, false)) {
            return;
        }

        // This cast relies on checkRefer accepting only ThreadMessageInfo. Unlike message
        // receipts, the receiver id is taken directly from the refer.
        ThreadMessageInfo msgRefer = (ThreadMessageInfo) refer;

        Request ping = new ReferReceiptRequest(msgRefer.getConversationTypeV1(), msgRefer.getSenderId(), msgRefer.getReceiverId(), msgRefer.getCreateTime(), msgRefer.getServerIdValue(), msgRefer.getMessageClientId(), strReceipt);
        ping.setTransaction(callback);
        ping.setV2(true);
        com.netease.nimlib.biz.RequestSender.getInstance().send(ping);
    }

    /**
     * Only the conversation id is needed: the target id and the V1 session type are both derived
     * from it, and a fixed 0L is passed as the request's time argument.
     */
    public void sendReceiptForConversation(Transaction callback, String conversationId) {
        if (!com.netease.nimlib.v2.validation.ParamValidator.checkConversationId(callback, conversationId)) {
            return;
        }

        String targetId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        SessionTypeEnum sessionType = com.netease.nimlib.v2.query.convert.V2MessageConverter.toSessionTypeV1(V2NIMConversationIdUtil.conversationType(conversationId));
        Request ping = new ConversationReceiptRequest(targetId, sessionType, 0L);
        ping.setTransaction(callback);
        ping.setV2(true);
        com.netease.nimlib.biz.RequestSender.getInstance().send(ping);
    }


    /**
     * Builds the same fields as sendReceiptForMessage, including the resolved receiver id, but
     * wraps them in a PersistentReceiptRequest.
     */
    public void sendPersistentReceipt(Transaction callback, V2NIMMessage message, String strReceipt) {
        if (!com.netease.nimlib.v2.validation.ParamValidator.checkMessage(callback, message, true)) {
            return;
        }

        V2MessageImpl msg = (V2MessageImpl) message;
        Request ping = new PersistentReceiptRequest(msg.getConversationTypeV1(), msg.getSenderId(), com.netease.nimlib.session.ReceiverResolver.resolve(msg, com.netease.nimlib.AccountState.getAccount()), msg.getCreateTime(), msg.getServerIdV1(), msg.getMessageClientId(), strReceipt);
        ping.setTransaction(callback);
        ping.setV2(true);
        com.netease.nimlib.biz.RequestSender.getInstance().send(ping);
    }

}
