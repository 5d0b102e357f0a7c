/*
 * Forwards response results and subscriber registration to the default EventBus through one shared
 * instance. onResult posts any non-null result as an event. register and unregister check
 * isRegistered first, so repeated calls do nothing, and any exception they throw is swallowed.
 */
package com.eldanex.live.sdk.event;

import com.eldanex.live.request.ResponseListener;

import com.eldanex.live.lib.event.EventDispatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件转发器
 */
public class EventBusHelper implements ResponseListener, EventDispatcher {
    private EventBus eventBus = EventBus.getDefault();
    private static volatile EventBusHelper instance;


    @Override
    public void onResult(Object event) {
        if (event == null) return;
        eventBus.post(event);
    }


    @Override
    public void register(Object subscriber) {
        try {
            if (subscriber != null && !eventBus.isRegistered(subscriber)) {
                eventBus.register(subscriber);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void unregister(Object subscriber) {
        try {
            if (subscriber != null && eventBus.isRegistered(subscriber)) {
                eventBus.unregister(subscriber);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Double-checked locking on the class, with instance volatile, creates a single helper even
     * under concurrent first calls.
     */
    public static EventBusHelper getInstance() {
        if (instance == null) {
            synchronized (EventBusHelper.class) {
                if (instance == null) {
                    instance = new EventBusHelper();
                }
            }
        }

        return instance;
    }
}
