// Stand-in for the IM SDK's V2 conversation table helper: rows kept in memory by conversation id.
package com.netease.nimlib.v2.conversation.cache;

import android.content.ContentValues;
import java.util.HashMap;
import java.util.Map;

public class V2ConversationDBHelper {
    public final Map<String, Object> rows = new HashMap<>();

    /** Writes a batch of rows. */
    public static void a(V2ConversationDBHelper helper, Map rows) {
        helper.rows.putAll(rows);
    }

    /** Writes one row. */
    public static void b(V2ConversationDBHelper helper, String conversationId, ContentValues values) {
        helper.rows.put(conversationId, values);
    }
}
