/*
 * Callback interface that receives the RoomInfoBean of the anchor the user picks.
 */
package com.eldanex.live.ui.home;

import com.eldanex.live.sdk.bean.RoomInfoBean;

public interface AnchorSelectListener {

    void onAnchorSelected(RoomInfoBean roomInfoBean);
}
