/*
 * ImageView that a RelativeLayout hosts as a square sized by NetworkUtils.dpToPx for 57, at given
 * margins, and that the user can drag within that layout. addToLayout must run before any drag,
 * because move handling reads the width and height of the group it stores. show and hide toggle
 * both visibility and the flag that isShowing reports. A gesture that ends within 5 px of its
 * start on both axes fires callOnClick, so an ordinary OnClickListener still receives taps.
 */
package com.eldanex.live.sdk.ui.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FloatButton extends ImageView {
    public static final Companion Companion;
    /**
     * One id for every instance, applied by addToLayout and readable through
     * Companion.getFloatViewId.
     */
    private static int floatViewId;
    private ViewGroup mViewGroup;
    private boolean showing;
    /**
     * View position at touch-down; each move adds the finger's offset to it.
     */
    private float startViewX;
    private float startViewY;
    /**
     * Screen coordinates at touch-down, taken with getRawX and getRawY so the offset is not thrown
     * off by the view moving under the finger.
     */
    private float touchDownRawX;
    private float touchDownRawY;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getFloatViewId() {
            return FloatButton.access$getFloatViewId$cp();
        }
    }

    public static final int access$getFloatViewId$cp() {
        return floatViewId;
    }

    static {
        Companion = new Companion(null);
        floatViewId = 65535;
    }

    public FloatButton(Context context) {
        super(context);
        setImageResource(R.drawable.li_ic_game_float_button);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Sets the shared id, adds itself at the given pixel margins, and stores the layout as the
     * drag bounds.
     */
    public void addToLayout(RelativeLayout relativeLayout, int topMargin, int leftMargin) {
        setId(floatViewId);
        int dpToPx = NetworkUtils.dpToPx(getContext(), 57.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        relativeLayout.addView(this, layoutParams);
        this.mViewGroup = relativeLayout;
    }

    public void show() {
        // showing changes only through show and hide; a setVisibility call from elsewhere leaves
        // it as it was.
        this.showing = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        this.showing = false;
        setVisibility(GONE);
    }

    public final boolean isShowing() {
        return this.showing;
    }

    // Drags the button within the parent's bounds; a touch that barely moves counts as a click.
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        if (motionEvent != null) {
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions do
            // nothing here but are still consumed.
            switch (motionEvent.getAction()) {
                case 0:
                    this.touchDownRawX = motionEvent.getRawX();
                    this.touchDownRawY = motionEvent.getRawY();
                    this.startViewX = getX();
                    this.startViewY = getY();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops parent views from intercepting the rest of the gesture while the
                        // button is dragged.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case 1:
                    // Tap test on raw coordinates: a press at (100,200) released at (103,198)
                    // clicks, but one released at (110,200) does not, so that gesture only moves
                    // the button.
                    if (Math.abs(motionEvent.getRawX() - this.touchDownRawX) < 5 && Math.abs(motionEvent.getRawY() - this.touchDownRawY) < 5) {
                        callOnClick();
                    }
                    break;
                case 2:
                    float rawX = motionEvent.getRawX() - this.touchDownRawX;
                    float newX = this.startViewX + rawX;
                    float rawY = motionEvent.getRawY() - this.touchDownRawY;
                    float newY = this.startViewY + rawY;
                    int left = 0;
                    int top = 0;
                    int right = this.mViewGroup.getWidth();
                    int bottom = this.mViewGroup.getHeight();
                    // Clamps to the stored group's size so the whole button stays inside. With a
                    // 1080 px wide group and a 150 px button, x stays within 0..930, so a target
                    // of -20 becomes 0 and 1000 becomes 930.
                    if (newX < left) {
                        newX = left;
                    } else if (newX > right - getWidth()) {
                        newX = right - getWidth();
                    }
                    if (newY < top) {
                        newY = top;
                    } else if (newY > bottom - getHeight()) {
                        newY = bottom - getHeight();
                    }
                    setX(newX);
                    setY(newY);
                    break;
            }
            // Every non-null event returns true; consuming ACTION_DOWN is what makes the view
            // receive the later move and up events.
            handled = true;
        }
        return handled;
    }
}
