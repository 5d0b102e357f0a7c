/*
 * Wraps the BeautyEffectBean whose effect item has just been created, so it can be passed on as
 * one event object.
 */
package com.eldanex.medialibrary.event;

import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;

public class RoomLiveEvent {


    /**
     * 美颜效果项创建结束
     */
    public static class EffectItemCreateEnd {

        public BeautyEffectBean bean;
        public EffectItemCreateEnd(BeautyEffectBean bean) {
            this.bean = bean;
        }
    }


}
