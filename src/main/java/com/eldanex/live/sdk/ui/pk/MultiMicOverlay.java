/*
 * Places a two-surface PK video window inside a parent view and swaps it with a separate main
 * surface. Construction inflates the layout, rounds its corners on Lollipop and later, hides it,
 * and adds it with computed params; the same computation stores the scale and pivot toward which
 * the main surface shrinks. showWithAnimation shrinks the main surface, then ShowEndListener runs
 * ShowAnimRunnable, which shows the window and fades the second surface in. hideWithAnimation
 * fades that surface out, then HideAnimRunnable shows the main surface and scales it back to full
 * size. The main surface must be given through setMainSurfaceView first.
 */
package com.eldanex.live.sdk.ui.pk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.eldanex.live.R;

/**
 * <p>
 * 多人直播窗口，用于显示双人PK等视频窗口<br/>
 * 使用流程：<br/>
 * 1.调用{@link #MultiMicOverlay(ViewGroup, int, OverlayMode, int...)}初始化
 * 2.调用{@link #show()}或{@link #showWithAnimation()}显示副屏
 * 3.使用{@link #getSurfaceViews()}的返回值做player渲染
 * 4.调用{@link #hideWithAnimation()}或{@link #hideAll()}收缩隐藏副屏
 */
public class MultiMicOverlay implements View.OnClickListener {
    /**
     * The application context, not the parent's own context.
     */
    private Context context;
    private ViewGroup parent;
    /**
     * Computed once at construction and reapplied when full screen is turned off.
     */
    private ViewGroup.LayoutParams collapsedParams;
    private RelativeLayout.LayoutParams expandedParams;
    OverlayViews views;

    /**
     * 显示副屏时main视图的缩放比例
     */
    private float scaleX;
    /**
     * Like scaleX, set only by computePivots.
     */
    private float scaleY;
    private float pivotX;
    private float pivotY;

    View mainSurface;
    /**
     * Package-visible because ShowAnimRunnable creates and caches it.
     */
    ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private CloseListener closeListener;

    /**动画时长*/
    int animDuration = 300;
    private OverlayMode mode;

    /**
     * @param parent
     * @param parentHeight
     * @param padding      顺序：left, top, right, bottom
     */
    public MultiMicOverlay(ViewGroup parent, int parentHeight, OverlayMode mode, int... padding) {
        context = parent.getContext().getApplicationContext();
        if (context == null) throw new InflateException("parent context is null");
        this.parent = parent;
        this.mode = mode;
        // padding must hold at least four values, or buildLayoutParams throws.
        initViews(parentHeight, padding);
    }

    private void initViews(int parentHeight, int[] padding) {
        views = new OverlayViews(2);
        // Inflated with no root; its layout params come from collapsedParams when it is added.
        views.container = LayoutInflater.from(context).inflate(R.layout.li_layout_anchor_multimic, null);
        /*设置裁剪*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            views.container.setOutlineProvider(new RoundedOutline());
            views.container.setClipToOutline(true);
        }
        //找到两个SurfaceView
        views.surfaces[0] = views.container.findViewById(R.id.tv_surfaceView_anchor_one);
        views.surfaces[1] = views.container.findViewById(R.id.tv_surfaceView_anchor_two);
        views.closeButton = (ImageButton) views.container.findViewById(R.id.li_btn_anchor_multimic_room_close);
        views.closeButton.setOnClickListener(this);
        /*只有创建PK的时候可以设置*/
        views.closeButton.setVisibility(mode == OverlayMode.CREATE_ROOM
                ? View.VISIBLE : View.GONE);
        views.container.setVisibility(View.GONE);
        // If the parent is not laid out yet, its width reads 0 and the display width is used
        // instead.
        collapsedParams = buildLayoutParams(parentHeight, padding);
        parent.addView(views.container, collapsedParams);
    }

    private ViewGroup.LayoutParams buildLayoutParams(int parentHeight, int[] padding) {

        /*左边距*/
        int left = padding[0];

        /*上边距*/
        int top = padding[1];

        /*右边距*/
        int right = padding[2];

        /*下边距*/
        int bottom = padding[3];

        /*父视图的宽度*/
        int parentWidth = parent.getWidth();
        parentWidth = parentWidth > 0 ? parentWidth
                : context.getResources().getDisplayMetrics().widthPixels;

        //获取父视图在除去padding后的想个宽度
        int effectiveWidth = parentWidth - parent.getPaddingLeft() - parent.getPaddingRight();
        //主屏视图可用宽度=父视图有效宽度 - 窗口左右边距
        int mainWidth = effectiveWidth - left - right;
        //主屏视图的高度（按可用宽度的一半以16:9计算）
        int mainHeight = mainWidth / 2 / 9 * 16;

        //高度超出父视图时，按可用高度重新计算宽度
        if (top + mainHeight > parentHeight) {
            // Example: width 1080, no padding and top 200 give height 960; with parentHeight 1000
            // that overflows, so height becomes 800 and width 900, and the spare 180 px gives 90
            // extra on each side.
            mainHeight = parentHeight - top - bottom;
            // Each step is integer division, so the result truncates: 1000 gives 1000/16=62, then
            // 558*2=1116.
            mainWidth = mainHeight / 16 * 9 * 2;
            //多出的宽度平分到左右边距
            int margin = (effectiveWidth - mainWidth) / 2;
            left += margin;
            right += margin;
            effectiveWidth = mainWidth < parentWidth ? mainWidth : parentWidth;
        }
        // The final width never exceeds the width of the two 9:16 halves.
        effectiveWidth = Math.min(effectiveWidth, mainWidth);

        computePivots(effectiveWidth, mainHeight, left, top, right, bottom);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (effectiveWidth, mainHeight);
        params.setMargins(left, top, right, bottom);
        return params;
    }

    /**
     * Scaling about a pivot p maps x to p + s(x - p), so the main surface's left edge lands at p(1
     * - s); solving for p = margin / (1 - s) puts the shrunk surface's corner at the overlay's
     * margins.
     */
    private void computePivots(int areaWidth, int areaHeight, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        /*父视图宽度*/
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        if (parentWidth <= 0) {
            parentWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (parentHeight <= 0) {
            parentHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        // Integer halving happens before the float cast.
        scaleX = (float) (areaWidth / 2) / parentWidth;
        // Example: area 900x800 in a 1080x1920 parent gives scaleX 450/1080 ≈ 0.417 and scaleY
        // 800/1920 ≈ 0.417; a left margin of 90 then gives pivotX ≈ 154.
        scaleY = (float) areaHeight / parentHeight;
        pivotX = marginLeft / (1 - scaleX);
        pivotY = marginTop / (1 - scaleY);
    }

    /**
     * 立即显示PK视频窗口，并隐藏主窗口
     */
    public void show() {
        // Immediate swap with no animation; the second surface keeps whatever alpha it had.
        views.container.setVisibility(View.VISIBLE);
        if (mainSurface != null) mainSurface.setVisibility(View.GONE);
    }

    /**
     * 显示PK视频窗口，并缩小隐藏主窗口
     */
    public void showWithAnimation() {
        animateMain(new ShowAnimRunnable(this));
    }

    /**
     * Without a main surface the callback runs at once; if starting the animation throws, the
     * exception is printed and onEnd never runs.
     */
    private void animateMain(Runnable onEnd) {
        try {
            if (mainSurface == null) {
                onEnd.run();
                return;
            }
            mainSurface.setPivotX(pivotX);
            mainSurface.setPivotY(pivotY);
            mainSurface.animate()
                    .setDuration(animDuration)
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .setListener(new ShowEndListener(this, onEnd))
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 立即隐藏PK视频窗口，并显示主屏
     */
    public void showMain() {
        views.container.setVisibility(View.GONE);
        if (mainSurface != null) mainSurface.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏PK视频窗口，并放大显示主屏
     */
    public void hideWithAnimation() {
        animateOverlay(new HideAnimRunnable(this));
    }

    /**
     * The animator, its duration and its end listener are fixed on the first call and then reused.
     */
    private void animateOverlay(Runnable onEnd) {
        // Only surface 1 fades; its alpha stays 0 until ShowAnimRunnable fades it back in.
        View overlay = views.surfaces[1];
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(overlay, "alpha", 1, 0)
                    .setDuration(animDuration);
            hideAnimator.addListener(new HideEndListener(this, onEnd));
        }
        hideAnimator.start();
    }

    /**
     * 立即隐藏所有视频窗口
     */
    public void hideAll() {
        views.container.setVisibility(View.GONE);
        if (mainSurface != null) mainSurface.setVisibility(View.GONE);
    }

    /**
     * 设置是否全屏
     * @param isFull true全屏，false非全屏
     */
    public void setFullScreen(boolean isFull) {
        // Full screen drops the rounded clip and fills the parent; the match-parent params are
        // created once.
        if (views.container != null) {
            if (isFull) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    views.container.setOutlineProvider(null);
                    views.container.setClipToOutline(false);
                }
                if (expandedParams == null) {
                    expandedParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                views.container.setLayoutParams(expandedParams);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    views.container.setOutlineProvider(new RoundedOutline());
                    views.container.setClipToOutline(true);
                }
                // Restores the size and margins computed at construction.
                views.container.setLayoutParams(collapsedParams);
            }
        }
    }

    /**
     * 获取用于渲染的SurfaceView
     * @return
     */
    public View[] getSurfaceViews() {
        // Index 0 is the anchor's surface and index 1 the PK anchor's surface.
        return views.surfaces;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; it is visible only in CREATE_ROOM mode.
        switch (v.getId()) {
            case R.id.li_btn_anchor_multimic_room_close:
                if (closeListener != null) closeListener.onClose();
                break;
        }
    }

    /**
     * 枚举，多人直播间类型
     */
    public enum OverlayMode {
        /**
         * 开启PK路
         */
        ROOM,
        /**
         * 创建PK、发起申请路
         */
        CREATE_ROOM,
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 关闭按钮点击回调
     */
    public interface CloseListener {
        void onClose();
    }

    class OverlayViews {
        private View container;
        /**
         * 0主播1PK主播
         */
        View[] surfaces;
        private ImageButton closeButton;

        public OverlayViews(int surfaceCount) {
            surfaces = new View[surfaceCount];
        }
    }

    /**
     * -----------------视图裁剪封装-----------------
     */
    class RoundedOutline extends ViewOutlineProvider {
        /**
         * The radius is in pixels.
         */
        private float cornerRadius = 20.0f;

        @Override
        public void getOutline(View view, Outline outline) {
            Rect viewRect = new Rect();
            // The size comes from the view's own width and height.
            viewRect.set(0, 0, view.getWidth(), view.getHeight());
            outline.setRoundRect(
                    new Rect(0, 0, viewRect.right - viewRect.left - 0, viewRect.bottom - viewRect.top - 0),
                    cornerRadius);
        }
    }

    public void getCloseButtonRect(Rect rect) {
        // Fills the caller's rect with the close button's visible bounds in window coordinates.
        views.closeButton.getGlobalVisibleRect(rect);
    }

    public void setMainSurfaceView(View surfaceView) {
        // Needed before any show or hide call for the main surface to be hidden, shown or
        // animated.
        this.mainSurface = surfaceView;
    }
}
