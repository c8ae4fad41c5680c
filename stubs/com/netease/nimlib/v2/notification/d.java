// Stand-in for an IM SDK V2 notification class known only by its obfuscated name; records each list it is handed.
package com.netease.nimlib.v2.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class d {
    /** Every list handed in: (method letter, list). */
    public static final List<Pair<String, List>> events = new CopyOnWriteArrayList<>();

    private d() {
    }

    public static void e(List items) {
        events.add(new Pair<>("e", items));
    }

    public static void h(List items) {
        events.add(new Pair<>("h", items));
    }
}
