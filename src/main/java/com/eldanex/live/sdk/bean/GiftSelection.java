package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

public class GiftSelection extends BaseResponse {

    public int[] indexes;
    public RoomUserInfo gift;
    public boolean selected;

    /**
     * Compares the gift of another selection, or o itself, against gift. Without a gift, nothing else is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof GiftSelection) o = ((GiftSelection) o).gift;
        return gift == null ? false : gift.equals(o);
    }
}
