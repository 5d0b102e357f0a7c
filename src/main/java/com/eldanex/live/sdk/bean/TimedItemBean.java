/*
 * Serializable pair of a long timestamp and a string key.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;

/**
 * 带有timestamp字段的bean
 */
public class TimedItemBean implements Serializable {
    public long timestamp;
    public String key;
}
