/*
 * Lists the guardians of one user, chosen by uid, and reuses GuardianListView's paging and follow
 * handling. Its handler for MyGuardianListEvent resets loading and the status views and appends
 * the page's users. If the list stays empty, it picks the empty message by whether the uid belongs
 * to the logged-in user. A failure shows the error view only when no rows were loaded.
 */
package com.eldanex.live.ui.personal;

import android.content.Context;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.bean.RichWeekListBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuardianListView extends GuardianListView implements View.OnClickListener, AnchorCheckListener {

    public MyGuardianListView(Context context, int type, long uid) {
        super(context, type, uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyGuardian(RichWeekListBean.MyGuardianListEvent myGuardian) {
        // Every instance receives every MyGuardianListEvent, so results tagged with another uid
        // are dropped. The check runs for every result, before the status views are reset.
        Long uid = (Long) myGuardian.getTag();
        // A result with a null tag is accepted by every instance.
        if (uid != null && uid != userId) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyGuardLayout.setVisibility(View.GONE);
        loading = false;
        // totalPage and currentPage are updated only when the page has users. Rows are appended,
        // so loadPage must already have cleared the list for page 1.
        if (myGuardian.isSuccess()) {
            if (myGuardian.users != null && myGuardian.users.size() > 0) {
                Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),有守护数据,size:" + myGuardian.users.size());
                totalPage = myGuardian.pageCount;
                currentPage = myGuardian.page;
                guardians.addAll(myGuardian.users);
                adapter.setGuardList(guardians);
            }
            if (guardians == null || guardians.size() == 0) {
                Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),没有守护");
                // The current user's own list and another user's list get different empty texts.
                if (userId == LiveSdkManager.getInstance().getUid()) {
                    emptyText.setText(getResources().getString(R.string.li_room_tip_guard_me_empty));
                } else {
                    emptyText.setText(getResources().getString(R.string.li_room_tip_guard_ta_empty));
                }
                emptyGuardLayout.setVisibility(View.VISIBLE);
            }
        } else {
        	// No network or error code 2 shows a toast and sets error type 8; any other failure
        	// sets type 2 with no toast.
        	if(!NetworkUtils.isNetworkAvailable(getContext())
                    || myGuardian.getErrorCode() == 2){
        		ToastUtils.showToast(getContext(), R.string.li_room_network_cut_error);
        		emptyView.setErrorType(8);
        	}else{
            	emptyView.setErrorType(2);
            }
            if (guardians == null || guardians.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventMyGuardian(),请求失败!");
        }
    }
}
