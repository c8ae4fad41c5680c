// Stand-in for the IM SDK's chatroom queue notification centre; records each forwarded event in memory.
package com.netease.nimlib.v2.chatroom.notification;

import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomQueueElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Pair;

public final class b_2 {
    /** Every forwarded event: (method letter, payload). */
    public static final List<Pair<String, Object>> events = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    public static void d(CopyOnWriteArraySet listeners, List items) {
        events.add(new Pair<>("d", items));
    }

    public static void e(CopyOnWriteArraySet listeners, V2NIMChatroomQueueElement element) {
        events.add(new Pair<>("e", element));
    }

    public static void f(CopyOnWriteArraySet listeners, List items) {
        events.add(new Pair<>("f", items));
    }

    public static void g(CopyOnWriteArraySet listeners, List items) {
        events.add(new Pair<>("g", items));
    }

    public static void h(CopyOnWriteArraySet listeners) {
        events.add(new Pair<>("h", listeners));
    }

    public static void i(CopyOnWriteArraySet listeners, V2NIMChatroomQueueElement element) {
        events.add(new Pair<>("i", element));
    }
}
