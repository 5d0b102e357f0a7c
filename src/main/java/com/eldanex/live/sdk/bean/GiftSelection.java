package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

public class GiftSelection extends BaseResponse {

    public int[] indexes;
    public RoomUserInfo gift;
    public boolean selected;

    /**
     * Compares o against gift itself. Without a gift, nothing is equal.
     */
    @Override
    public boolean equals(Object o) {
        return gift == null ? false : gift.equals(o);
    }
}
