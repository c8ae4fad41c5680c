// Stand-in for the IM SDK's network trace route: the hosts it was asked to trace, in order.
package com.netease.nimlib.net.trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceRoute {
    public final List<String> hosts = new ArrayList<>();

    /** Traces each of the hosts. */
    public static void b(TraceRoute traceRoute, String[] hosts) {
        traceRoute.hosts.addAll(Arrays.asList(hosts));
    }

    /** Traces one host. */
    public static void d(TraceRoute traceRoute, String host) {
        traceRoute.hosts.add(host);
    }
}
