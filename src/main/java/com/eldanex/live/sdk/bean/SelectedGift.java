/*
 * Wraps a single Gift reference, holding it exactly as passed, null included.
 */
package com.eldanex.live.sdk.bean;

public class SelectedGift {

    public Gift gift;

    public SelectedGift(Gift g){
        this.gift = g;
    }
}
