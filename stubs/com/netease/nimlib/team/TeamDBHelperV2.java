// Stand-in for the IM SDK's TeamDBHelperV2; records each (map, collection) it is handed in memory.
package com.netease.nimlib.team;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class TeamDBHelperV2 {
    public static final List<Pair<HashMap, Collection>> calls = new CopyOnWriteArrayList<>();

    private TeamDBHelperV2() {
    }

    public static void b(HashMap map, Collection items) {
        calls.add(new Pair<>(map, items));
    }
}
