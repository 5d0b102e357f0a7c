package com.eldanex.live.sdk;

import java.io.Serializable;

/**
 * 额外信息
 * 
 */
public class RoomExtras implements Serializable {

}
