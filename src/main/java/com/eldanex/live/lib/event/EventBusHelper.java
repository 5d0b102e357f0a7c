/*
 * Gives the app one shared way onto the event bus: post always goes straight to the default bus,
 * while register and unregister follow whatever dispatcher is set when they are called.
 */
package com.eldanex.live.lib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线入口。事件发到进程共用的 EventBus.getDefault()；订阅交给 setManager 设置的分发者，
 * 未设置时直接在同一条总线上订阅。
 */
public class EventBusHelper {

    private static volatile EventBusHelper instance;
    private final EventBus eventBus = EventBus.getDefault();
    /**
     * Changing this between a subscriber's register and unregister sends the unregister to a place
     * the subscriber was never registered with.
     */
    private EventDispatcher manager;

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

    public static EventBusHelper getDefault() {
        return getInstance();
    }

    public void setManager(EventDispatcher manager) {
        this.manager = manager;
    }

    public void register(Object subscriber) {
        if (manager != null) {
            manager.register(subscriber);
        } else if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (manager != null) {
            manager.unregister(subscriber);
        } else if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
