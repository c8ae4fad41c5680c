// Stand-in for the IM SDK's signalling notification centre; records each event it is handed in memory.
package com.netease.nimlib.v2.c.d;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class a_2 {
    /** Every event handed in: (method letter, payload). */
    public static final List<Pair<String, Object>> events = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void e(List items) {
        events.add(new Pair<>("e", items));
    }

    public static void f(V2NIMSignallingEvent event) {
        events.add(new Pair<>("f", event));
    }

    public static void g(List items) {
        events.add(new Pair<>("g", items));
    }

    public static void h(V2NIMSignallingEvent event) {
        events.add(new Pair<>("h", event));
    }
}
