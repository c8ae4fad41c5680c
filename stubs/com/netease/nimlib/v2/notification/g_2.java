// Stand-in for an IM SDK V2 notification class known only by its obfuscated name; records each list it is handed.
package com.netease.nimlib.v2.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class g_2 {
    /** Every list handed in: (method letter, list). */
    public static final List<Pair<String, List>> events = new CopyOnWriteArrayList<>();

    private g_2() {
    }

    public static void c(List items) {
        events.add(new Pair<>("c", items));
    }
}
