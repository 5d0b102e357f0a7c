/*
 * Shows one page of package gifts in a four-column grid and passes item selection to a
 * PackageGiftAdapter listener. setData attaches the adapter on the first call, and refreshItem and
 * removeItem notify that adapter of changes at a position.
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

public class PackageGiftPageLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private Context context;
    private PackageGiftAdapter adapter;
    private PackageGiftAdapter.OnGiftSelectListener listener;
    private int page;
    private List<Gift> gifts;

    public List<Gift> getData() {
        return gifts;
    }

    /**
     * Call this before the first setData, because the listener is handed to the adapter only when
     * the adapter is created.
     */
    public void setOnGiftSelectListener(PackageGiftAdapter.OnGiftSelectListener listener) {
        this.listener = listener;
    }

    public PackageGiftPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PackageGiftPageLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.li_layout_gift_page, this);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_gift_page);
    }

    public void setData(List<Gift> data, int page) {
        this.page = page;
        this.gifts = data;

        // The adapter, and with it the listener, is created once; later setData calls reattach it
        // unchanged.
        if (adapter == null) {
            adapter = new PackageGiftAdapter(context, gifts);
            adapter.setOnGiftSelectListener(listener);
        }
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Requires a prior setData, since adapter is null until then.
     */
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Removes the item from the list last passed to setData, then tells the adapter an item was
     * removed at that position.
     */
    public void removeItem(int position) {
        gifts.remove(position);
        adapter.notifyItemRemoved(position);
    }

}
