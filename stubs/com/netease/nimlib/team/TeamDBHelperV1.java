// Stand-in for the IM SDK's TeamDBHelperV1; records each (map, collection) it is handed in memory.
package com.netease.nimlib.team;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class TeamDBHelperV1 {
    public static final List<Pair<HashMap, Collection>> calls = new CopyOnWriteArrayList<>();

    private TeamDBHelperV1() {
    }

    public static void a(HashMap map, Collection items) {
        calls.add(new Pair<>(map, items));
    }
}
