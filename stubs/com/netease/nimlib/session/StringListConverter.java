// Stand-in for the IM SDK's string list <-> JSON array text conversion.
package com.netease.nimlib.session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class StringListConverter {
    private StringListConverter() {
    }

    public static List<String> parseList(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static String formatList(List<String> list) {
        return new JSONArray(list).toString();
    }
}
