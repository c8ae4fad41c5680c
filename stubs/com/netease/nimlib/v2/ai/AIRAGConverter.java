// Stand-in for the IM SDK's AI RAG list <-> JSON array text conversion (items kept as their JSON text).
package com.netease.nimlib.v2.ai;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class AIRAGConverter {
    private AIRAGConverter() {
    }

    /** Null for empty text. */
    public static List<String> parseRAGs(String text) throws JSONException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray(text);
        List<String> rags = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            rags.add(array.getString(i));
        }
        return rags;
    }

    /** Null for a null list. */
    public static String formatRAGs(List<String> rags) {
        return rags == null ? null : new JSONArray(rags).toString();
    }
}
