/*
 * Shows a bottom-docked, horizontally scrolling list of beauty presets and marks the selected
 * entry as open. The adapter is built over the caller's list in the constructor and sends taps
 * back to this dialog. The dialog forwards each tap to an outside listener, flips the isOpen flags
 * and saves the chosen index in the BeautyConfig singleton. Each show works out the open entry
 * again from that saved index, so the selection carries over when the dialog is dismissed and
 * shown again.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.live.R;
import com.eldanex.live.sdk.adapter.BeautyAdapter;
import com.eldanex.live.sdk.room.BeautyConfig;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;

import java.util.List;

public class BeautyDialog extends Dialog implements BeautyAdapter.BeautyClickListener {
    private BeautyAdapter adapter;
    private List<BeautyBean> beautyList;

    private BeautyAdapter.BeautyClickListener itemClickListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * True until the first show completes, so that only the first show may prefer entry 0 when an
     * effect is already selected.
     */
    private boolean firstShow = true;

    public BeautyDialog(Context context, List<BeautyBean> beautyList) {
        super(context, R.style.li_AlertDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.beautyList = beautyList;
        adapter = new BeautyAdapter(this.beautyList);
        // Taps in the list come back to onBeautySelected below.
        adapter.setBeautyClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_dialog_beauty);

        initRecyclerView();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f; // 去除Window灰色背景
        getWindow().setAttributes(lp);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
    }

    @Override
    public void show() {
        // super.show runs onCreate on its first call, so the recycler is wired to the adapter
        // before the refresh below.
        super.show();

        if (beautyList != null) {
            // Stays 0 when the saved index is outside the list; for example, with 5 entries a
            // saved 3 opens entry 3, while a saved 7 opens entry 0.
            int index = 0;
            for (int i = 0; i < beautyList.size(); i++) {
                beautyList.get(i).isOpen = false;

                if (i == BeautyConfig.getInstance().getLastBeautyIndex()) {
                    index = i;
                }
            }
            // Only on the first show with an effect selected does entry 0 win over the saved
            // index, and 0 is then saved so that later shows agree with it.
            if (firstShow && BeautyConfig.getInstance().isEffectSelected()) {
                beautyList.get(0).isOpen = true;
                BeautyConfig.getInstance().saveLastBeautyIndex(0);
            } else {
                beautyList.get(index).isOpen = true;
            }
        }

        adapter.notifyDataSetChanged();
        firstShow = false;
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place.
     */
    public void setItemClickListener(BeautyAdapter.BeautyClickListener itemClickListener) {
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    @Override
    public void onBeautySelected(BeautyBean beautyBean) {
        // The outside listener hears the tap before the flags and the saved index change.
        if (itemClickListener != null) {
            itemClickListener.onBeautySelected(beautyBean);
        }

        // Every entry equal to the tapped bean is opened and its index saved, and the rest are
        // closed; with two equal entries both open and the later index is the one saved.
        for (int i = 0; i < beautyList.size(); i++) {
            BeautyBean item = beautyList.get(i);
            if (item != null && item.equals(beautyBean)) {
                item.isOpen = true;
                BeautyConfig.getInstance().saveLastBeautyIndex(i);
            } else {
                item.isOpen = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
