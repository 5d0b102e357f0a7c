/*
 * One page of the effects pager: a FrameLayout that shows Gift items in a four-column vertical
 * grid through an EffectsAdapter. Callers set the select listener before setEffects, because the
 * listener is handed over only when the adapter is first made. After changing an item's selection
 * flag, callers use refreshItem to redraw that one cell.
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

public class EffectsPageLayout extends FrameLayout {
    private final String TAG = "EffectsPageLayout";

    private Context context;

    private List<Gift> effects;

    private int pageIndex;

    private RecyclerView recyclerView;

    private EffectsAdapter adapter;

    private EffectsAdapter.OnEffectSelectListener listener;

    public EffectsPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EffectsPageLayout(Context context) {
        super(context);
        initView(context);
    }

    public void setOnEffectSelectListener(EffectsAdapter.OnEffectSelectListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        View view =
                LayoutInflater.from(context).inflate(R.layout.li_layout_gift_page, this);
        recyclerView =
                (RecyclerView) view.findViewById(R.id.rv_gift_page);
    }

    public void setEffects(List<Gift> effects, int pageIndex) {
        this.pageIndex = pageIndex;
        this.effects = effects;
        // The adapter is built only on the first call, with that call's list and listener. Later
        // calls reattach the same adapter and do not hand it the new list.
        if (adapter == null) {
            adapter = new EffectsAdapter(context, this.effects);
            adapter.setOnEffectSelectListener(listener);
        }
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * position is the index within this page, 0 to 7 as EffectsPanel uses it. Needs setEffects to
     * have run first, because the adapter stays null until then.
     */
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

}
