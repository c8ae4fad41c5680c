/*
 * Checks the channel message cache. Nothing is answered until the database opens; after that each
 * server and channel pair keeps its newest twenty messages, newest first, both in memory and in
 * the database. Cache work is queued on a handler, so each step ends with drain(). The test also
 * checks that a reply links to its root, that updates replace or remove entries, that an arrived
 * packet attaches to a matching message, and that clearing empties a channel.
 */
package com.netease.nimlib.qchat.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.util.Pair;

import com.netease.nimlib.SdkStatus;
import com.netease.nimlib.push.packet.pack.QChatMessagePacket;
import com.netease.nimlib.qchat.database.DatabaseManager;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.thread.handler.HandlerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QChatMessageCacheManagerTest {

    /**
     * Puts the server id under tag 1, the channel id under 2, the time under 7 and the uuid under
     * 13; the dispatcher tests use it too.
     */
    static QChatMessagePacket packet(long serverId, long channelId, long time, String uuid) {
        return new QChatMessagePacket().put(1, serverId).put(2, channelId).put(7, time).put(13, uuid);
    }

    /**
     * Idles the looper behind the QChatMessageCache handler so queued cache work runs before the
     * assertions.
     */
    private static void drain() {
        shadowOf(HandlerManager.getInstance().createHandler("QChatMessageCache").getLooper()).idle();
    }

    private static String uuidAt(List<QChatMessageCache> caches, int index) {
        return ((CachedMessage) caches.get(index)).getUuid();
    }

    @Test
    public void keepsTheNewestTwentyPerChannelNewestFirstOnceTheDatabaseIsOpen() {
        SdkStatus.getConfig().enabledQChatMessageCache = true;
        QChatMessageCacheManager manager = QChatMessageCacheManager.getInstance();
        assertNull(manager.queryMessages(5, 9));
        DatabaseManager.getInstance().open();
        assertEquals("5_9", QChatMessageCacheManager.buildSessionKey(5, 9));
        assertEquals(new Pair<>(12L, 34L), QChatMessageCacheManager.parseSessionKey("12_34"));
        assertNull(QChatMessageCacheManager.parseSessionKey("12"));

        manager.onMessageCome(packet(5, 10, 100, "only"));
        List<QChatMessagePacket> batch = new ArrayList<>();
        // Times 1 to 25 are shuffled, so the order kept has to come from the times and not from
        // arrival order.
        for (int time = 1; time <= 25; time++) {
            batch.add(packet(5, 9, time, "m" + time));
        }
        Collections.shuffle(batch);
        manager.onMessagesCome(batch);
        // The late message with time 3 ranks below the newest twenty, so it is not kept.
        manager.onMessagesCome(new ArrayList<>(Collections.singletonList(packet(5, 9, 3, "old"))));
        drain();

        List<QChatMessageCache> cached = manager.queryMessages(5, 9);
        // Twenty of the twenty-six channel 9 messages remain, times 25 down to 6, so index 0 is
        // m25 and index 19 is m6; channel 10 keeps its single message apart.
        assertEquals(20, cached.size());
        assertEquals("m25", uuidAt(cached, 0));
        assertEquals("m6", uuidAt(cached, 19));
        assertEquals(20, QChatMessageDBHelper.queryMessages(5, 9).size());
        assertEquals("only", uuidAt(manager.queryMessages(5, 10), 0));

        manager.onMessagesCome(new ArrayList<>(Arrays.asList(packet(6, 1, 10, "root").put(14, 500),
                packet(6, 1, 11, "reply").put(30, "root"))));
        manager.onMessageUpdated(packet(6, 1, 10, "root").put(14, 500).put(4, "edited"));
        // This packet names server 6, channel 1 and 500 under tag 3; after draining it is the
        // comment packet of the root, which carries 500 under tag 14.
        manager.onMessagesArrived(Collections.singletonList(new QChatMessagePacket().put(1, 6).put(2, 1).put(3, 500)));
        drain();
        List<QChatMessageCache> channel = manager.queryMessages(6, 1);
        // The reply, with time 11, sorts ahead of the root, and its reply packet is the root's
        // packet, matched by the uuid it carries under tag 30.
        CachedMessage reply = (CachedMessage) channel.get(0);
        assertEquals("root", reply.getReplyPacket().getString(13));
        assertEquals("edited", ((CachedMessage) channel.get(1)).getPacket().getString(4));
        assertEquals(500L, ((CachedMessage) channel.get(1)).getCommentPacket().getLong(3));
        // An update that sets tag 16 to 1 removes the reply and leaves only the root.
        manager.onMessageUpdated(packet(6, 1, 11, "reply").put(16, 1));
        drain();
        assertEquals(1, manager.queryMessages(6, 1).size());

        manager.onClearMessages();
        drain();
        // With the database open, a cleared channel gives an empty list and not null.
        assertEquals(0, manager.queryMessages(5, 9).size());
    }
}
