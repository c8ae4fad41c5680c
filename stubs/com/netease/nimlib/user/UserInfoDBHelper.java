// Stand-in for the IM SDK's UserInfoDBHelper; records each (map, collection) it is handed in memory.
package com.netease.nimlib.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class UserInfoDBHelper {
    public static final List<Pair<HashMap, Collection>> calls = new CopyOnWriteArrayList<>();

    private UserInfoDBHelper() {
    }

    public static void a(HashMap map, Collection items) {
        calls.add(new Pair<>(map, items));
    }
}
