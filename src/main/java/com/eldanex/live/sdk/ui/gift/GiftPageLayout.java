/*
 * One page of gifts for a pager: a FrameLayout that inflates the gift page layout and shows its
 * Gift list in a four-column vertical grid through a GiftAdapter. setGifts must run before
 * refreshItem, which redraws one cell by its position within the page.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.Gift;

import java.util.List;

public class GiftPageLayout extends FrameLayout {

    private Context context;

    private List<Gift> gifts;

    private int pageIndex;

    private RecyclerView recyclerView;

    private GiftAdapter adapter;

    public GiftPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftPageLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.li_layout_gift_page, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_gift_page);
    }

    public void setGifts(List<Gift> gifts, int pageIndex) {
        this.pageIndex = pageIndex;
        this.gifts = gifts;
        // The adapter is made only on the first call, with that call's list. Later calls reattach
        // it without passing the new list.
        if (adapter == null) {
            adapter = new GiftAdapter(context, this.gifts);
        }
        recyclerView.setAdapter(adapter);
        // A new four-column layout manager replaces the old one on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

}
