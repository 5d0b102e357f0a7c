/*
 * A list of anchors the current user guards, built with a type and no user id. It adds its own bus
 * registration and a handler for GuardianOtherListEvent. That handler clears the status views and
 * the loading flag, appends a page's users, and then shows the list, an empty-guard message or the
 * error view.
 */
package com.eldanex.live.ui.personal;

import android.content.Context;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.bean.RichWeekListBean;
import com.eldanex.live.lib.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianOtherListView extends GuardianListView implements View.OnClickListener, AnchorCheckListener {

    public GuardianOtherListView(Context context, int type) {
        super(context, type);
    }

    @Override
    protected int getLayout() {
        return R.layout.li_activity_guardian_list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }


    /**
     * Left empty, so follow taps on rows in this list send no request.
     */
    @Override
    public void onAnchorChecked(boolean isFollow, long uid) {

    }

    /**
     * Unlike the parent's handler, a retry here does not show loadingLayout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.le_empty:
                currentPage = 1;
                emptyView.setVisibility(View.GONE);
                if (!loading) {
                    loading = true;
                    loadPage(currentPage);
                }
                break;
        }
    }

    /**
     * Clears loading on every result, success or failure, so the scroll listener and retries can
     * request again. totalPage and currentPage change only when the page has users, so an empty
     * page leaves them as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuardianOther(RichWeekListBean.GuardianOtherListEvent guardianOther) {
        loadingLayout.setVisibility(View.GONE);
        emptyGuardLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loading = false;
        if (guardianOther.isSuccess()) {
            if (guardianOther.users != null && guardianOther.users.size() > 0) {
                Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),我守护的主播,size:" + guardianOther.users.size());
                totalPage = guardianOther.pageCount;
                currentPage = guardianOther.page;
                guardians.addAll(guardianOther.users);
                adapter.setGuardList(guardians);
            }
            // Checks the accumulated list rather than just this page, so an empty page that
            // follows earlier rows keeps showing those rows.
            if (guardians == null || guardians.size() == 0) {
                Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),我没有守护别人");
                emptyText.setText(getResources().getString(R.string.li_room_tip_guard_other_empty));
                emptyGuardLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No network or error code 2 both give a toast and error type 8; any other failure
            // gives type 2 with no toast. The error view appears only when no rows are loaded, so
            // a failed later page leaves the list in place.
            if (!NetworkUtils.isNetworkAvailable(getContext())
                    || guardianOther.getErrorCode() == 2) {
                ToastUtils.showToast(getContext(), R.string.li_room_network_cut_error);
                emptyView.setErrorType(8);
            } else {
            	emptyView.setErrorType(2);
            }
            if (guardians == null || guardians.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment,FUNC onEventGuardianOther(),请求失败!");
        }
    }
}
