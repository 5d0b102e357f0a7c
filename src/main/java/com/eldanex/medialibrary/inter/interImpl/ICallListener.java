/*
 * Receives call events: audio call start and stop, typed call start and stop, anchor stop and
 * stop-all, errors, enable changes, play errors by id, and user call requests.
 */
package com.eldanex.medialibrary.inter.interImpl;

public interface ICallListener {

    public void onAudioCallStart(String userId);

    public void onAudioCallStop(String userId);

    public void onCallStart(int callType, String userId);

    public void onCallAnchorStop();

    public void onCallStop(int callType, String userId);

    public void onAnchorStopAllCall();

    public void onCallError();

    public void onCallEnable(boolean isEnable);

    public void onPlayError(String id);

    public void onUserReqCall(String userId);

}
