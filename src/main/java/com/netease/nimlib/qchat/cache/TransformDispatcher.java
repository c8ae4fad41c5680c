/*
 * Packs many one-argument conversions behind one integer code, so a single class can act as a
 * CollectionUtils transformer, a message filter, a task callback and a listener event. transform
 * casts its input to whatever the chosen branch expects, so each caller must pair the code with
 * the matching element type; a mismatch throws ClassCastException. The filter and callback methods
 * do not read the code at all, and invoke is the only other method that switches on it.
 */
package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.pack.QChatMessagePacket;
import com.netease.nimlib.qchat.ChatroomLoginClient;
import com.netease.nimlib.qchat.net.response.QChatResponseConverter;
import com.netease.nimlib.qchat.net.response.QChatResponseParser;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatExtendedModelFactory;
import com.netease.nimlib.qchat.model.QChatModelFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerByPageParam;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageFilterHelper;
import com.netease.nimlib.session.helper.MessageHelper;
import com.netease.nimlib.superteam.SuperTeamPacketHelper;
import com.netease.nimlib.v2.message.model.V2MessageModel;
import com.netease.nimlib.v2.notification.V2NotificationConverter;
import com.netease.nimlib.v2.query.V2MessageGetter;
import com.netease.nimlib.v2.query.MessageReceiptHelper;
import com.netease.yunxin.artemis.Artemis.YXArtemis;
import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;

public final class TransformDispatcher implements CollectionUtils.Transformer, IMMessageFilter,
    YXArtemisRunTaskCallback, player.event.ListenerEvent {

    /**
     * Fixed at construction; read by transform and invoke.
     */
    public final int type;

    public TransformDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Object transform(Object obj) {
        // Codes without a case, such as 16, negatives or anything above 25, all fall to the
        // default read-receipt check, which casts the input to V2NIMMessage.
        switch (type) {
            case 0:
                return QChatMessageCacheManager.getUuidOfCache((CachedMessage)obj);
            case 1:
                return ((QChatUnreadInfo) obj).getChannelId();
            case 2:
                // Cases 2 through 9 all take a QChatMessagePacket and differ only in which factory
                // or parser builds the result.
                return QChatMessageImpl.fromProperty((QChatMessagePacket) obj);
            case 3:
                return QChatModelFactory.fromPacket((QChatMessagePacket) obj);
            case 4:
                return QChatResponseParser.parseEntry((QChatMessagePacket) obj);
            case 5:
                return QChatResponseParser.parseItem((QChatMessagePacket) obj);
            case 6:
                return QChatResponseParser.parseRecord((QChatMessagePacket) obj);
            case 7:
                return QChatResponseParser.parseElement((QChatMessagePacket) obj);
            case 8:
                return QChatResponseConverter.fromPacket((QChatMessagePacket) obj);
            case 9:
                return QChatExtendedModelFactory.fromPacket((QChatMessagePacket) obj);
            case 10:
                // Unlike the packet cases above, this one expects an already built
                // QChatMessageImpl.
                return ChatroomLoginClient.convertMessage((QChatMessageImpl) obj);
            case 11:
                // The element here is a boxed Integer, not a message or packet.
                return QChatSearchServerByPageParam.fromIntValue((Integer) obj);
            case 12:
                return MessageHelper.toMessageRecord((IMMessage) obj);
            case 13:
                // Cases 13 and 18 take a String key rather than a message object.
                return MessageHelper.parseId((String) obj);
            case 14:
                return MessageHelper.toMessageSummary((IMMessage) obj);
            case 15:
                return MessageHelper.toMessageEntry((IMMessage) obj);
            case 17:
                // Cases 17 and 20 need the concrete IMMessageImpl, so passing another IMMessage
                // implementation fails the cast.
                return MessageHelper.toImplRecord((IMMessageImpl) obj);
            case 18:
                return MessageHelper.parseKey((String) obj);
            case 19:
                // This case expects a V2MessageModel even though the helper lives on
                // IMMessageImpl.
                return IMMessageImpl.toStringSimple((V2MessageModel) obj);
            case 20:
                return MessageHelper.toImplEntry((IMMessageImpl) obj);
            case 21:
                return com.netease.nimlib.superteam.model.SuperTeamModelParser.fromPacket((QChatMessagePacket) obj);
            case 22:
                return SuperTeamPacketHelper.fromPacket((QChatMessagePacket) obj);
            case 23:
                // Input is a SystemMessage, converted into the V2 notification form.
                return V2NotificationConverter.fromSystemMessage((SystemMessage) obj);
            case 24:
                return V2MessageGetter.toV2Message((IMMessage) obj);
            case 25:
                // Takes an enum value rather than a message and maps it through V2MessageGetter.
                return V2MessageGetter.toMsgTypeEnum((V2NIMMessageType) obj);
            default:
                return MessageReceiptHelper.isReadReceiptSent((V2NIMMessage) obj);
        }
    }

    @Override
    public void onCompleted(String result) {
        YXArtemis.a(result);
    }

    @Override
    public boolean shouldIgnore(IMMessage msg) {
        return MessageFilterHelper.isIgnored(msg);
    }

    @Override
    public void invoke(Object o) {
        switch (type) {
            case 28:
                break;
            default:

        }
    }
}
