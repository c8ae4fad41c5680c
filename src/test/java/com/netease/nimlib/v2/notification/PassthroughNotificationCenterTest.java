/*
 * Checks that the passthrough centre drops a null proxy notify but posts a non-null one, and that
 * the AI centre posts a model call even when it is null. Both deliver on the NIM-TaskDispatcher
 * thread in posting order. The content and sender getters of BroadcastNotification are checked as
 * well.
 */
package com.netease.nimlib.v2.notification;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;
import com.netease.nimlib.v2.broadcast.BroadcastNotification;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class PassthroughNotificationCenterTest {

    @Test
    public void proxyNotifyIsPostedUnlessNullWhileAiResultsAlwaysAre() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        V2NIMPassthroughListener passthrough = ConversationNotificationCenterTest.recorder(V2NIMPassthroughListener.class, calls);
        V2NIMAIListener ai = ConversationNotificationCenterTest.recorder(V2NIMAIListener.class, calls);
        PassthroughNotificationCenter.addListener(passthrough);
        AINotificationCenter.addListener(ai);
        try {
            V2NIMProxyNotify notify = new V2NIMProxyNotify();
            PassthroughNotificationCenter.notifyProxyNotify(null);
            PassthroughNotificationCenter.notifyProxyNotify(notify);
            AINotificationCenter.notifyModelCall(null);
            ConversationNotificationCenterTest.drain();
            // The proxy notify entry comes first because it was posted first.
            assertEquals(Arrays.asList("NIM-TaskDispatcher onProxyNotify[" + notify + "]",
                    "NIM-TaskDispatcher onProxyAIModelCall[null]"), calls);
        } finally {
            PassthroughNotificationCenter.removeListener(passthrough);
            AINotificationCenter.removeListener(ai);
        }
        // The sender is the second constructor argument and the content the fourth.
        BroadcastNotification broadcast = new BroadcastNotification(1L, "u1", 99L, "hi");
        assertEquals("hi", broadcast.getContent());
        assertEquals("u1", broadcast.getSenderId());
    }
}
