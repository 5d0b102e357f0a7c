/*
 * Plays a live room as an audience member through the Zego SDK, and lets the viewer join the
 * host's call with video (two call slots) or audio only, or watch a two-host PK layout. initialize
 * reads the room id and derives the "mix-" mixed stream id, then init logs into the room and
 * installs weakly held SDK callbacks. Login results and stream add or delete notifications fill
 * the two-slot array or the audio map, then choose between the host stream and the mixed stream. A
 * successful join request runs beforePublish, publishStream and afterPublish, and stopCall undoes
 * it. Phone calls, screen off and the home key tear the session down through destroy, while call
 * idle, user present and resume after the home key run init again.
 */
package com.eldanex.medialibrary.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.TextureView;

import com.eldanex.live.lib.util.QLog;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.event.PlayControllerEvent;
import com.eldanex.medialibrary.ijklive.AbstractPlayer;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;
import com.eldanex.medialibrary.mic.receiver.PhoneReceiver;
import com.eldanex.medialibrary.mic.receiver.ScreenStateReceiver;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.utils.Logger;
import com.eldanex.medialibrary.zg.ZegoApiManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZegoPlayWrapper<T> extends AbstractPlayer<T> implements PhoneStateCallBack, ScreenStateReceiver.ScreenStateListener {
    private static final String TAG = "ZegoPlayWrapper";

    /**
     * Fetched from the shared manager in init; destroy and onActivityDestroy check it for null,
     * while the other methods assume init has already run.
     */
    private ZegoLiveRoom mZegoLiveRoom;
    /**
     * Decimal text of the room_id long. It is also compared against stream ids and user ids below,
     * so it stands for the host's stream and user throughout.
     */
    private String mRoomID;
    /**
     * Runs the delayed re-login after a phone call. onActivityDestroy clears and nulls it, and
     * stopCall restarts the mixed stream only while it is still non-null.
     */
    private Handler mHandler = new Handler();

    /**
     * Set when the home key tore the session down, so onActivityResume knows it has to log in
     * again.
     */
    private boolean           isHomePressed = false;
    /**
     * While true, the stream handlers skip per-guest play and stop calls and audio call
     * notifications, and startPlay(String, int) does nothing; beforePublish clears it.
     */
    boolean                   mIsPlayingMixStream = true;

    /**
     * Example: room_id 1234 gives "mix-1234"; startPlay recognizes streams by this prefix.
     */
    protected String          mMixStreamID = null;
    protected String          mPublishTitle = null;
    /**
     * Set to ZegoApiManager.UID when a join request succeeds; publishStream does nothing while it
     * is empty.
     */
    protected String          mPublishStreamID = null;

    /**
     * While true, a successful login replays the PK layout from pkData instead of choosing the
     * host or mixed stream.
     */
    private boolean           isPking = false;
    private CallData pkData;

    protected ICallListener   callListener;
    /**连麦状态 true 自己在连麦 false 自己没有连麦*/
    public boolean            isMyCall = false;
    /**
     * True while any guest stream is recorded; handleStreamAdded then prefers the mixed stream,
     * and handleStreamDeleted falls back to the host stream once it turns false.
     */
    boolean                   isCalling = false;
    /**
     * Slots 0 and 1 match the slot indexes given to callListener. An entry may be a placeholder
     * holding only a stream id, as created by afterPublish and startPlay(String, int).
     */
    protected ZegoStreamInfo[]             mListStreamOfRoom = new ZegoStreamInfo[2];
    /**
     * Guest streams of an audio room (room type 1), keyed by stream id, so a repeated id replaces
     * its entry.
     */
    protected HashMap<String, ZegoStreamInfo> audioStreamMap = new HashMap<String, ZegoStreamInfo>();

    /**
     * Passed to startPublishing unchanged.
     */
    protected int             mPublishFlag = 2;
    /**
     * Slot 0 view and the local preview for video calls; callView2 shows slot 1 and any guest
     * started through startPlay(String).
     */
    private TextureView callView;
    private TextureView callView2;
    /**
     * Used only by playPK; setPkView must fill them before a PK call arrives.
     */
    private TextureView pkView1;
    private TextureView pkView2;
    /**
     * Cleared whenever the host's extra info is parsed.
     */
    private List<ExtUserInfo> mExtUserList = new ArrayList<ExtUserInfo>();

    private class ExtUserInfo{
        public String uid;
        public int index;
        public ExtUserInfo(String uid, int index){
            this.uid = uid;
            this.index = index;
        }
    }

    /**
     * The generic views are cast to TextureView here, so passing any other view type fails at
     * construction with a ClassCastException.
     */
    public ZegoPlayWrapper(Context context, T view, T callView, T callView2, IEventCapacity eventCapacity) {
        super(context, view, eventCapacity);
        this.callView = (TextureView) callView;
        this.callView2 = (TextureView) callView2;
    }

    public void setPkView(TextureView callView, TextureView callView2) {
        pkView1 = callView;
        pkView2 = callView2;
    }

    @Override
    public void initialize(Bundle intent) {
        // Without a bundle, mRoomID and mMixStreamID keep their earlier values, which are null on
        // a fresh instance.
        if (intent != null) {
            // Bundle.getLong returns 0 when the key is missing, giving room "0" and mixed stream
            // "mix-0".
            mRoomID = "" + intent.getLong("room_id");
            mMixStreamID = "mix-" + mRoomID;
        }
        // Registered before the first login so phone and screen events reach the wrapper from the
        // start; onActivityDestroy unregisters them.
        registerPhoneReceiver();
        init();

    }

    /**
     * Re-entered after every teardown, so it resets both slots and the audio map before logging in
     * again. The login result arrives asynchronously in the completion callback.
     */
    final void init() {
        if (mZegoLiveRoom == null) {
            mZegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
        }
        QLog.log(TAG, "init(),mRoomID:" + mRoomID);
        mListStreamOfRoom[0] = null;
        mListStreamOfRoom[1] = null;
        audioStreamMap.clear();
        // log in as audience (role 2)
        boolean logRes = mZegoLiveRoom.loginRoom(mRoomID, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                // Result 0 means success; any other code goes to handleAudienceLoginRoomFail,
                // which only logs.
                if(i == 0){
                    handleAudienceLoginRoomSuccess(zegoStreamInfos);
                }else{
                    handleAudienceLoginRoomFail(i);
                }
            }
        });
        QLog.log(TAG, "init(),logRes:" + logRes);

        // Each callback holds only a weak reference to this wrapper, and both are installed again
        // on every init.
        mZegoLiveRoom.setZegoLivePlayerCallback(new GGPlayerCallback(this));
        mZegoLiveRoom.setZegoRoomCallback(new GGZGRoomCallback(this));
    }



    /**
     * For each removed stream, frees its slot or map entry, tells the listener and falls back to
     * the host stream once no guest remains. Handling ends at the first entry whose user id is the
     * room id: isCalling becomes false and later entries are not processed.
     */
    private void handleStreamDeleted(ZegoStreamInfo[] zegoStreamList, String s) {
        QLog.log(TAG, "handleStreamDeleted()");
        if (zegoStreamList != null && zegoStreamList.length > 0) {
            for (ZegoStreamInfo streamInfo : zegoStreamList) {
                QLog.log(TAG, "handleStreamDeleted()," + streamInfo.userName + ": deleted stream(" + streamInfo.streamID + ")");

                if(streamInfo.userID.equals(mRoomID)){
                    isCalling = false;
                    return;
                }

                // Video room: the deleted stream frees whichever slot holds it and reports that
                // slot's index. Example: slots [A, B], A deleted gives slot 0 null, onCallStop(0,
                // A), and isCalling stays true because slot 1 is still filled.
                switch (roomType.getType()){
                    case 0:
                        if (mListStreamOfRoom[0] != null &&
                                streamInfo.streamID.equals(mListStreamOfRoom[0].streamID)) {
                            mListStreamOfRoom[0] = null;
                            if(callListener != null) {
                                callListener.onCallStop(0, streamInfo.streamID);
                            }
                        }
                        if (mListStreamOfRoom[1] != null &&
                                streamInfo.streamID.equals(mListStreamOfRoom[1].streamID)) {
                            mListStreamOfRoom[1] = null;
                            if(callListener != null) {
                                callListener.onCallStop(1, streamInfo.streamID);
                            }
                        }
                        if (mListStreamOfRoom[0] == null && mListStreamOfRoom[1] == null) {
                            isCalling = false;
                        } else {
                            isCalling = true;
                        }
                        break;
                    // Audio room: the host stream starts as soon as the map empties; isCalling is
                    // not recomputed in this branch, so the check below uses its earlier value.
                    case 1:
                        if(callListener != null && !mIsPlayingMixStream){
                            callListener.onAudioCallStop(streamInfo.userID);
                        }
                        audioStreamMap.remove(streamInfo.streamID);
                        if(audioStreamMap.size() <= 0){
                            startPlay(mRoomID);
                        }
                        break;
                }

                {
                    // When the viewer is not on the mixed stream, guests are played one by one, so
                    // the removed guest's own player is stopped as well.
                    if (!mIsPlayingMixStream) {
                        stopPlay(streamInfo.streamID);
                    }
                }

                if (!isCalling) {
                    startPlay(mRoomID);
                }
            }
        }
    }

    /**
     * Records each new guest stream, then decides once for the whole batch what to play: the host
     * stream if the viewer is in the call, else the mixed stream while any guest exists, else the
     * host stream. An empty or null list changes nothing.
     */
    private void handleStreamAdded(ZegoStreamInfo[] zegoStreamList, String s) {
        QLog.log(TAG, "handleStreamAdded()");
        if (zegoStreamList != null && zegoStreamList.length > 0) {
            for (ZegoStreamInfo streamInfo : zegoStreamList) {
                QLog.log(TAG, "handleStreamAdded()" + streamInfo.userName + ": added stream(" + streamInfo.streamID + ")");
                // Entries from the host's user are skipped; later entries are still stored and
                // played.
                if(mRoomID.equals(streamInfo.userID)) continue;
                switch (roomType.getType()){
                    case 0:
                        // 新增加 stream_0
                        if (mListStreamOfRoom[0] == null) {
                            mListStreamOfRoom[0] = streamInfo;
                        }
                        // 新增加 stream_1
                        else if (mListStreamOfRoom[1] == null) {
                            mListStreamOfRoom[1] = streamInfo;
                        }
                        // A stream arriving while both slots are full is not stored, yet isCalling
                        // stays true because both slots are filled.
                        if (mListStreamOfRoom[0] == null && mListStreamOfRoom[1] == null) {
                            isCalling = false;
                        } else {
                            isCalling = true;
                        }
                        break;
                    case 1:
                        // After a put the map holds at least one entry, so this branch always
                        // leaves isCalling true.
                        audioStreamMap.put(streamInfo.streamID, streamInfo);
                        if(audioStreamMap.size() > 0)
                            isCalling = true;
                        else
                            isCalling = false;
                        if(callListener != null && !mIsPlayingMixStream){
                            callListener.onAudioCallStart(streamInfo.userID);
                        }
                        break;
                }

                {
                    // A guest is played on its own only when the viewer has joined the call and is
                    // not on the mixed stream.
                    if (!mIsPlayingMixStream && !mRoomID.equals(streamInfo.streamID)) {
                        if(isMyCall) {
                            startPlay(streamInfo.streamID);
                        }
                    }
                }
            }

            // While in the call the viewer watches the host stream separately, so the mixed-stream
            // choice below is skipped.
            if(isMyCall){
                startPlay(mRoomID);
                return;
            }

            if (isCalling) {
                startPlay(mMixStreamID);
            } else {
                startPlay(mRoomID);
            }
        }
    }

    /**
     * Only logs; onDisconnect routes here and no state changes.
     */
    private void handleDi(int errorCode, String roomID) {
        QLog.log(TAG, "handleDi()");
    }

    private void handleVideoSizeChanged(String streamID, int width, int height) {
        QLog.log(TAG, "handleVideoSizeChanged()");

    }

    /**
     * Runs both for SDK play failures and for every stopPlay call, so the listener's onPlayError
     * also fires when a stream is stopped on purpose.
     */
    private void handlePlayStop(int errorCode, String streamID) {

        QLog.log(TAG, "handlePlayStop()");
        if(callListener != null){
            callListener.onPlayError(streamID);
        }
    }



    /**
     * Posts one play-start event for any non-null stream id, whether host, guest or mixed.
     */
    private void handlePlaySucc(String streamID) {
        QLog.log(TAG, "handlePlaySucc()");
        if (streamID != null) {
            mEventCapacity.postEvent(new PlayControllerEvent.PlayStartBro());
        }
    }

    final void handleAudienceLoginRoomFail(int errorCode){
        QLog.log(TAG, "handleAudienceLoginRoomFail()");
    }

    /**
     * Uses the streams already in the room at login, filtering the host by stream id rather than
     * user id. In a video room only slot 1 is filled, so of several guests only the first is kept.
     * More than one stream plays the mixed stream, a single one plays the host; in PK mode playPK
     * runs with false so the PK views are bound again after re-login. A null or empty list plays
     * nothing.
     */
    final void handleAudienceLoginRoomSuccess(ZegoStreamInfo[] zegoStreamInfos) {
        QLog.log(TAG, "handleAudienceLoginRoomSuccess()");

        if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
            for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                if (!streamInfo.streamID.equals(mRoomID)) {
                    switch (roomType.getType()){
                        case 0:
                            if (mListStreamOfRoom[1] == null) {
                                mListStreamOfRoom[1] = streamInfo;
                            }
                            break;
                        case 1:
                            audioStreamMap.put(streamInfo.streamID, streamInfo);
                            break;
                    }
                }
            }
            if(!isPking) {
                if (zegoStreamInfos.length > 1) {
                    startPlay(mMixStreamID);
                } else {
                    startPlay(mRoomID);
                }
            }else{
                playPK(pkData,false);
            }
        }
        QLog.log(TAG, "handleAudienceLoginRoomSuccess(),: onLoginRoom success(" + mRoomID + ")" + ", streamCounts:" + (zegoStreamInfos == null ? 0 : zegoStreamInfos.length));
    }


    /**
     * State is always 0 and start always reports false; playback is driven by room login and
     * stream callbacks instead of these calls.
     */
    @Override
    public int getCurrentState() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void restart() {

    }

    @Override
    public boolean start() {
        return false;
    }

    /**
     * Stops audio guests, tells the listener the host call ended, stops the host and mixed streams
     * and logs out. Receivers, the handler and isPking are kept, so a later init can restore the
     * session, including PK. Always returns true.
     */
    @Override
    public boolean destroy() {
        QLog.log(TAG, "destroy(),mRoomID:" + mRoomID);
        if(roomType.getType() == 1){
            for(String key : audioStreamMap.keySet()){
                stopPlay(key);
            }
        }
        if(callListener != null){
            callListener.onCallAnchorStop();
        }
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.stopPlayingStream(mMixStreamID);
            mZegoLiveRoom.stopPlayingStream(mRoomID);
            mZegoLiveRoom.logoutRoom();
        }
        return true;
    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityStart() {
    }

    /**
     * Only a pause caused by the home key leads to a new login; other resumes leave the state as
     * it is.
     */
    @Override
    public void onActivityResume() {
        if(isHomePressed){
            init();
            isHomePressed = false;
        }
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    /**
     * Does the same stream stops and logout as destroy without the listener callback, then clears
     * the PK flag, unregisters the receivers and drops the handler; stopCall checks the handler
     * for null before restarting the mixed stream.
     */
    @Override
    public void onActivityDestroy() {
        QLog.log(TAG, "onActivityDestroy()");
        if(roomType.getType() == 1){
            for(String key : audioStreamMap.keySet()){
                stopPlay(key);
            }
        }
        isPking = false;
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.stopPlayingStream(mMixStreamID);
            mZegoLiveRoom.stopPlayingStream(mRoomID);
            mZegoLiveRoom.logoutRoom();
        }
        unRegiesterPhoneReceiver();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void registerPhoneReceiver(){
        PhoneReceiver.register(this);
        ScreenStateReceiver.register(this);
    }

    private void unRegiesterPhoneReceiver(){
        PhoneReceiver.unRegister(this);
        ScreenStateReceiver.unRegister(this);
    }

    /**
     * Ringing or off-hook tears the room down; idle logs back in after a 1000 ms delay posted on
     * mHandler.
     */
    @Override
    public void onCallStateChange(int state) {
        switch (state){
            case TelephonyManager.CALL_STATE_IDLE:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                },1000);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                destroy();
                break;
        }
    }

    @Override
    public void onScreenOn() {

    }

    /**
     * Turning the screen off leaves the room, and the room is joined again in onUserPresent, on
     * unlock, rather than in onScreenOn.
     */
    @Override
    public void onScreenOff() {
        destroy();
    }

    @Override
    public void onUserPresent() {
        init();
    }

    /**
     * The flag is set after destroy so that onActivityResume runs init again.
     */
    @Override
    public void onActivityHomeKeyPressed() {
        super.onActivityHomeKeyPressed();
        destroy();
        isHomePressed = true;
    }

    /**
     * Types 0 and 1 request to join with that type and types 2 and 3 show PK; any other type does
     * nothing. With null data the room type picks an audio (1) or video (0) join. Passing isPking
     * means a PK request while PK is already shown only replaces pkData.
     */
    @Override
    public void startCall(CallData callData) {
        QLog.log(TAG, "startCall()");
        if(callData != null){
            switch (callData.getType()) {
                case 0:
                case 1:
                    requestJoinLive(callData.getType());
                    break;
                case 2:
                case 3:
                    playPK(callData, isPking);
                    break;
            }
        }else if(roomType != null && roomType.getType() == 1){
            requestJoinLive(1);
        }else{
            requestJoinLive(0);
        }
    }

    /**
     * Stops the host and rival players, both of which report onPlayError through stopPlay, then
     * lays them out: type 2 puts the host on pkView1 and the rival from callData.getId() on
     * pkView2, type 3 swaps the two views.
     */
    private void playPK(CallData callData, boolean isAlreadyPking) {
        QLog.log(TAG, "playPK()");
        pkData = callData;
        if (!isAlreadyPking) {
            isPking = true;
            stopPlay(mRoomID);
            stopPlay(callData.getId());
            switch (callData.getType()) {
                case 2:
                    mZegoLiveRoom.startPlayingStream(mRoomID, pkView1);
                    mZegoLiveRoom.startPlayingStream(callData.getId(), pkView2);
                    break;
                case 3:
                    mZegoLiveRoom.startPlayingStream(mRoomID, pkView2);
                    mZegoLiveRoom.startPlayingStream(callData.getId(), pkView1);
                    break;
            }
            mZegoLiveRoom.setViewMode(1,mRoomID);
            mZegoLiveRoom.setViewMode(1,callData.getId());
        }
    }

    /**
     * Stops the rival stream if it has an id and moves the host stream back to the main surface;
     * null data does nothing.
     */
    private void stopPK(CallData callData) {
        QLog.log(TAG, "stopPK()");
        if (callData != null) {
            if (null != callData.getId()) {
                stopPlay(callData.getId());
            }
            stopPlay(mRoomID);
            mZegoLiveRoom.startPlayingStream(mRoomID, mSurfaceView);
            mZegoLiveRoom.setViewMode(1,mRoomID);
        }
    }

    /**
     * PK types 2 and 3 return to the host view. Anything else, null included, ends the viewer's
     * own call: publishing stops, every guest player stops, and the slots or the map are cleared.
     */
    @Override
    public void stopCall(CallData callData, boolean isStop) {
        if(callData != null && (callData.getType() == 3 || callData.getType() == 2)){
            isPking = false;
            stopPK(callData);
        }else {
            isMyCall = false;
            stopPushStream();
            // Set when both video slots were filled or the audio map held more than one stream.
            // Example: slots [own placeholder, guest B] give true, so the mixed stream resumes
            // unless isStop is set.
            boolean isMe = false;
            switch (roomType.getType()){
                case 0:
                    if(mListStreamOfRoom[0] != null && mListStreamOfRoom[1] != null){
                        isMe = true;
                    }
                    if (mListStreamOfRoom[0] != null) {
                        stopPlay(mListStreamOfRoom[0].streamID);
                        mListStreamOfRoom[0] = null;
                    }
                    if(mListStreamOfRoom[1] != null) {
                        stopPlay(mListStreamOfRoom[1].streamID);
                        mListStreamOfRoom[1] = null;
                    }
                    break;
                case 1:
                    if(audioStreamMap.size() > 1){
                        isMe = true;
                    }
                    for(String key : audioStreamMap.keySet()){
                        stopPlay(key);
                    }
                    audioStreamMap.clear();
                    break;
            }
            if (isMe) {
                if (!isStop) {
                    if (mHandler != null) {
                        startPlay(mMixStreamID);
                    }
                }
            } else {
                mIsPlayingMixStream = false;
            }
        }
    }



    @Override
    public void enableCall(boolean enable, String sn) {

    }

    /**
     * The base class handles the bean first, then the shared manager applies it to the SDK.
     */
    @Override
    public void setBeautyData(BeautyBean beautyBean) {
        super.setBeautyData(beautyBean);
        ZegoApiManager.getInstance().setBeautyData(beautyBean);
    }

    @Override
    public void onBeautyEffectChange(BeautyEffectBean beautyEffectBean) {
        super.onBeautyEffectChange(beautyEffectBean);
        ZegoApiManager.getInstance().setBeautyEffect(beautyEffectBean);
    }

    /**
     * The SDK answers asynchronously: result 0 publishes, 1 reports refusal, anything else reports
     * an error. On success the mixed stream is left first, the viewer's stream is published, and
     * then guests and the host are played one by one; audio calls (type 1) skip the orientation
     * setup.
     */
    protected void requestJoinLive(final int callType){
        QLog.log(TAG, "requestJoinLive()");
        mZegoLiveRoom.requestJoinLive(new IZegoResponseCallback() {
            @Override
            public void onResponse(int result, String fromUserName, String roomID) {
                if (result == 0) {
                    QLog.log(TAG, "onResponse(),连麦成功！");
                    beforePublish();
                    // The shared UID is also what startPlay(String, int) and
                    // onRecvEndJoinLiveCommand compare against to find the viewer's own slot.
                    String streamID = ZegoApiManager.UID;
                    mPublishTitle =fromUserName + " is coming";
                    mPublishStreamID = streamID;
                    if(callType != 1) {
                        setAppOrientation();
                    }
                    publishStream(callType);
                    isMyCall = true;
                    afterPublish();
                    if(callListener != null){
                        callListener.onCallEnable(true);
                    }
                } else if (result == 1) {
                    // 主播拒绝连麦
                    if(callListener != null){
                        callListener.onCallEnable(false);
                    }
                    isMyCall = false;
                    QLog.log(TAG, "onResponse(),连麦失败！");
                }else{
                    // The error is only logged when a listener is set.
                    if(callListener != null){
                        callListener.onCallError();
                        QLog.log(TAG, "onResponse(),连麦错误！");
                    }
                }
            }
        });
    }

    /**
     * Clearing the flag before publishing makes the stream handlers and startPlay(String, int) act
     * on individual streams from now on.
     */
    protected void beforePublish(){
        QLog.log(TAG, "beforePublish()");
        stopPlay(mMixStreamID);
        mIsPlayingMixStream = false;
    }

    /**
     * Null or empty ids are ignored. handlePlayStop runs before the SDK stop, so the listener
     * hears about every stop made through this method.
     */
    protected void stopPlay(String streamID){
        QLog.log(TAG, "stopPlay()," + streamID);
        if(!TextUtils.isEmpty(streamID)) {
            handlePlayStop(1, streamID);
            boolean res = mZegoLiveRoom.stopPlayingStream(streamID);
        }
    }

    /**
     * Rotation 0 or 2 is portrait and wants height at least width; rotation 1 or 3 is landscape
     * and wants width at least height. Example: 640x360 at rotation 0 has width > height, so
     * encode and capture become 360x640. The config is written back even when unchanged; contexts
     * that are not an AppCompatActivity skip all of it.
     */
    protected void setAppOrientation(){
        QLog.log(TAG, "setAppOrientation()");
        if(mContext != null && (mContext instanceof AppCompatActivity)){
            Display display = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();

            mZegoLiveRoom.setAppOrientation(rotation);

            ZegoAvConfig config = ZegoApiManager.getInstance().getZegoAvConfig();
            int width = config.getVideoEncodeResolutionWidth();
            int height = config.getVideoEncodeResolutionHeight();

            if((rotation == 0 || rotation == 2) && width > height || (rotation == 1 || rotation == 3) && height > width){
                config.setVideoEncodeResolution(height,width);
                config.setVideoCaptureResolution(height,width);
            }
            ZegoApiManager.getInstance().setZegoConfig(config);
        }
    }

    /**
     * Nothing happens without a stream id. Traffic control and two audio channels are set for
     * every call. Video calls show the local preview in callView with mic and camera on and report
     * slot 0 to the listener, while audio calls turn the camera off. Both then publish with
     * mPublishTitle and mPublishFlag.
     */
    protected void publishStream(int callType){
        QLog.log(TAG, "publishStream()");
        if(!TextUtils.isEmpty(mPublishStreamID)) {
            // 开启流量自动控制
            boolean enableRes = mZegoLiveRoom.enableTrafficControl(3, true);
            mZegoLiveRoom.setAudioChannelCount(2);
            if(callType != 1) {
                mZegoLiveRoom.setPreviewView(callView);
                boolean res = mZegoLiveRoom.startPreview();
                mZegoLiveRoom.enableMic(true);
                mZegoLiveRoom.enableCamera(true);
                mZegoLiveRoom.enablePreviewMirror(false);
                mZegoLiveRoom.enableCaptureMirror(true);
                mZegoLiveRoom.setPreviewViewMode(1);
                if(callListener != null){
                    callListener.onCallStart(0,mPublishStreamID);
                }
            }else{
                mZegoLiveRoom.enableCamera(false);
            }
            boolean publishRes = mZegoLiveRoom.startPublishing(mPublishStreamID, mPublishTitle, mPublishFlag);
        }
    }
    /**
     * Needs only the room instance; the preview view is detached after preview and publishing
     * stop.
     */
    protected void stopPushStream(){
        if(mZegoLiveRoom != null) {
            mZegoLiveRoom.stopPreview();
            mZegoLiveRoom.stopPublishing();
            mZegoLiveRoom.setPreviewView(null);
        }
    }

    /**
     * Video room: each recorded guest is played in callView2 through startPlay(String), then the
     * viewer's own id is placed in slot 0 if empty, otherwise in slot 1. Example: slots [null, B]
     * play B and set slot 0 to the own id. The final host start also stops the mixed stream.
     */
    protected void afterPublish(){
        QLog.log(TAG, "afterPublish()");
        switch (roomType.getType()){
            case 0:
                for(ZegoStreamInfo streamInfo : mListStreamOfRoom) {
                    if (streamInfo != null && streamInfo.streamID != null) {
                        startPlay(streamInfo.streamID);
                    }
                }
                if (mListStreamOfRoom[0] == null) {
                    mListStreamOfRoom[0] = new ZegoStreamInfo();
                    mListStreamOfRoom[0].streamID = ZegoApiManager.UID;
                } else {
                    mListStreamOfRoom[1] = new ZegoStreamInfo();
                    mListStreamOfRoom[1].streamID = ZegoApiManager.UID;
                }
                break;
            case 1:
                for(String key : audioStreamMap.keySet()){
                    startPlay(key);
                }
                break;
        }
        startPlay(mRoomID);
    }

    /**
     * Stops any player showing the same content first: a mix id stops itself and the host stream,
     * any other id stops itself and its "mix-" form. These stops bypass stopPlay, so the listener
     * is not told. Example with room "1234": "mix-1234" goes to the main surface, while guest "B"
     * stops "B" and "mix-B" and plays in callView2.
     */
    protected void startPlay(String streamID){
        if(!TextUtils.isEmpty(streamID)) {
            QLog.log(TAG, "startPlay(),start play stream(" + streamID + ")");
            // 调用该接口拉流
            if (streamID.startsWith("mix-")) {
                mZegoLiveRoom.stopPlayingStream(streamID);
                mZegoLiveRoom.stopPlayingStream(mRoomID);
            } else {
                mZegoLiveRoom.stopPlayingStream(streamID);
                mZegoLiveRoom.stopPlayingStream("mix-" + streamID);
            }
            if (streamID.equals(mRoomID) || (("mix-" + mRoomID).equals(streamID))) { // 主播
                mZegoLiveRoom.startPlayingStream(streamID, mSurfaceView);
            } else {
                mZegoLiveRoom.startPlayingStream(streamID, callView2);
            }
            mZegoLiveRoom.setViewMode(1,streamID);
        }

    }

    /**
     * Index is a 1-based slot from the host's extra info; ids outside 1 to 2, empty ids and the
     * mixed-stream state are ignored. If the target slot holds a different stream the slots swap
     * first. Example: slots [A, B] with ("B", 1) swap to [B, A], then B plays in callView with
     * onCallStart(0, B). The viewer's own id shows the local preview instead, and the host id is
     * skipped.
     */
    protected void startPlay(String streamID, int index){
        QLog.log(TAG, "startPlay(),streamID:" + streamID + ",index:" + index);
        if(!TextUtils.isEmpty(streamID) && index >= 1 && index <= 2 && !mIsPlayingMixStream) {
            mZegoLiveRoom.stopPlayingStream(streamID);
            if(mListStreamOfRoom != null && mListStreamOfRoom[index - 1] != null && !mListStreamOfRoom[index - 1].streamID.equals(streamID)){
                ZegoStreamInfo stream = mListStreamOfRoom[0];
                mListStreamOfRoom[0] = mListStreamOfRoom[1];
                mListStreamOfRoom[1] = stream;
            }
            switch (index) {
                case 1:
                    if (!streamID.equals(mRoomID)) {
                        stopPlay(streamID);
                        if (mListStreamOfRoom[0] == null) {
                            mListStreamOfRoom[0] = new ZegoStreamInfo();
                        }
                        mListStreamOfRoom[0].streamID = streamID;
                        if (streamID.equals(ZegoApiManager.UID)) {
                            mZegoLiveRoom.setPreviewView(callView);
                            boolean res = mZegoLiveRoom.startPreview();
                            mZegoLiveRoom.enableCamera(true);
                            mZegoLiveRoom.setPreviewViewMode(1);
                        } else {
                            mZegoLiveRoom.startPlayingStream(streamID, callView);
                        }
                        if(callListener != null){
                            callListener.onCallStart(0,streamID);
                        }
                    }
                    break;
                case 2:
                    if (!streamID.equals(mRoomID)) {
                        stopPlay(streamID);
                        if (mListStreamOfRoom[1] == null) {
                            mListStreamOfRoom[1] = new ZegoStreamInfo();
                        }
                        mListStreamOfRoom[1].streamID = streamID;
                        if (streamID.equals(ZegoApiManager.UID)) {
                            mZegoLiveRoom.setPreviewView(callView2);
                            boolean res = mZegoLiveRoom.startPreview();
                            mZegoLiveRoom.enableCamera(true);
                            mZegoLiveRoom.setPreviewViewMode(1);
                        } else {
                            mZegoLiveRoom.startPlayingStream(streamID, callView2);
                        }
                        if(callListener != null){
                            callListener.onCallStart(1,streamID);
                        }
                    }
                    break;
            }
            // The view mode is set even when the host id was skipped above.
            mZegoLiveRoom.setViewMode(1,streamID);
        }
    }


    @Override
    public void setCallListener(ICallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Holds the wrapper weakly so the SDK callback does not keep it alive; each callback checks it
     * before use, as the callback stays set on the shared SDK after the wrapper is gone.
     */
    static class GGPlayerCallback implements IZegoLivePlayerCallback {
        WeakReference<ZegoPlayWrapper> mRef;
        GGPlayerCallback(ZegoPlayWrapper activity) {
            mRef = new WeakReference(activity);
        }

        /**
         * Error code 0 counts as playback started; any other code is handled as a stop and
         * reported as a play error.
         */
        @Override
        public void onPlayStateUpdate(int errorCode, String s) {
            QLog.log(TAG, "onPlayStateUpdate()");
            if (mRef.get() == null) {
                return;
            }
            if (errorCode == 0) {
                mRef.get().handlePlaySucc(s);
            } else {
                mRef.get().handlePlayStop(errorCode, s);
            }
        }

        /**
         * Only logs quality, frame rate and bitrate; nothing else changes.
         */
        @Override
        public void onPlayQualityUpdate(String s, ZegoStreamQuality zegoStreamQuality) {
            QLog.log(TAG, "onPlayQualityUpdate()");
            Logger.dPushStreamLog(TAG, "onPlayQualityUpdate:" + zegoStreamQuality.quality + "videoFPS: " + zegoStreamQuality.videoFPS + ", videoBitrate:" + zegoStreamQuality.videoBitrate);
        }

        @Override
        public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
            QLog.log(TAG, "onInviteJoinLiveRequest()");
        }

        /**
         * Video room: the listener gets the stop on slot 1 when the viewer's own stream sits
         * there, otherwise on slot 0, then the host-stop notice. stopCall(null, false) then ends
         * the viewer's publish; in an audio room it is called twice, the second time finding the
         * map already empty.
         */
        @Override
        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            QLog.log(TAG, "onREcvEndJoinLiveCommand()");
            if (mRef.get() == null) {
                return;
            }

            switch (mRef.get().roomType.getType()){
                case 0:
                    if(mRef.get().callListener != null){
                        if(mRef.get().mListStreamOfRoom.length == 2 && mRef.get().mListStreamOfRoom[1] != null && mRef.get().mListStreamOfRoom[1].streamID.equals(ZegoApiManager.UID )){
                            mRef.get().callListener.onCallStop(1,mRef.get().mPublishStreamID);
                        }else{
                            mRef.get().callListener.onCallStop(0,mRef.get().mPublishStreamID);
                        }
                        mRef.get().callListener.onCallAnchorStop();
                    }
                    break;
                case 1:
                    mRef.get().stopCall(null, false);
                    break;
            }
            mRef.get().stopCall(null, false);
        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {
            QLog.log(TAG, "onVideoSizeChangedTo()");
            if (mRef.get() == null) {
                return;
            }
            mRef.get().handleVideoSizeChanged(s, i, i1);
        }
    }

    /**
     * Holds the wrapper weakly and skips every call once it is gone; stream updates with a null or
     * empty list are ignored.
     */
    static class GGZGRoomCallback implements IZegoRoomCallback{
        private WeakReference<ZegoPlayWrapper> mRef;

        GGZGRoomCallback(ZegoPlayWrapper wrapper){
            mRef = new WeakReference<ZegoPlayWrapper>(wrapper);
        }

        /**
         * Kick-out, reconnect, temporary break and custom commands are only logged; none of them
         * changes state.
         */
        @Override
        public void onKickOut(int reason, String s) {
            QLog.log(TAG, "onKicOut()");
        }

        @Override
        public void onDisconnect(int errorCode, String roomID) {
            QLog.log(TAG, "onDisconnect()");
            if (mRef.get() != null) {
                mRef.get().handleDi(errorCode, roomID);
            }
        }

        @Override
        public void onReconnect(int errorCode, String roomID) {
            QLog.log(TAG, "onReconnect()");
        }

        @Override
        public void onTempBroken(int errorCode, String roomID) {
            QLog.log(TAG, "onTempBroken()");
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String s) {
            QLog.log(TAG, "onStreamUpdated()");
            if (mRef.get() != null && zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                // 2001: streams added, 2002: streams deleted
                switch (type) {
                    case 2001:
                        mRef.get().handleStreamAdded(zegoStreamInfos, s);
                        break;
                    case 2002:
                        mRef.get().handleStreamDeleted(zegoStreamInfos,s);
                        break;
                }
            }
        }

        /**
         * Runs only outside audio rooms. The host stream's extra info is read as JSON mapping
         * stream id to slot index, and if several host entries arrive the last one wins. While the
         * viewer is in the call, each key goes to startPlay(key, index); reaching the room id ends
         * the loop. Example: {"B":2} places B in slot 1 on callView2. A malformed value or a
         * non-integer index ends handling with the exception printed.
         */
        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            QLog.log(TAG, "onStreamExtraInfoUpdated()");
            if(mRef.get() != null && mRef.get().roomType.getType() != 1) {
                try {
                    JSONObject jsConf = null;
                    for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                        if (streamInfo != null && streamInfo.streamID.equals(mRef.get().mRoomID)) {
                            String extInfo = streamInfo.extraInfo;
                            QLog.log(TAG,"onStreamExtraInfoUpdated(),extInfo:" + extInfo);
                            if (mRef.get().mExtUserList != null) {
                                mRef.get().mExtUserList.clear();
                            }
                            jsConf = new JSONObject(extInfo);
                        }
                    }

                    if (mRef.get().isMyCall && jsConf != null) {
                        Iterator<String> it = jsConf.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            if (mRef.get().mRoomID.equals(key)) {
                                return;
                            }
                            int index = jsConf.getInt(key);
                            if (mRef.get().mRoomID.equals(key)) {
                                return;
                            }
                            mRef.get().startPlay(key, index);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            QLog.log(TAG, "onRecvCustomCommand()");

        }
    }

}
