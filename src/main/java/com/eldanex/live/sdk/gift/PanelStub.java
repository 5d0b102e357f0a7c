/*
 * Room request whose gift-list fetch forwards to the parent unchanged.
 */
package com.eldanex.live.sdk.gift;

import com.eldanex.live.sdk.request.RoomRequest;

public class PanelStub extends RoomRequest {

    @Override
    public void getGiftList() {
        super.getGiftList();
    }
}
