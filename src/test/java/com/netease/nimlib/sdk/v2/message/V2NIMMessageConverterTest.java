/*
 * Checks that V2NIMMessageConverter turns a message into a JSON string with numbered keys and
 * back. The round trip keeps text, ids, times, push and message config, thread reply and AI
 * config. Bad input gives null.
 */
package com.netease.nimlib.sdk.v2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.AccountState;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.v2.query.model.ThreadMessageInfo;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class V2NIMMessageConverterTest {

    @Test
    public void aMessageReadsBackWithItsFieldsAndFlags() throws Exception {
        // With the current account set to the sender u1, the P2P message read back has the
        // receiver u2 as its conversation id.
        AccountState.setAccount("u1");
        V2MessageImpl message = new V2MessageImpl();
        message.setConversationType(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P);
        message.setSenderId("u1");
        message.setReceiverId("u2");
        message.setText("hi");
        message.setMessageType(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT);
        message.setMessageClientId("c1");
        message.setMessageServerId(99L);
        message.setCreateTime(1000L);
        message.setPushConfig(V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder().withPushEnabled(false)
                .withForcePushAccountIds(Arrays.asList("a", "b")).build());
        message.setMessageConfig(V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().withReadReceiptEnabled(true)
                .withRoamingEnabled(false).build());
        // Only a thread reply is set, so the thread root reads back as null.
        message.setThreadReply(new ThreadMessageInfo("u2", "u1", "r1", 55L, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, "u2", 900L));
        V2NIMMessageAIConfig ai = new V2NIMMessageAIConfig();
        ai.setAccountId("bot");
        ai.setAIStatus(V2NIMMessageAIStatus.V2NIM_MESSAGE_AI_STATUS_AT);
        ai.setAIStream(true);
        message.setAIConfig(ai);

        // In the JSON, key 1 holds the receiver, key 2 the sender and key 9 the text, and key 65
        // is written as 1.
        String json = V2NIMMessageConverter.messageSerialization(message);
        JSONObject object = new JSONObject(json);
        assertEquals("u2", object.getString("1"));
        assertEquals("u1", object.getString("2"));
        assertEquals("hi", object.getString("9"));
        assertEquals(1, object.getInt("65"));

        V2MessageImpl back = (V2MessageImpl) V2NIMMessageConverter.messageDeserialization(json);
        assertEquals(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, back.getConversationType());
        assertEquals("u2", back.getConversationId());
        assertEquals("hi", back.getText());
        assertEquals("c1", back.getMessageClientId());
        // The server id set as 99 reads back through getServerIdV1.
        assertEquals(99L, back.getServerIdV1());
        assertEquals(1000L, back.getCreateTime());
        assertFalse(back.getPushConfig().isPushEnabled());
        assertEquals(Arrays.asList("a", "b"), back.getPushConfig().getForcePushAccountIds());
        assertTrue(back.getMessageConfig().isReadReceiptEnabled());
        assertFalse(back.getMessageConfig().isRoamingEnabled());
        assertEquals(55L, ((ThreadMessageInfo) back.getThreadReply()).getServerIdValue());
        assertNull(back.getThreadRoot());
        assertEquals("bot", back.getAIConfig().getAccountId());
        assertTrue(back.getAIConfig().isAIStream());
        // No stream status was set, so the config read back holds the NONE status while the stream
        // flag stays true.
        assertEquals(V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_NONE, back.getAIConfig().getAIStreamStatus());

        // Clearing the AI account, setting a COMPLETE stream status and round-tripping again shows
        // that the AT status and the new stream status both survive without an account.
        ai.setAccountId(null);
        ai.setAIStreamStatus(V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_COMPLETE);
        V2MessageImpl again = (V2MessageImpl) V2NIMMessageConverter.messageDeserialization(V2NIMMessageConverter.messageSerialization(message));
        assertEquals(V2NIMMessageAIStatus.V2NIM_MESSAGE_AI_STATUS_AT, again.getAIConfig().getAIStatus());
        assertEquals(V2NIMMessageAIStreamStatus.V2NIM_MESSAGE_AI_STREAM_STATUS_COMPLETE, again.getAIConfig().getAIStreamStatus());
    }

    @Test
    public void badInputGivesNull() {
        // A null message serializes to null, and text that is not JSON deserializes to null
        // instead of throwing.
        assertNull(V2NIMMessageConverter.messageSerialization(null));
        assertNull(V2NIMMessageConverter.messageDeserialization("not json"));
        // An object whose key 7 holds the text yesterday gives null, while one holding only key 9
        // still yields a message.
        assertNull(V2NIMMessageConverter.messageDeserialization("{\"7\":\"yesterday\"}"));
        assertNotNull(V2NIMMessageConverter.messageDeserialization("{\"9\":\"hi\"}"));
    }
}
