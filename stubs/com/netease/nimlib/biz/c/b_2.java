// Stand-in for the IM SDK's biz request sender (obfuscated biz.c.b): the requests it sent.
package com.netease.nimlib.biz.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<com.netease.nimlib.biz.e.a_2> sent = new ArrayList<>();

    /** Sends the request. */
    public static void a(b_2 sender, com.netease.nimlib.biz.e.a_2 request) {
        sender.sent.add(request);
    }
}
