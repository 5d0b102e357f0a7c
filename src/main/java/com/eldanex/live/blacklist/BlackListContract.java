/*
 * Contract for a presenter that loads a blacklist, reports to a guardian-list view and exposes the
 * loaded rooms.
 */
package com.eldanex.live.blacklist;

import com.eldanex.live.lib.widget.app.Presenter;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.ui.personal.GuardianListCallback;

import java.util.ArrayList;

public interface BlackListContract extends Presenter<GuardianListCallback> {
    void reloadBlackList();

    ArrayList<RoomInfoBean> getBlackList();
}
