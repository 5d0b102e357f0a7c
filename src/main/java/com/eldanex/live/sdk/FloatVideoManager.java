/*
 * Shows live room video in a draggable system overlay window and keeps its layout in step with PK
 * events. One eager singleton holds the window manager, overlay view and content container, which
 * getInstance fills in lazily; it must run before show. show sizes and adds the window, then
 * registers on the event bus, and hide removes the window and unregisters. Bus handlers switch
 * between single (source 0) and PK (source 2) layouts by resizing the window and informing the
 * PlayRoom. Close-type events call close, which detaches content, stops the play module and clears
 * the room state.
 */
package com.eldanex.live.sdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.manager.Placeholders;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.event.FloatEvents;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.controller.PlayRoom;
import com.eldanex.live.sdk.ui.pk.MultiMicOverlay;
import com.eldanex.live.sdk.view.DragFrameLayout;
import com.eldanex.medialibrary.bean.CallData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatVideoManager {

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    /**
     * True once show has added the window and registered on the bus; only detachContent clears it.
     */
    private boolean showing = false;

    /**
     * Tracks whether floatView is currently attached to the WindowManager.
     */
    private boolean added = false;

    private DragFrameLayout floatView;

    private FrameLayout container;

    /**
     * Last default position computed by showWindow, at the bottom-right corner.
     */
    private int offsetX, offsetY;

    /**
     * Base size from setSizeAndShow; the PK size is derived from it and it is restored on exit.
     */
    private int width, height;

    private ViewGroup parentView;

    private PlayRoom playModule;

    Context context;

    RoomParams roomParams;

    private MultiMicOverlay multimicHelper;

    private ImageView closeButton;

    /**
     * When set, releaseRoom also closes the server-side room.
     */
    private boolean closeRoomOnHide;

    /**
     * From O on, the overlay uses TYPE_APPLICATION_OVERLAY, the type meant for app overlays there;
     * API levels up to KitKat use TYPE_PHONE and the levels in between use TYPE_TOAST.
     */
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        // Without focus and without touch-modal mode, keys and touches outside the window go to
        // the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Top-left gravity makes layoutParams.x and y plain offsets from the screen's top-left
        // corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
    }

    public void setCloseRoomOnHide(boolean closeRoomOnHide) {
        this.closeRoomOnHide = closeRoomOnHide;
    }

    public boolean isShowing() {
        return showing;
    }

    public static FloatVideoManager getInstance(Context context) {
        ensureInitialized(context);
        return SingletonHolder.instance;
    }

    /**
     * Replaces the context with the application context on every call, but creates the window
     * manager, drag view and container only the first time.
     */
    private static void ensureInitialized(Context context) {
        SingletonHolder.instance.context = context.getApplicationContext();
        if (SingletonHolder.instance.windowManager == null) {
            SingletonHolder.instance.windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }

        if (SingletonHolder.instance.floatView == null) {
            SingletonHolder.instance.floatView = new DragFrameLayout(context);
            SingletonHolder.instance.floatView.setWindowLayoutParams(SingletonHolder.instance.layoutParams);
            SingletonHolder.instance.floatView.setWindowManager(SingletonHolder.instance.windowManager);
            SingletonHolder.instance.floatView.setOnClickListener(new FloatClickListener());
        }

        if (SingletonHolder.instance.container == null) {
            SingletonHolder.instance.container = new FrameLayout(context);
        }
    }

    /**
     * The instance is created when the holder is first used; the constructor only prepares layout
     * params, so the views stay null until ensureInitialized.
     */
    final static class SingletonHolder {
        static FloatVideoManager instance = new FloatVideoManager();
    }

    private FloatVideoManager() {
        initLayoutParams();
    }

    /**
     * A width or height of zero or less is ignored, and nothing is shown.
     */
    public void setSizeAndShow(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
            show();
        }
    }

    /**
     * Needs roomParams to be set. Source 0 uses the base size; any other source uses 1.4x width
     * and 0.7x height, so a 200x300 base becomes 280x210.
     */
    public void show() {
        if (!isShowing()) {
            // The container and close button are added only while floatView is empty, so repeated
            // shows don't stack them.
            if (floatView.getChildCount() <= 0) {
                addCloseButton();
            }
            final int mode = getRoomParams().source;
            layoutParams.width = (mode == 0) ? width : (int) (width * 1.4f);
            layoutParams.height = (mode == 0) ? height : (int) (height * 1.4f / 2);
            showWindow();
            // If addView failed, showing stays false and no subscription is made, so a later show
            // tries again.
            if (added) {
                EventBusHelper.getInstance().register(this);
                showing = true;
            }
        }
    }

    /**
     * The container fills the view (-1 is MATCH_PARENT), and the wrap-size button (-2) is added
     * after it so it draws on top at the top-right corner. The button is created once and reused.
     */
    private void addCloseButton() {
        floatView.addView(container, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.TOP);
        if (closeButton == null) {
            closeButton = new ImageView(context);
            int paddingValue = NetworkUtils.dipToPx(context, 10.0f);
            closeButton.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
            closeButton.setImageResource(R.drawable.close_normal);
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        floatView.addView(closeButton, closeParams);
    }

    public void releaseRoom() {
        if(closeRoomOnHide){
            RoomServerManager.getInstance().closeRoom();
        }
    }

    /**
     * Only acts while showing; clearing showing here makes the next show recompute the corner
     * position.
     */
    public void detachContent() {
        if (isShowing()) {
            container.removeAllViews();
            hide();
            showing = false;
        }
    }

    /**
     * added is cleared and the bus is unregistered even when removeView throws. showing is left
     * unchanged, so a later showWindow restores the last x and y.
     */
    public void hide() {
        if (added) {
            try {
                Logger2.log("FloatVideoManager", "hideWindow success ");
                floatView.setVisibility(View.GONE);
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log("FloatVideoManager", "hideWindow error = " + e.getMessage());
            } finally {
                EventBusHelper.getInstance().unregister(this);
            }
            added = false;
        }
    }

    /**
     * After hide alone, showing is still true and the previous position is reused. Otherwise the
     * window goes to the bottom-right with margins: a 1080 px screen, a 280 px window and 10 dp at
     * 3 px per dp give x = 1080 - 280 - 30 = 770.
     */
    public void showWindow() {
        Logger2.log("FloatVideoManager", "showWindow added = " + added);
        if (!added) {
            int x = 0, y = 0;
            if (isShowing()) {
                x = layoutParams.x;
                y = layoutParams.y;
            } else {
                int screenWidth = getScreenWidth();
                int screenHeight = getScreenHeight();
                offsetX = screenWidth - layoutParams.width - getMarginX();
                offsetY = screenHeight - layoutParams.height - getMarginY();
                x = offsetX;
                y = offsetY;
            }
            showAtLocation(x, y);
        }
    }

    private int getScreenWidth() {
        return NetworkUtils.getScreenWidth();
    }

    private int getScreenHeight() {
        // Height excludes the status bar, so the window clears it.
        return NetworkUtils.getScreenHeight() - NetworkUtils.getStatusBarHeight(context);
    }

    private int getMarginX() {
        return NetworkUtils.dipToPx(context, 10.0f);
    }

    private int getMarginY() {
        return NetworkUtils.dipToPx(context, 11.0f);
    }

    /**
     * added becomes true only if addView returns; failures are logged and swallowed.
     */
    private void showAtLocation(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        try {
            Logger2.log("FloatVideoManager", "showAtLocation success ");
            floatView.setVisibility(View.VISIBLE);
            windowManager.addView(floatView, layoutParams);
            added = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("FloatVideoManager", "showAtLocation error = " + e.getMessage());
        }
    }

    /**
     * Only valid while floatView is attached, since updateViewLayout rejects a view that is not in
     * the window manager. The width and height fields stay unchanged so exitPk can restore them.
     */
    private void updateSize(int w, int h) {
        layoutParams.width = w;
        layoutParams.height = h;
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    public void close() {
        destroy(true);
    }

    /**
     * The PK line is stopped before reset because stopPk reads lineId from roomParams, which reset
     * nulls.
     */
    private void destroy(boolean closeApp) {
        if (closeApp) {
            detachContent();
        }
        if (playModule != null) {
            playModule.stopPk(String.valueOf(getRoomParams().lineId));
            playModule.destroy();
            playModule.onActivityDestroy();
        }
        reset();
    }

    /**
     * Clears room state only; the window, bus registration and base size are untouched.
     */
    public void reset() {
        roomParams = null;
        playModule = null;
        parentView = null;
        multimicHelper = null;
    }

    /**
     * A view can have only one parent, so it is taken off any current parent before going into the
     * container.
     */
    public void addContentView(View view, int width, int height) {
        if (view != null) {
                removeFromParent(view);
                container.addView(view,width,height);
        }
    }

    private View removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    /**
     * Remembers the group for getParentView and moves it into the overlay container.
     */
    public void attachParent(ViewGroup parent, int width, int height) {
        parentView = parent;
        addContentView(parent, width, height);
    }

    public PlayRoom getPlayModule() {
        return playModule;
    }

    public void setPlayModule(PlayRoom playModule) {
        this.playModule = playModule;
    }

    public RoomParams getRoomParams() {
        return roomParams;
    }

    public void setRoomParams(RoomParams roomParams) {
        this.roomParams = roomParams;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public MultiMicOverlay getMultimicAnchorHelper() {
        return multimicHelper;
    }

    public void setMultimicAnchorHelper(MultiMicOverlay multimicAnchorHelper) {
        this.multimicHelper = multimicAnchorHelper;
    }

    /**
     * Does nothing when the mode is unchanged or no overlay helper is set. Mode 0 shows the main
     * view and mode 2 the multi view; any new mode is recorded and passed to disconnectUser, which
     * needs playModule.
     */
    private void setMode(int mode) {
        if (roomParams.source != mode) {
            if (multimicHelper != null) {
                switch (mode) {
                    case 0:
                        multimicHelper.showMain();
                        break;
                    case 2:
                        multimicHelper.show();
                        break;
                    default:
                        break;
                }
                roomParams.source = mode;
                playModule.disconnectUser(roomParams.source);
            }
        }
    }

    /**
     * Needs an overlay helper, a play module and an attached window. lineId is stored before the
     * mode change, and the call then starts on that line.
     */
    private void enterPk(long lineId) {
            multimicHelper.setFullScreen(true);
            updateSize((int) (width * 1.4f), (int) (height * 1.4f / 2));
            getRoomParams().lineId = lineId;
            setMode(2);
            playModule.startCall(new CallData(3, String.valueOf(lineId)));
    }

    /**
     * Restores the base size and mode 0, then resets lineId to 0, which the PK close handler
     * checks.
     */
    public void exitPk(long lineId) {
        if (playModule != null) {
            playModule.stopPk(String.valueOf(lineId));
        }
        updateSize(width, height);
        setMode(0);
        getRoomParams().lineId = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKStartBroadcast(RoomEvents2.PkStartEvent event) {
        enterPk(event.lineId);
    }

    /**
     * Only acts in PK mode with a non-zero line; after the first close resets lineId to 0, a
     * duplicate event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKCloseBroadcast(RoomEvents2.PkCloseEvent event) {
        if ((getRoomParams().source == 2) && (getRoomParams().lineId != 0)) {
            exitPk(getRoomParams().lineId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomServerCloseRoom(RoomEvents2.RoomServerCloseEvent event) {
        close();
    }

    /**
     * After closing, broadcasts the same close event as the close button so other listeners can
     * react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloatClose(RoomEvents2.FloatCloseEvent event) {
        close();
        try {
            EventBusHelper.getInstance().post(new FloatEvents.CloseFloatEvent());
            EventBusHelper.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(Placeholders.Placeholder event) {
        close();
    }
}
