package com.eldanex.medialibrary.inter;

/**
 * 语音播放控件。IjkAudioPlayer 同一时间只播放一个控件的语音：
 * 换到新控件时暂停当前控件（pauseCurrentPlay），并把前一个控件关掉（switchOff）。
 */
public interface IAudioControll {

    /**
     * off 为 true 时控件回到未播放状态
     */
    void switchOff(boolean off);

    /**
     * 控件在列表中的位置
     */
    int getListPosition();

    int getState();

    void pauseCurrentPlay();
}
