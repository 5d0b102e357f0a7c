/*
 * onCreate builds the list, registers for events and requests page 0. Each RecordPage reply does
 * one of three things: it fills the summary and first rows, shows the empty state, or appends more
 * rows. The scroll listener asks for the next page when the list settles with its last row visible
 * and more pages remain. The activity and its adapter share one records list, so new rows appear
 * by appending to that list and notifying the adapter. The loading flag keeps at most one page
 * request outstanding.
 */
package com.eldanex.live.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.TimeUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.model.RecordPage;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the user's mic records in zero-based pages. Each page is requested through HomeRequest,
 * and its result arrives as a RecordPage event on the main thread.
 */
public class LiveRecordActivity extends LiveBaseFragmentActivity {

    private TextView tvRecordLength;
    private TextView tvDiamondNumber;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View layoutNoContent;

    private HomeRequest presenter;

    /**
     * This same list object is handed to the adapter by setDatas, so it must exist before
     * setupRecyclerView runs and must be appended to, never replaced.
     */
    private ArrayList<RecordPage.TimeRange> records;

    private int currentPage = 0;
    /**
     * Stays zero until the first successful reply, which keeps the scroll check false until then.
     */
    private int totalPages;

    /**
     * True while a page request has no reply yet; the scroll listener returns early while it is
     * set.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(R.string.li_app_live_record_title);
        addLeftButton(R.drawable.li_btn_back);
        initViews();
        // Registered before the first request is sent, so the reply event already has this
        // subscriber; onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);
        records = new ArrayList<>();
        setupRecyclerView();
        presenter = new HomeRequest();
        presenter.getMicRecord(currentPage);
        loading = true;
        showLoading();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        tvRecordLength = (TextView) findViewById(R.id.tv_live_record_length);
        tvDiamondNumber = (TextView) findViewById(R.id.tv_diamond_number);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutNoContent = findViewById(R.id.layout_no_content);
    }

    private void setupRecyclerView() {
        recyclerView.addOnScrollListener(new RecordScrollListener());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        adapter.setDatas(records);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMicRecord(RecordPage resultInfo) {
        // Cleared on success and on failure alike, so after a failed page the next idle scroll can
        // ask again. currentPage only advances on success, so the same page is requested again.
        loading = false;
        hideLoading();
        if (resultInfo.isSuccess()) {
            currentPage = resultInfo.curPage;
            totalPages = resultInfo.totalPage;
            // Summary fields are shown only from page 0: bean becomes the diamond count and mic is
            // formatted as a duration. Only an empty first page switches to the no-content view.
            if (resultInfo.curPage == 0) {
                tvDiamondNumber.setText(String.valueOf(resultInfo.bean));
                tvRecordLength.setText(TimeUtils.formatDuration(resultInfo.mic));
                if (resultInfo.records.isEmpty()) {
                    showView(0);
                } else {
                    showView(1);
                    records.addAll(resultInfo.records);
                    adapter.notifyDataSetChanged();
                }
            } else {
                records.addAll(resultInfo.records);
                adapter.notifyDataSetChanged();
            }
        } else if (resultInfo.hasErrorMessage()) {
            // A failure without an error message is dropped silently.
            ToastUtils.showToast(this, resultInfo.getErrorMessage());
        }
    }

    /**
     * 0 shows the empty-state layout and 1 shows the list; any other value changes nothing.
     * INVISIBLE keeps the hidden view's space in the layout.
     */
    private void showView(int condition) {
        switch (condition) {
            case 0:
                recyclerView.setVisibility(View.INVISIBLE);
                layoutNoContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                recyclerView.setVisibility(View.VISIBLE);
                layoutNoContent.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Declared with the raw Adapter type, so onBindViewHolder and onCreateViewHolder cast to
     * RecordViewHolder and delegate to bindItem and createItemView.
     */
    class RecordAdapter extends RecyclerView.Adapter {

        private ArrayList<RecordPage.TimeRange> records;

        public void setDatas(ArrayList<RecordPage.TimeRange> records) {
            this.records = records;
        }

        public RecordViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_live_record, parent, false);
            return new RecordViewHolder(view);
        }

        public void bindItem(RecordViewHolder holder, int position) {
            RecordPage.TimeRange time = records.get(position);
            holder.durationText.setText(time.duration);
            holder.dateText.setText(time.startTime);
        }

        @Override
        public int getItemCount() {
            // Returns zero until setDatas has been called.
            return records == null ? 0 : records.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RecordViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView durationText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per holder and reused on every bind.
            dateText = (TextView) itemView.findViewById(R.id.tv_live_date);
            durationText = (TextView) itemView.findViewById(R.id.tv_live_duration);
        }

    }

    class RecordScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (loading) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Requests the next page only if one remains and the last adapter row is visible.
                // Example: with totalPages 3 and currentPage 1, 1 < 2 holds, so page 2 is
                // requested; once it arrives currentPage is 2, and 2 < 2 stops further requests.
                if (currentPage < totalPages - 1 && lastPosition == adapter.getItemCount() - 1) {
                    loading = true;
                    showLoading();
                    presenter.getMicRecord(currentPage + 1);
                }
            }
        }
    }

}
