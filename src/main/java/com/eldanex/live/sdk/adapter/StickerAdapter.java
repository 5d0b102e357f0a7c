/*
 * Lays out stickers two per row: row n shows the stickers at indices 2n and 2n+1, and the right
 * side is empty when the count is odd. StickerLeftClickListener and StickerRightClickListener read
 * the listener given to setListener through each holder's adapter field at click time. So it may
 * be set or replaced after rows are bound.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.StickerBean;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; must be non-null because getItemCount reads its size.
     */
    private List<StickerBean> stickers;

    /**
     * Package-visible so the per-side click listeners can read it; while null, sticker taps are
     * ignored.
     */
    StickerClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((StickerRowHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    public StickerAdapter(List<StickerBean> values) {
        stickers = values;
    }

    public StickerRowHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item_layout, parent, false);
        return new StickerRowHolder(itemView);
    }

    public void bindHolder(StickerRowHolder holder, int position) {
        // Stickers left from this row's first index, capped at 2. Example with 5 stickers: row 1
        // has 5 - 2 = 3, capped to 2, so subList(2, 4); row 2 has 5 - 4 = 1, so subList(4, 5) and
        // the right side is null.
        int size = stickers.size() - position * 2;
        size = size < 2 ? size : 2;
        List<StickerBean> bindValues = stickers.subList(position * 2, size + position * 2);
        // A missing side is passed as null so bind clears it.
        holder.bind(bindValues.size() > 0 ? bindValues.get(0) : null, bindValues.size() > 1 ? bindValues.get(1) : null);
    }

    @Override
    public int getItemCount() {
        // Rounds up: 4 stickers give 2 rows, 5 give 3.
        return stickers.size() % 2 == 0 ? stickers.size() / 2 : stickers.size() / 2 + 1;
    }

    public interface StickerClickListener {
        void onStickerClick(StickerBean sticker);
    }

    public class StickerRowHolder extends RecyclerView.ViewHolder {
        // enclosing adapter, reached by the sticker click listeners
        final StickerAdapter adapter = StickerAdapter.this;
        ImageView leftImage, rightImage;
        TextView leftText, rightText;

        public StickerRowHolder(View itemView) {
            super(itemView);
            leftImage = (ImageView) itemView.findViewById(R.id.ivStickerImageLeft);
            rightImage = (ImageView) itemView.findViewById(R.id.ivStickerImageRight);
            leftText = (TextView) itemView.findViewById(R.id.tvStickerTextLeft);
            rightText = (TextView) itemView.findViewById(R.id.tvStickerTextRight);
        }

        /**
         * A null side is cleared, so its views show nothing and ignore clicks.
         */
        public void bind(StickerBean left, StickerBean right) {

            if (left != null) {
                leftText.setText(left.text);
                leftImage.setImageResource(left.imageRes);
                // A new listener on each bind, because a recycled row shows different stickers.
                leftImage.setOnClickListener(new StickerLeftClickListener(this, left));
            } else {
                leftText.setText("");
                leftImage.setImageDrawable(null);
                leftImage.setOnClickListener(null);
            }
            if (right != null) {
                rightText.setText(right.text);
                rightImage.setImageResource(right.imageRes);
                rightImage.setOnClickListener(new StickerRightClickListener(this, right));
            } else {
                rightText.setText("");
                rightImage.setImageDrawable(null);
                rightImage.setOnClickListener(null);
            }
        }
    }
}
