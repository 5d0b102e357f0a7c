/*
 * Abstract base for gift panels: a RelativeLayout whose subclasses supply loadData and reset. A
 * subclass can call inflatePanel to build the shared gift panel layout, which keeps the pager, the
 * dot row and the send area in package fields. It then passes its page views to showPages, which
 * installs a fresh adapter and rebuilds the page dots into a list that the caller owns.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;

import java.util.List;

public abstract class BasePanel extends RelativeLayout {

    /**
     * 加载数据
     */
    public abstract void loadData();

    public abstract void reset();

    ViewPager viewPager;
    LinearLayout dotContainer;
    View sendLayout;

    public BasePanel(Context context) {
        super(context);
    }

    public BasePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the panel's layout, which both gift panels share, and finds its pager parts. */
    void inflatePanel() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_gift_panel, this, true);
        viewPager = (ViewPager) findViewById(R.id.room_gift_pager);
        dotContainer = (LinearLayout) findViewById(R.id.room_gift_dots);
        sendLayout = findViewById(R.id.room_gift_send_layout);
    }

    /**
     * Puts the pages in the pager and, when there are several, a dot per page in the container,
     * the first one lit. Returns the pager's adapter.
     */
    static ViewPageAdapter showPages(ViewPager pager, List<? extends View> pages, LinearLayout dotContainer,
                                     List<? super ImageView> dots) {
        ViewPageAdapter adapter = new ViewPageAdapter(pages);
        pager.setAdapter(adapter);
        // The caller's list and the container are both emptied first, so a repeat call replaces
        // the old dots instead of adding to them.
        dots.clear();
        dotContainer.removeAllViews();
        // A single page, or none, gets no dots at all. Three pages yield three dots, with the
        // first lit and the other two gray.
        if (pages.size() > 1) {
            Context context = pager.getContext();
            // 5 dp, converted to pixels, sets both the side of each dot and the left gap before
            // it.
            int size = NetworkUtils.dpToPx(context, 5);
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size, 0, 0, 0);
                dot.setLayoutParams(params);
                dot.setImageResource(i == 0 ? R.drawable.li_gift_dialog_ic_dot_light : R.drawable.li_gift_dialog_ic_dot_gray);
                dots.add(dot);
                dotContainer.addView(dot);
            }
        }
        return adapter;
    }
}
