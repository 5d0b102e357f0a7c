/*
 * Bottom-sheet dialog for adjusting beauty settings. An upper horizontal list of filters and a
 * lower horizontal list of adjustable items are both backed by lists from BeautyConfig. Selecting
 * an item makes it selectedItem, and the seek bar then edits that item's percent and reports each
 * change through AdjustListener. Filter clicks are forwarded to the listener given to
 * setItemClickListener before the highlight is updated. Every show() resets the highlights: the
 * filter comes from the saved custom beauty's filterIndex, and the item is the first one.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.adapter.BeautyFilterAdapter;
import com.eldanex.live.sdk.adapter.BeautyItemAdapter;
import com.eldanex.live.sdk.room.BeautyConfig;
import com.eldanex.live.sdk.ui.SeekBarRelativeLayout;
import com.eldanex.medialibrary.streamer.beauty.BeautyFilterBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyItemBean;

import java.util.List;

/**
 * 美颜弹出框
 */
public class CustomBeautyDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, BeautyItemAdapter.BeautyItemClickListener, BeautyFilterAdapter.BeautyFilterClickListener {

    //上面的滤镜列表
    private RecyclerView filterRecyclerView;
    //下面的列表
    private RecyclerView itemRecyclerView;

    //水平布局管理器
    private LinearLayoutManager filterLayoutManager;
    private LinearLayoutManager itemLayoutManager;

    //美颜数据源
    private List<BeautyFilterBean> filterList;
    private List<BeautyItemBean> itemList;
    //上面滤镜列表的适配器
    private BeautyFilterAdapter filterAdapter;
    //下面列表的适配器
    private BeautyItemAdapter itemAdapter;

    //seekbar
    private SeekBarRelativeLayout seekBarLayout;
    /**
     * The item the seek bar currently edits. onProgressChanged writes into this object's percent,
     * so changes are made on the shared bean from BeautyConfig.
     */
    private BeautyItemBean selectedItem;

    private BeautyItemAdapter.BeautyItemClickListener itemClickListener;
    /**
     * Set only through setItemClickListener. It receives each filter click before the highlight
     * changes.
     */
    private BeautyFilterAdapter.BeautyFilterClickListener filterClickListener;

    /**
     * Receives each percent change and each reset. When it is null, the changes stay in the beans
     * only.
     */
    private AdjustListener adjustListener;

    public CustomBeautyDialog(Context context) {
        // Dialog的样式
        super(context, R.style.li_AlertDialogTheme);

        // The no-title feature is requested here, before onCreate sets the content, because a
        // window feature must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //获取美颜的数据源，让dialog显示
        filterList = BeautyConfig.getInstance().getFilterBeans();

        itemList = BeautyConfig.getInstance().getItemBeans();

        // This assumes the item list has at least one entry, since get(0) throws on an empty list.
        // The first item is the default for the seek bar.
        selectedItem = itemList.get(0);

        filterAdapter = new BeautyFilterAdapter(filterList);
        //设置点击
        filterAdapter.setBeautyItemClickListener(this);


        itemAdapter = new BeautyItemAdapter(itemList);
        itemAdapter.setBeautyItemClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews relies on this layout, so the content must be set first.
        setContentView(R.layout.li_dialog_custom_beauty);


        //初始化view
        initViews();

        //设置dialog的宽高和位置
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog at the bottom at full width (set by setLayout above) and sets
        // dimAmount to 0, so the screen behind it is not darkened.
        lp.gravity = Gravity.BOTTOM;  //设置dialog的位置为底部
        lp.alpha = 1f;  //设置背景透明度
        lp.dimAmount = 0.0f;   //设置周围灰度
        window.setAttributes(lp);
    }


    /**
     * 初始化view
     */
    private void initViews() {
        filterRecyclerView = (RecyclerView) findViewById(R.id.rcv_list);
        itemRecyclerView = (RecyclerView) findViewById(R.id.rcv_item_list);

        //设置布局
        filterLayoutManager = new LinearLayoutManager(getContext());
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(filterLayoutManager);
        filterRecyclerView.setAdapter(filterAdapter);
        //设置分割
        filterRecyclerView.addItemDecoration(new BeautyFilterItemDecoration(this));

        itemLayoutManager = new LinearLayoutManager(getContext());
        itemLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemRecyclerView.setLayoutManager(itemLayoutManager);
        itemRecyclerView.setAdapter(itemAdapter);;
        itemRecyclerView.addItemDecoration(new BeautyItemItemDecoration(this));

        seekBarLayout = (SeekBarRelativeLayout) findViewById(R.id.sb_layout);
        // The seek bar layout is initialised before its listener and progress are set. Its
        // progress starts at the first item's percent.
        seekBarLayout.initViews();
        seekBarLayout.setOnSeekBarChangeListener(this);
        seekBarLayout.setProgress(selectedItem.percent);
    }


    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views exist by the time the
        // refresh below uses them.
        super.show();

        //清空上次选中状态
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                filterList.get(i).isSelected = false;

                // The saved custom beauty is loaded again for each index. For example, with
                // filterIndex 2 only the third filter is marked. An index outside the list marks
                // no filter.
                if (i == BeautyConfig.getInstance().loadCustomBeauty().filterIndex) {
                    filterList.get(i).isSelected = true;
                }
            }
        }

        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).isSelected = false;
                // Each pass clears item i and re-marks item 0, so when the loop ends only the
                // first item is selected.
                itemList.get(0).isSelected = true;
            }
        }

        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }

        filterAdapter.notifyDataSetChanged();
        //刷新
        itemAdapter.notifyDataSetChanged();

        // Each show sends the seek bar back to the first item, so the item chosen last time is not
        // kept.
        selectedItem = itemList.get(0);
        if (seekBarLayout != null) {
            seekBarLayout.setProgress(selectedItem.percent);
        }
    }

    /**
     * 设置滤镜点击事件的接口
     *
     * @param listener
     */
    public void setItemClickListener(BeautyFilterAdapter.BeautyFilterClickListener listener) {
        // A null listener is ignored, so this method cannot clear a listener that was set earlier.
        if (listener != null) {
            this.filterClickListener = listener;
        }
    }

    @Override
    public void onFilterSelected(BeautyFilterBean item) {
        //处理相关滤镜点击事件
        if (filterClickListener != null) {
            // The outside listener is told first. Then the entries equal to the clicked item are
            // highlighted and all others are cleared.
            filterClickListener.onFilterSelected(item);
        }

        //点击相关颜色高亮
        for (BeautyFilterBean filterBean : filterList) {
            if (filterBean != null && filterBean.equals(item)) {
                filterBean.isSelected = true;
            } else {
                filterBean.isSelected = false;
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(BeautyItemBean item) {
        //下面的美白，磨皮点击事件
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(item);
        }

        //点击相关项高亮
        for (BeautyItemBean itemBean : itemList) {
            if (itemBean != null && itemBean.equals(item)) {
                itemBean.isSelected = true;
            } else {
                itemBean.isSelected = false;
            }
        }

        // Switching selectedItem makes later seek bar moves change this item's percent, and the
        // bar jumps to the percent this item already has.
        selectedItem = item;
        if (seekBarLayout != null) {
            seekBarLayout.setProgress(selectedItem.percent);
        }
        //刷新视图
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * 点击重置  所有事件返回默认值
     */
    @Override
    public void onReset() {
        // Restores default percents by name resource: 20 for one, 100 for two, and 50 for two
        // more. Items with any other name keep their current percent.
        for (BeautyItemBean bean : itemList) {
            if(bean.nameRes == R.string.li_room_beauty_adjust_meibai){
                bean.percent = 20;
            }

            if(bean.nameRes == R.string.li_room_beauty_adjust_mopi){
                bean.percent = 100;
            }

            if(bean.nameRes == R.string.li_room_beauty_filter_hongrun){
                bean.percent = 50;
            }


            if(bean.nameRes == R.string.li_room_beauty_adjust_yankuang){
                bean.percent = 50;
            }

            if(bean.nameRes == R.string.li_room_beauty_adjust_shoulian){
                bean.percent = 100;
            }
        }


        // After a reset the first item is selected again and the seek bar shows its restored
        // value. Only then is the listener told, through onAdjustReset.
        selectedItem = itemList.get(0);
        if (seekBarLayout != null) {
            seekBarLayout.setProgress(itemList.get(0).percent);
        }

        if (adjustListener != null) {
            adjustListener.onAdjustReset();
        }


        if (itemList != null) {

            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).isSelected = false;
                itemList.get(0).isSelected = true;
            }
        }

        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void setAdjustListener(AdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger2.log("CustomBeautyDialog", "onProgressChanged(),progress:" + progress);

        // fromUser is not checked, so progress set by code is also written into selectedItem and
        // reported to the listener.
        selectedItem.percent = progress;
        if (adjustListener != null) {
            adjustListener.onItemAdjusted(selectedItem);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Callback for beauty changes: onItemAdjusted runs after an item's percent changes, and
     * onAdjustReset runs after the defaults have been restored.
     */
    public interface AdjustListener {
        void onItemAdjusted(BeautyItemBean item);

        void onAdjustReset();
    }

}
