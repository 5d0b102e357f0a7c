package com.eldanex.live.lib.util;

import java.util.List;

/**
 * In-place edits of the room's user list.
 */
public class ListUtils {

    /**
     * Drops every element from index start to the end; a start past the end drops nothing.
     */
    public static <T> void removeFrom(List<T> list, int start) {
        if (start < 0) {
            start = 0;
        }
        if (start < list.size()) {
            list.subList(start, list.size()).clear();
        }
    }

    /**
     * Drops the elements from index from up to, not including, to; both are clamped to the list.
     */
    public static <T> void removeRange(List<T> list, int from, int to) {
        from = Math.max(0, Math.min(from, list.size()));
        to = Math.max(from, Math.min(to, list.size()));
        list.subList(from, to).clear();
    }

    /**
     * Writes count elements of src, from srcPos on, over dest from destPos on, appending those
     * that fall past dest's end. destPos must not be past dest's end.
     */
    public static <T> void replaceRange(List<T> dest, int destPos, List<? extends T> src, int srcPos, int count) {
        for (int i = 0; i < count; i++) {
            T item = src.get(srcPos + i);
            int index = destPos + i;
            if (index < dest.size()) {
                dest.set(index, item);
            } else {
                dest.add(item);
            }
        }
    }
}
