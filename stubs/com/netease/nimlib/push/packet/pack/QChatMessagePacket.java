// Stand-in for the IM SDK's tagged property packet (tag -> value, read as long, int or String).
package com.netease.nimlib.push.packet.pack;

import java.util.HashMap;
import java.util.Map;

public class QChatMessagePacket {
    private final Map<Integer, String> values = new HashMap<>();

    public QChatMessagePacket put(int tag, String value) {
        values.put(tag, value);
        return this;
    }

    public QChatMessagePacket put(int tag, long value) {
        values.put(tag, String.valueOf(value));
        return this;
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /** 0 when the tag is absent or not a number. */
    public long getLong(int tag) {
        try {
            String value = values.get(tag);
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public int getInt(int tag) {
        return (int) getLong(tag);
    }

    @Override
    public String toString() {
        return "QChatMessagePacket" + values;
    }
}
