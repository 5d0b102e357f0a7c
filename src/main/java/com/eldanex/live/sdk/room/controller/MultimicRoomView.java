/*
 * Hosts a live room with one full-screen video surface and two small overlay slots for linked
 * calls, and forwards call, mic and lifecycle requests to a LiveController held in delegate.
 * attachView has to run first: it stores the context and both containers, adds the full-screen
 * TextureView, builds the two slots through layoutSmallViews and creates the controller with all
 * three surfaces. prepareRoom then reuses that controller and registers it on eventBus. The
 * controller reports back through ICallListener, where onCallStart and onCallStop show or hide
 * slot 0 (first layout, view and close button) or slot 1 (the second set). Taps on the close
 * buttons pass through clickGuard before they reach eventListener.
 */
package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.LiveController;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.receiver.NetWorkStateChangeReceiver;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;

import java.io.Serializable;

public class MultimicRoomView extends LiveRoom implements IEventCapacity,ICallListener, Serializable {
    private static final String TAG2 = MultimicRoomView.class.getSimpleName();
    /**
     * Full-screen surface handed to the controller as its main view; getView returns it, and
     * release detaches it from videoContainer and sets it to null.
     */
    private TextureView mainView;


    /**
     * Container for call slot 0, placed at the bottom right 100 dp above the bottom edge; slot 1's
     * layout is positioned relative to it.
     */
    protected RelativeLayout firstSmallLayout;
    private TextureView firstSmallView;
    private ImageView firstCloseButton;

    /**
     * Container for call slot 1, stacked directly above firstSmallLayout on the right edge.
     */
    protected RelativeLayout secondSmallLayout;
    private TextureView secondSmallView;
    private ImageView secondCloseButton;
    /**
     * Filters repeated taps on the two close buttons registered in layoutSmallViews; onClick drops
     * any click it flags as a fast double click.
     */
    private ClickGuard clickGuard = new ClickGuard();

    public MultimicRoomView() {
    }


    /**
     * When a controller has to be created here, it reads context and the three surfaces, so
     * attachView must already have run. With a controller already present, this only registers it
     * with eventBus, sets this as its event capacity, prepares the room and then sets this as its
     * call listener.
     */
    @Override
    public void prepareRoom() {
        //controller已存在时直接复用，不重新创建
        if (delegate == null) {
            delegate = new LiveController(context, mainView,firstSmallView,secondSmallView);
        }
        eventBus.register(delegate);
        delegate.setEventCapacity(this);
        delegate.prepareRoom();
        // From here on the controller's call callbacks arrive in onCallStart, onCallStop and the
        // other ICallListener methods below.
        delegate.setCallListener(this);
    }

    @Override
    public boolean isRecvUserCall(String uid) {
        // False when there is no controller or uid is null or empty; otherwise the controller
        // decides.
        return delegate != null && !TextUtils.isEmpty(uid)? ((LiveController) delegate).isRecvUserCall(uid) : false;
    }

    @Override
    public void setPkViews(View... mutimicViews) {
        Logger2.info(TAG2, "setAnchorMultimicViews()");
        // Exactly two views are accepted, and both are cast to TextureView; any other count, or a
        // null array, is only logged.
        if (mutimicViews !=null && mutimicViews.length == 2) {
            if (delegate instanceof LiveController) {
                ((LiveController) delegate).setPkViews((TextureView)mutimicViews[0], (TextureView)mutimicViews[1]);
            }
        } else {
            Logger2.info(TAG2, "setAnchorMultimicViews(),mutimicViews error!");
        }
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public boolean release() {
        // Base release runs first, then the controller is destroyed and the main surface is
        // detached. The small slots stay inside videoContainer. The result is true in every case.
        super.release();

        if (delegate != null) {
            delegate.destroy();
        }
        if (mainView != null) {
            videoContainer.removeView(mainView);
            mainView = null;
        }
        return true;
    }

    @Override
    public void onRoomState(RoomEvents2.RoomStateEvent event) {

    }

    @Override
    public void onMicEvent(RoomEvents2.MicEvent event) {

    }

    @Override
    public void onRoomNotice(RoomEvents2.RoomNoticeEvent event) {

    }

    @Override
    public void onConnection(RoomEvents2.ConnectionEvent event) {

    }

    @Override
    public void disconnectUser(int roomType) {

    }

    @Override
    public void disconnectUser(String uid) {
        if (delegate != null && delegate instanceof LiveController) {
            ((LiveController) delegate).disconnectUser(uid);
        }
    }

    @Override
    public void connectUser(RoomUserInfo info) {

    }

    @Override
    public void startCall(CallData callData) {
        ((LiveController)delegate).startCall(callData);
    }

    @Override
    public void stopPk(String uid) {
        if (delegate != null& delegate instanceof LiveController) {
            ((LiveController)delegate).stopCall(uid);
        }
    }

    @Override
    public void setCallEnabled(boolean muted, String uid) {
        // The muted flag and uid go to the controller unchanged; nothing happens unless delegate
        // is a LiveController.
        if (delegate != null && delegate instanceof LiveController) {
            ((LiveController)delegate).setCallEnabled(muted, uid);
        }
    }

    @Override
    public void resetCalls(boolean b) {
        // Whatever the argument, both slots are cleared: setMuted(true) ends call 0 and hides slot
        // 0, and setCameraEnabled(true) ends call 1 and hides slot 1.
        setMuted(true);
        setCameraEnabled(true);
    }

    @Override
    public int getConnectUserCount() {
        // The count comes from the controller; 0 when delegate is missing or is not a
        // LiveController.
        return delegate != null && delegate instanceof LiveController ? ((LiveController)delegate).getConnectUserCount() : 0  ;
    }

    @Override
    public void attachView(Context context, RoomType roomType, ViewGroup videoContentView, ViewGroup previewContentView) {
        // Stores context and both containers that prepareRoom and layoutSmallViews read later, so
        // this method has to come before both.
        Logger2.info(TAG2, "attachView(),roomType:" + roomType.getType());
        this.context = context;
        this.videoContainer = videoContentView;
        this.previewContainer = previewContentView;
        this.onActivityCreate();

        /**
         * 1.按屏幕宽高设置videoContainer的尺寸
         */
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoContentView.getLayoutParams();
        // The container's existing params are cast to FrameLayout params, so its own parent must
        // be a FrameLayout; width and height become the full screen size.
        videoLayoutParams.width = NetworkUtils.getScreenWidth(this.context);
        videoLayoutParams.height = NetworkUtils.getScreenHeight(this.context);
        videoContentView.setLayoutParams(videoLayoutParams);
        mainView = new TextureView(context);
        // The main surface also fills the screen, and the two alignment rules pin it to both the
        // top and the bottom of its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(NetworkUtils.getScreenWidth(context), NetworkUtils.getScreenHeight(context));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainView.setLayoutParams(layoutParams);
        videoContainer.addView(mainView);
        // The small surfaces have to exist before the controller is built, because its constructor
        // receives all three surfaces.
        layoutSmallViews();
        // An existing controller is kept, so a later attachView leaves it holding the surfaces it
        // was first built with.
        if (delegate == null) {
            delegate = new LiveController(this.context, mainView,firstSmallView,secondSmallView);
        }
        if (delegate != null) {
            delegate.setRoomType(roomType);
        }

    }
    /**
     * Each piece is built only while its field is null, so calling this again adds nothing twice.
     * Every slot is 102 by 182 dp and every close button is 26 by 26 dp with 5 dp padding.
     */
    private void layoutSmallViews() {

        if (firstSmallLayout == null) {
            firstSmallLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NetworkUtils.dip2px(context, 102), NetworkUtils.dip2px(context, 182));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.bottomMargin = NetworkUtils.dip2px(context, 100);
            // A fixed id is required because secondSmallLayout's ABOVE rule refers to this layout
            // by id.
            firstSmallLayout.setId(2147482536);
            firstSmallLayout.setLayoutParams(layoutParams);
            // Slots start hidden: the layouts are INVISIBLE and keep their space, the surfaces are
            // GONE, and onCallStart reveals them.
            firstSmallLayout.setVisibility(View.INVISIBLE);
        }
        if (firstSmallView == null) {
            firstSmallView = new TextureView(context);
            firstSmallView.setId(2147483447);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NetworkUtils.dip2px(context, 102), NetworkUtils.dip2px(context, 182));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            firstSmallView.setLayoutParams(layoutParams);
            // View and layout are added to the hierarchy only inside this branch, so an existing
            // view is never added a second time.
            firstSmallLayout.addView(firstSmallView);
            videoContainer.addView(firstSmallLayout);
            firstSmallView.setVisibility(View.GONE);

        }

        //第二个小框的容器
        if (secondSmallLayout == null) {
            secondSmallLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NetworkUtils.dip2px(context, 102), NetworkUtils.dip2px(context, 182));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // ABOVE the first layout puts slot 1 directly over slot 0, both pinned to the right
            // edge.
            layoutParams.addRule(RelativeLayout.ABOVE, firstSmallLayout.getId());
            secondSmallLayout.setLayoutParams(layoutParams);
            secondSmallLayout.setVisibility(View.INVISIBLE);
        }
        if (secondSmallView == null) {
            secondSmallView = new TextureView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NetworkUtils.dip2px(context, 102), NetworkUtils.dip2px(context, 182));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            secondSmallView.setLayoutParams(layoutParams);
            secondSmallLayout.addView(secondSmallView);
            videoContainer.addView(secondSmallLayout);
            secondSmallView.setVisibility(View.GONE);
        }

        if (firstCloseButton == null) {
            // This button is not created here; it is looked up in previewContainer by resource id,
            // so that layout has to contain it before this code runs.
            firstCloseButton = (ImageView) previewContainer.findViewById(R.id.li_btn_room_call_close1);
            int[]position = new int[2];
            firstSmallView.getLocationInWindow(position);
            firstCloseButton.setOnClickListener(this);
            firstCloseButton.setImageResource(R.drawable.close_normal);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NetworkUtils.dip2px(context, 26), NetworkUtils.dip2px(context, 26));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The top margin comes from the slot's current top, and onCallStart sets it again from
            // the slot's top each time the slot is shown.
            layoutParams.topMargin = this.firstSmallLayout.getTop();
            int padding = NetworkUtils.dip2px(this.context, 5.0F);
            firstCloseButton.setPadding(padding, padding, padding, padding);
            firstCloseButton.setLayoutParams(layoutParams);
            firstCloseButton.setVisibility(View.GONE);
            clickGuard.addViews(firstCloseButton);
        }
        if (secondCloseButton == null) {
            // Unlike the first button, this one is created here and added to previewContainer with
            // FrameLayout params at top-right gravity.
            secondCloseButton = new ImageView(context);
            secondCloseButton.setOnClickListener(this);
            secondCloseButton.setImageResource(R.drawable.close_normal);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NetworkUtils.dip2px(context, 26), NetworkUtils.dip2px(context, 26));
            layoutParams.gravity = Gravity.RIGHT|Gravity.TOP;
            layoutParams.topMargin = this.secondSmallLayout.getTop();
            int padding = NetworkUtils.dip2px(this.context, 5.0F);
            secondCloseButton.setPadding(padding, padding, padding, padding);
            secondCloseButton.setLayoutParams(layoutParams);
            previewContainer.addView(secondCloseButton);
            secondCloseButton.setVisibility(View.GONE);
            clickGuard.addViews(secondCloseButton);
        }

    }

    @Override
    public void onRoomServerAddress(ConfigEvent.RoomServerAddressBro bro) {

    }

    @Override
    public void setMuted(boolean isMute) {
        // Base state is updated first. A true argument then ends the call in slot 0 through
        // disconnectUser(0) and hides that slot; false does nothing more.
        super.setMuted(isMute);
        if (isMute) {
            ((LiveController) delegate).disconnectUser(0);
            firstSmallLayout.setVisibility(View.INVISIBLE);
            if (firstSmallView != null) {
                firstSmallView.setVisibility(View.GONE);
            }
            firstCloseButton.setVisibility(View.GONE);
        } 


    }

    @Override
    public void onTipMessage(String msg) {
        // Null or empty messages are dropped before they reach the controller.
        if (!TextUtils.isEmpty(msg)) {
            ((LiveController) delegate).showTipMessage(msg);
        }
    }

    @Override
    public void setCameraEnabled(boolean isCameraOff) {
        // Mirrors setMuted for slot 1: a true argument ends call 1 through disconnectUser(1) and
        // hides the second slot.
        super.setCameraEnabled(isCameraOff);
        if (isCameraOff) {
            ((LiveController) delegate).disconnectUser(1);
            secondSmallLayout.setVisibility(View.INVISIBLE);

            if (this.secondSmallView != null) {
                this.secondSmallView.setVisibility(View.GONE);
            }
            this.secondCloseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click inside the guard's fast-double-click window is ignored; otherwise the matching
        // button fires its callback on eventListener, if one is set.
        if (!clickGuard.isFastDoubleClick(v)) {
            if (v.equals(firstCloseButton)) {
                if (this.eventListener != null) {
                    this.eventListener.onFirstCloseClick();
                }
            }
            if (v.equals(secondCloseButton)) {
                if (this.eventListener != null) {
                    this.eventListener.onSecondCloseClick();
                }
            }
        }
    }

    @Override
    public void onNetWorkStateChange(NetWorkStateChangeReceiver.NetworkState e) {

    }

    @Override
    public void onActivityStart() {
        // Lifecycle callbacks are forwarded only while a controller exists; home key and destroy
        // also run the base class handling first.
        if (delegate != null) {
            delegate.onActivityStart();
        }
    }

    @Override
    public void onActivityResume() {
        if (delegate != null) {
            delegate.onActivityResume();
        }
    }

    @Override
    public void onActivityPause() {
        if (delegate != null) {
            delegate.onActivityPause();
        }
    }

    @Override
    public void onActivityStop() {
        if (delegate != null) {
            delegate.onActivityStop();
        }
    }

    @Override
    public void onActivityHomeKeyPressed() {
        super.onActivityHomeKeyPressed();
        if (delegate != null) {
            delegate.onActivityHomeKeyPressed();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (delegate != null) {
            delegate.onActivityDestroy();
        }
    }

    @Override
    public void postEvent(Object event) {
        // Posts on the same eventBus that prepareRoom registered the controller with.
        eventBus.post(event);
    }




    @Override
    public void onCallEnable(boolean isEnable) {

    }

    @Override
    public void onCallError() {

    }

    @Override
    public void onCallStart(int index, String uid) {
        // index picks the slot: 0 shows the first layout, surface and close button, 1 shows the
        // second set, and any other value is ignored.
        Logger2.info(TAG2, "onCallStart(),index:" + index +",uid:" + uid);
        switch (index) {
            case 0:
                if (firstSmallLayout != null) {
                    firstSmallLayout.setVisibility(View.VISIBLE);
                }
                if (firstSmallView != null) {
                    firstSmallView.setVisibility(View.VISIBLE);
                }
                if (firstCloseButton != null) {

                    // The button's top margin is reset from the slot's top so that the button
                    // lines up with the slot's top edge.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstCloseButton.getLayoutParams();
                    layoutParams.topMargin = this.firstSmallLayout.getTop();
                    firstCloseButton.setLayoutParams(layoutParams);
                    firstCloseButton.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                Logger2.info(TAG2, "onCall2Start()");
                if (secondSmallLayout != null) {
                    secondSmallLayout.setVisibility(View.VISIBLE);
                }
                if (this.secondSmallView != null) {
                    this.secondSmallView.setVisibility(View.VISIBLE);
                }
                if (this.secondCloseButton != null) {
                    // This button sits in a FrameLayout parent, so its params are cast to
                    // FrameLayout params rather than RelativeLayout params.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.secondCloseButton.getLayoutParams();
                    layoutParams.topMargin = this.secondSmallLayout.getTop();
                    this.secondCloseButton.setLayoutParams(layoutParams);
                    this.secondCloseButton.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCallStop(int index, String uid) {
        Logger2.info(TAG2, "onCallStop(),index:" + index + ",uid:" + uid);

        // Reverses onCallStart for the given slot: the layout becomes INVISIBLE and the surface
        // and close button GONE. Unlike setMuted and setCameraEnabled, the controller is not asked
        // to disconnect.
        switch (index) {
            case 0:
                if (firstSmallLayout != null) {
                    firstSmallLayout.setVisibility(View.INVISIBLE);
                }
                if (firstSmallView != null) {
                    firstSmallView.setVisibility(View.GONE);
                }
                if (firstCloseButton != null) {
                    firstCloseButton.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (secondSmallLayout != null) {
                    secondSmallLayout.setVisibility(View.INVISIBLE);
                }
                if (this.secondSmallView != null) {
                    this.secondSmallView.setVisibility(View.GONE);
                }
                if (this.secondCloseButton != null) {
                    this.secondCloseButton.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioCallStart(String uid) {
        // Audio calls have no slot on screen; uid goes straight to eventListener.
        if (this.eventListener != null) {
            this.eventListener.onAudioStart(uid);
        }
    }

    @Override
    public void onAudioCallStop(String uid) {
        if (this.eventListener != null) {
            this.eventListener.onAudioStop(uid);
        }
    }

    @Override
    public void onCallAnchorStop() {

    }

    @Override
    public void onAnchorStopAllCall() {
        // The anchor ending every call clears both slots through resetCalls.
        resetCalls(false);
    }

    @Override
    public void onUserReqCall(String uid) {

    }

    @Override
    public void onPlayError(String msg) {

    }
}
