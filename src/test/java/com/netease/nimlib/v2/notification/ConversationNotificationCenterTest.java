/*
 * Checks the conversation, local conversation and conversation group notification centres.
 * Listeners hear events on the NIM-TaskDispatcher thread after a post. The conversation centre
 * drops events while the first SdkStatus flag is false, and empty input is dropped. Each test
 * removes its listener, and where it changed the status resets it, in finally, because the
 * registries and SdkStatus are reached through static calls.
 */
package com.netease.nimlib.v2.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.dispatch.TaskDispatcher;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.v2.conversation.cache.ConversationCache;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConversationNotificationCenterTest {

    /**
     * Prefixes each recorded call with the name of the thread it ran on, so the tests can assert
     * where delivery happened.
     */
    static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(Thread.currentThread().getName() + " " + method.getName() + Arrays.toString(args));
                    return null;
                }));
    }

    /** Waits until every delivery posted so far has run. */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskDispatcher.post(done::countDown);
        // The five-second limit turns a stalled dispatcher into a test failure instead of a hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void deletedConversationsReachListenersOnTheDispatcherThreadOnlyWhenV2IsUp() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        V2NIMConversationListener listener = recorder(V2NIMConversationListener.class, calls);
        ConversationNotificationCenter.addListener(listener);
        try {
            // With the first flag false the c0 delete is dropped, not held back, so it is still
            // missing after the status is raised.
            SdkStatus.setInitialized(false, true);
            ConversationNotificationCenter.notifyConversationDeleted(Collections.singletonList("c0"));
            SdkStatus.setInitialized(true, true);
            // An empty id list is dropped even when initialized; only the c1 delete reaches the
            // listener.
            ConversationNotificationCenter.notifyConversationDeleted(new ArrayList<>());
            ConversationNotificationCenter.notifyConversationDeleted(Collections.singletonList("c1"));
            drain();
            assertEquals(Collections.singletonList("NIM-TaskDispatcher onConversationDeleted[[c1]]"), calls);
        } finally {
            ConversationNotificationCenter.removeListener(listener);
            SdkStatus.setInitialized(false, false);
        }
    }

    @Test
    public void localCentreUpdatesTheCacheBeforePostingWithoutTheGate() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        V2NIMLocalConversationListener listener = recorder(V2NIMLocalConversationListener.class, calls);
        LocalConversationNotificationCenter.addListener(listener);
        try {
            V2NIMLocalConversation conversation = new V2NIMLocalConversation("l1");
            LocalConversationNotificationCenter.notifyConversationCreated(conversation);
            // The cache holds l1 before any draining, so the local centre updates the cache on the
            // calling thread and posts only the listener call.
            assertNotNull(ConversationCache.getInstance().getConversation("l1"));
            LocalConversationNotificationCenter.notifyConversationDeleted(Collections.singletonList("l1"));
            assertNull(ConversationCache.getInstance().getConversation("l1"));
            drain();
            // No SdkStatus flag is set in this test; the create and the delete events both arrive.
            assertEquals(2, calls.size());
            assertTrue(calls.get(1).endsWith("onConversationDeleted[[l1]]"));
        } finally {
            LocalConversationNotificationCenter.removeListener(listener);
        }
    }

    @Test
    public void groupEventsNeedV2AndAGroupId() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener listener =
                recorder(com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener.class, calls);
        ConversationGroupNotificationCenter.addListener(listener);
        try {
            SdkStatus.setInitialized(true, true);
            // An empty group id is dropped, and only g1 is delivered.
            ConversationGroupNotificationCenter.notifyGroupDeleted("");
            ConversationGroupNotificationCenter.notifyGroupDeleted("g1");
            drain();
            assertEquals(Collections.singletonList("NIM-TaskDispatcher onConversationGroupDeleted[g1]"), calls);
        } finally {
            ConversationGroupNotificationCenter.removeListener(listener);
            SdkStatus.setInitialized(false, false);
        }
    }
}
