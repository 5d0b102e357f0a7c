/*
 * Lists bean recharge records, optionally behind a header at position 0 that shifts record
 * positions back by one, using view type 2 for the header and 1 for records. Each record's date is
 * split by two formatters shared across all holders into a yyyy-MM-dd line and an HH:mm:ss line.
 * Its bean amount is shown with a plus prefix next to its type name.
 */
package com.eldanex.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.BeanRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View headerView;
    public List<BeanRecord> records;
    /**
     * Created once per adapter with the default locale and time zone; HistoryViewHolder is an
     * inner class, so bind reaches them directly.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public RechargeHistoryAdapter(List<BeanRecord> records) {
        this.records = records;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 is returned only while headerView is set.
        if (viewType == 2) {
            holder = new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_recharge_history, parent, false);
            holder = new HistoryViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (headerView != null && position == 0) {
            return;
        }
        // With a header, position 1 binds records.get(0).
        int pos = headerView != null ? position - 1 : position;
        BeanRecord record = records.get(pos);
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        vh.bind(record);
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            return records.size() + 1;
        } else {
            return records.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView yearText;
        TextView timeText;
        TextView moneyText;
        TextView typeText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            yearText = (TextView) itemView.findViewById(R.id.tv_year);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            typeText = (TextView) itemView.findViewById(R.id.tv_recharge_type);
        }

        public void bind(BeanRecord record) {
            // record.date is passed to Date as milliseconds since the epoch, and the same instant
            // feeds both the date line and the time line.
            yearText.setText("" + dateFormat.format(new Date(record.date)));
            timeText.setText("" + timeFormat.format(new Date(record.date)));
            // A bean of 100 shows as + 100.
            moneyText.setText("+ " + record.bean);
            typeText.setText(record.typeName);
        }

    }

}
