/*
 * Binds seat rows on the item_audio_room layout the same way as the create-room adapter, but with
 * no close button. bind sets name and avatar and colors the border: the anchor's seat gets the
 * default color and others get -1. It never changes the border width, so the width stays whatever
 * the hierarchy's RoundingParams already hold. Only the avatar gets a click listener, which reads
 * the adapter's AnchorActionListener at click time and passes the bound user, null for an empty
 * seat. Row height is a third of getHighlightedSeat.
 */
package com.eldanex.live.sdk.ui.audio;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RoomAnchorAdapter2 extends AudioSeatAdapter {

    /**
     * Row holder whose avatar and name views are looked up lazily, once each.
     */
    public static final class RoomAnchorViewHolder extends SeatViewHolder {
        private final RoomAnchorAdapter2 adapter;
        private final Lazy nameTv$delegate;
        private final Lazy userHeadImg$delegate;

        public final RoomAnchorAdapter2 getAdapter() {
            return this.adapter;
        }

        // The anchor's own seat gets a border.
        @Override // com.eldanex.live.sdk.ui.audio.AudioSeatAdapter.SeatViewHolder
        public void bind(final int position, final VoiceRoomUserInfo voiceRoomUserInfo) {
            GenericDraweeHierarchy hierarchy;
            // Tags the row view with the bound user, or null for an empty seat.
            this.itemView.setTag(voiceRoomUserInfo);
            SimpleDraweeView userHeadImg = getUserHeadImg();
            if (userHeadImg != null) {
                hierarchy = userHeadImg.getHierarchy();
            } else {
                hierarchy = null;
            }
            // RoundingParams is null when the hierarchy has none, and each color edit is then
            // skipped.
            RoundingParams roundingParams = hierarchy != null ? hierarchy.getRoundingParams() : null;
            if (voiceRoomUserInfo != null) {
                getNameTv().setText(voiceRoomUserInfo.nickname);
                SimpleDraweeView headImg = getUserHeadImg();
                String str = voiceRoomUserInfo.headImgSmall;
                // A null or empty URL becomes an empty string, so Uri.parse is never given null.
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                headImg.setImageURI(Uri.parse(str));
                // With anchor uid 7, seat uid 7 gets the default border color and seat uid 12 gets
                // -1; the border width keeps its existing value in both cases.
                if (voiceRoomUserInfo.uid == getAnchor().uid) {
                    if (roundingParams != null) {
                        Integer borderColor = SeatViewHolder.DEFAULTS.getBorderColor();
                        roundingParams.setBorderColor(borderColor.intValue());
                    }
                } else if (roundingParams != null) {
                    roundingParams.setBorderColor(-1);
                }
            } else {
                // Empty seat: blank name, placeholder image, border color -1.
                getNameTv().setText("");
                SimpleDraweeView headImg = getUserHeadImg();
                headImg.setImageURI(SeatViewHolder.DEFAULTS.getPlaceholderUri());
                if (roundingParams != null) {
                    roundingParams.setBorderColor(-1);
                }
            }
            // Re-applies the edited params and hierarchy so the color change reaches the view.
            if (hierarchy != null) {
                hierarchy.setRoundingParams(roundingParams);
            }
            SimpleDraweeView targetImg = getUserHeadImg();
            if (targetImg != null) {
                targetImg.setHierarchy(hierarchy);
            }
            // A new listener on each bind captures the current user, so a recycled row reports
            // only the user it now shows.
            getUserHeadImg().setOnClickListener(new RoomAnchorItemClickListener(this, voiceRoomUserInfo));
            // Height is a third of getHighlightedSeat with integer division; for example, 1000
            // gives 333. Missing LayoutParams are created with WRAP_CONTENT width.
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-2, this.adapter.getHighlightedSeat() / 3);
            } else {
                layoutParams.height = this.adapter.getHighlightedSeat() / 3;
            }
            this.itemView.setLayoutParams(layoutParams);
        }

        private final SimpleDraweeView getUserHeadImg() {
            Lazy lazy = this.userHeadImg$delegate;
            return (SimpleDraweeView) lazy.getValue();
        }

        private final TextView getNameTv() {
            Lazy lazy = this.nameTv$delegate;
            return (TextView) lazy.getValue();
        }

        /**
         * Takes the anchor that seats are compared against and the adapter that the click listener
         * reads its callback from.
         */
        public RoomAnchorViewHolder(View view, VoiceRoomUserInfo voiceRoomUserInfo, RoomAnchorAdapter2 roomAnchorAdapter2) {
            super(view, voiceRoomUserInfo);
            this.adapter = roomAnchorAdapter2;
            this.userHeadImg$delegate = LazyKt.lazy(new RoomHeadFinder(view));
            this.nameTv$delegate = LazyKt.lazy(new RoomNameFinder(view));
        }
    }

    public RoomAnchorAdapter2(VoiceRoomUserInfo voiceRoomUserInfo) {
        super(voiceRoomUserInfo);
    }

    public RoomAnchorViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so bind finds null LayoutParams on a new row and builds them.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_room, null);
        return new RoomAnchorViewHolder(inflate, getAnchorInfo(), this);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}
