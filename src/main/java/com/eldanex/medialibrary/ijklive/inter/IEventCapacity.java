/*
 * postEvent takes any Object, so events need no common base type.
 */
package com.eldanex.medialibrary.ijklive.inter;

/**
 * 播放器和推流器向上层发送事件的能力（房间逻辑层实现后交给 EventBus 广播）。
 */
public interface IEventCapacity {

    void postEvent(Object event);
}
