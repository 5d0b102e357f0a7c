/*
 * Builds the seat rows of a voice-room list on the create-room layout. createHolder inflates
 * item_audio_create_room and gives each holder this adapter and the anchor from getAnchorInfo.
 * bind then fills the name and avatar. The anchor's own seat gets a border and no close button,
 * other occupied seats get the close button, and an empty seat is reset. The avatar and close
 * button get new click listeners on every bind; these hold the bound user and read the adapter's
 * AnchorActionListener only when clicked, so a listener set after binding still receives clicks.
 * Row height is always a third of the adapter's getHighlightedSeat value.
 */
package com.eldanex.live.sdk.ui.audio;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AudioAnchorAdapter extends AudioSeatAdapter {

    /**
     * Holds one seat row. Its three view lookups are wrapped in Kotlin Lazy, so each findViewById
     * runs once, when bind first needs that view.
     */
    public static final class AudioAnchorViewHolder extends SeatViewHolder {
        private final AudioAnchorAdapter adapter;
        private final Lazy closeBtn$delegate;
        private final Lazy nameTv$delegate;
        /**
         * Border width for the anchor's seat, taken from NetworkUtils.dpToPx for 2.0 and computed
         * once per holder.
         */
        private final int spacing;
        private final Lazy userHeadImg$delegate;

        /**
         * Lets the click listeners reach the adapter and its current AnchorActionListener.
         */
        public final AudioAnchorAdapter getAdapter() {
            return this.adapter;
        }

        // The anchor's own seat gets a border and no close button.
        @Override // com.eldanex.live.sdk.ui.audio.AudioSeatAdapter.SeatViewHolder
        public void bind(final int position, final VoiceRoomUserInfo voiceRoomUserInfo) {
            GenericDraweeHierarchy hierarchy;
            // Tags the row view with the bound user, or null for an empty seat, so code that holds
            // only the view can recover the user.
            this.itemView.setTag(voiceRoomUserInfo);
            SimpleDraweeView userHeadImg = getUserHeadImg();
            if (userHeadImg != null) {
                hierarchy = userHeadImg.getHierarchy();
            } else {
                hierarchy = null;
            }
            // The hierarchy and its RoundingParams may each be null; every border edit below is
            // guarded, so a missing one only means no border change.
            RoundingParams roundingParams = hierarchy != null ? hierarchy.getRoundingParams() : null;
            if (voiceRoomUserInfo != null) {
                getNameTv().setText(voiceRoomUserInfo.nickname);
                SimpleDraweeView headImg = getUserHeadImg();
                String str = voiceRoomUserInfo.headImgSmall;
                // A null or empty small avatar URL becomes an empty string, so Uri.parse is never
                // given null.
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                headImg.setImageURI(Uri.parse(str));
                // Compares uid with the holder's anchor. The anchor's seat gets the default border
                // color at spacing width, and every other occupied seat gets color -1 and width 0,
                // so a recycled row drops a border left over from an earlier bind.
                if (voiceRoomUserInfo.uid == getAnchor().uid) {
                    if (roundingParams != null) {
                        Integer borderColor = SeatViewHolder.DEFAULTS.getBorderColor();
                        roundingParams.setBorderColor(borderColor.intValue());
                    }
                    if (roundingParams != null) {
                        roundingParams.setBorderWidth(this.spacing);
                    }
                } else {
                    if (roundingParams != null) {
                        roundingParams.setBorderColor(-1);
                    }
                    if (roundingParams != null) {
                        roundingParams.setBorderWidth(0.0f);
                    }
                }
                // The close button shows only on occupied seats that are not the anchor's. With
                // anchor uid 7, seat uid 7 hides it and seat uid 12 shows it.
                if (voiceRoomUserInfo.uid != getAnchor().uid) {
                    ImageButton closeBtn = getCloseBtn();
                    if (closeBtn != null) {
                        closeBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageButton closeBtn = getCloseBtn();
                    if (closeBtn != null) {
                        closeBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                // Empty seat: blank name, placeholder image, no border and no close button. The
                // close button is hidden whenever the user is null, the only case in which its
                // listener throws.
                getNameTv().setText("");
                SimpleDraweeView headImg = getUserHeadImg();
                headImg.setImageURI(SeatViewHolder.DEFAULTS.getPlaceholderUri());
                if (roundingParams != null) {
                    roundingParams.setBorderColor(-1);
                }
                if (roundingParams != null) {
                    roundingParams.setBorderWidth(0.0f);
                }
                ImageButton closeBtn = getCloseBtn();
                if (closeBtn != null) {
                    closeBtn.setVisibility(View.GONE);
                }
            }
            // Writes the edited RoundingParams back and sets the hierarchy again, so the border
            // changes reach the drawn avatar.
            if (hierarchy != null) {
                hierarchy.setRoundingParams(roundingParams);
            }
            SimpleDraweeView targetImg = getUserHeadImg();
            if (targetImg != null) {
                targetImg.setHierarchy(hierarchy);
            }
            // New listeners on each bind capture this row's current user, so a recycled row never
            // reports the user it showed before.
            getCloseBtn().setOnClickListener(new AudioAnchorCloseListener(this, voiceRoomUserInfo));
            getUserHeadImg().setOnClickListener(new AudioAnchorItemClickListener(this, voiceRoomUserInfo));
            // Height is a third of getHighlightedSeat with integer division; for example, 900
            // gives 300 and 1000 gives 333. A row without LayoutParams gets new ones with
            // WRAP_CONTENT (-2) width.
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

        private final ImageButton getCloseBtn() {
            Lazy lazy = this.closeBtn$delegate;
            return (ImageButton) lazy.getValue();
        }

        private final TextView getNameTv() {
            Lazy lazy = this.nameTv$delegate;
            return (TextView) lazy.getValue();
        }

        /**
         * The constructor only wraps the finders over the inflated row; nothing is looked up until
         * bind first asks. The spacing value is computed now from the item view's context.
         */
        public AudioAnchorViewHolder(View view, VoiceRoomUserInfo voiceRoomUserInfo, AudioAnchorAdapter audioAnchorAdapter) {
            super(view, voiceRoomUserInfo);
            this.adapter = audioAnchorAdapter;
            this.userHeadImg$delegate = LazyKt.lazy(new CreateRoomHeadFinder(view));
            this.closeBtn$delegate = LazyKt.lazy(new CreateRoomCloseFinder(view));
            this.nameTv$delegate = LazyKt.lazy(new CreateRoomNameFinder(view));
            this.spacing = NetworkUtils.dpToPx(this.itemView.getContext(), 2.0f);
        }
    }

    public AudioAnchorAdapter(VoiceRoomUserInfo voiceRoomUserInfo) {
        super(voiceRoomUserInfo);
    }

    /**
     * Inflates with no parent, so a new row has no LayoutParams and bind takes its branch that
     * creates them.
     */
    public AudioAnchorViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_create_room, null);
        return new AudioAnchorViewHolder(inflate, getAnchorInfo(), this);
    }

    /**
     * RecyclerView's creation hook; it returns the typed holder that createHolder builds.
     */
    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}
