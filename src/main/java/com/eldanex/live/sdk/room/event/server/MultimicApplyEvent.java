/*
 * Event for a user applying for or withdrawing a mic link, with a click flag and a status code.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 用户申请或取消连麦
 */
public class MultimicApplyEvent {
    public boolean click;
    public int status;

    public MultimicApplyEvent(boolean click, int status) {
        this.click = click;
        this.status = status;
    }
}
