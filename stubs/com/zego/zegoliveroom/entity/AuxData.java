// Stand-in for com.zego.zegoliveroom.entity.AuxData of the ZEGO live-room SDK (not served; no real
// streaming): extra audio to mix into a published stream (the app supplies none).
package com.zego.zegoliveroom.entity;

public class AuxData {
}
