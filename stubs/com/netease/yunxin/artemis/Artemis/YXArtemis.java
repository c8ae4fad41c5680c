// Stand-in for the Artemis network-diagnosis library; keeps the task results it is handed in memory.
package com.netease.yunxin.artemis.Artemis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YXArtemis {
    public static final List<String> results = new CopyOnWriteArrayList<>();

    private YXArtemis() {
    }

    public static void a(String result) {
        results.add(result);
    }
}
