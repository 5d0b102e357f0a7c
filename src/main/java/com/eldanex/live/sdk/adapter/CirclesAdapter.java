/*
 * Lists circles as name labels tinted with each circle's colour, with a check mark that follows
 * the circle's isChecked flag. setData swaps in a list and forgets the remembered selection. Each
 * bind attaches a CircleClickAction carrying the row position; that action updates previousIndex,
 * selectedIndex and the flags on the list items, then asks for those rows to be redrawn.
 */
package com.eldanex.live.sdk.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.CirclesBean;

import java.util.List;

public class CirclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; CircleClickAction writes isChecked into these same objects.
     */
    List<CirclesBean.Circle> circles;
    CircleClickListener listener;
    /**
     * -1 means no row; both indices are written by CircleClickAction and reset by setData.
     */
    int previousIndex = -1;
    int selectedIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((CircleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void setData(List<CirclesBean.Circle> circles) {
        // The indices are reset so a position from the old list is not applied to the new one;
        // isChecked flags already on the new items stay as they are.
        this.circles = circles;
        this.previousIndex = -1;
        this.selectedIndex = -1;
        this.notifyDataSetChanged();
    }

    public CircleHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circle_adapter_item_layout, null);
        return new CircleHolder(itemView);
    }

    public void setOnItemClickListener(CircleClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(CircleHolder holder, int position) {
        holder.bind(circles.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been given a list.
        return circles != null ? circles.size() : 0;
    }

    public class CircleHolder extends RecyclerView.ViewHolder {

        // enclosing adapter, reached by the item click listener
        final CirclesAdapter adapter = CirclesAdapter.this;
        TextView nameView;
        ImageButton selectBox;

        public CircleHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvCircleName);
            selectBox = (ImageButton) itemView.findViewById(R.id.ibSelect);
        }

        public void bind(CirclesBean.Circle circle, int position) {
            // The name view's background must be a GradientDrawable, otherwise this cast throws.
            GradientDrawable drawable = (GradientDrawable) nameView.getBackground();
            // circle.color must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
            // else throws IllegalArgumentException.
            int color = Color.parseColor(circle.color);
            drawable.setColor(color);

            nameView.setText(circle.name);
            // A new listener on each bind captures the current position, since a recycled holder
            // moves between rows.
            itemView.setOnClickListener(new CircleClickAction(this, position, circle));

            // The check mark follows only the data flag, so a row must be rebound through
            // notifyItemChanged after its flag changes.
            if (circle.isChecked) {
                selectBox.setBackgroundResource(R.drawable.select_circle);
            } else {
                selectBox.setBackgroundDrawable(null);
            }
        }

    }

    public interface CircleClickListener {
        void onCircleClick(CirclesBean.Circle circle);
    }
}
