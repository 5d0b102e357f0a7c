/*
 * Mutable holder for a single user id, 0 until assigned.
 */
package com.eldanex.live.sdk.bean;

public class UidHolder {

    public long uid;

}
