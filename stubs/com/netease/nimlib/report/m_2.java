// Stand-in for the IM SDK's report uploader (obfuscated report.m): the payloads it uploaded.
package com.netease.nimlib.report;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final List<String> uploaded = new ArrayList<>();

    public static void d(m_2 uploader, String payload) {
        uploader.uploaded.add(payload);
    }
}
