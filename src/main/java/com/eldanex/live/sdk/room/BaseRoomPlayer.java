/*
 * Defines the contract for room video players: lifecycle callbacks, room preparation,
 * initialization from a Bundle, teardown, call listener and room type. Events a player posts go
 * through an injected IEventCapacity delegate, so setEventCapacity must be called before any
 * postEvent.
 */
package com.eldanex.live.sdk.room;

import android.os.Bundle;

import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;

public abstract class BaseRoomPlayer implements ActivityLifecycleListener, IEventCapacity {
    private IEventCapacity delegate;

    public void setEventCapacity(IEventCapacity delegate) {
        this.delegate = delegate;
    }

    @Override
    public void postEvent(Object event) {
        // With no delegate set, posting throws instead of silently dropping the event.
        if (delegate == null) {
            throw new IllegalStateException("delegate is null");
        } else {
            delegate.postEvent(event);
        }
    }

    public abstract void prepareRoom();

    public abstract void initialize(Bundle data);

    public abstract void destroy();

    public abstract void setCallListener(ICallListener mCallListener);

    public abstract void setRoomType(RoomType type);
}
