/*
 * Holds one mutable int count, which starts at zero.
 */
package com.eldanex.live.sdk.bean;

/**
 * 计数器。
 */
public class CounterBean {
    public int count;
}
