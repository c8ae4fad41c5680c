// Stand-in for the IM SDK's list helper: the element at an index, null when out of range.
package com.netease.nimlib.app;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T getElement(int index, List<T> list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
