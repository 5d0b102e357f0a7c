/*
 * Loads up to 100 blacklist entries through HomeRequest and receives the result as a
 * UserListResponse on the main thread through the event bus. The result replaces the contents of
 * one shared list, and the view is driven through page-state calls. ChatMsgBean events report the
 * outcome of blocking or unblocking a user, and the uid is then forwarded to MessageNotifier with
 * this presenter as the callback. The callback methods only log. setView must run before any event
 * arrives, and start must run before reloadBlackList, because the handlers dereference view and
 * start creates blackListModel.
 */
package com.eldanex.live.blacklist;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.model.UserListResponse;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ChatMsgBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.message.BlacklistCallback;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.ui.personal.GuardianListCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListPresenter implements BlackListContract, BlacklistCallback {
    private GuardianListCallback view;
    private HomeRequest blackListModel;
    /**
     * The same instance is returned by getBlackList and refilled in place, so a holder of the
     * reference sees each reload without fetching it again.
     */
    private ArrayList<RoomInfoBean> blackList = new ArrayList<>();

    public BlackListPresenter() {
    }

    @Override
    public void start() {
        // Unregistered in refresh() or destroy(). Until then, every UserListResponse and ChatMsgBean
        // posted on the bus reaches this presenter.
        EventBusHelper.getInstance().register(this);
        blackListModel = new HomeRequest();
        blackListModel.getBlackList(0, 100);
    }

    @Override
    public void stop() {

    }

    @Override
    public void refresh() {
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void destroy() {
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void setView(GuardianListCallback view) {
        this.view = view;
    }

    @Override
    public void reloadBlackList() {
        // Repeats the initial request for offset 0 and 100 entries, and the result arrives through
        // onEventBlackList.
        blackListModel.getBlackList(0, 100);
    }

    @Override
    public ArrayList<RoomInfoBean> getBlackList() {
        // Returns the live list, not a copy, and it is empty until the first successful response.
        return blackList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBlackList(UserListResponse response) {
        // Called before the success check, so loading ends on every outcome.
        view.onLoadFinished();
        if (response.isSuccess()) {
            Logger2.debug("BlackListPresenter", "CLASS BlackListPresenter,FUNC onEventBlackList(),SUCCESS");
            view.onPageLoaded(false, 7);
            // Clears before adding, so each successful response replaces the list instead of
            // appending to it; for example, 3 old entries and 2 new ones leave 2.
            blackList.clear();
            blackList.addAll(response.users);
            view.onRefreshRequested();
            // An empty result first reports state 7 with false, then again with true.
            if (blackList.size() == 0) {
                view.onPageLoaded(true, 7);
            }
        } else {
            // The network-cut message is shown either when no network is available or when the
            // error code is 2; any other failure only reports state 2.
            if (!NetworkUtils.isNetworkAvailable(LiveSdkManager.getInstance().getApplication()) || response.getErrorCode() == 2) {
                view.onErrorMessage(R.string.li_room_network_cut_error);
                view.onPageLoaded(true, 8);
            } else {
                view.onPageLoaded(true, 2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToBlack(ChatMsgBean message) {

        if (message.isSuccess()) {
            Logger2.debug("BlackListPresenter", "CLASS BlackListPresenter,FUNC onEventToBlack(),SUCCESS");
            // The server's message is shown first, followed by a local success or failure string
            // chosen by isBye.
            view.onErrorMessage(message.msg);
            if (message.isBye) {
                view.onErrorMessage(R.string.li_room_black_success);
                // Registers this presenter as the callback, so the notifier's result ends in one
                // of the logging methods below.
                MessageNotifier.getInstance().addToBlacklist(message.uid, this);
            } else {
                view.onErrorMessage(R.string.li_room_black_unsuccess);
                MessageNotifier.getInstance().removeFromBlacklist(message.uid, this);
            }

        } else if (message.getErrorCode() == 200300) {
            EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
        }
    }

    @Override
    public void onBlacklistAdded(long uid) {
        Logger2.debug("BlackListPresenter", "addBlackSuccess()");
    }

    @Override
    public void onBlacklistAddFailed(long uid) {
        Logger2.debug("BlackListPresenter", "addBlackError()");
    }

    @Override
    public void onBlacklistRemoved(long uid) {
        Logger2.debug("BlackListPresenter", "removeBlackSuccess()");
    }

    @Override
    public void onBlacklistRemoveFailed(long uid) {
        Logger2.debug("BlackListPresenter", "removeBlackError()");
    }
}
