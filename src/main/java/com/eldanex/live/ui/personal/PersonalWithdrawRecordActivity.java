/*
 * Shows a paged list of withdrawal transactions and their summed amount. onCreate requests page 1,
 * and each response arrives as a TransactionList event on the main thread; EventBus registration
 * happens in onCreate and ends in onDestroy. A page-1 response rebuilds the adapter around the
 * response list, and the next page in sequence is appended to that same list. pageIndex and
 * hasMore then follow the response. The pull-to-refresh listener receives this activity, so it can
 * reach refreshView and the paging fields.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.TransactionList;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalWithdrawRecordActivity extends LiveBaseFragmentActivity {

    private RecyclerView recyclerView;

    private WithdrawRecordAdapter recordAdapter;


    /**
     * Holds the last page number applied from a response; it is 0 until the first response
     * arrives.
     */
    public int pageIndex;
    /**
     * This is the same list object the adapter reads, so appending here and then calling
     * notifyDataSetChanged updates the rows.
     */
    ArrayList<TransactionList.TransactionItem> records;
    LinearLayoutManager layoutManager;
    /**
     * Copied from data.lastPage on each successful response.
     */
    public boolean hasMore;

    WithdrawApi presenter;
    PullToRefreshRecyclerView refreshView;

    /**
     * Recreated on each page-1 response; appended pages notify through this wrapper rather than
     * recordAdapter.
     */
    protected com.kevin.wraprecyclerview.WrapAdapter wrapAdapter;

    private TextView totalAmountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.li_activity_personal_withdraw_record);
        setTitle(getString(R.string.li_app_can_withdraw_record));
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_view);
        refreshView.setHeaderLayout(new HomePullRefreshHeader(getApplicationContext()));
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(getApplicationContext()));

        totalAmountView = (TextView) findViewById(R.id.tv_withdraw_total_amount);

        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);

        refreshView.setOnRefreshListener(new WithdrawRecordRefreshListener(this));

        presenter = new WithdrawApi();
        // The response is handled in onEventWithdrawDetailList, which hides this loading indicator
        // on success and on failure alike.
        presenter.requestWithdrawDetailList(1);
        pageIndex = 0;
        showLoading();
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawDetailList(TransactionList data) {
        hideLoading();

        if (data.isSuccess()) {
            // The cast drops the fraction: a sumRmbAmt of 12.9 shows as 12 followed by the unit
            // string.
            totalAmountView.setText((int) data.sumRmbAmt + getString(R.string.li_room_judou_yuan));
            // Page 1 always replaces the data, so reloading page 1 discards any pages appended
            // earlier.
            if (data.pageNumber == 1) {
                records = data.items;
                recordAdapter = new WithdrawRecordAdapter(records);
                wrapAdapter = new com.kevin.wraprecyclerview.WrapAdapter<>(recordAdapter);
                recyclerView.setAdapter(wrapAdapter);
            } else if (data.pageNumber == pageIndex + 1) {
                records.addAll(data.items);
                wrapAdapter.notifyDataSetChanged();
            }
            // Runs for any successful page number, including pages that were not appended.
            pageIndex = data.pageNumber;
            hasMore = data.lastPage;
        } else {
            ToastUtils.showToast(this, ErrorMessages.getMessage(data.getErrorCode()));
        }

    }


    /**
     * Adapter over the activity's record list; a null list counts as zero rows.
     */
    private static class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordViewHolder> {

        private ArrayList<TransactionList.TransactionItem> records;

        public WithdrawRecordAdapter(ArrayList<TransactionList.TransactionItem> data) {
            this.records = data;
        }

        @Override
        public WithdrawRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createHolder(parent, viewType);
        }

        public WithdrawRecordViewHolder createHolder(ViewGroup parent, int viewType) {
            return new WithdrawRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_adapter_withdraw_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WithdrawRecordViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(WithdrawRecordViewHolder holder, int position) {
            holder.bind(records.get(position));
        }

        @Override
        public int getItemCount() {
            return records != null ? records.size() : 0;
        }

        public static class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {

            private TextView amountView;
            private TextView dateView;
            private TextView stateView;

            public WithdrawRecordViewHolder(View itemView) {
                super(itemView);
                amountView = (TextView) itemView.findViewById(R.id.tv_withdraw_rmb_amt);
                dateView = (TextView) itemView.findViewById(R.id.tv_withdraw_date);
                stateView = (TextView) itemView.findViewById(R.id.tv_withdraw_state);
            }

            public void bind(TransactionList.TransactionItem item) {
                // rmbAmt is a string: parseDouble throws on null or non-numeric text, and the int
                // cast truncates, so "50.75" shows as 50.
                amountView.setText((int) Double.parseDouble(item.rmbAmt) + itemView.getContext().getString(R.string.li_room_judou_yuan));
                dateView.setText(item.createTime);
                stateView.setText(getStateText(item.state));
            }

            /**
             * States 0 through 4 each get their own string, and any other value gets the same text
             * as state 3.
             */
            public String getStateText(int state) {
                String stateText;
                switch (state) {
                    case 0:
                        stateText = itemView.getContext().getString(R.string.li_app_wait_send);
                        break;
                    case 1:
                        stateText = itemView.getContext().getString(R.string.li_app_wait_have_send);
                        break;
                    case 2:
                        stateText = itemView.getContext().getString(R.string.li_app_wait_sending);
                        break;
                    case 3:
                        stateText = itemView.getContext().getString(R.string.li_app_can_withdraw_success);
                        break;
                    case 4:
                        stateText = itemView.getContext().getString(R.string.li_app_can_withdraw_fail);
                        break;
                    default:
                        stateText = itemView.getContext().getString(R.string.li_app_can_withdraw_success);
                        break;
                }
                return stateText;
            }
        }
    }

}
