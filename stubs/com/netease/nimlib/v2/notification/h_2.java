// Stand-in for an IM SDK V2 notification class known only by its obfuscated name; records each list it is handed.
package com.netease.nimlib.v2.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class h_2 {
    /** Every list handed in: (method letter, list). */
    public static final List<Pair<String, List>> events = new CopyOnWriteArrayList<>();

    private h_2() {
    }

    public static void g(List items) {
        events.add(new Pair<>("g", items));
    }

    public static void q(List items) {
        events.add(new Pair<>("q", items));
    }

    public static void n(List items) {
        events.add(new Pair<>("n", items));
    }
}
