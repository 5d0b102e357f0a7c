/*
 * Once set on EventBusHelper, this takes over subscribing; posting stays with the helper.
 */
package com.eldanex.live.lib.event;

/**
 * 事件订阅的分发者：EventBusHelper 把订阅和取消订阅交给它处理。
 */
public interface EventDispatcher {

    void register(Object subscriber);

    void unregister(Object subscriber);
}
