/*
 * Carries out read-receipt work for V2 messages: sending a P2P receipt, reading the cached P2P
 * read time, checking whether the peer has read a message, querying and sending team
 * acknowledgements, and asking for ack detail. Most public methods check their input first and, on
 * any failure, report through the ResultCallback (setError then post, reportError or
 * failWithValue) and return at once. The exceptions are isPeerRead and isReadReceiptSent, which
 * return their answer directly. The team paths need SDKOptions.enableTeamMsgAck and one shared
 * conversation; network calls go through RequestSender, whose RequestTask.onResponse posts the
 * outcome. P2P read state comes from ReadTimeCache with no request.
 */
package com.netease.nimlib.v2.query;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.AccountState;
import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.app.CallbackHelper;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.handler.ReceiptSender;
import com.netease.nimlib.biz.handler.TeamAckHelper;
import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.biz.request.team.TeamMsgAckInfoRequest;
import com.netease.nimlib.biz.request.team.TeamMsgAckRequest;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.team.TeamMsgAckInfoResponse;
import com.netease.nimlib.biz.response.team.TeamMsgAckResponse;
import com.netease.nimlib.biz.task.RequestTask;
import com.netease.nimlib.dispatch.ObserverNotifier;
import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.qchat.cache.TransformDispatcher;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.ReadTimeCache;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.param.ParamChecker;
import com.netease.nimlib.v2.query.model.P2PReadReceiptImpl;
import com.netease.nimlib.v2.query.model.V2MessageImpl;
import com.netease.nimlib.v2.query.receipt.TeamReceiptConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageReceiptHelper {


    /**
     * Sends a read receipt for a message someone else sent in a P2P conversation; the receipt
     * itself is built and sent by ReceiptSender.
     */
    public static void sendP2pReceipt(ResultCallback callback, V2NIMMessage message) {
        if (!ParamChecker.checkMessage(callback, message)) {
            return;
        }
        V2MessageImpl msg = (V2MessageImpl) message;
        // Only P2P conversations qualify; team receipts use sendTeamMsgReceipts instead.
        if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "ConversationType invalid: " + message.getConversationType()).post();
            return;
        }

        // A receipt is only for incoming messages, so a message whose sender is the logged-in
        // account is rejected.
        if (TextUtils.equals(AccountState.getAccount(), message.getSenderId())) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("senderId invalid: %s %s", AccountState.getAccount(), message)).post();
            return;
        }

        // The session id from the V2MessageImpl cast is passed with the message and a true flag to
        // ReceiptSender, which posts the callback itself.
        ReceiptSender.sendMessageReceipt(callback, msg.getSessionId(), msg, true);
    }

    /**
     * Reads the local message status only and makes no request; see checkReadReceiptSent.
     */
    public static Boolean isReadReceiptSent(V2NIMMessage message) {
        return checkReadReceiptSent(message);
    }

    /**
     * Asks the server for ack state of the caller's own team messages, posts the converted
     * receipts and also notifies observers.
     */
    public static void getTeamMessageReceipts(ResultCallback callback, List<V2NIMMessage> messages) {
        // Disabled team acks fail with ILLEGAL_STATE before any parameter check.
        if (!SdkStatus.getOptions().enableTeamMsgAck) {
            Logger.info("team msg ack is disabled");
            CallbackHelper.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        if (!ParamChecker.checkList(callback, messages)) {
            return;
        }

        // Each message must be a team or super-team message sent by the current account; the first
        // one that is not fails the whole call.
        HashSet<String> conversationIdSet = new HashSet<>();
        for (V2NIMMessage message : messages) {
            if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).post();
                return;
            }

            if (!TextUtils.equals(message.getSenderId(), AccountState.getAccount())) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is not from self: %s %s", message, AccountState.getAccount())).post();
                return;
            }

            conversationIdSet.add(message.getConversationId());

        }
        // Exactly one distinct conversation id is allowed, so messages from two teams end with
        // MISUSE rather than being split.
        if (conversationIdSet.size() != 1) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "allow only one conversationId: " + CollectionUtils.describe(messages)).post();
            return;
        }
        // Every element is cast to V2MessageImpl before it is turned into request items, so other
        // V2NIMMessage implementations would throw here.
        List list = TeamAckHelper.toRequestItems(CollectionUtils.transform(messages, item -> (V2MessageImpl) item));

        Logger.d("V2NIMReceipts", "getTeamMessageReceipts, size=" + list.size());

        TeamMsgAckInfoRequest request = new TeamMsgAckInfoRequest(list);
        // The callback is posted from onResponse, after the request completes, not when this
        // method returns.
        RequestSender.getInstance().send(new RequestTask(request) {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccess()) {
                    TeamMsgAckInfoResponse result = (TeamMsgAckInfoResponse) response;
                    List<Object> receipts = new ArrayList<>();
                    // Each ack info is converted twice: through TeamReceiptConverter for the
                    // callback result and as TeamMessageReceipt for observers. With null ack infos
                    // the result is an empty list and observers are not notified.
                    if (result.getAckInfos() != null) {
                        for (TeamMsgAckInfo msg : result.getAckInfos()) {
                            Object item = TeamReceiptConverter.convert(msg);
                            receipts.add(item);
                        }
                        List<TeamMessageReceipt> castedReceipts = new ArrayList<>(result.getAckInfos().size());
                        for (TeamMsgAckInfo msg : result.getAckInfos()) {
                            castedReceipts.add(new TeamMessageReceipt(msg));
                        }
                        ObserverNotifier.notifyTeamMessageReceipts(castedReceipts, false);
                    }
                    // Success posts the list even when it is empty; failures go through
                    // CallbackHelper.handleResponse with the response code.
                    callback.setResult(receipts).post();
                } else {
                    Logger.d("V2NIMReceipts", "getTeamMessageReceipts failed, code=" + response.getResCode());
                    CallbackHelper.handleResponse(response, callback);
                }
            }
        });
    }

    /**
     * Reports the last read time the peer has for a P2P conversation, taken from ReadTimeCache
     * only.
     */
    public static void getP2pReadTime(ResultCallback callback, String conversationId) {
        if (!ParamChecker.checkString(callback, conversationId)) {
            return;
        }

        // The type and target id are both parsed from the conversation id, and the whole id is
        // still checked for validity afterwards.
        V2NIMConversationType conversationType = V2NIMConversationIdUtil.conversationType(conversationId);
        if (conversationType != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            CallbackHelper.failWithValue("conversationType is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        if (TextUtils.isEmpty(sessionId)) {
            CallbackHelper.failWithValue("sessionId is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            CallbackHelper.failWithValue("conversationId is invalid: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        long readTime;
        readTime = ReadTimeCache.getInstance().getReadTime(sessionId);
        // Any non-positive cached value is reported as 0, so for example a cached -1 posts a
        // receipt with read time 0. The conversation id in the result is rebuilt from sessionId as
        // a P2P id.
        if (readTime > 0) {
            callback.setResult(new P2PReadReceiptImpl(V2NIMConversationIdUtil.conversationId(sessionId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P), readTime))
                    .post();
        } else {
            callback.setResult(new P2PReadReceiptImpl(V2NIMConversationIdUtil.conversationId(sessionId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P), 0L))
                    .post();
        }
    }

    /**
     * Answers from the local ReadTimeCache whether the peer has read one of the caller's own P2P
     * messages; the callback is not used and every failure just returns false.
     */
    public static boolean isPeerRead(ResultCallback callback, V2NIMMessage message) {
        // A null callback is passed, so a bad message gives false without posting an error.
        if (!ParamChecker.checkMessage(null, message)) {
            return false;
        }

        // Only messages sent by the current account can be read by the peer; others are logged and
        // give false.
        if (!TextUtils.equals(message.getSenderId(), AccountState.getAccount())) {
            Logger.e("V2NIMReceipts", "isPeerRead  " + message.getSenderId() + " equals " + AccountState.getAccount());
            return false;
        }
        if (V2NIMConversationIdUtil.conversationType(message.getConversationId()) != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            Logger.e("V2NIMReceipts", "conversationType is invalid: " + message);
            return false;
        }
        String sessionId = V2NIMConversationIdUtil.conversationTargetId(message.getConversationId());
        if (TextUtils.isEmpty(sessionId)) {
            Logger.e("V2NIMReceipts", "Message has no sessionId: " + message);
            return false;
        }

        long readTime;

        readTime = ReadTimeCache.getInstance().getReadTime(sessionId);

        // Read means a positive read time at or after the message's creation time. With readTime
        // 1000, createTime 900 gives true, createTime 1200 gives false, and readTime 0 always
        // gives false.
        return readTime > 0 && readTime >= message.getCreateTime();
    }

    /**
     * Sends read acks for team messages others sent. The caller's list is changed in place by the
     * filter below, and its remaining messages are later marked as acked.
     */
    public static void sendTeamMsgReceipts(ResultCallback callback, List<V2NIMMessage> messages) {
        if (!SdkStatus.getOptions().enableTeamMsgAck) {
            Logger.info("team msg ack is disabled");
            CallbackHelper.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        if (!ParamChecker.checkList(callback, messages)) {
            return;
        }

        // Filter messages
        messages.removeAll(CollectionUtils.filter(messages, new TransformDispatcher(26)));
        // After filtering, an empty list is a success with a null result and no request.
        if (CollectionUtils.isEmpty(messages)) {
            callback.setResult(null).post();
            return;
        }

        // Unlike getTeamMessageReceipts, here the messages must come from other accounts.
        HashSet<String> conversationIdSet = new HashSet<>();
        for (V2NIMMessage message : messages) {
            if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).post();
                return;
            }

            if (TextUtils.equals(message.getSenderId(), AccountState.getAccount())) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is from self: %s %s", message, AccountState.getAccount())).post();
                return;
            }

            conversationIdSet.add(message.getConversationId());
            // The check runs on every add, so the loop stops as soon as a second distinct
            // conversation id appears and reports MISUSE.
            if (conversationIdSet.size() >= 2) {
                CallbackHelper.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE, callback, "more than one conversation");
                return;
            }
        }

        Logger.info("send team message receipts request, size=" + messages.size());

        // Each request entry pairs the team id, taken from the conversation id, with the message's
        // V1 server id; the cast assumes V2MessageImpl.
        List<Pair<String, Long>> list = new ArrayList<>();
        for (V2NIMMessage message : messages) {
            list.add(new Pair<>(V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()), ((V2MessageImpl)message).getServerIdV1()));
        }
        Request request = new TeamMsgAckRequest(list);
        // Marked retryable so RequestSender may resend it.
        request.setRetryable(true);
        RequestSender.getInstance().send(new RequestTask(request) {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccess()) {
                    Set<String> ids = new HashSet<>();
                    List<V2NIMMessage> failedMessages = new ArrayList<>();

                    // The response lists client ids that were not acked; null is treated as an
                    // empty set so every message counts as acked.
                    Set<String> failedIds = ((TeamMsgAckResponse) response).getClientIds();
                    if (failedIds == null) {
                        failedIds = new HashSet<>();
                    }

                    // Messages whose ids come back in the response are not marked as acked
                    for (V2NIMMessage msg : messages) {
                        if (failedIds.contains(msg.getMessageClientId())) {
                            failedMessages.add((V2MessageImpl) msg);
                        } else {
                            ids.add(msg.getMessageClientId());
                            ((V2MessageImpl)msg).setTeamAckSent(true);
                        }
                    }

                    // Only the acked client ids are stored as having had their team ack sent,
                    // matching the in-memory setTeamAckSent flag.
                    MsgDBHelper.markHasSendTeamMsgAck(new ArrayList<>(ids));

                    // The callback result comes from the response itself, whether or not some
                    // messages were left out.
                    CallbackHelper.handleResponse(response, callback);
                } else {
                    CallbackHelper.handleResponse(response, callback);
                }
            }
        });
    }

    /**
     * A null status counts as not sent, so this never throws for a message without status.
     */
    private static Boolean checkReadReceiptSent(V2NIMMessage message) {
        V2NIMMessageStatus status = message.getMessageStatus();
        if (status != null && status.getReadReceiptSent()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for ack detail of one of the caller's own team messages, optionally limited to
     * clientMsgIds; TeamAckHelper.queryAckDetail does the request and posts the callback.
     */
    public static void sendTeamMessageAck(ResultCallback callback, V2NIMMessage message, Set<String> clientMsgIds) {
        if (!SdkStatus.getOptions().enableTeamMsgAck) {
            Logger.info("team msg ack is disabled");
            CallbackHelper.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "SDKOptions.enableTeamMsgAck false");
            return;
        }

        if (!ParamChecker.checkMessage(callback, message)) {
            return;
        }
        if (message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM && message.getConversationType() != V2NIMConversationType.V2NIM_CONVERSATION_TYPE_SUPER_TEAM) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid conversationType: " + message).post();
            return;
        }

        // Ack detail exists only for messages the current account sent.
        if (!TextUtils.equals(message.getSenderId(), AccountState.getAccount())) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), String.format("message is not from self: %s %s", message, AccountState.getAccount())).post();
            return;
        }
        V2MessageImpl msg = (V2MessageImpl) message;
        // A message that was not sent asking for acks fails with ILLEGAL_STATE instead of reaching
        // the server.
        if (!msg.needMsgAck()) {
            Logger.info("msg is null or ack not needed or session type is not team");
            CallbackHelper.reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, callback, "needMsgAck false");
            return;
        }
        // Whether the id set is empty is passed separately from the set, together with a true
        // flag, to queryAckDetail.
        boolean isEmpty = CollectionUtils.isEmpty(clientMsgIds);
        Set<String> msgClientIds = clientMsgIds;
        TeamAckHelper.queryAckDetail(callback, msg, isEmpty, msgClientIds, true);
    }
}
