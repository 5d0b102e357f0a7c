/*
 * Shows one page of gifts in a four-column grid and highlights a selected cell by repainting its
 * view holder directly. setData attaches the adapter and layout manager. setItemSelected looks up
 * the holder at a position, sets the selected or normal colors and, for type 0 gifts, starts or
 * stops the icon animation.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.Gift;

import java.util.List;

public class NotRoomGiftPageLayout extends FrameLayout {

    private List<Gift> gifts;

    private int page;
    private RecyclerView recyclerView;
    private final String TAG = "NotRoomGiftPageLayout";
    private Context context;
    private GiftAdapter adapter;
    private int selectedTextColor;
    private int normalTextColor;
    private int normalSubTextColor;
    private int selectedSubTextColor;
    private int selectedBackground;
    private int normalBackground;

    public NotRoomGiftPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotRoomGiftPageLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.li_layout_gift_page, this);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_gift_page);

        selectedTextColor = context.getResources().getColor(R.color.app_red);
        normalTextColor = context.getResources().getColor(R.color.white);
        // Combines the two colors with a bitwise AND, so each ARGB channel keeps only the bits set
        // in both colors.
        selectedSubTextColor = context.getResources().getColor(R.color.app_red) & context.getResources().getColor(R.color.P60_WHITE);
        normalSubTextColor = context.getResources().getColor(R.color.li_text_color_not_main_2);
        // Selected cells get this opaque background, and normal cells get 0, which is fully
        // transparent.
        selectedBackground = 0xff493d42;
        normalBackground = 0x0;
    }

    public void setData(List<Gift> data, int page) {
        this.page = page;
        this.gifts = data;

        // The adapter is built only on the first call. Later calls update page and gifts, but the
        // existing adapter is reattached as it is.
        if (adapter == null) {
            adapter = new GiftAdapter(context, gifts);
        }
        recyclerView.setAdapter(adapter);
        // A new four-column vertical GridLayoutManager is installed on every call.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemSelected(int position, boolean select) {

        Logger2.info(TAG, "setItemSelect() curpage index " + page
                + ", pos = " + position + ", isSelect = " + select);

        // Out-of-range positions, or a call before setData, return without doing anything.
        if (adapter == null || position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }

        Gift g = adapter.getGift(position);

        // The holder is null when the cell is off screen or not yet laid out. Then nothing is
        // repainted, because selection is kept only in the views.
        GiftAdapter.GiftViewHolder view = (GiftAdapter.GiftViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (view == null) {
            return;
        }

        // 类型 0 的礼物带有动画
        if (g.type == 0) {

            // An animatable already in the icon's controller is reused; only when there is none is
            // a new controller built from gifUrl1.
            Animatable animatable = null;
            if (view.iconView.getController() != null) {
                animatable = view.iconView.getController().getAnimatable();
            }
            if (select) {
                view.rowView.setBackgroundColor(selectedBackground);
                view.comboIcon.setImageResource(R.drawable.li_gift_dialog_icon_lianji_checked);
                view.priceView.setTextColor(selectedTextColor);
                view.expView.setTextColor(selectedSubTextColor);

                if (animatable != null) {
                    animatable.start();
                } else {
                    Uri requestUri = Uri.parse(g.gifUrl1);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(requestUri)
                            .setCacheChoice(ImageRequest.CacheChoice.SMALL).build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(request)
                            .build();
                    // Autoplay is on, so a newly loaded animated image starts playing for the
                    // selected cell.
                    view.iconView.setController(controller);
                }
            } else {
                view.rowView.setBackgroundColor(normalBackground);
                view.comboIcon.setImageResource(R.drawable.li_gift_dialog_icon_lianji_unchecked);
                view.priceView.setTextColor(normalTextColor);
                view.expView.setTextColor(normalSubTextColor);
                if (animatable != null) {
                    animatable.stop();
                } else {
                    Uri requestUri = Uri.parse(g.gifUrl1);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(requestUri)
                            .setCacheChoice(ImageRequest.CacheChoice.SMALL).build();
                    // Autoplay is off, so a newly loaded image stays still for an unselected cell.
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(false)
                            .setImageRequest(request).build();
                    view.iconView.setController(controller);
                }
            }

        } else {
            // Other gift types get only color changes; their combo icon and image are left as they
            // are.
            if (select) {
                view.rowView.setBackgroundColor(selectedBackground);
                view.priceView.setTextColor(selectedTextColor);
                view.expView.setTextColor(selectedSubTextColor);
            } else {
                view.rowView.setBackgroundColor(normalBackground);
                view.priceView.setTextColor(normalTextColor);
                view.expView.setTextColor(normalSubTextColor);
            }
        }

    }

}
