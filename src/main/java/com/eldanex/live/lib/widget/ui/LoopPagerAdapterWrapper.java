package com.eldanex.live.lib.widget.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Wraps an adapter of n items (n > 1) into n + 2 loop pages: page 0 repeats the last item, pages 1
 * to n show items 0 to n - 1, and page n + 1 repeats the first item. LoopViewPager jumps from an
 * end page to the page showing the same item, so swiping never runs out. With one item or none the
 * pages are the items.
 *
 * The wrapped adapter is handed the loop page itself; getRealPosition gives the loop page a pager
 * position stands for (a key of its own for each page, also for the two repeats) and
 * getItemPosition the item shown there. Both use the item count of the adapter wrapped last.
 */
public class LoopPagerAdapterWrapper extends DelegatingPagerAdapter {

    private static int realCount;

    LoopPagerAdapterWrapper(PagerAdapter adapter) {
        super(adapter);
        realCount = adapter.getCount();
    }

    static boolean loops(int count) {
        return count > 1;
    }

    /**
     * The loop page, 0 to n + 1, that a pager position stands for.
     */
    public static int getRealPosition(int position) {
        if (!loops(realCount)) {
            return position;
        }
        int pages = realCount + 2;
        return ((position % pages) + pages) % pages;
    }

    /**
     * The item, 0 to n - 1, shown on a loop page: page 0 shows n - 1 and page n + 1 shows 0.
     */
    public static int getItemPosition(int position) {
        if (!loops(realCount)) {
            return position;
        }
        return ((getRealPosition(position) - 1) % realCount + realCount) % realCount;
    }

    /**
     * The loop page that shows an item: item i sits on page i + 1.
     */
    static int toLoopPosition(int item) {
        return loops(realCount) ? item + 1 : item;
    }

    static int getRealCount() {
        return realCount;
    }

    @Override
    public int getCount() {
        realCount = adapter.getCount();
        return loops(realCount) ? realCount + 2 : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void notifyDataSetChanged() {
        realCount = adapter.getCount();
        super.notifyDataSetChanged();
    }
}
