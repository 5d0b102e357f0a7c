/*
 * Runs a Zego live room as the anchor side of a broadcast. init logs into the room, previews the
 * camera in video rooms (type 0), and once login succeeds builds the mix stream ID and publishes
 * the anchor's own stream. Room callbacks report streams joining or leaving. Each one is played
 * into a call view, tracked in a two-slot array (video) or a map (audio), and added to a mix
 * layout that startMixStream sends to the stream mixer. Join requests wait by user ID until
 * enableCall answers them. Phone, screen and home-key events stop pushing and later run init
 * again, which logs in anew and resets the tracking state.
 */
package com.eldanex.medialibrary.streamer;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.TextureView;

import com.google.gson.Gson;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.event.LiveControllerEvent;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;
import com.eldanex.medialibrary.mic.RoomMicUserInfo;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;
import com.eldanex.medialibrary.mic.receiver.PhoneReceiver;
import com.eldanex.medialibrary.mic.receiver.ScreenStateReceiver;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectCallback;
import com.eldanex.medialibrary.utils.Logger;
import com.eldanex.medialibrary.zg.ZegoApiManager;
import com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Besides the streaming work, it listens for phone-state and screen-state changes, registering
 * itself as the listener in init and unregistering in destroy.
 */
public class ZegoPushStreamer extends BaseStreamer<TextureView> implements PhoneStateCallBack, ScreenStateReceiver.ScreenStateListener {
    private static final String TAG = "ZegoPushStreamer";
    protected String mRoomID = null;
    protected String mPublishTitle;
    protected ZegoLiveRoom mZegoLiveRoom = null; 

    protected String mPublishStreamID = null;
    protected boolean mIsPublishing = false;
    
    private boolean mIsHomePress = false; 
    
    /**
     * Holds at most two co-host streams: slot 0 plays into callView and slot 1 into callView2.
     * Slots are filled in handleStreamAdded, cleared in handleStreamDeleted, and reset to null on
     * every init.
     */
    protected ZegoStreamInfo[] mListStreamOfRoom = new ZegoStreamInfo[2];
    /**
     * Used only in room type 1: joined audio streams keyed by stream ID, so its size is the
     * connected count for that room type.
     */
    protected HashMap<String, ZegoStreamInfo> audioStreamMap = new HashMap<>();
    /**
     * Mix layout sent on each startMixStream. In video rooms the first entry is the anchor's
     * full-frame rectangle, added when the list is empty.
     */
    protected List<ZegoMixStreamInfo> mMixStreamInfos = new ArrayList<>();
    protected String mMixStreamID = null;
    private ZegoStreamMixer mStreamMixer = new ZegoStreamMixer();
    /**
     * Latest join-request sequence per requesting user ID. An entry stays until enableCall answers
     * it, which is what isRecvUserCall checks.
     */
    private Map<String, Integer> reqJoinLiveSeqMap = new HashMap<>();
    /**
     * Passed to startPublishing. initMixConfigs sets it to 2 after login, before publishStream
     * reads it.
     */
    protected int mPublishFlag = 4;
	private TextureView callView;
	private TextureView callView2;
	private ICallListener callListener;
	private ZegoAvConfig avConfig;
    private TextureView pkView1;
    private TextureView pkView2;



    public ZegoPushStreamer(Context context, TextureView glLocalSurfaceView, TextureView callView, TextureView callView2, IEventCapacity iEventCapacity) {
		super(context, glLocalSurfaceView, iEventCapacity);
		this.callView = callView;
		this.callView2 = callView2;
	}
    
    public void setPkView(TextureView pkView1, TextureView pkView2) {
		this.pkView1 = pkView1;
		this.pkView2 = pkView2; 
	}
	
	private void init() {
		// Room ID and publish title both come from the static UID. The title is replaced once
		// login succeeds.
		mRoomID = ZegoApiManager.UID;
		mPublishTitle = mRoomID;
		
		 // The room object is fetched once and reused, because init runs again after home, call
		 // and screen events.
		 if (mZegoLiveRoom == null) {
			 mZegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
		 }
		
		 // Only room type 0 sets up camera preview and the capture config. Any other type turns
		 // the camera off.
		 if (roomType.getType() == 0) {
		        /*
		        * 启动预览
		        * */
			 	mZegoLiveRoom.enableCamera(true);
		        mZegoLiveRoom.setPreviewView(glSurfaceView);
		        mZegoLiveRoom.enablePreviewMirror(false);
 		        /**
 		         * 开始预览
 		         * */
 		        mZegoLiveRoom.startPreview();
 		        mZegoLiveRoom.setPreviewViewMode(1);//满屏预览
 		        mZegoLiveRoom.enablePreviewMirror(false);
 		        
 		        //配置分辨率
 		        avConfig = new ZegoAvConfig(3);
 		        avConfig.setVideoFPS(15);
 		        mZegoLiveRoom.setAVConfig(avConfig);
		 } else {
		 	mZegoLiveRoom.enableCamera(false);
		 }
		 
		 Logger2.log(TAG, "init(),mRoomID:" + mRoomID + ",roomType:" + roomType.getType());
         
        // 重设数据
        mListStreamOfRoom[0] = null;
        mListStreamOfRoom[1] = null;
        if (mMixStreamInfos != null) { 
        	mMixStreamInfos.clear();
        }
        audioStreamMap.clear();

         // 登录房间
        mZegoLiveRoom.loginRoom(mRoomID, mPublishTitle, 1, new IZegoLoginCompletionCallback() {

            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] arrStream) {
                // An error code of 0 means the login worked, which continues into publishing. Any
                // other code is only logged.
                if (errorCode == 0) {
                    handleAnchorLoginRoomSuccess(arrStream);
                } else {
                    handleAnchorLoginRoomFail(errorCode);
                }
            }
        });
        // These callbacks are set right after loginRoom is issued. Each wraps this streamer in a
        // weak reference.
        mZegoLiveRoom.setZegoLivePublisherCallback(new GGPusherCallback(this));
        mZegoLiveRoom.setZegoRoomCallback(new GGZGRoomCallback(this));
        mStreamMixer.setCallback(new GGMixCallback(this));
        
        // Registration runs on every init. destroy is the only place that unregisters.
        registerPhoneReceiver();
	}
    
    /**
     * Fired from the publisher callback with error code 0. It posts the start event and marks
     * publishing as active.
     */
    private void handlePublishSucc(String streamID, HashMap<String, Object> info) {
        iEventCapacity.postEvent(new LiveControllerEvent.LiveStartBro());
        mIsPublishing = true;
    }

    /**
     * The stream ID must be set before initMixConfigs, which derives the mix ID from it. For
     * example, UID "u1" gives mix ID "mix-u1". arrStream is only used for the log line.
     */
    protected void handleAnchorLoginRoomSuccess(ZegoStreamInfo[] arrStream) {
        mPublishTitle = "qiju is coming";

        mPublishStreamID = ZegoApiManager.UID;
        initMixConfigs();
        startPushStream(); 

        // 登录房间成功后，继续请求推流
        Logger.dPushStreamLog(TAG,"handleAnchorLoginRoomSuccess(),onLoginRoom success("+ mRoomID + "), streamCounts:" + arrStream.length);
    }

    protected void handleAnchorLoginRoomFail(int errorCode) {
        Logger.dPushStreamLog(TAG,"handleAnchorLoginRoomFail(),onLoginRoom fail(" + mRoomID + "), errorCode:" + errorCode);
    }

    protected void handlePublishStop(int stateCode, String streamID) {
    	mIsPublishing = false;
        Logger.dPushStreamLog(TAG,"handlePublishStop(),onPublishStop(" + streamID + ") --stateCode:" + stateCode);
    }
    
    /**
     * Does nothing until login success has set mPublishStreamID. Any earlier publish is stopped
     * first, then the stream is restarted with capture mirroring on and preview mirroring off.
     */
    protected void publishStream() {
        if (!TextUtils.isEmpty(mPublishStreamID)) {
            mZegoLiveRoom.stopPublishing();
            Logger.dPushStreamLog(TAG, "publishStream(): start publishing(" + mPublishStreamID + ")");
            mZegoLiveRoom.enablePreviewMirror(false);
            mZegoLiveRoom.enableCaptureMirror(true);
            mZegoLiveRoom.startPublishing(mPublishStreamID, mPublishTitle, mPublishFlag);
        }
    }
    
    /**
     * Sets the same flag and mix ID format as initMixConfigs.
     */
    protected void initPublishConfigs() {
        Logger2.log(TAG, "initPublishConfigs(),初始化但主播推流模式");
        mPublishFlag = 2;
        mMixStreamID = "mix-" + mPublishStreamID;
    }

    
    protected void initMixConfigs() {
        Logger2.log(TAG, "initMixConfigs()，初始化混流模式");
        mPublishFlag = 2;
        mMixStreamID = "mix-" + mPublishStreamID;
    }

    /**
     * Sequence passed with each mix request. It starts at 1 and is post-incremented, so the first
     * request sends 1 and the next sends 2.
     */
    private int mixStreamRequestSeq = 1;

    /**
     * Posts the failure event. Nothing here tries to log in again.
     */
    protected void handleDisconnect(int errorCode, String roomID) {
        Logger.dPushStreamLog(TAG,"handleDisconnect(), roomID:" + roomID + ", errorCode:" + errorCode);
        iEventCapacity.postEvent(new LiveControllerEvent.LiveFailBro());
    }

    protected void handleStreamAdded(ZegoStreamInfo[] listStream, String roomID) {
        if (listStream != null || listStream.length > 0) {
        	Logger2.log(TAG, "handleStreamAdded(),listStream.size:" + listStream.length);
    		switch (roomType.getType()) {
			case 0: {
				// Layout maths uses the manager's encode resolution, not the avConfig field set in
				// init.
				ZegoAvConfig config = ZegoApiManager.getInstance().getZegoAvConfig();
				
				int width = config.getVideoEncodeResolutionWidth();
				int height = config.getVideoEncodeResolutionHeight();
				Map<String, Object> data = new HashMap<>();
				
				// Bottom margin for the small windows, one tenth of the height. For example,
				// height 640 gives 64.
				int smallWin = (int) (height * 0.1f);
				for (ZegoStreamInfo info : listStream) {
					// 混流开始
					if (mMixStreamInfos.size() == 0) {
		                ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
		                //流ID
		                mixStreamInfo.streamID = this.mPublishStreamID;

						mixStreamInfo.top = 0;
						mixStreamInfo.bottom = height;

						mixStreamInfo.left = 0;
						mixStreamInfo.right = width;

						mMixStreamInfos.add(mixStreamInfo);
					}
					
		            
					// Slot 0 is filled first. The data map records stream ID to window number (1
					// or 2) and is later published as extra info.
					if (mListStreamOfRoom == null || mListStreamOfRoom.length == 0 || mListStreamOfRoom[0] == null) {
		                mListStreamOfRoom[0] = info;
		                data.put(info.streamID, 1);
		                if (callListener != null) {
		                	callListener.onCallStart(0, info.streamID);
		                }
		                
		                ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
		                
		                //流ID
		                mixStreamInfo.streamID = info.streamID;
						// Lower small window on the right. For example, with width 360 and height
						// 640: top = 457 - 64 = 393, bottom = 576, left = 257, right = 360.
						mixStreamInfo.top = (int) (height * 5.0 / 7.0) - smallWin;
						mixStreamInfo.bottom = height - smallWin;
						mixStreamInfo.left = (int) (width * 5.0 / 7.0);
						mixStreamInfo.right = width;
						
						mMixStreamInfos.add(mixStreamInfo);
					} else {
						data.put(mListStreamOfRoom[0].streamID, 1);
					}
					 
					// Slot 1 takes a stream only from a user other than slot 0's. This also stops
					// the stream that just filled slot 0 from filling slot 1 as well.
					if (mListStreamOfRoom[1] == null) {
						if (mListStreamOfRoom.length == 1 || !(mListStreamOfRoom[0].userID.equals(info.userID))) {
							mListStreamOfRoom[1] = info;
							data.put(info.streamID, 2);
							if (callListener != null) {
			                	callListener.onCallStart(1, info.streamID);
			                }
			                
			                ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
			                
			                //流ID
			                mixStreamInfo.streamID = info.streamID;

			                // Window stacked directly above slot 0's. With height 640 and width
			                // 360: top = 274 - 64 = 210, bottom = 393, left = 257, right = 360.
			                mixStreamInfo.top = (int) (height * 3.0 / 7.0) - smallWin;
							mixStreamInfo.bottom = (int) (height * 5.0 / 7.0) - smallWin;
							mixStreamInfo.left = (int) (width * 5.0 / 7.0);
							mixStreamInfo.right = width;
			        
			                mMixStreamInfos.add(mixStreamInfo);
		                }
					} else {
						data.put(mListStreamOfRoom[1].streamID, 2);
					}
					
		            Logger2.log(TAG, "handleStreamAdded(),mMixStreamInfos.size():" + mMixStreamInfos.size());
		            // Called after the slot is assigned, so startPlay can route a slot 1 stream to
		            // callView2.
		            startPlay(info.streamID);
		
				}
				
				// Publishes the window map as JSON, for example {"s1":1,"s2":2}, as extra info on
				// the anchor's stream.
				String mixStreamInfo = new Gson().toJson(data);
				Logger2.log(TAG, "handleStreamAdded(),json:" + mixStreamInfo);
				mZegoLiveRoom.updateStreamExtraInfo(mixStreamInfo);
	            break;
			}
				
			case 1:
				for (ZegoStreamInfo info : listStream) {
					// In audio rooms every added stream is kept, played and mixed, with no cap of
					// two.
					audioStreamMap.put(info.streamID, info);
		            startPlay(info.streamID);
		            
		            ZegoMixStreamInfo mixStreamInfo = new ZegoMixStreamInfo();
		            //流ID
		            mixStreamInfo.streamID = info.streamID;

		            mixStreamInfo.top = 0;
		            mixStreamInfo.left = 0;
		            // Audio entries get a 1x1 rectangle. This matches the 1x1 output that
		            // startMixStream requests for rooms that are not type 0.
		            mixStreamInfo.bottom = 1;
		            mixStreamInfo.right = 1;
		            mMixStreamInfos.add(mixStreamInfo);
		            
		            if (callListener != null) {
	                	callListener.onAudioCallStart(info.userID);
	                }
				}
				break;
			default:
				break;
			}
		
            // 混流开始
            startMixStream(false);
        }
    }

    protected void startPlay(String streamID) {
    	Logger2.log(TAG, "startPlay():" + streamID);
        if (!TextUtils.isEmpty(streamID)) {
            // Only the stream held in slot 1 goes to callView2. Every other stream, slot 0 or
            // audio, goes to callView.
            if (mListStreamOfRoom.length > 1 && mListStreamOfRoom[1] != null && mListStreamOfRoom[1].streamID.equals(streamID)) {
            	mZegoLiveRoom.startPlayingStream(streamID, callView2);
            } else {
            	mZegoLiveRoom.startPlayingStream(streamID, callView);
            }
            mZegoLiveRoom.setViewMode(1, streamID);
        }
    }
    
    /**
     * pk
     * @param data
     */
    private void startPkPlay(CallData data) {
    	Logger2.log(TAG, "startPkPlay(),streamID:" + data.getId());
        // Peer streams of type 2 go to pkView2 and all others to pkView1. startCall moves the
        // local preview into the opposite view.
        if (!TextUtils.isEmpty(data.getId())) {
        	if (data.getType() == 2) {
        		mZegoLiveRoom.startPlayingStream(data.getId(), pkView2);
        	} else {
            	mZegoLiveRoom.startPlayingStream(data.getId(), pkView1);
        	}
            mZegoLiveRoom.setViewMode(1, data.getId());
        }
	}
    
    private void stopPKPlay(CallData data) {
    	Logger2.log(TAG, "stopPKPlay(),id:" + data.getId());
    	// Stops only the peer stream. stopCall restores the preview separately.
    	mZegoLiveRoom.stopPlayingStream(data.getId());
	}

	protected void handleStreamDeleted(ZegoStreamInfo[] listStream, String roomID) {
		Logger2.log(TAG, "handleStreamDeleted()");
        if (listStream != null || listStream.length > 0) {
        	switch (roomType.getType()) {
			case 0:
				 // For each removed stream: stop playback, clear whichever slot holds it and tell
				 // the listener that slot index, then drop its mix entry.
				 for (ZegoStreamInfo info : listStream) {
				        stopPlay(info.streamID);
				        if (mListStreamOfRoom.length > 0 && mListStreamOfRoom[0] != null && info.streamID.equals(mListStreamOfRoom[0].streamID)) {
				            mListStreamOfRoom[0] = null;
				            if (callListener != null) {
			                	callListener.onCallStop(0, info.streamID);
			                }
				        }
				        
				        if (mListStreamOfRoom.length > 1 && mListStreamOfRoom[1] != null && info.streamID.equals(mListStreamOfRoom[1].streamID)) {
				            mListStreamOfRoom[1] = null;
				            if (callListener != null) {
			                	callListener.onCallStop(1, info.streamID);
			                }
				        }
				        
				        // Removes at most one matching entry, the first one with that stream ID.
				        // Entries without an ID are skipped.
				        for (int i = 0; i < mMixStreamInfos.size(); i++) {
                            if (mMixStreamInfos == null || mMixStreamInfos.get(i) == null || TextUtils.isEmpty(mMixStreamInfos.get(i).streamID)) {
                                continue;
                            }
                            
                            if (info.streamID.equals(mMixStreamInfos.get(i).streamID)) {
                                mMixStreamInfos.remove(i);
                                break;
                            }
                        }
				}
				 // 只剩主播自己的流时，更新混流后直接返回
		        if (mMixStreamInfos.size() <= 1) {
			        // If only the anchor's entry is left, or none, the mix is resent here and the
			        // method returns. Otherwise the break leads to the single resend at the end.
			        // Either way the mix is sent once.
			        startMixStream(false);
			        return;
		        }
				break;
			case 1:
				// A stream is removed from the audio map only if it is found in the mix list. An
				// unmatched stream leaves both collections unchanged and no stop callback is sent.
				for (ZegoStreamInfo info : listStream) {
					int i = 0;
					while (i < mMixStreamInfos.size()) {
						if (!info.streamID.equals(mMixStreamInfos.get(i).streamID)) {
							i++;
							continue;
						}
						audioStreamMap.remove(mMixStreamInfos.get(i).streamID);
						mMixStreamInfos.remove(i);
						if (callListener != null) {
							callListener.onAudioCallStop(info.streamID);
						}
						break;
					}
				}
				break;
			default:
				break;
			}
             
             
            startMixStream(false);
        }
	}

    protected void stopPlay(String streamID) {
    	Logger2.log(TAG, "stopPlay()");
        // Empty or null IDs are ignored, so only real stream IDs reach stopPlayingStream.
        if(!TextUtils.isEmpty(streamID)){
            mZegoLiveRoom.stopPlayingStream(streamID);
        }
    }
    
    /**
     * Copies the current layout into an array, or sends an empty array when isStop is true. It
     * then asks the mixer to publish the result under mMixStreamID.
     */
    private void startMixStream(boolean isStop) {
    	Logger2.log(TAG, "startMixStream(),isStop:" + isStop);
        int mixStreamSize = mMixStreamInfos.size();
        ZegoMixStreamInfo zegoMixInputStreamInfos[];

        // 是停止混流的话，数组强制置空
        if (isStop) {
            zegoMixInputStreamInfos = new ZegoMixStreamInfo[0];
        } else {
        	zegoMixInputStreamInfos = new ZegoMixStreamInfo[mixStreamSize];

            for (int i = 0; i < mixStreamSize; i++) {
            	zegoMixInputStreamInfos[i] = mMixStreamInfos.get(i);
            }
        }
        Logger2.log(TAG, "startMixStream(),inputStreamList.size():" + zegoMixInputStreamInfos.length);
        ZegoCompleteMixStreamInfo completeMixStreamInfo = new ZegoCompleteMixStreamInfo();
        completeMixStreamInfo.inputStreamList = zegoMixInputStreamInfos;
        completeMixStreamInfo.outputStreamId = mMixStreamID;
        completeMixStreamInfo.outputIsUrl = false;
        // Video rooms mix at the manager's capture resolution and 15 fps. Other room types request
        // a 1x1 output at 1 fps.
        if (roomType.getType() == 0) {
        	completeMixStreamInfo.outputWidth = ZegoApiManager.getInstance().getZegoAvConfig().getVideoCaptureResolutionWidth();
            completeMixStreamInfo.outputHeight = ZegoApiManager.getInstance().getZegoAvConfig().getVideoCaptureResolutionHeight();
            completeMixStreamInfo.outputFps = 15;
        } else {
        	completeMixStreamInfo.outputWidth = 1;
            completeMixStreamInfo.outputHeight = 1;
            completeMixStreamInfo.outputFps = 1;
        }
        Logger2.log(TAG, "mixStreamRequestSeq(),outputWidth:" + completeMixStreamInfo.outputWidth + ",outputHeight:" + completeMixStreamInfo.outputHeight);
        completeMixStreamInfo.outputBitrate = 600000;
        completeMixStreamInfo.outputBackgroundColor = 0xc8c8c800;

        // The return value only reports whether the request was accepted. The result arrives later
        // through the mix callbacks as handleMixStreamStateUpdate.
        boolean mixStreamRet  = mStreamMixer.mixStream(completeMixStreamInfo, mixStreamRequestSeq++);
        Logger2.log(TAG, "startMixStream():" + mixStreamRet);
    }
    
    /**
     * 有用户请求连麦
     * @param seq
     * @param fromUserID
     * @param fromUserName
     * @param roomId
     */
    protected void handleJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomId) {
    	Logger2.log(TAG, "handleJoinLiveRequest(),fromUserName:" + fromUserName + ",seq:" + seq);
    	// A repeated request from the same user replaces the stored sequence. enableCall then
    	// answers only the latest one.
    	reqJoinLiveSeqMap.put(fromUserID, seq);
    	if (callListener != null) {
    		callListener.onUserReqCall(fromUserID);
    	}
    }

    /**
     * 混流状态
     * @param errorCode
     * @param mixStreamID
     * @param arrMixStreamInfo
     */
    protected void handleMixStreamStateUpdate(int errorCode, String mixStreamID, HashMap<String, Object> arrMixStreamInfo) {
    	Logger2.log(TAG, "handleMixStreamStateUpdate(),errorCode:" + errorCode);
    	// Stays -1 when the callback brings no info map. It is used only in log lines.
    	int seq = -1;
        if (arrMixStreamInfo != null) {
            seq = (Integer) arrMixStreamInfo.get("mixConfigSeq");
        }
        if (errorCode == 0) {
            // The list holds at most two URLs: HLS first if present, then RTMP. If only one kind
            // is present the size is 1 and neither branch below runs.
            List<String> shareUrlList = getShareUrlList(arrMixStreamInfo);
            if (shareUrlList.size() == 0) {
            	Logger2.log(TAG, String.format("handleMixStreamStateUpdate(),混流失败...errorCode: %d, seq: %d", errorCode, seq));
            }
            // Index 0 is taken as HLS and index 1 as RTMP, which holds only when both kinds were
            // returned.
            if (shareUrlList.size() >= 2) {
            	Logger2.log(TAG, String.format("handleMixStreamStateUpdate(),混流地址: %s; seq: %d", shareUrlList.get(1), seq));

                Map<String,Object> childParamsDict = new HashMap<>();
                childParamsDict.put("first", String.valueOf(true));
                childParamsDict.put("mixStreamID", mixStreamID);
                childParamsDict.put("Hls", shareUrlList.get(0));
                childParamsDict.put("rtmp", shareUrlList.get(1));
                
                new Gson().toJson(childParamsDict);
            } 

        } else {
        	Logger2.log(TAG, String.format("混流失败...errorCode: %d, seq: %d", errorCode, seq));
        }
    }

    protected List<String> getShareUrlList(HashMap<String, Object> arrMixStreamInfo) {
        List<String> shareUrlList = new ArrayList<>();

        if (arrMixStreamInfo != null) {
            // Reads the first entry of each array. Missing or empty arrays add nothing.
            String[] hlsArr = (String[]) arrMixStreamInfo.get("hlsList");
            if (hlsArr != null && hlsArr.length > 0) {
                shareUrlList.add(hlsArr[0]);
            }
            String[] rtmpArr = (String[]) arrMixStreamInfo.get("rtmpList");
            if (rtmpArr != null && rtmpArr.length > 0) {
                shareUrlList.add(rtmpArr[0]);
            }
        }

        return shareUrlList;
    }
    
    protected void handlePublishQualityUpdate(String streamId, int quality, double videoFPS, double videoBitrate) {
        // Quality figures are only logged and drive no behaviour.
        Logger.dPushStreamLog(TAG, "publishStreamQuality:" + quality + ", streamId: " + streamId + ", videoFPS: " + videoFPS + ", videoBitrate:" + videoBitrate);

    }
    
    @Override
    public void initialize(Bundle savedInstanceState) {

    }
    
    @Override
    public void initialize() {
    	// The no-argument entry point is what starts the room login and preview. The Bundle
    	// overload does nothing.
    	init();
    }
    
    @Override
    public void setUserData(List<RoomMicUserInfo> roomMicUserInfo) {
    }
    
    @Override
    public void onActivityHomeKeyPressed() {
    	super.onActivityHomeKeyPressed();
    	// Stops everything and remembers it, so onActivityResume knows to re-run init.
    	stopPushStream();
		mIsHomePress = true;
    }
    
    @Override
    public void onActivityResume() {
    	super.onActivityResume();
    	// Re-initialises only after a home-key stop, then clears the flag so later resumes do
    	// nothing.
    	if (mIsHomePress) {
    		init();
    		mIsHomePress = false;
    	}
    }

    @Override
	public boolean destroy() {
		 // Stops streaming, clears the beauty strategy and drops the phone and screen receivers.
		 // It returns false.
		 stopPushStream();
		 ZegoApiManager.getInstance().setBeautyStragety(null);
		 unRegiesterPhoneReceiver();
		 return false;
	}
	
    @Override
	public boolean stopPushStream() {
		Logger2.log(TAG, "stopPushStream()");
		// Co-hosts are disconnected while the room is still logged in. After that come preview,
		// publishing, view detach and logout. The slots are not cleared here; init clears them.
		disconnectUser(0);
		disconnectUser(1);
		if (callListener != null) {
			callListener.onAnchorStopAllCall();
		}
		
		if (mZegoLiveRoom != null) {
			mZegoLiveRoom.stopPreview();
			mZegoLiveRoom.stopPublishing();
			mZegoLiveRoom.setPreviewView(null);
			mZegoLiveRoom.logoutRoom();
		}
		
		return false;
	}

	@Override
	public boolean startPushStream() {
		// Always returns true, even when publishStream skips because no stream ID is set yet.
		publishStream();
		return true;
	}
	
	/**
	 * Like stopPushStream but keeps the preview running. Logout is delayed 500 ms after
	 * stopPublishing and runs on the timer's thread.
	 */
	public void pausePushStream() { 
		disconnectUser(0);
		disconnectUser(1);
		if (callListener != null) {
			callListener.onAnchorStopAllCall();
		}
		
		if (mZegoLiveRoom != null) {
			mZegoLiveRoom.stopPublishing();
			// 延迟 500ms 再退出房间
			Observable.timer(500,  TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
				
				@Override
				public void accept(Long arg0) throws Exception {
					mZegoLiveRoom.logoutRoom();
				}
				
			});
			
		}
	}
    
	@Override
	public void onSwitchCamera(boolean isFront) {
		super.onSwitchCamera(isFront);
		if (mZegoLiveRoom != null) {
			// Applies the camera choice to the room and also reports it to the manager.
			mZegoLiveRoom.setFrontCam(isFront);
		}
		ZegoApiManager.getInstance().setSwitchCameraChange(isFront);
		
	}

	@Override
	public void onSwitchMirror(boolean isMirror) {
		super.onSwitchMirror(isMirror);
		if (mZegoLiveRoom != null) {
			// Capture mirroring is set to the opposite of isMirror, because publishStream enables
			// it by default.
			mZegoLiveRoom.enableCaptureMirror(!isMirror);
		}
	}

	@Override
	public void onLight(boolean isLight) {
		super.onLight(isLight);
		if (mZegoLiveRoom != null) {
			mZegoLiveRoom.enableTorch(isLight);
		}
	}
	
	@Override
	public void onBeautyChange(BeautyBean beautyBean) {
		// Forwards the beauty settings straight to the manager. The base class is not called here.
		ZegoApiManager.getInstance().setBeautyData(beautyBean);
		Logger.dPushStreamLog(TAG, "美颜:" + beautyBean);
	}
	
	@Override
	public void onBeautyEffectChange(BeautyEffectBean beautyEffectBean) {
		super.onBeautyEffectChange(beautyEffectBean);
		// A null effect is ignored and the last one is kept. Otherwise it is stored in the
		// inherited field and pushed to the manager.
		if (beautyEffectBean != null) {
        	this.beautyEffectBean = beautyEffectBean;
        	ZegoApiManager.getInstance().setBeautyEffect(beautyEffectBean);
        	Logger2.log(TAG, "onBeautyEffectChange()");
        	
        }
	}
	
	@Override
	public void setBeautyData(BeautyBean beautyData) {
		super.setBeautyData(beautyData);
		Logger2.log(TAG, "setBeautyData()");
		ZegoApiManager.getInstance().setBeautyData(beautyData);
	}
	
	@Override
	public void setBeautyEffectCallback(BeautyEffectCallback beautyEffectCallback) {
		super.setBeautyEffectCallback(beautyEffectCallback);
	}
	
	private void registerPhoneReceiver() {
        // Both receivers get this instance. Call state arrives in onCallStateChange and screen
        // events in the ScreenStateListener methods.
        PhoneReceiver.register(this);
        ScreenStateReceiver.register(this);
    }

    private void unRegiesterPhoneReceiver() {
        PhoneReceiver.unRegister(this);
        ScreenStateReceiver.unRegister(this);
    }

	@Override
	public void onCallStateChange(int state) { 
		// Ringing or an active call stops pushing. Returning to idle runs init, which logs in and
		// publishes again.
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			init();
			break;
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			stopPushStream();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onScreenOn() {
	}
	
	@Override
	public void onScreenOff() {
		// Turning the screen off stops pushing. Only onUserPresent brings it back through init;
		// onScreenOn does nothing.
		stopPushStream();
	}
	
	@Override
	public void onUserPresent() {
		init();
	}
	
	 @Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		 destroy();
	}
	
	/**
	 * index must be 0 or 1, the size of the slot array. It removes the slot's first mix entry and
	 * ends the join for that user. Clearing the slot is left to handleStreamDeleted.
	 */
	public void disconnectUser(int index) { 
		 Logger2.log(TAG, "disconnectUser(),index:" + index);
		if (mListStreamOfRoom != null && mListStreamOfRoom[index] != null) {
			if (mListStreamOfRoom[index].userID != null) {
				//看看是不是已经还在流里面了。
				for (int i = 0; i < mMixStreamInfos.size(); i++) {
					if (mMixStreamInfos != null && mMixStreamInfos.get(i) != null) {
						if (mListStreamOfRoom[index].streamID.equals(mMixStreamInfos.get(i).streamID)) {
							mMixStreamInfos.remove(i);
							break;
						}
					}
				}
				
				boolean endJoinRes = mZegoLiveRoom.endJoinLive(mListStreamOfRoom[index].userID, new IZegoEndJoinLiveCallback() {
					
					@Override
					public void onEndJoinLive(int arg0, String arg1) {
					
					}
				});
				
				Logger2.log(TAG, "disconnectUser(),endJoinRes:" + endJoinRes);
			}
		}
	}

	public void disconnectUser(String userId) {
		Logger2.log(TAG, "disconnectUser(),uid:" + userId);
		 // Ends the join by user ID only. The slots and mix layout are not touched.
		 boolean endJoinRes = mZegoLiveRoom.endJoinLive(userId, new IZegoEndJoinLiveCallback() {
			
			@Override
			public void onEndJoinLive(int arg0, String arg1) {
			
			}
		});
		
		Logger2.log(TAG, "disconnectUser(),endJoinRes:" + endJoinRes);
	}

	public int getConnectUserCount() { 
		// Video rooms count filled slots, giving 0 to 2. Audio rooms count the map entries. Other
		// room types return 0.
		int count = 0;
		switch (roomType.getType()) {
		case 0:
			if (mListStreamOfRoom != null) {
				if (mListStreamOfRoom[0] != null) {
					count++;
				}
				
				if (mListStreamOfRoom[1] != null) {
					count++;
				}
			}
			break;
		case 1:
			count = audioStreamMap.size();
			break;
		default:
			break;
		}
		return count;
	}

	public boolean isRecvUserCall(String uid) {
		if (TextUtils.isEmpty(uid)) {
			return false;
		}
		
		// True only while a join request from this user is still unanswered.
		return reqJoinLiveSeqMap.get(uid) != null;
	}

	@Override
	public void enableCall(boolean isEnable, String uid) {
		Logger2.log(TAG, "enableCall(),uid:" + uid + ",enable:" + isEnable);
		Integer currentReqJoinLiveSeq = reqJoinLiveSeqMap.get(uid);
		
		if (currentReqJoinLiveSeq != null) {
			Logger2.log(TAG, "enableCall(),uid:" + uid + ",currentReqJoinLiveSeq:" + currentReqJoinLiveSeq);
			// Accepting sends response 0 and refusing sends 1. The entry is then removed, so
			// repeating the call, or using an unknown user, does nothing.
			if (isEnable) {
				mZegoLiveRoom.respondJoinLiveReq(currentReqJoinLiveSeq, 0);
			} else {
				mZegoLiveRoom.respondJoinLiveReq(currentReqJoinLiveSeq, 1);
			}
			reqJoinLiveSeqMap.remove(uid);
		}
	}

	@Override
	public void setCallListener(ICallListener listener) {
		this.callListener = listener;
	}

	@Override
	public void startCall(CallData callData) {
		// Only a null argument returns here.
		if (callData == null || !(callData instanceof CallData)) {
			return;
		}
		
		//判断是pk那个流，来局部刷新
		if (callData.getType() == 2) {
			if (pkView1 != null) {
				mZegoLiveRoom.setPreviewView(pkView1);
				mZegoLiveRoom.enablePreviewMirror(false);
				mZegoLiveRoom.startPreview();
				mZegoLiveRoom.setPreviewViewMode(1);
				mZegoLiveRoom.enablePreviewMirror(false);
			}
		} else {
			if (pkView1 != null) {
				mZegoLiveRoom.setPreviewView(pkView2);
				mZegoLiveRoom.enablePreviewMirror(false);
				mZegoLiveRoom.startPreview();
				mZegoLiveRoom.setPreviewViewMode(1);
				mZegoLiveRoom.enablePreviewMirror(false);
			}
		}
    	startPkPlay(callData);
	}

	@Override
	public void stopCall(CallData callData, boolean bleodcast) {
		Logger2.log(TAG, "stopCall()");
		// Puts the preview back on the main surface in full-screen mode, then stops the peer
		// stream named by callData.
		mZegoLiveRoom.setPreviewView(glSurfaceView);
        mZegoLiveRoom.enablePreviewMirror(false);
        /**
         * 开始预览
         * */
        mZegoLiveRoom.startPreview();
        mZegoLiveRoom.setPreviewViewMode(1);//满屏预览
        mZegoLiveRoom.enablePreviewMirror(false);
		stopPKPlay(callData);
	}
	
	private static class GGPusherCallback implements IZegoLivePublisherCallback {
        /**
         * Weak reference, so the room's callback does not keep the streamer alive. Every event is
         * dropped once it has been collected.
         */
        private WeakReference<ZegoPushStreamer> mRef;

        GGPusherCallback(ZegoPushStreamer presenter) {
            mRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> info) {
            if (mRef.get() != null) {
                // Error code 0 counts as publish success. Any other code goes to handlePublishStop
                // as its state code.
                if (errorCode == 0) {
                	mRef.get().handlePublishSucc(streamID, info);
                	Logger.dPushStreamLog(TAG,"onPublishStateUpdate(),success");
                } else {
                    mRef.get().handlePublishStop(errorCode, streamID);
                }
            }
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomId) {
            if (mRef.get() != null) {
                Logger.dPushStreamLog(TAG,"onJoinLiveRequest()");
                mRef.get().handleJoinLiveRequest(seq, fromUserID, fromUserName, roomId);
            }
        }

        @Override
        public AuxData onAuxCallback(int dataLen) {
            // 不需要辅助数据，所有返回null
        	 Logger.dPushStreamLog(TAG,"onAuxCallback()");
            // No auxiliary audio is supplied.
            return null;
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int i, int i1) {
        	 Logger.dPushStreamLog(TAG,"onCaptureVideoSizeChangedTo()");
            
        }

        @Override
        public void onPublishQualityUpdate(String stream, ZegoStreamQuality quality) {
            if (mRef.get() != null) {
                mRef.get().handlePublishQualityUpdate(stream, quality.quality, quality.videoFPS, quality.videoBitrate);
            }
        }

        @Override
        public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info) {

        	 Logger.dPushStreamLog(TAG,"onMixStreamConfigUpdate()");
            if (mRef.get() != null) {
                mRef.get().handleMixStreamStateUpdate(errorCode, mixStreamID, info);
            }
        }
    }
	
	private static class GGZGRoomCallback implements IZegoRoomCallback {
        private WeakReference<ZegoPushStreamer> mRef;

        GGZGRoomCallback(ZegoPushStreamer presenter) {
            mRef = new WeakReference<>(presenter);
        }

        @Override
        public void onDisconnect(int errorCode, String roomID) {
        	 Logger.dPushStreamLog(TAG,"onDisconnect()");
            if (mRef.get() != null) {
                mRef.get().handleDisconnect(errorCode, roomID);
            }
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {
        	 Logger.dPushStreamLog(TAG,"onStreamUpdated()");
            // Null or empty stream lists are filtered out here, so the add and delete handlers get
            // non-empty arrays from this path.
            if (mRef.get() != null && listStream != null && listStream.length > 0) {
                switch (type) {
                    // Update type 2001 goes to handleStreamAdded and 2002 to handleStreamDeleted.
                    // Other types are ignored.
                    case 2001:
                    	mRef.get().handleStreamAdded(listStream, roomID);
                        break;

                    case 2002:
                    	mRef.get().handleStreamDeleted(listStream, roomID);
                        break;

                    default:
                        break;
                }
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
        	 // Extra-info updates, kick-out, custom commands, reconnect and temporary breaks are
        	 // only logged.
        	 Logger.dPushStreamLog(TAG,"onStreamExtraInfoUpdated()");
            
        }

        @Override
        public void onKickOut(int i, String s) {
        	 Logger.dPushStreamLog(TAG,"onKickOut()");
            
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
        	 Logger.dPushStreamLog(TAG,"onRecvCustomCommand()");
            
        }

        @Override
        public void onReconnect(int i, String s) {
        	 Logger.dPushStreamLog(TAG,"onReconnect()");
           
        }

        @Override
        public void onTempBroken(int errorCode, String roomID) {
        	 Logger.dPushStreamLog(TAG,"onTempBroken()");
           
        }
    }
	
	/**
	 * Registered on the stream mixer in init. Its results reach handleMixStreamStateUpdate through
	 * a weak reference, like the other callbacks.
	 */
	private static class GGMixCallback implements IZegoMixStreamCallback {

		WeakReference<ZegoPushStreamer> mRef;
		
		GGMixCallback(ZegoPushStreamer presenter) {
			mRef = new WeakReference<ZegoPushStreamer>(presenter);
		}
		
		@Override
		public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> arrMixStreamInfo) {
			//这里的混流主要是处理地址信息
			Logger2.log(TAG, "onMixStreamConfigUpdate()");
			if (mRef != null && mRef.get() != null) {
				mRef.get().handleMixStreamStateUpdate(errorCode, mixStreamID, arrMixStreamInfo);
			}
		}
	}

    	
}
