/*
 * Shows the room's seats in a three-column RecyclerView grid and forwards each seat operation to a
 * seat adapter. The adapter is created lazily on the first getAdapter call; the mode given to the
 * constructor picks its class through SeatAdapterProvider. attach records the parent's context and
 * container, puts the anchor into the adapter, then creates the RecyclerView once and adds it with
 * RelativeLayout params. detach removes the view and empties every seat, the anchor's included.
 */
package com.eldanex.live.sdk.ui.audio;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * RoomAudioView。<br> 房间内麦位视图类
 */
public final class RoomAudioView {

    /**
     * Exposes the two mode constants through the shared DEFAULTS instance.
     */
    public static final class Defaults {

        private Defaults() {
        }

        public final int getModeNormal() {
            return getMODE_NORMAL();
        }

        public final int getModeSpecial() {
            return getMODE_SPECIAL();
        }
    }

    /**
     * MODE_NORMAL (0) selects AudioAnchorAdapter; any other mode value selects RoomAnchorAdapter2.
     */
    private static final int MODE_NORMAL;

    private static int MODE_SPECIAL;

    public static final Defaults DEFAULTS;

    private VoiceRoomUserInfo anchorInfo;

    private RecyclerView recyclerView;

    private Context context;

    private ViewGroup container;

    public static final int getMODE_NORMAL() {
        return MODE_NORMAL;
    }

    public static final int getMODE_SPECIAL() {
        return MODE_SPECIAL;
    }

    public final VoiceRoomUserInfo getAnchorInfo() {
        return anchorInfo;
    }

    public final void setAnchorInfo(VoiceRoomUserInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // 适配器在首次使用时按模式创建
    private final Lazy<AudioSeatAdapter<?>> adapterLazy;

    /**
     * The provider reads getAnchorInfo() only when the adapter is first built, so setAnchorInfo
     * called before that changes the adapter's anchor.
     */
    public RoomAudioView(VoiceRoomUserInfo anchorInfo, int mode) {
        super();
        this.anchorInfo = anchorInfo;
        this.adapterLazy = LazyKt.lazy(new SeatAdapterProvider(this, mode));
    }

    public final void setChangeListener(
            AnchorActionListener listener) {
        getAdapter().setClickAndChangeListener(listener);
    }

    /**
     * margins must hold at least four values (left, top, right, bottom), or buildLayoutParams
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void attach(ViewGroup parent, int height,
            int... margins) {
        this.context = parent.getContext();
        if (this.context == null) {
            throw new InflateException("parent context is null");
        } else {
            this.container = parent;
            this.createRecyclerView(height, margins);
        }
    }

    private void createRecyclerView(int height, int[] padding) {

        // A second attach keeps the existing RecyclerView but still replaces context and
        // container.
        if (recyclerView == null) {
            // The anchor's own index field decides which seat it fills.
            getAdapter().updateSeat(anchorInfo);
            recyclerView = new RecyclerView(context);
            if (recyclerView.getParent() == null) {
                //添加View
                container.addView(recyclerView,
                        buildLayoutParams(height, padding));
            }
            //设置绘制规则
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            recyclerView.setAdapter(getAdapter());

            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow.
            recyclerView.setOverScrollMode(2);
        }
    }

    /**
     * The recyclerView field is kept, so a later attach does not build a new one.
     */
    public final void detach() {
        if (container != null) {
            container.removeView(recyclerView);
        }
        getAdapter().clearAll();
    }

    /**
     * addView throws if the RecyclerView still has a parent, so this only works after detach has
     * removed it.
     */
    public final void addAnchor(VoiceRoomUserInfo anchorInfo) {
        getAdapter().updateSeat(anchorInfo);
        if (container != null) {
            container.addView((View)recyclerView);
        }
    }

    private ViewGroup.LayoutParams buildLayoutParams(int height,
            int[] padding) {
        int left = padding[0];
        int top = padding[1];
        int right = padding[2];
        int bottom = padding[3];

        // Example: height 600 with top 100 gives a 500 px tall view; -1 is MATCH_PARENT width, and
        // the bottom margin does not reduce the height.
        int recyclerHeight = height - top;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                -1, recyclerHeight);
        lp.setMargins(left, top, right,
                bottom);
        this.getAdapter().setHighlightedSeat(recyclerHeight);

        return (ViewGroup.LayoutParams)lp;
    }

    public final void updateUser(VoiceRoomUserInfo roomUserInfo) {
        this.getAdapter().placeUser(roomUserInfo);
    }

    public final void clearSeat(int seatNo) {
        this.getAdapter().clearSeat(seatNo);
    }

    /**
     * Unlike detach, this keeps seat 0 (the anchor).
     */
    public final void clearAllSeats() {

        this.getAdapter().clearOthers();
    }

    public final int findSeatByUid(long uid) {
        return this.getAdapter().findSeatByUid(uid);
    }

    /**
     * Returns the uid's seat, else the first empty seat, else -1.
     */
    public final int findSeatOrEmpty(long uid) {
        return this.getAdapter().findEmptySeat(uid);
    }

    public final VoiceRoomUserInfo[] getSeats() {
        return this.getAdapter().getSeats();
    }

    /**
     * The first call builds the adapter; later calls return that same instance.
     */
    public final AudioSeatAdapter<?> getAdapter() {
        return adapterLazy.getValue();
    }


    static {

        MODE_NORMAL = 0;
        MODE_SPECIAL = 1;
        DEFAULTS = new Defaults();
    }

}
