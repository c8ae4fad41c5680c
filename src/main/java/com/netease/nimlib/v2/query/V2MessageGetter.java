/*
 * Answers V2 message-list queries by validating the option, converting it into a session-level
 * MessageQueryOption, and then choosing between local storage, an in-memory cache and the server.
 * getMessages drives the flow. buildSessionOption maps ascending order to BACKWARD and any other
 * direction to FORWARD, and fills missing time bounds from the anchor message. The server's
 * message-source setting decides whether local data is consulted at all. When no cache exists, the
 * last message of the session may first be fetched asynchronously, with onLastMessageFetched
 * resuming the decision. Every result is converted back to V2 messages before being committed to
 * the caller's transaction.
 */
package com.netease.nimlib.v2.query;

import com.netease.nimlib.app.CommonUtil;
import com.netease.nimlib.app.ErrorReplies;
import com.netease.nimlib.app.TextUtil;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageSourceMode;
import com.netease.nimlib.session.history.MessageQueryOption;
import com.netease.nimlib.transaction.Transaction;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fetches V2 message lists, answering from the local cache where it can.
 */
public class V2MessageGetter {

    /**
     * Lazy singleton using double-checked locking on the volatile instance field.
     */
    public static V2MessageGetter getInstance() {
        if (instance == null) {
            synchronized (V2MessageGetter.class) {
                if (instance == null) {
                    instance = new V2MessageGetter();
                }
            }
        }
        return instance;
    }

    /**
     * Public so buildSessionOption can pass it as a method reference. A null type maps to null.
     */
    public static MsgTypeEnum toMsgTypeEnum(V2NIMMessageType v2Type) {
        return convertType(v2Type);
    }


    private static volatile V2MessageGetter instance;

    private V2MessageGetter() {

    }

    /**
     * Returns null for any IMMessage that is not an IMMessageImpl, because only that class can be
     * converted.
     */
    private static V2NIMMessage convertMessage(IMMessage msg) {
        if (!(msg instanceof IMMessageImpl)) {
            return null;
        }
        return com.netease.nimlib.v2.query.convert.V2MessageConverter.toV2Message((IMMessageImpl) msg);
    }

    public static V2NIMMessage toV2Message(IMMessage msg) {
        return convertMessage(msg);
    }

    /**
     * Checks run in a fixed order, and the first failure replies an error on the callback and
     * returns false. For example, beginTime 100 with endTime 0 passes, because 0 means no end
     * bound. beginTime 100 with endTime 50 fails the ordering check.
     */
    private boolean validateOption(Transaction callback, V2NIMMessageListOption option) {
        if (option == null) {
            CommonUtil.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "invalid option: null");
            return false;
        }

        String conversationId = option.getConversationId();

        if (conversationId == null || !V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            ErrorReplies.replyInvalid("invalid conversationId: ", conversationId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return false;
        }

        List<V2NIMMessageType> types = option.getMessageTypes();
        if (CollectionUtils.isNotEmpty(types)) {
            // A null or empty type list passes. A non-empty list is rejected if any entry is null,
            // which would otherwise reach the type conversion in buildSessionOption.
            if (types.contains(null)) {
                CommonUtil.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "invalid messageType: null");
                return false;
            }
        }

        if (option.getBeginTime() < 0) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid beginTime: " + option.getBeginTime()).commit();
            return false;
        }

        if (option.getEndTime() < 0) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid endTime" + option.getEndTime()).commit();
            return false;
        }

        // An endTime of 0 counts as unbounded, so the begin/end ordering is only enforced when
        // endTime is positive.
        if (option.getEndTime() > 0 && option.getBeginTime() > option.getEndTime()) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "beginTime larger than endTime. beginTime: " + option.getBeginTime() + " endTime: " + option.getEndTime()).commit();
            return false;
        }

        int limit = option.getLimit();
        if (limit <= 0) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "invalid limit: " + limit).commit();
            return false;
        }

        V2NIMMessage anchor = option.getAnchorMessage();
        if (anchor != null) {
            if (!com.netease.nimlib.v2.validation.ParamValidator.validateMessage(callback, anchor)) {
                return false;
            }

            // The cast assumes validateMessage only passes V2MessageImpl instances.
            V2MessageImpl message = (V2MessageImpl) anchor;
            String anchorConversationId = message.getConversationId();
            if (!conversationId.equals(anchorConversationId)) {
                callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        CommonUtil.concat("conversationId of anchorMessage must be the same with conversationId. conversationId of anchorMessage: ", anchorConversationId, ", conversationId: ", conversationId)).commit();
                return false;
            }
            String clientId = message.getMessageClientId();
            if (clientId == null || clientId.isEmpty()) {
                ErrorReplies.replyInvalid("invalid clientId: ", clientId, callback, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
                return false;
            }

            long anchorTime = message.getCreateTime();
            V2NIMMessageQueryDirection direction = option.getDirection();

            // The anchor must sit exactly on the bound the query starts from. For an ascending
            // query with beginTime 1000, an anchor created at 999 is rejected.
            if (option.getBeginTime() > 0 && direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC) {
                if (anchorTime != option.getBeginTime()) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), TextUtil.builder(anchorTime, "time of anchorMessage is not equal to beginTime. anchor time: ", ", beginTime: ").append(option.getBeginTime()).toString()).commit();
                    return false;
                }
            }

            // A null direction is treated as descending, which matches buildSessionOption mapping
            // every non-ascending direction to FORWARD.
            if (option.getEndTime() > 0 && (direction == null || direction == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC)) {
                if (anchorTime != option.getEndTime()) {
                    callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), TextUtil.builder(anchorTime, "time of anchorMessage is not equal to endTime. anchor time: ", ", endTime: ").append(option.getEndTime()).toString()).commit();
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Every path either commits the callback once, or hands it to queryRemote or to the
     * last-message continuation. It is set to null after an early local answer so that later steps
     * do not commit it a second time.
     */
    public void getMessages(Transaction callback, V2NIMMessageListOption option) {
        if (!validateOption(callback, option)) {
            return;
        }

        Transaction wrappedCallback = callback;
        MessageQueryOption queryOption = this.buildSessionOption(option);
        // buildSessionOption returns null when the conversation id yields no target id or no
        // session type.
        if (queryOption == null) {
            CommonUtil.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, callback, "invalid option");
            return;
        }

        String sessionId = queryOption.getSessionId();

        SessionTypeEnum sessionType = queryOption.getSessionType();
        long startTime = queryOption.getFromTime();
        long endTime = queryOption.getToTime();
        int limit = queryOption.getLimit();
        GetMessageDirectionEnum direction = queryOption.getDirection();

        if (direction == null) {
            direction = GetMessageDirectionEnum.FORWARD;
        }

        boolean queryFromRemote = true;

        // FORWARD corresponds to descending order, so its starting point is the end bound.
        // startTime is only read again on the BACKWARD branch below.
        if (direction != GetMessageDirectionEnum.BACKWARD) {
            startTime = endTime;
        }

        // Local-only queries answer from local storage and return without touching the cache or
        // the server, even when the result is empty.
        if (queryOption.isLocalOnly()) {
            ArrayList<IMMessage> memoryMessageList = com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryLocal(queryOption);
            wrappedCallback.setResult(toV2Messages(memoryMessageList)).commit();
            return;
        }

        // The message source comes from the server configuration. REMOTE_ONLY hands paging
        // entirely to queryRemote, and every other mode takes the default branch.
        MessageSourceMode mergeMode = MessageSourceMode.fromValue(com.netease.nimlib.push.ServerConfig.getMessageSource());

        switch (mergeMode) {
            case REMOTE_ONLY: {
                // 来源只取服务器数据时,由服务器分页管理,忽略本地消息
                com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, true);
                return;
            }

            default: {
                // A non-strict descending query with no end time wants the newest messages, so
                // local storage is tried first. A non-empty hit is committed at once, and the
                // cache steps below still run, with queryFromRemote set to false and no callback.
                if (!queryOption.isStrictMode() && direction == GetMessageDirectionEnum.FORWARD && endTime == 0) {
                    ArrayList<IMMessage> memoryMessageList = com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryLocal(queryOption);
                    if (CollectionUtils.isNotEmpty(memoryMessageList)) {
                        wrappedCallback.setResult(toV2Messages(memoryMessageList)).commit();
                        queryFromRemote = false;
                        wrappedCallback = null;
                    }
                } else if (direction == GetMessageDirectionEnum.BACKWARD && startTime <= 0) {
                    com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, true);
                    return;
                }

                com.netease.nimlib.session.history.MessageCache cache = com.netease.nimlib.session.history.MessageQueryManager.getInstance().getCache(queryOption);
                // Copied into a final local so the lambda below can capture it.
                final boolean finalQueryFromRemote = queryFromRemote;
                // 第一次获取或者重新获取
                if (cache == null) {
                    // With no cache for this query, shouldFetchLastMessage decides whether to
                    // fetch the session's last message first. If so, the method returns and the
                    // decision continues asynchronously in onLastMessageFetched, which receives
                    // the captured values.
                    if (com.netease.nimlib.session.history.MessageQueryManager.getInstance().shouldFetchLastMessage(queryOption)) {
                        final Transaction finalWrappedCallback = wrappedCallback;

                        com.netease.nimlib.session.history.MessageQueryManager.getInstance().fetchLastMessage(sessionId, sessionType, message -> onLastMessageFetched(queryOption, finalWrappedCallback, finalQueryFromRemote, sessionId, sessionType, limit, message));
                        return;
                    } else {
                        com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, queryFromRemote);
                        return;
                    }
                }

                // 尝试从Cache取数据
                ArrayList<IMMessage> memoryMessageList = com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryCache(queryOption, cache);

                // 根据目前的搜索条件,是否需要重新触发搜索
                com.netease.nimlib.session.history.MessageCache queryCond = com.netease.nimlib.session.history.MessageCache.fromOption(queryOption);
                // A cached answer is accepted if it holds at least limit messages or the cache
                // covers the whole queried range. For example, with limit 20 and only 12 cached
                // messages, the 12 are returned if the cache covers the range, and otherwise the
                // server is queried. The null check skips the commit when a local result was
                // already delivered.
                if (CollectionUtils.sizeOf(memoryMessageList) >= limit || cache.covers(queryCond)) {
                    if (wrappedCallback != null) {
                        wrappedCallback.setResult(toV2Messages(memoryMessageList)).commit();
                    }
                } else {
                    // 从服务器获取查询结果
                    com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, queryFromRemote);
                }
            }
        }

    }

    /**
     * Declared to return Void, always null, so it can serve as the body of the lambda passed to
     * fetchLastMessage. The callback may be null when an earlier local result was already
     * committed.
     */
    private Void onLastMessageFetched(MessageQueryOption queryOption, Transaction wrappedCallback, boolean queryFromRemote, String sessionId, SessionTypeEnum sessionType, int limit, IMMessage lastMessage) {

        // Without a last message, the session cache cannot be judged, so the query falls through
        // to the server.
        if (lastMessage == null) {
            com.netease.nimlib.log.core.base.CoreLog.info("V2MessageGetter", "on getLastMessage calllback, lastMessage: null");
            com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, queryFromRemote);
            return null;
        }

        com.netease.nimlib.log.core.base.CoreLog.info("V2MessageGetter", "on getLastMessage calllback, " + "lastMessage: (" + "uuid: " + lastMessage.getUuid() + ", " + "serverId: " + lastMessage.getServerId() + ", " + "time: " + lastMessage.getTime() + ", " + "content: " + lastMessage.getContent() + ")");

        // Reads the session-level cache rather than the per-query cache that was missing in
        // getMessages.
        com.netease.nimlib.session.history.MessageCache cache = com.netease.nimlib.session.history.MessageQueryManager.getInstance().getSessionCache(sessionId, sessionType);

        List<V2NIMMessage> messages = toV2Messages(com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryCache(queryOption, cache));

        // Unlike getMessages, only the count against limit is checked here, with no range-coverage
        // test. For example, with limit 20, a cache holding 15 matching messages still triggers a
        // remote query.
        if (CollectionUtils.sizeOf(messages) >= limit) {
            if (wrappedCallback != null) {
                wrappedCallback.setResult(messages).commit();
            }
        } else {
            com.netease.nimlib.session.history.MessageQueryManager.getInstance().queryRemote(queryOption, wrappedCallback, queryFromRemote);
        }

        return null;
    }

    /**
     * Converts a V2 list option into the session-level query option.
     */
    private MessageQueryOption buildSessionOption(V2NIMMessageListOption option) {
        if (option == null) {
            return null;
        }

        String conversationId = option.getConversationId();

        String sessionId = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        SessionTypeEnum sessionType = V2NIMConversationIdUtil.sessionTypeV1(V2NIMConversationIdUtil.conversationType(conversationId));

        if (sessionId == null || sessionType == null) {
            return null;
        }

        // Without an anchor, or with one that is not a V2MessageImpl, the anchor fields stay at 0
        // and null.
        long anchorTime = 0;
        String anchorIdClient = null;
        long anchorIdServer = 0;
        V2NIMMessage anchorMessage = option.getAnchorMessage();
        if (anchorMessage instanceof V2MessageImpl) {
            V2MessageImpl message = (V2MessageImpl) anchorMessage;
            anchorIdClient = message.getMessageClientId();
            anchorIdServer = message.getServerIdV1();
            anchorTime = anchorMessage.getCreateTime();
        }

        GetMessageDirectionEnum direction;
        if (option.getDirection() == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC) {
            direction = GetMessageDirectionEnum.BACKWARD;
        } else {
            direction = GetMessageDirectionEnum.FORWARD;
        }

        // Each requested V2 type is mapped to its V1 type by numeric value.
        ArrayList<MsgTypeEnum> msgTypeEnums = CollectionUtils.map(option.getMessageTypes(), V2MessageGetter::toMsgTypeEnum);

        long beginTime = option.getBeginTime();
        // An ascending query with no beginTime starts from the anchor's time. For example, an
        // anchor created at 5000 gives beginTime 5000, and no anchor leaves it at 0.
        if (beginTime == 0 && direction == GetMessageDirectionEnum.BACKWARD) {
            beginTime = Math.max(0, anchorTime);
        }

        long endTime = option.getEndTime();
        // The same rule applies to the end bound for descending queries: a missing endTime takes
        // the anchor's time.
        if (endTime == 0 && direction != GetMessageDirectionEnum.BACKWARD) {
            endTime = Math.max(0, anchorTime);
        }

        boolean onlyQueryLocal = option.isOnlyQueryLocal();
        // autoFillLocal is only true for strict-mode queries that are not local-only. For example,
        // strict with onlyQueryLocal false gives true, and strict with onlyQueryLocal true gives
        // false.
        boolean autoFillLocal = !onlyQueryLocal && option.isStrictMode();

        return new MessageQueryOption(sessionId, sessionType, beginTime, endTime, anchorIdServer, anchorIdClient, option.getLimit(), direction, msgTypeEnums, autoFillLocal, onlyQueryLocal, true);
    }

    /**
     * Conversion uses the shared numeric value, so a V2 type with no matching V1 value depends on
     * what typeOfValue returns.
     */
    private static MsgTypeEnum convertType(V2NIMMessageType type) {
        if (type == null) {
            return null;
        }
        return MsgTypeEnum.typeOfValue(type.getValue());
    }

    /**
     * Conversion goes through toV2Message for each element, so any element that is not an
     * IMMessageImpl converts to null before CollectionUtils.convert handles it.
     */
    private List<V2NIMMessage> toV2Messages(Collection<? extends IMMessage> messages) {
        return CollectionUtils.convert(messages, true, V2MessageGetter::toV2Message);
    }
}
