/*
 * Keeps a fixed row of nine voice-room seats and feeds it to a RecyclerView, with the anchor
 * placed in seat 0 at construction. Concrete subclasses supply the view holders, and each holder
 * receives one seat's user, or null for an empty seat, through bind. Seats are addressed by the
 * user's own index field: updateSeat and placeUser write that slot and refresh only that item,
 * while range clears refresh the whole list. Seat holders share a static border color, which the
 * first holder loads from resources, and a placeholder image URI.
 */
package com.eldanex.live.sdk.ui.audio;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

/**
 * T is the concrete holder type; onBindViewHolder casts every holder to it without a check.
 */
public abstract class AudioSeatAdapter<T extends AudioSeatAdapter.SeatViewHolder> extends RecyclerView.Adapter {

    /**
     * Stored and returned exactly as set; RoomAudioView writes the RecyclerView's pixel height
     * here.
     */
    private int highlightedSeat;

    private final VoiceRoomUserInfo anchor;

    /**
     * Slot i is seat i and null means the seat is empty; the length of 9 also fixes the item
     * count.
     */
    private final VoiceRoomUserInfo[] seats;

    private AnchorActionListener listener;

    public final VoiceRoomUserInfo getAnchorInfo() {
        return anchor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a T fails here with ClassCastException.
        bindSeat((T) holder, position);
    }

    public AudioSeatAdapter(VoiceRoomUserInfo anchorInfo) {
        super();
        this.anchor = anchorInfo;
        this.seats = new VoiceRoomUserInfo[9];
        this.seats[0] = this.anchor;
    }

    public final VoiceRoomUserInfo[] getSeats() {
        return this.seats;
    }

    public final AnchorActionListener getListener() {
        return this.listener;
    }

    public final void setClickAndChangeListener(
            AnchorActionListener listener) {
        this.listener = listener;
    }

    public final void setHighlightedSeat(int highlightedSeat) {
        this.highlightedSeat = highlightedSeat;
    }

    public final int getHighlightedSeat() {
        return this.highlightedSeat;
    }

    public int getItemCount() {
        return this.seats.length;
    }

    public final void updateSeat(VoiceRoomUserInfo roomUserInfo) {

        // The user's index must be 0..8, or the array access throws; if the new info equals the
        // stored one, nothing is written or redrawn.
        if (!roomUserInfo.equals(this.seats[roomUserInfo.index])) {
            this.seats[roomUserInfo.index] = roomUserInfo;
            this.notifyItemChanged(roomUserInfo.index);
        }
    }

    /**
     * Unlike updateSeat, this always writes and refreshes the seat, then tells the listener (if
     * one is set) that the user was shown.
     */
    public final void placeUser(VoiceRoomUserInfo roomUserInfo) {

        this.seats[roomUserInfo.index] = roomUserInfo;
        this.notifyItemChanged(roomUserInfo.index);
        if (this.listener != null) {
            this.listener.onAnchorShown(roomUserInfo);
        }

    }

    public final void clearSeat(int index) {

        this.seats[index] = (VoiceRoomUserInfo)null;
        this.notifyItemChanged(index);
    }

    /**
     * Returns the stored user's index field rather than the loop position; the first match wins
     * and -1 means the uid has no seat.
     */
    public final int findSeatByUid(long uid) {
        for (VoiceRoomUserInfo info : this.seats) {
            if (info != null && info.uid == uid) {
                return info.index;
            }
        }
        return -1;
    }

    /**
     * 返回该主播所在的位置；不在麦上时返回第一个空位，没有空位返回-1
     */
    public final int findEmptySeat(long anchorID) {
        // Example: seats [A, null, B(uid 7), null, ...] give 2 for uid 7 and 1 for uid 9; a match
        // later in the array still beats an empty seat found earlier.
        int emptySeat = -1;
        for (int i = 0; i < this.seats.length; i++) {
            VoiceRoomUserInfo info = this.seats[i];
            if (info != null && anchorID == info.uid) {
                return i;
            }
            if (emptySeat == -1 && this.seats[i] == null) {
                emptySeat = i;
            }
        }
        return emptySeat;
    }

    public void bindSeat(T holder, int position) {
        holder.bind(position, this.seats[position]);

    }


    /**
     * Also empties seat 0, so the anchor is removed too.
     */
    public final void clearAll() {
        this.clearRange(0, this.seats.length);
    }

    /**
     * Starts at 1 so the anchor in seat 0 stays.
     */
    public final void clearOthers() {
        this.clearRange(1, this.seats.length);
    }

    /**
     * end is exclusive; one full notifyDataSetChanged follows the whole loop instead of one
     * refresh per seat.
     */
    private final void clearRange(int start, int end) {
        int var3 = end;

        int var4;
        for (var4 = start; var4 < var3; ++var4) {
            this.seats[var4] = (VoiceRoomUserInfo)null;
        }

        this.notifyDataSetChanged();
    }

    public abstract static class SeatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by all holders; setting it to null makes the next holder constructed reload it
         * from resources.
         */
        private static Integer borderColor;

        public static final ViewHolderDefaults DEFAULTS = new ViewHolderDefaults();

        /**
         * A res-scheme URI whose path is the drawable's resource id.
         */
        private static final Uri placeholderUri = (new Uri.Builder())
                .scheme("res")
                .path(String.valueOf(R.drawable.li_audio_room_place_hold))
                .build();

        private final View view;

        private final VoiceRoomUserInfo anchor;

        public static final class ViewHolderDefaults {
            public final Uri getPlaceholderUri() {
                return SeatViewHolder.getPlaceholderUri();
            }

            public final Integer getBorderColor() {
                return SeatViewHolder.getBorderColor();
            }

            public final void setBorderColor(Integer color) {
                SeatViewHolder.setBorderColor(color);
            }

            private ViewHolderDefaults() {
            }
        }

        public SeatViewHolder(View view, VoiceRoomUserInfo anchorInfo) {
            super(view);
            this.view = view;
            this.anchor = anchorInfo;
            // Only the first holder, or the first after a reset to null, reads the color resource.
            if (SeatViewHolder.borderColor == null) {
                SeatViewHolder.borderColor = ContextCompat.getColor(this.view.getContext(),
                        R.color.li_audio_room_border);
            }

        }

        public static final void setBorderColor(Integer color) {
            borderColor = color;
        }

        public static final Uri getPlaceholderUri() {
            return placeholderUri;
        }

        public static final Integer getBorderColor() {
            return borderColor;
        }

        public final VoiceRoomUserInfo getAnchor() { return this.anchor; }

        /**
         * userInfo is null for an empty seat.
         */
        public abstract void bind(int seatNo, VoiceRoomUserInfo userInfo);
    }
}
