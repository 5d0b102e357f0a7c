/*
 * Feeds a RecyclerView with a list of circles preceded by one empty spacer item, so adapter
 * positions run one ahead of list indices. Position 0 is view type 0, a plain TextView 12dp wide
 * and as tall as the parent, and every later position is view type 1 and binds
 * circles.get(position - 1). Each circle row shows its name, background picture and up to three
 * top-user images. The Circle is stored as the tag of the content layout during bind, and tapping
 * that layout reads the tag back and opens the circle through UIUtils.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.bean.CirclesBean.Circle;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; getItemCount calls size() on it, so it must not be null.
     */
    private List<Circle> circles;

    public CircleListAdapter(List<Circle> circles) {
        this.circles = circles;
    }

    /**
     * Swaps the list reference only; nothing here tells the RecyclerView that the items changed.
     */
    public void setData(List<Circle> circles) {
        this.circles = circles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is returned only for position 0, the spacer.
        if (viewType == 0) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            NetworkUtils.dpToPx(parent.getContext(), 12f),
                            RecyclerView.LayoutParams.MATCH_PARENT
                    )
            );
            holder = new SpacerViewHolder(textView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_head_circle_item, parent, false);
            holder = new CircleViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer has no data; returning here also keeps position 0 from reaching
        // circles.get(-1).
        if (getItemViewType(position) == 0) {
            return;
        }
        // Shift back by the spacer: adapter position 1 binds circles.get(0), and with three
        // circles the last position 3 binds circles.get(2).
        Circle circle = circles.get(position - 1);
        CircleViewHolder vh = (CircleViewHolder) holder;
        vh.bind(circle);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the spacer, so an empty list still shows one item.
        return circles.size() + 1;
    }

    private class SpacerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpacerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }

    private class CircleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public ImageView image03;
        public ImageView image02;
        public ImageView image01;
        public ImageView toRightIcon;
        public RelativeLayout contentLayout;
        public SimpleDraweeView backgroundImage;

        public CircleViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.circle_name_tv);
            image03 = (ImageView) itemView.findViewById(R.id.iv_img_03);
            image02 = (ImageView) itemView.findViewById(R.id.iv_img_02);
            image01 = (ImageView) itemView.findViewById(R.id.iv_img_01);
            toRightIcon = (ImageView) itemView.findViewById(R.id.iv_to_right);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.fl_circle_content);
            backgroundImage = (SimpleDraweeView) itemView.findViewById(R.id.circle_bg);
            // Only the content layout is clickable, and it is the view whose tag bind sets.
            contentLayout.setOnClickListener(this);
        }

        public void bind(Circle circle) {
            // Keeping the Circle on the view lets onClick act on whichever circle this recycled
            // holder shows now.
            contentLayout.setTag(circle);
            nameText.setText(circle.name);
            backgroundImage.setImageURI(Uri.parse(circle.picture));
            bindTopUsers(circle.topusers);
        }

        /**
         * Fills avatars from the right: one user uses image03, two use image02 and image03, and
         * three or more use all three, showing only the first three. For [a, b] image01 is hidden,
         * image02 shows a and image03 shows b. Null or empty hides all images and the arrow icon,
         * while any non-empty list shows the arrow. Each branch sets every visibility because a
         * recycled holder keeps the previous row's state.
         */
        private void bindTopUsers(List<String> users) {
            if (users == null || users.size() == 0) {
                image01.setVisibility(View.GONE);
                image02.setVisibility(View.GONE);
                image03.setVisibility(View.GONE);
                toRightIcon.setVisibility(View.GONE);
            } else if (users.size() > 2) {
                image01.setVisibility(View.VISIBLE);
                image02.setVisibility(View.VISIBLE);
                image03.setVisibility(View.VISIBLE);
                image01.setImageURI(Uri.parse(users.get(0)));
                image02.setImageURI(Uri.parse(users.get(1)));
                image03.setImageURI(Uri.parse(users.get(2)));
                toRightIcon.setVisibility(View.VISIBLE);
            } else if (users.size() == 2) {
                image01.setVisibility(View.GONE);
                image02.setVisibility(View.VISIBLE);
                image03.setVisibility(View.VISIBLE);
                image02.setImageURI(Uri.parse(users.get(0)));
                image03.setImageURI(Uri.parse(users.get(1)));
                toRightIcon.setVisibility(View.VISIBLE);
            } else if (users.size() == 1) {
                image01.setVisibility(View.GONE);
                image02.setVisibility(View.GONE);
                image03.setVisibility(View.VISIBLE);
                image03.setImageURI(Uri.parse(users.get(0)));
                toRightIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Only contentLayout registers this listener, and the id check keeps other views out.
            if (v.getId() == R.id.fl_circle_content) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof Circle) {
                    Circle circle = (Circle) tag;
                    UIUtils.openCircle(v.getContext(), circle);
                }
            }
        }

    }
}
