/*
 * Converts a chat message between the in-memory V2MessageImpl and a compact JSON string whose keys
 * are numeric strings. messageSerialization writes the fields under those keys, and
 * messageDeserialization reads the same keys back. On the way back in, the reader gathers the
 * push, antispam, message, thread, robot, route and AI fields into their config objects.
 * Deserialization also computes the conversation id through sessionIdOfMsg from the account
 * currently logged in via AccountState, so the same JSON can yield different ids under different
 * logins. A key whose value has the wrong type makes deserialization return null rather than a
 * partly filled message.
 */
package com.netease.nimlib.sdk.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.AccountState;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.session.StringListConverter;
import com.netease.nimlib.session.TimeConsumingStatistics;
import com.netease.nimlib.v2.ai.AIRAGConverter;
import com.netease.nimlib.v2.query.MessageAttachmentFactory;
import com.netease.nimlib.v2.query.convert.ConversationTypeConverter;
import com.netease.nimlib.v2.query.model.ThreadMessageInfo;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import support.MapFactory;

/**
 * Holds only static methods and one constant, so nothing is kept between calls; the only outside
 * state read is the login account used while deserializing.
 */
public class V2NIMMessageConverter {

    /**
     * Passed to every Logger call and to MapFactory.reportParseError, so failures from both
     * directions are logged under one name.
     */
    private static final String TAG = "V2NIMMessageConverter";

    /**
     * Rebuilds a V2MessageImpl from the JSON written by messageSerialization. Every key is
     * optional, and an absent key leaves that field or builder setting untouched. A key that is
     * present but cannot be read as the expected type logs the value and aborts the whole parse
     * with null. Callers therefore get either a message holding every readable field or nothing.
     * Null or empty input, or text that is not a JSON object, also gives null.
     */
    public static V2NIMMessage messageDeserialization(String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        JSONObject msgJsonObj;
        try {
            msgJsonObj = new JSONObject(msg);
        } catch (Throwable e) {
            Logger.e(TAG, "messageDeserialization exception, msg format error, msg = "
                    + msg, e);
            return null;
        }
        // Stays -1 when key "0" is absent; sessionIdOfMsg then matches neither 0 nor 2 and falls
        // back to the receiver id.
        int conversationTypeValue = -1;
        V2MessageImpl message = new V2MessageImpl();
        // These locals outlive their try blocks because the conversation id and both thread infos
        // further down are derived from them.
        String sessionId = null;
        V2NIMConversationType conversationType = null;
        String receiverId = null;
        String senderId = null;
        try {
            if (msgJsonObj.has("0")) {
                conversationTypeValue = msgJsonObj.getInt("0");
                // The stored number is the V1 session type value; it is mapped to the V1 enum
                // first and then to the V2 conversation type, mirroring the writer, which stores
                // getConversationTypeV1().getValue().
                SessionTypeEnum conversationTypeV1 = SessionTypeEnum.typeOfValue(conversationTypeValue);
                conversationType = ConversationTypeConverter.fromSessionType(conversationTypeV1);
                message.setConversationType(conversationType);
            }
        } catch (Throwable e) {
            // Every field below follows this pattern: reportParseError logs the key's value after
            // the given prefix, then the method returns null. Loosening or tightening how one key
            // is read therefore decides whether whole messages are dropped.
            MapFactory.reportParseError(msgJsonObj, "0", new StringBuilder("messageDeserialization exception, conversationType error, conversationType = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("1")) {
                receiverId = msgJsonObj.getString("1");
                message.setReceiverId(receiverId);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "1", new StringBuilder("messageDeserialization exception, receiverId error, receiverId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("2")) {
                senderId = msgJsonObj.getString("2");
                message.setSenderId(senderId);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "2", new StringBuilder("messageDeserialization exception, senderId error,senderId = "), TAG, e);
            return null;
        }
        // The conversation id comes from the current login, not from the JSON; with no logged-in
        // account sessionIdOfMsg returns null and the message has no conversation id.
        String loginAccId = AccountState.getAccount();
        // Must run after keys "1" and "2" are read, since both ids feed the choice of peer.
        sessionId = sessionIdOfMsg(conversationTypeValue, senderId, receiverId, loginAccId);
        message.setConversationId(sessionId);
        try {
            if (msgJsonObj.has("4")) {
                int clientType = msgJsonObj.getInt("4");
                message.setSenderClientType(clientType);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "4", new StringBuilder("messageDeserialization exception, fromClientType error, fromClientType = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("6")) {
                String senderNickname = msgJsonObj.getString("6");
                message.setSenderName(senderNickname);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "6", new StringBuilder("messageDeserialization exception, fromNick error, fromNick = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("7")) {
                long createTime = msgJsonObj.getLong("7");
                message.setCreateTime(createTime);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "7", new StringBuilder("messageDeserialization exception, createTime error, createTime = "), TAG, e);
            return null;
        }
        // Declared outside the try because the attachment factory below needs it; it stays null
        // when key "8" is absent.
        V2NIMMessageType messageType = null;
        try {
            if (msgJsonObj.has("8")) {
                int msgTypeValue = msgJsonObj.getInt("8");
                messageType = V2NIMMessageType.typeOfValue(msgTypeValue);
                message.setMessageType(messageType);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "8", new StringBuilder("messageDeserialization exception, messageType error, messageType = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("9")) {
                String text = msgJsonObj.getString("9");
                message.setText(text);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "9", new StringBuilder("messageDeserialization exception, text error, text = "), TAG, e);
            return null;
        }
        // Defaults to 0 when "41" is absent. It is read before key "10" because the attachment is
        // built from type and subtype together.
        int subtype = 0;
        try {
            if (msgJsonObj.has("41")) {
                subtype = msgJsonObj.getInt("41");
                message.setSubType(subtype);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "41", new StringBuilder("messageDeserialization exception, subtype error, subtype = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("10")) {
                String attachment = msgJsonObj.getString("10");
                // The attachment text is turned into a typed object chosen by messageType and
                // subtype; anything thrown while creating it drops the whole message.
                message.setAttachment(MessageAttachmentFactory.getInstance().create(messageType, subtype, attachment));
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "10", new StringBuilder("messageDeserialization exception, attachment error, attachment = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("11")) {
                String messageClientId = msgJsonObj.getString("11");
                message.setMessageClientId(messageClientId);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "11", new StringBuilder("messageDeserialization exception, messageClientId error, messageClientId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("12")) {
                // Read as a long; the writer stores the server id as a long under the same key.
                long messageServerId = msgJsonObj.getLong("12");
                message.setMessageServerId(messageServerId);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "12", new StringBuilder("messageDeserialization exception, messageServerId error, messageServerId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("15")) {
                String serverExtension = msgJsonObj.getString("15");
                message.setServerExtension(serverExtension);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "15", new StringBuilder("messageDeserialization exception, serverExtension error, serverExtension = "), TAG, e);
            return null;
        }
        // All push keys feed one builder, which is built once after the last of them; a push
        // config is set on the message even when no push key is present.
        V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder pushBuilder = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder();
        try {
            if (msgJsonObj.has("107")) {
                int pushEnable = msgJsonObj.getInt("107");
                // Flags travel as ints: only 1 maps to true, so 0, 2 or any other number gives
                // false.
                pushBuilder.withPushEnabled(pushEnable == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "107", new StringBuilder("messageDeserialization exception, pushConfig error, pushEnable = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("16")) {
                String pushPayload = msgJsonObj.getString("16");
                pushBuilder.withPayload(pushPayload);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "16", new StringBuilder("messageDeserialization exception, pushConfig error, pushPayload = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("17")) {
                String pushContent = msgJsonObj.getString("17");
                pushBuilder.withContent(pushContent);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "17", new StringBuilder("messageDeserialization exception, pushConfig error, pushContent = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("110")) {
                int needPushNick = msgJsonObj.getInt("110");
                pushBuilder.withPushNickEnabled(needPushNick == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "110", new StringBuilder("messageDeserialization exception, pushConfig error, needPushNick = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("19")) {
                String forcePushContent = msgJsonObj.getString("19");
                pushBuilder.withForcePushContent(forcePushContent);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "19", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushContent = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("20")) {
                int isForcePush = msgJsonObj.getInt("20");
                pushBuilder.withForcePush(isForcePush == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "20", new StringBuilder("messageDeserialization exception, pushConfig error, isForcePush = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("18")) {
                // optString is used here, and an empty result skips the list entirely, leaving the
                // builder's force-push list unset instead of set to an empty list.
                String forcePushAccountIdListJson = msgJsonObj.optString("18");
                if (!TextUtils.isEmpty(forcePushAccountIdListJson)) {
                    // The value is itself a serialized list nested as a string, the form
                    // StringListConverter.formatList produces on the write side.
                    List<String> forcePushAccountIds = StringListConverter.parseList(forcePushAccountIdListJson);
                    pushBuilder.withForcePushAccountIds(forcePushAccountIds);
                }
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "18", new StringBuilder("messageDeserialization exception, pushConfig error, forcePushList = "), TAG, e);
            return null;
        }
        V2NIMMessagePushConfig pushConfig = pushBuilder.build();
        message.setPushConfig(pushConfig);
        // The antispam builder collects keys "22", "25", "23", "42" and "44" and, like the push
        // config, is always built and set.
        V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder antispamBuilder = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder();
        try {
            if (msgJsonObj.has("22")) {
                String antispamCustomMessage = msgJsonObj.getString("22");
                antispamBuilder.withAntispamCustomMessage(antispamCustomMessage);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "22", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCustomMessage = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("25")) {
                int antispamEnabled = msgJsonObj.getInt("25");
                antispamBuilder.withAntispamEnabled(antispamEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "25", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamEnabled = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("23")) {
                String antispamBusinessId = msgJsonObj.getString("23");
                antispamBuilder.withAntispamBusinessId(antispamBusinessId);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "23", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamBusinessId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("42")) {
                String antispamCheating = msgJsonObj.getString("42");
                antispamBuilder.withAntispamCheating(antispamCheating);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "42", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamCheating = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("44")) {
                String antispamExtension = msgJsonObj.getString("44");
                antispamBuilder.withAntispamExtension(antispamExtension);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "44", new StringBuilder("messageDeserialization exception, antispamConfig error, antispamExtension = "), TAG, e);
            return null;
        }

        V2NIMMessageAntispamConfig antispamConfig = antispamBuilder.build();
        message.setAntispamConfig(antispamConfig);
        // The message-config builder gathers the delivery flags; each uses the same 1-means-true
        // rule, and absent keys leave the builder's own values.
        V2NIMMessageConfig.V2NIMMessageConfigBuilder configBuilder = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder();
        try {
            if (msgJsonObj.has("26")) {
                int readReceiptEnable = msgJsonObj.getInt("26");
                configBuilder.withReadReceiptEnabled(readReceiptEnable == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "26", new StringBuilder("messageDeserialization exception, messageConfig error, readReceiptEnabled = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("28")) {
                int lastMessageUpdateEnabled = msgJsonObj.getInt("28");
                configBuilder.withLastMessageUpdateEnabled(lastMessageUpdateEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "28", new StringBuilder("messageDeserialization exception, messageConfig error, lastMessageUpdateEnabled = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("100")) {
                int historyEnabled = msgJsonObj.getInt("100");
                configBuilder.withHistoryEnabled(historyEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "100", new StringBuilder("messageDeserialization exception, messageConfig error, historyEnable = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("101")) {
                int roamingEnabled = msgJsonObj.getInt("101");
                configBuilder.withRoamingEnabled(roamingEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "101", new StringBuilder("messageDeserialization exception, messageConfig error, roamingEnable = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("102")) {
                int onlineSyncEnabled = msgJsonObj.getInt("102");
                configBuilder.withOnlineSyncEnabled(onlineSyncEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "102", new StringBuilder("messageDeserialization exception, messageConfig error, onlineSyncEnabled = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("108")) {
                int offlineEnabled = msgJsonObj.getInt("108");
                configBuilder.withOfflineEnabled(offlineEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "108", new StringBuilder("messageDeserialization exception, messageConfig error, offlineEnabled = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("109")) {
                int unreadEnabled = msgJsonObj.getInt("109");
                configBuilder.withUnreadEnabled(unreadEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "109", new StringBuilder("messageDeserialization exception, messageConfig error, unreadEnabled = "), TAG, e);
            return null;
        }

        V2NIMMessageConfig messageConfig = configBuilder.build();
        message.setMessageConfig(messageConfig);
        // The thread-root flag turns true if any of keys "34" to "38" is present; missing parts
        // then stay null or 0L in the built info.
        boolean threadRootInfoNonEmpty = false;
        String senderIdOfThreadRoot = null;
        String receiverIdOfThreadRoot = null;
        long createTimeOfThreadRoot = 0L;
        long serverIdOfThreadRoot = 0L;
        String clientIdOfThreadRoot = null;
        try {
            if (msgJsonObj.has("34")) {
                threadRootInfoNonEmpty = true;
                senderIdOfThreadRoot = msgJsonObj.getString("34");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "34", new StringBuilder("messageDeserialization exception, threadRootSenderId error, threadRoot senderId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("35")) {
                receiverIdOfThreadRoot = msgJsonObj.getString("35");
                threadRootInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "35", new StringBuilder("messageDeserialization exception, threadRootReceiverId error, threadRoot receiverId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("36")) {
                createTimeOfThreadRoot = msgJsonObj.getLong("36");
                threadRootInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "36", new StringBuilder("messageDeserialization exception, threadRootCreateTime error, threadRoot createTime = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("37")) {
                serverIdOfThreadRoot = msgJsonObj.getLong("37");
                threadRootInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "37", new StringBuilder("messageDeserialization exception, threadRootMessageServerId error, threadRoot messageServerId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("38")) {
                clientIdOfThreadRoot = msgJsonObj.getString("38");
                threadRootInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "38", new StringBuilder("messageDeserialization exception, threadRootMessageClientId error, threadRoot messageClientId = "), TAG, e);
            return null;
        }
        if (threadRootInfoNonEmpty) {
            // The root info reuses the conversation type and conversation id of the message being
            // parsed, since neither is stored separately for it.
            ThreadMessageInfo threadRoot = new ThreadMessageInfo(senderIdOfThreadRoot, receiverIdOfThreadRoot, clientIdOfThreadRoot, serverIdOfThreadRoot, conversationType, sessionId, createTimeOfThreadRoot);
            message.setThreadRoot(threadRoot);
        }
        // The thread reply uses the same scheme as the root, driven by keys "29" to "33".
        boolean threadReplyInfoNonEmpty = false;
        String senderIdOfThreadReply = null;
        String receiverIdOfThreadReply = null;
        long createTimeOfThreadReply = 0L;
        long serverIdOfThreadReply = 0L;
        String clientIdOfThreadReply = null;
        try {
            if (msgJsonObj.has("29")) {
                threadReplyInfoNonEmpty = true;
                senderIdOfThreadReply = msgJsonObj.getString("29");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "29", new StringBuilder("messageDeserialization exception, threadReplySenderId error, threadReply senderId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("30")) {
                receiverIdOfThreadReply = msgJsonObj.getString("30");
                threadReplyInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "30", new StringBuilder("messageDeserialization exception, threadReplyReceiverId error, threadReply receiverId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("31")) {
                createTimeOfThreadReply = msgJsonObj.getLong("31");
                threadReplyInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "31", new StringBuilder("messageDeserialization exception, threadReplyCreateTime error, threadReply createTime = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("32")) {
                serverIdOfThreadReply = msgJsonObj.getLong("32");
                threadReplyInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "32", new StringBuilder("messageDeserialization exception, threadReplyMessageServerId error, threadReply messageServerId = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("33")) {
                clientIdOfThreadReply = msgJsonObj.getString("33");
                threadReplyInfoNonEmpty = true;
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "33", new StringBuilder("messageDeserialization exception, threadReplyMessageClientId error, threadReply messageClientId = "), TAG, e);
            return null;
        }
        if (threadReplyInfoNonEmpty) {
            ThreadMessageInfo threadReply = new ThreadMessageInfo(senderIdOfThreadReply, receiverIdOfThreadReply, clientIdOfThreadReply, serverIdOfThreadReply, conversationType, sessionId, createTimeOfThreadReply);
            message.setThreadReply(threadReply);
        }
        try {
            if (msgJsonObj.has("39")) {
                // Only 1 marks the message as deleted; the writer always stores 1 or 0 here.
                int delete = msgJsonObj.getInt("39");
                message.setDeleted(delete == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "39", new StringBuilder("messageDeserialization exception, delete error, delete = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("40")) {
                String callbackExt = msgJsonObj.getString("40");
                message.setCallbackExtension(callbackExt);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "40", new StringBuilder("messageDeserialization exception, callbackExt error, callbackExt = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("46")) {
                String clientExtension = msgJsonObj.getString("46");
                // Key "46" holds a string that TimeConsumingStatistics.parse turns back into
                // statistics; the writer stores toJson().toString() there.
                TimeConsumingStatistics timeConsumingStatistics = TimeConsumingStatistics.parse(clientExtension);
                message.setTimeConsumingStatistics(timeConsumingStatistics);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "46", new StringBuilder("messageDeserialization exception, clientExt error, clientExt = "), TAG, e);
            return null;
        }
        // The robot config is created only when at least one of keys "47", "48" or "49" is
        // present; all four values are passed to the builder even when null.
        boolean isRobotInfoNonEmpty = false;
        String function = null;
        String topic = null;
        String customContent = null;
        String accountId = null;
        try {
            if (msgJsonObj.has("47")) {
                isRobotInfoNonEmpty = true;
                function = msgJsonObj.getString("47");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "47", new StringBuilder("messageDeserialization exception, robotConfig error, function = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("48")) {
                isRobotInfoNonEmpty = true;
                topic = msgJsonObj.getString("48");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "48", new StringBuilder("messageDeserialization exception, robotConfig error, topic = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("49")) {
                isRobotInfoNonEmpty = true;
                customContent = msgJsonObj.getString("49");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "49", new StringBuilder("messageDeserialization exception, robotConfig error, customContent = "), TAG, e);
            return null;
        }
        // the robot account alone does not make a robot config
        try {
            if (msgJsonObj.has("50")) {
                accountId = msgJsonObj.getString("50");
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "50", new StringBuilder("messageDeserialization exception, robotConfig error, accountId = "), TAG, e);
            return null;
        }
        if (isRobotInfoNonEmpty) {
            V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder robotBuilder = V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder
                    .builder();
            robotBuilder.withFunction(function);
            robotBuilder.withTopic(topic);
            robotBuilder.withCustomContent(customContent);
            robotBuilder.withAccountId(accountId);
            V2NIMMessageRobotConfig robotConfig = robotBuilder.build();
            message.setRobotConfig(robotConfig);
        }
        // The route config is always built and set, even when neither "105" nor "43" is present.
        V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder routeBuilder = V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder();
        try {
            if (msgJsonObj.has("105")) {
                int routeEnabled = msgJsonObj.getInt("105");
                routeBuilder.withRouteEnabled(routeEnabled == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "105", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnable = "), TAG, e);
            return null;
        }
        try {
            if (msgJsonObj.has("43")) {
                String routeEnvironment = msgJsonObj.getString("43");
                routeBuilder.withRouteEnvironment(routeEnvironment);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "43", new StringBuilder("messageDeserialization exception, routeConfig error, routeEnvironment = "), TAG, e);
            return null;
        }
        V2NIMMessageRouteConfig routeConfig = routeBuilder.build();
        message.setRouteConfig(routeConfig);
        try {
            if (msgJsonObj.has("106")) {
                int blackListed = msgJsonObj.getInt("106");
                // The writer always stores this flag, so a message it wrote always gets an
                // explicit true or false here.
                message.setBlackListed(blackListed == 1);
            }
        } catch (Throwable e) {
            MapFactory.reportParseError(msgJsonObj, "106", new StringBuilder("messageDeserialization exception, isBlackListed error, isBlackListed = "), TAG, e);
            return null;
        }

        // Only the presence of key "56" decides whether an AI config exists. The other AI keys are
        // read with opt getters, so a missing "55" or "67" passes 0 to typeOfValue, and a missing
        // "65" gives a non-streaming config. The catch covers anything thrown inside, including
        // from the enum lookups or RAG parsing.
        try {
            if (msgJsonObj.has("56")) {
                V2NIMMessageAIConfig v2NIMMessageAIConfig = new V2NIMMessageAIConfig();
                v2NIMMessageAIConfig.setAccountId(msgJsonObj.optString("56"));
                v2NIMMessageAIConfig.setAIStatus(V2NIMMessageAIStatus.typeOfValue(msgJsonObj.optInt("55")));
                v2NIMMessageAIConfig.setAIStream(msgJsonObj.optInt("65") == 1);
                v2NIMMessageAIConfig.setAIStreamStatus(V2NIMMessageAIStreamStatus.typeOfValue(msgJsonObj.optInt("67")));
                // Key "66" holds the RAG list in the string form AIRAGConverter.formatRAGs writes.
                v2NIMMessageAIConfig.setAIRAGs(AIRAGConverter.parseRAGs(msgJsonObj.optString("66")));
                message.setAIConfig(v2NIMMessageAIConfig);
            }
        } catch (Throwable e) {
            // This block and the three below log with Logger.e directly and re-read the value with
            // an opt getter, so building the log line does not throw again.
            Logger.e(TAG, "messageDeserialization exception, ai_agent_account error, ai_agent_account = "
                    + msgJsonObj.optString("56"), e);
            return null;
        }

        try {
            if (msgJsonObj.has("61")) {
                // optInt inside has() means a non-numeric value becomes 0 instead of aborting,
                // unlike the getInt fields above.
                message.setAIErrorCode(msgJsonObj.optInt("61"));
            }
        } catch (Throwable e) {
            Logger.e(TAG, "messageDeserialization exception, ai_agent_error_code error, ai_agent_error_code = "
                    + msgJsonObj.optInt("61"), e);
            return null;
        }

        try {
            if (msgJsonObj.has("62")) {
                // optLong likewise turns an unreadable value into 0; the writer only stores
                // positive modify times.
                message.setModifyTime(msgJsonObj.optLong("62"));
            }
        } catch (Throwable e) {
            Logger.e(TAG, "messageDeserialization exception, modifyTimetag error, modifyTimetag = "
                    + msgJsonObj.optLong("62"), e);
            return null;
        }

        try {
            if (msgJsonObj.has("63")) {
                // optString gives "" for an unreadable value; the writer omits this key when the
                // account id is empty.
                message.setModifyAccountId(msgJsonObj.optString("63"));
            }
        } catch (Throwable e) {
            Logger.e(TAG, "messageDeserialization exception, modifyAccid error, modifyAccid = "
                    + msgJsonObj.optString("63"), e);
            return null;
        }

        // Reached only when no field failed, so the returned message holds every present key.
        return message;
    }

    /**
     * Writes the message's fields into a JSONObject under the keys messageDeserialization reads
     * and returns its string form. A null message gives null. Only JSONException is caught, so the
     * cast below and other runtime errors reach the caller.
     */
    public static String messageSerialization(V2NIMMessage message) {
        if (message == null) {
            return null;
        }
        // The caller must pass a V2MessageImpl. Any other V2NIMMessage implementation makes this
        // cast throw ClassCastException, and that is not caught below.
        V2MessageImpl _message = (V2MessageImpl) message;
        JSONObject msgJson = new JSONObject();
        try {
            // Writes the V1 session type number, which the reader maps back through
            // SessionTypeEnum and ConversationTypeConverter.
            msgJson.put("0", _message.getConversationTypeV1().getValue());

            if (null != _message.getReceiverId()) {
                msgJson.put("1", _message.getReceiverId());
            }
            if (null != _message.getSenderId()) {
                msgJson.put("2", _message.getSenderId());
            }
            int fromClientType = _message.getSenderClientType();
            // Client type, sender name, create time and server id are written without checks. A
            // put with a null value removes the key in org.json, so a null name leaves "6" out and
            // the reader skips it. The same holds for the other unchecked string puts below.
            msgJson.put("4", fromClientType);
            msgJson.put("6", _message.getSenderName());

            msgJson.put("7", _message.getCreateTime());
            if (_message.getMessageType() != null) {
                msgJson.put("8", _message.getMessageType().getValue());
            }
            if (null != _message.getText()) {
                msgJson.put("9", _message.getText());
            }
            // Stored as attachment text and only when non-empty; the reader rebuilds the typed
            // attachment from it together with keys "8" and "41".
            final String attachmentText = _message.getAttachmentText();
            if (!TextUtils.isEmpty(attachmentText)) {
                msgJson.put("10", attachmentText);
            }
            if (null != _message.getMessageClientId()) {
                msgJson.put("11", _message.getMessageClientId());
            }
            msgJson.put("12", _message.getServerMessageId());
            if (null != _message.getServerExtension()) {
                msgJson.put("15", _message.getServerExtension());
            }
            V2NIMMessagePushConfig pushConfig = _message.getPushConfig();
            if (pushConfig != null) {
                // Booleans become 1 or 0 to match the reader's == 1 tests; for example, push
                // enabled true writes 1 and reads back as true.
                msgJson.put("107", pushConfig.isPushEnabled() ? 1 : 0);
                msgJson.put("16", pushConfig.getPushPayload());
                msgJson.put("17", pushConfig.getPushContent());
                msgJson.put("110", pushConfig.isPushNickEnabled() ? 1 : 0);
                List<String> forcePushAccountIds = pushConfig.getForcePushAccountIds();
                if (forcePushAccountIds != null) {
                    // Written only for a non-null list, as a nested string from formatList that
                    // the reader splits with parseList.
                    msgJson.put("18", StringListConverter.formatList(forcePushAccountIds));
                }
                msgJson.put("19", pushConfig.getForcePushContent());
                msgJson.put("20", pushConfig.isForcePush() ? 1 : 0);
            }
            V2NIMMessageAntispamConfig antispamConfig = _message.getAntispamConfig();
            if (antispamConfig != null) {
                if (antispamConfig.getAntispamCustomMessage() != null) {
                    // Key "21" is 1 exactly when a custom message exists and is stored alongside
                    // it under "22"; otherwise it is 0 and "22" is omitted.
                    msgJson.put("21", 1);
                    msgJson.put("22", antispamConfig.getAntispamCustomMessage());
                } else {
                    msgJson.put("21", 0);
                }
                msgJson.put("23", antispamConfig.getAntispamBusinessId());
                msgJson.put("25", antispamConfig.isAntispamEnabled() ? 1 : 0);
                msgJson.put("42", antispamConfig.getAntispamCheating());
                msgJson.put("44", antispamConfig.getAntispamExtension());
            }
            V2NIMMessageConfig messageConfig = _message.getMessageConfig();
            if (messageConfig != null) {
                // Read receipt is written only when enabled; when false the key is absent and the
                // reader leaves the builder untouched rather than passing false.
                if (messageConfig.isReadReceiptEnabled()) {
                    msgJson.put("26", 1);
                }
                msgJson.put("28", messageConfig.isLastMessageUpdateEnabled() ? 1 : 0);
                msgJson.put("100", messageConfig.isHistoryEnabled() ? 1 : 0);
                msgJson.put("101", messageConfig.isRoamingEnabled() ? 1 : 0);
                msgJson.put("102", messageConfig.isOnlineSyncEnabled() ? 1 : 0);
                msgJson.put("108", messageConfig.isOfflineEnabled() ? 1 : 0);
                msgJson.put("109", messageConfig.isUnreadEnabled() ? 1 : 0);
            }
            // Both thread infos are cast to ThreadMessageInfo because getServerIdValue, used for
            // keys "32" and "37", is read from that type.
            ThreadMessageInfo threadReply = (ThreadMessageInfo) _message.getThreadReply();
            if (threadReply != null) {
                msgJson.put("29", threadReply.getSenderId());
                msgJson.put("30", threadReply.getReceiverId());
                msgJson.put("31", threadReply.getCreateTime());
                msgJson.put("32", threadReply.getServerIdValue());
                msgJson.put("33", threadReply.getMessageClientId());
            }
            ThreadMessageInfo threadRoot = (ThreadMessageInfo) _message.getThreadRoot();
            if (threadRoot != null) {
                msgJson.put("34", threadRoot.getSenderId());
                msgJson.put("35", threadRoot.getReceiverId());
                msgJson.put("36", threadRoot.getCreateTime());
                msgJson.put("37", threadRoot.getServerIdValue());
                msgJson.put("38", threadRoot.getMessageClientId());
            }
            // The deleted flag, callback extension and subtype are written for every message;
            // subtype is what lets the reader pick the attachment type.
            msgJson.put("39", _message.isDeleted() ? 1 : 0);
            String callbackExtension = _message.getCallbackExtension();
            msgJson.put("40", callbackExtension);
            msgJson.put("41", _message.getSubType());

            TimeConsumingStatistics timeConsume = _message.getTimeConsumingStatistics();
            if (timeConsume != null) {
                // The statistics are stored as a JSON string nested inside the message JSON, not
                // as a nested object.
                msgJson.put("46", timeConsume.toJson().toString());
            }
            V2NIMMessageRobotConfig robotConfig = _message.getRobotConfig();
            if (robotConfig != null) {
                // All four robot values are written when a robot config exists; the reader
                // recreates the config only if "47", "48" or "49" survives, since null values drop
                // their keys.
                msgJson.put("47", robotConfig.getFunction());
                msgJson.put("48", robotConfig.getTopic());
                msgJson.put("49",
                        robotConfig.getCustomContent());
                msgJson.put("50", robotConfig.getAccountId());
            }
            V2NIMMessageRouteConfig routeConfig = _message.getRouteConfig();
            if (routeConfig != null) {
                // The route flag is stored as 1 or 0 and the environment under "43"; a null
                // environment leaves "43" out.
                msgJson.put("105", routeConfig.isRouteEnabled() ? 1 : 0);
                msgJson.put("43", routeConfig.getRouteEnvironment());
            }
            // Always written, so the reader sets the blacklist flag for every message this method
            // produced.
            msgJson.put("106", _message.isBlackListed() ? 1 : 0);

            V2NIMMessageAIConfig v2NIMMessageAIConfig = _message.getAIConfig();
            if (v2NIMMessageAIConfig != null) {
                // A null AI account id is written as "", so "56" exists whenever an AI config
                // exists; the reader keys on "56", so the config survives a round trip with an
                // empty id.
                msgJson.put("56", v2NIMMessageAIConfig.getAccountId() == null ? "" : v2NIMMessageAIConfig.getAccountId());
                V2NIMMessageAIStatus aiStatus = v2NIMMessageAIConfig.getAIStatus();
                if (aiStatus != null) {
                    msgJson.put("55", aiStatus.getValue());
                }
                msgJson.put("65", v2NIMMessageAIConfig.isAIStream() ? 1 : 0);
                // The RAG list is nested as the string formatRAGs returns; the stream status is
                // added only when set.
                msgJson.put("66", AIRAGConverter.formatRAGs(v2NIMMessageAIConfig.getAIRAGs()));
                if (v2NIMMessageAIConfig.getAIStreamStatus() != null) {
                    msgJson.put("67", v2NIMMessageAIConfig.getAIStreamStatus().getValue());
                }
            }

            // The error code and modify time are written only when positive; 0 or a negative value
            // is omitted, and the reader then leaves the message's own value.
            if (_message.getAIErrorCode() > 0) {
                msgJson.put("61", _message.getAIErrorCode());
            }

            long modifyTimetag = _message.getModifyTime();
            if (modifyTimetag > 0) {
                msgJson.put("62", modifyTimetag);
            }
            String modifyAccid = _message.getModifyAccountId();
            if (!TextUtils.isEmpty(modifyAccid)) {
                msgJson.put("63", modifyAccid);
            }
        } catch (JSONException e) {
            Logger.f(TAG, "messageSerialization JSONException: " + e.getMessage());
        }

        return msgJson.toString();
    }

    /**
     * Picks the conversation id from the stored type number and both ids. With no login account it
     * returns null. For types 0 and 2 the id is the other party when the login account is sender
     * or receiver, and null when it is neither. Every other type, including -1 for a missing key,
     * uses the receiver id.
     */
    private static String sessionIdOfMsg(int conversationType, String senderId, String receiverId, String loginAccId) {
        if (TextUtils.isEmpty(loginAccId)) {
            return null;
        }
        // Example with login "a": sender "a", receiver "b" gives "b"; sender "b", receiver "a"
        // gives "b"; sender "b", receiver "c" gives null.
        if (conversationType == 0 || conversationType == 2) {
            if (loginAccId.equals(senderId) || loginAccId.equals(receiverId)) {
                // TextUtils.equals accepts a null senderId, and equals above is called on the
                // non-empty login id, so null ids never cause an exception here.
                return TextUtils.equals(loginAccId, senderId) ? receiverId : senderId;
            }
            return null;
        }
        return receiverId;
    }
}
