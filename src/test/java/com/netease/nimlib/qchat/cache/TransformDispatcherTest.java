/*
 * Checks TransformDispatcher, whose integer kind picks a conversion, and ParamTransformer, which
 * compares a packet or cached message with a captured value under a selector. Each kind gets one
 * input and its result is checked. shouldIgnore is then checked against the static message filter,
 * and onCompleted against the YXArtemis result list.
 */
package com.netease.nimlib.qchat.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.notification.V2NIMBroadcastNotification;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageFilterHelper;
import com.netease.nimlib.v2.query.model.V2MessageImpl;
import com.netease.yunxin.artemis.Artemis.YXArtemis;

import org.junit.Test;

public class TransformDispatcherTest {

    @Test
    public void kindsPickTheirConverterAndTheCallbacksDelegate() {
        // Kind 1 returns the long that the unread info supplies.
        QChatUnreadInfo unread = () -> 42L;
        assertEquals(42L, new TransformDispatcher(1).transform(unread));
        // Kind 23 turns a system message into a broadcast notification that keeps its content.
        V2NIMBroadcastNotification notification = (V2NIMBroadcastNotification) new TransformDispatcher(23)
                .transform(new SystemMessage(3L, "u1", 7L, "hi"));
        assertEquals("hi", notification.getContent());
        CachedMessage cached = new CachedMessage(QChatMessageCacheManagerTest.packet(1, 2, 3, "uuid-1"), null, null, null);
        // Kind 0 reduces a cached message to the uuid under tag 13 of its packet.
        assertEquals("uuid-1", new TransformDispatcher(0).transform(cached));
        IMMessageImpl v1 = new IMMessageImpl("c1", 9L, 5L, "text", "u2", SessionTypeEnum.P2P, "u2", MsgTypeEnum.text);
        assertEquals("c1", ((V2NIMMessage) new TransformDispatcher(24).transform(v1)).getMessageClientId());
        assertEquals(MsgTypeEnum.image, new TransformDispatcher(25).transform(V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE));
        V2MessageImpl v2 = new V2MessageImpl();
        // Kind 16 gives FALSE for a fresh message, and kind 26 gives TRUE once its team ack flag
        // is set.
        assertEquals(Boolean.FALSE, new TransformDispatcher(16).transform(v2));
        v2.setTeamAckSent(true);
        assertEquals(Boolean.TRUE, new TransformDispatcher(26).transform(v2));

        assertFalse(new TransformDispatcher(3).shouldIgnore(v1));
        // The filter matches this message's text, so shouldIgnore turns true; clearing it
        // afterwards keeps the statically registered filter from reaching later code.
        MessageFilterHelper.registerFilter(message -> "text".equals(message.getContent()));
        assertTrue(new TransformDispatcher(3).shouldIgnore(v1));
        MessageFilterHelper.registerFilter(null);
        new TransformDispatcher(3).onCompleted("trace done");
        assertEquals("trace done", YXArtemis.results.get(YXArtemis.results.size() - 1));
    }

    @Test
    public void timeSelectorsCompareWithTheCapturedTime() {
        // Selector 1 gives TRUE for a packet at time 10 and FALSE for null. Selector 2 gives the
        // uuid of a packet at time 9 and null for one at time 10. Selector 0 matches the captured
        // 77 against the tag 14 value of the cached message.
        assertEquals(Boolean.TRUE, new ParamTransformer(10, 1).transform(QChatMessageCacheManagerTest.packet(1, 2, 10, "a")));
        assertEquals(Boolean.FALSE, new ParamTransformer(10, 1).transform(null));
        assertEquals("b", new ParamTransformer(10, 2).transform(QChatMessageCacheManagerTest.packet(1, 2, 9, "b")));
        assertNull(new ParamTransformer(10, 2).transform(QChatMessageCacheManagerTest.packet(1, 2, 10, "c")));
        CachedMessage commented = new CachedMessage(QChatMessageCacheManagerTest.packet(1, 2, 9, "d").put(14, 77), null, null, null);
        assertEquals(Boolean.TRUE, new ParamTransformer(77, 0).transform(commented));
    }
}
