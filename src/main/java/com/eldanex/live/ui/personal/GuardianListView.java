/*
 * A scrolling list of guardian users that RoomRequest loads page by page, with results arriving as
 * event-bus events rather than return values. Construction inflates the layout, wires the adapter
 * and scroll listener, registers on the bus and then requests page 1. Page results reach
 * subscriber methods in the subclasses, which append to guardians and clear loading.
 * GuardianScrollListener reads currentPage, totalPage, loading and guardians to ask for the next
 * page. Follow taps come from the adapter through onAnchorChecked and send a follow request, and
 * the FollowBean that comes back updates the matching row.
 */
package com.eldanex.live.ui.personal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.adapter.GuardianListAdapter;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.testint.LiveApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianListView extends FrameLayout implements View.OnClickListener, AnchorCheckListener {
    public ListEmptyView emptyView;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected GuardianListAdapter adapter;
    /**
     * Set true when a page request is sent and set false by the subclasses' result handlers. While
     * it is true, refresh, empty-view taps and the scroll listener send no further request.
     */
    protected boolean loading = false;
    /**
     * Both come from the last result that had users. The scroll listener asks for currentPage + 1
     * only while currentPage is below totalPage. Both start at 0, and refresh sets currentPage to
     * 1.
     */
    protected int currentPage, totalPage;
    protected RoomRequest guardianRequest;
    /**
     * All rows loaded so far, in the order their pages arrived. It is cleared when page 1 is
     * requested and handed to the adapter through setGuardList.
     */
    protected ArrayList<UserBean> guardians = new ArrayList<UserBean>();
    /**
     * The user whose guardians are listed when type is 0. It stays 0 when the two-argument
     * constructor is used.
     */
    protected long userId;
    protected RelativeLayout loadingLayout;
    protected LinearLayout emptyGuardLayout;
    protected TextView emptyText;
    /**
     * 0 requests through getGuardList with userId; any other value uses getGuardStars, which takes
     * no user id. The adapter also receives this value.
     */
    protected int type = 0;

    /**
     * initViews calls the overridable getLayout before any subclass constructor body runs, so an
     * override must not read subclass fields.
     */
    public GuardianListView(Context context, int type, long uid) {
        super(context);
        this.userId = uid;
        this.type = type;
        initViews();
        refresh();
    }

    public GuardianListView(Context context, int type) {
        super(context);
        this.type = type;
        initViews();
        refresh();
    }

    /**
     * Reloads from page 1 when the network is available. With no network it hides the loading and
     * empty-guard layouts, shows emptyView with error type 8 and sends nothing. A refresh while a
     * load is running sets currentPage to 1 but sends no request.
     */
    private void refresh() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadingLayout.setVisibility(View.GONE);
            emptyGuardLayout.setVisibility(View.GONE);
            emptyView.setErrorType(8);
            emptyView.setVisibility(VISIBLE);
        } else {
            currentPage = 1;
            if (!loading) {
                loading = true;
                loadPage(currentPage);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the request for one page; the result arrives later as a bus event. Page 1 clears
     * guardians first, so a reload starts from an empty list instead of appending to the old rows.
     */
    protected void loadPage(int page) {
        if (page == 1) {
            guardians.clear();
        }
        if (type == 0) {
            guardianRequest.getGuardList(userId, page);
            Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment, reqMyGuardianList(),请求数据!curpage=" + page);
        } else {
            guardianRequest.getGuardStars(page);
            Logger2.i("GuardianBaseFragment", "CLASS GuardianBaseFragment, reqGuardianOtherList(),请求数据!curpage=" + page);
        }
    }

    /**
     * Order matters: the layout must be inflated before findViewById runs, and guardianRequest
     * must exist before the constructor calls refresh.
     */
    private void initViews() {
        int layout = getLayout();
        LayoutInflater.from(getContext()).inflate(layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_attention_list);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuardianListAdapter(getContext(), this, type);
        recyclerView.setAdapter(adapter);
        // The scroll listener fetches the next page when scrolling stops with the last row in
        // view.
        recyclerView.addOnScrollListener(new GuardianScrollListener(this));

        emptyView = (ListEmptyView) findViewById(R.id.le_empty);
        emptyGuardLayout = (LinearLayout) findViewById(R.id.empty_guard);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyView.setOnClickListener(this);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        guardianRequest = new RoomRequest();
        // Registered before the constructors' first request, so a quick answer is not dropped.
        EventBusHelper.getInstance().register(this);
    }

    protected int getLayout() {
        return R.layout.li_activity_guardian_list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again after a detach (registering twice is a no-op); responses that arrive
        // after detach do not reach this view.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Tapping the error view hides it and retries page 1, unless a load is already running; in
     * that case it only hides.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.le_empty:
                currentPage = 1;
                emptyView.setVisibility(View.GONE);
                if (!loading) {
                    loading = true;
                    loadingLayout.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                    loadPage(currentPage);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for any FollowBean posted on the bus, not only those caused by this
     * view's requests. On success it shows a toast, sets attention on the first row whose userId
     * matches targetUid, and redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean follow) {
        if (follow.isSuccess()) {
            //接口调用返回成功
            if (follow.isFollow) {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_success));
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_cancel));
            }

            for (int i = 0; i < guardians.size(); i++) {
                if (follow.targetUid == guardians.get(i).userId) {
                    guardians.get(i).attention = follow.isFollow;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            Logger2.d("GuardianBaseFragment", "follow.getErrorCodeID()-" + follow.getErrorCode());
            // Error 200300 posts a LoginRequiredEvent instead of showing a toast. Any code other
            // than 200300 or 200200 shows the generic failure text.
            if (follow.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else if (follow.getErrorCode() == 200200) { // 后台返回了错误文字
                ToastUtils.showToast(LiveApplication.getInstance2(), follow.getErrorMessage());
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_fail));
            }
        }
    }

    /**
     * Called by the adapter when a row's follow control is used. The user's own uid gets a toast
     * instead of a request, and uids of 0 or below are dropped. Any other uid calls follow(uid),
     * whatever isFollow holds.
     */
    @Override
    public void onAnchorChecked(boolean isFollow, long uid) {
        if (uid == LiveSdkManager.getInstance().getUid()) {
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_dont_follow));
        } else if (uid > 0) {
            guardianRequest.follow(uid);
        }
    }
}
