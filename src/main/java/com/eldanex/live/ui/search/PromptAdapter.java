/*
 * Holds its own copy of the suggestion names, refilled by setData and emptied by clear, each
 * followed by a full redraw. Rows are inflated from the item layout and bound only to the name
 * text; a row tap reads the text back from its view and passes it to the listener set with
 * setOnSearchListener.
 */
package com.eldanex.live.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.eldanex.live.R;

/**
 * Suggestions for the text being typed; a tap hands the suggestion to the search listener.
 */
public class PromptAdapter extends RecyclerView.Adapter<PromptAdapter.PromptHolder> {
    private final Context context;
    private final ArrayList<String> names = new ArrayList<String>();
    private SearchResultFragment.SearchEventListener listener;

    public PromptAdapter(Context context) {
        this.context = context;
    }

    public void setOnSearchListener(SearchResultFragment.SearchEventListener listener) {
        this.listener = listener;
    }

    /**
     * keyword is the text the suggestions were asked for; the rows show the names as they are.
     */
    public void setData(ArrayList<String> names, String keyword) {
        this.names.clear();
        // Copying into the adapter's own list means later changes to the caller's list are not
        // shown until the next setData.
        this.names.addAll(names);
        notifyDataSetChanged();
    }

    public void clear() {
        names.clear();
        notifyDataSetChanged();
    }

    @Override
    public PromptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromptHolder(LayoutInflater.from(context).inflate(R.layout.ui_item_search_prompt, parent, false));
    }

    @Override
    public void onBindViewHolder(PromptHolder holder, int position) {
        holder.nameView.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class PromptHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;

        PromptHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ui_search_prompt_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (listener != null) {
                // The value comes from the row's text, so it is whatever onBindViewHolder last set
                // for that position.
                listener.onSuggestionClick(nameView.getText().toString());
            }
        }
    }
}
