/*
 * Declares the in-room call contract: register an ICallListener, start or stop a call described by
 * CallData, and turn calling on or off for an anchor id.
 */
package com.eldanex.medialibrary.inter;

import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;

/**
 * 直播间的会话接口
 */
public interface ILiveCall {
    public void setCallListener(ICallListener iCallListener);

    public void startCall(CallData data);

    public void stopCall(CallData data, boolean bForce);

    public void enableCall(boolean bIsEnable, String strCurAnchorId);
}
