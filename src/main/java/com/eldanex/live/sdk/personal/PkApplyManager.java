package com.eldanex.live.sdk.personal;

import android.content.Context;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomUserInfo;

/**
 * 暂存pk申请状态
 */
public class PkApplyManager {

    public RoomParams roomInfo;
    public RoomUserInfo applicant;
    private boolean limitReached;

    private static class SingletonHolder {
        private static final PkApplyManager INSTANCE = new PkApplyManager();
    }

    public static PkApplyManager getInstance() {
        return PkApplyManager.SingletonHolder.INSTANCE;
    }


    public void setup(RoomParams pk,boolean roomLimit) {
        this.roomInfo = pk;
        this.limitReached = roomLimit;
    }

    public void reset() {
        roomInfo = null;
        applicant = null;
    }

    /**
     * 申请pk
     */
    public boolean applyForPk(Context context,RoomUserInfo item) {
        if(item != null) {

            if(roomInfo != null && roomInfo.source == 2) {
                ToastUtils.showToast(context, R.string.li_room_pk_apply_reach_limit);
            } else if(limitReached) {
                ToastUtils.showToast(context, R.string.li_room_maximum_number_of_rye);
            } else if (applicant == null)  {
                //未申请pk时
                applicant = item;
                return true;
            } else {
                //已申请达上限时
                ToastUtils.showToast(context, R.string.li_room_pk_apply_reach_limit);
            }
        }
        return false;
    }



}
