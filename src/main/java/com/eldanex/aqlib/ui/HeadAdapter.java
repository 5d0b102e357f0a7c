/*
 * RecyclerView adapter showing a horizontal row of images from AQItem entries, each with a
 * selected mark driven by the item's flag. The list is held by reference, so the owner mutates it
 * and then calls notifyDataSetChanged. Each bound image carries its position as a view tag.
 * HeadViewHolder reads that tag on click and passes it to the OnItemClickListener, if one is set.
 */
package com.eldanex.aqlib.ui;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.aqlib.R;
import com.eldanex.aqlib.data.AQItem;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter {

    private List<AQItem> heads;
    private OnItemClickListener itemClickListener;

    public HeadAdapter(List<AQItem> heads) {
        this.heads = heads;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    public HeadViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.aq_item_manager_head, parent, false);
        return new HeadViewHolder(view);
    }

    public void bindHolder(HeadViewHolder holder,  int position) {
        // The item's text is parsed as the image URI. The position tag written next is what the
        // holder's click handler reads back.
        holder.headImage.setImageURI(Uri.parse(heads.get(position).text));
        holder.headImage.setTag(position);
        // The selected mark is shown for flag true and removed from layout (GONE) otherwise.
        // Setting both cases explicitly matters because holders are recycled.
        if (heads.get(position).flag) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HeadViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows any changes the owner has made.
        return heads.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView headImage;
        private ImageView selectedMark;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            headImage.setOnClickListener(this);
            selectedMark = (ImageView) itemView.findViewById(R.id.iv_selected);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Integer)headImage.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
