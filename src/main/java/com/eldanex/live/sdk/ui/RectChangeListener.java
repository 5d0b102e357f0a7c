/*
 * Callback receiving a rectangle's new left, top, right and bottom coordinates.
 */
package com.eldanex.live.sdk.ui;

interface RectChangeListener{
    void onRectChanged(int l,int t,int r,int b);
}
