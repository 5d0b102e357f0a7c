/*
 * Orders RoomViewPager.PageOrderEntry values ascending by order, for example 2 before 5, since 2 -
 * 5 is negative.
 */
package com.eldanex.live.lib.widget;

import java.util.Comparator;

final class PageOrderComparator implements Comparator<RoomViewPager.PageOrderEntry> {
    public int compare(RoomViewPager.PageOrderEntry o1, RoomViewPager.PageOrderEntry o2) {
        return o1.order - o2.order;
    }
}
