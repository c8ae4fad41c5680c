// Stand-in for the IM SDK's collection helper (both of its packages' member sets, generic).
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

    /** The SDK's one-argument function; merged lambda classes implement it raw. */
    public interface Transformer<T, R> {
        R transform(T item);
    }

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int sizeOf(Collection<?> c) {
        return size(c);
    }

    /** A modifiable list holding the one item. */
    public static <T> List<T> toList(T item) {
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    /** Maps every item; with dropNulls, null results are left out. */
    public static <T, R> ArrayList<R> transform(Collection<T> c, boolean dropNulls, Transformer<? super T, ? extends R> fn) {
        ArrayList<R> out = new ArrayList<>(size(c));
        if (c != null) {
            for (T item : c) {
                R r = fn.transform(item);
                if (r != null || !dropNulls) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    public static <T, R> ArrayList<R> transform(Collection<T> c, Transformer<? super T, ? extends R> fn) {
        return transform(c, false, fn);
    }

    public static <T, R> List<R> convert(List<T> list, Transformer<? super T, ? extends R> fn) {
        return transform(list, false, fn);
    }

    public static <T, R> List<R> convert(Collection<? extends T> c, boolean dropNulls, Transformer<T, R> fn) {
        return transform(c, dropNulls, fn);
    }

    public static <T, R> ArrayList<R> map(List<T> list, Transformer<? super T, ? extends R> fn) {
        return transform(list, false, fn);
    }

    /** Groups in encounter order; with dropNullKeys, items whose key is null are left out. */
    public static <K, T> Map<K, ArrayList<T>> groupBy(Collection<T> c, boolean dropNullKeys, Transformer<? super T, ? extends K> fn) {
        Map<K, ArrayList<T>> groups = new LinkedHashMap<>();
        if (c != null) {
            for (T item : c) {
                K key = fn.transform(item);
                if (key == null && dropNullKeys) {
                    continue;
                }
                ArrayList<T> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(item);
            }
        }
        return groups;
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list != null) {
            Collections.sort(list, comparator);
        }
    }

    /** Calls fn on every item; its result does not stop the walk. */
    public static <T> void forEach(Collection<T> c, Transformer<? super T, Boolean> fn) {
        if (c != null) {
            for (T item : c) {
                fn.transform(item);
            }
        }
    }

    /** Both lists merged and sorted by the comparator; limit > 0 keeps only the first limit items. */
    public static <T> List<T> mergeSorted(List<T> first, List<T> second, int limit, Comparator<? super T> comparator) {
        List<T> merged = new ArrayList<>(size(first) + size(second));
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        Collections.sort(merged, comparator);
        if (limit > 0 && merged.size() > limit) {
            return new ArrayList<>(merged.subList(0, limit));
        }
        return merged;
    }

    /** A new list of the items for which fn gives TRUE. */
    public static <T> List<T> filter(List<T> list, Transformer<? super T, Boolean> fn) {
        List<T> out = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(fn.transform(item))) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    public static <T> int indexOf(List<T> list, Transformer<? super T, Boolean> fn) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Boolean.TRUE.equals(fn.transform(list.get(i)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <T> T find(List<T> list, Transformer<? super T, Boolean> fn) {
        int index = indexOf(list, fn);
        return index < 0 ? null : list.get(index);
    }

    public static String describe(List<?> list) {
        return String.valueOf(list);
    }
}
