/*
 * Comparator that sorts AreaCode entries by delegating entirely to the first entry's compareWith
 * method, so that method alone decides the order.
 */
package com.eldanex.live.ui.home;

import java.util.Comparator;

class AreaCodeComparator implements Comparator<AreaCode> {
    final AreaCodeChooseActivity activity;
    AreaCodeComparator(AreaCodeChooseActivity areacodechooseactivity) {
        activity = areacodechooseactivity;
    }

    @Override
    public int compare(AreaCode areacode, AreaCode areacode1)
    {
        return areacode.compareWith(areacode1);
    }
}
