/*
 * Contract for a beauty processor. Because it extends java.util.Observer, an Observable can push
 * parameter updates to it through update. It also declares model setup, per-frame processing of
 * raw or RGBA buffers, camera switching, an effect callback and teardown.
 */
package com.eldanex.medialibrary.streamer.beauty;

import java.util.Observer;

/**
 * Description:美颜策略接口：继承观察者接口 接收美颜参数，来刷新美颜参数
 */

public interface IBeautyStragety extends Observer {
    /**
     * 是否需要初始化，加载模型文件
     */
    boolean isInit();

    /**
     * 模型文件初始化
     */
    boolean init() ;

    void beautyEnd();

    /**
     * 美颜方式，根据视频数据格式选择RGBA或yuv格式
     */
    boolean beauty(byte[] data, int length);

    boolean beautyRGBA(byte[] data ,int width , int height,int rotation);


    /**
     * 销毁美颜
     */
    void destroy();
    /**
     * 包装基类的方法,通知参数更新
     */
    void notifyDataChange(Object o);
    /**
     * 用于切换摄像头
     */
    void switchCamera();
    
    /**
     * 特效滤镜的回调
     */
    void setBeautyEffectCallback(BeautyEffectCallback beautyEffectCallback);

}
