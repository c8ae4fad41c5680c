// Stand-in for the IM SDK's report manager (obfuscated report.t): the items it recorded, in order.
package com.netease.nimlib.report;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public final List<Object> recorded = new ArrayList<>();

    public static void a(t_2 manager, com.netease.nimlib.report.extension.i_2 extension) {
        manager.recorded.add(extension);
    }

    public static void b(t_2 manager, String key, com.netease.nimlib.push.net.lbs.b_2.b_3 result) {
        manager.recorded.add(key);
        manager.recorded.add(result);
    }

    public static void c(t_2 manager, String key) {
        manager.recorded.add(key);
    }

    public static void e(t_2 manager, com.netease.nimlib.report.model.e_2 event) {
        manager.recorded.add(event);
    }

    public static void f(t_2 manager, String key, String value) {
        manager.recorded.add(key);
        manager.recorded.add(value);
    }
}
