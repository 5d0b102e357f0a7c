package com.eldanex.live.sdk.personal;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.BooleanResultBean;
import com.eldanex.live.sdk.bean.ByeResultBean;
import com.eldanex.live.sdk.bean.ChatMsgBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowListBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.FollowerListBean;
import com.eldanex.live.sdk.bean.GuardBean;
import com.eldanex.live.sdk.bean.PostInfo;
import com.eldanex.live.sdk.bean.PostListBean;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.RichWeekListBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomListBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.TotalAssetBean;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.bean.UserProfileBean;
import com.eldanex.live.sdk.message.BlacklistCallback;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.UserProfileView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalMainPresenter implements BlacklistCallback, PersonalMainContract {

    private UserProfileView view;
    RoomRequest api;
    private RoomUserInfo userInfo;
    private boolean blacklisted;

    long uid;
    private ArrayList<RankListBean.RankItem> rankList = new ArrayList<RankListBean.RankItem>();
    private ArrayList<UserProfileBean> followingList = new ArrayList<UserProfileBean>();
    private ArrayList<UserProfileBean> followerList = new ArrayList<UserProfileBean>();
    private ArrayList<UserBean> guardList = new ArrayList<UserBean>();

    private boolean guardPending;
    private int guardPage = 1;
    private int guardTotalPages = 1;
    private boolean followersPending;
    private boolean followingPending;
    private int followerPage = 0;
    private int followingPage = 0;

    private PostListBean topicList;
    private boolean topicsLoaded;
    private RoomInfoBean liveRoomInfo;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setView(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void start() {

        EventBusHelper.getInstance().register(this);
        api = new RoomRequest();
        topicList = new PostListBean(uid);

        if (!NetworkUtils.isConnected(LiveSdkManager.getInstance().getApplication())) { // 网络
            view.onSelect(R.string.li_room_net_error);
        } else {
            api.getFollowingList(uid, followingPage, 100);
            api.getFollowerList(uid, followerPage, 100);
            api.getContribution(uid);
            api.getUserInfo(uid);
            api.queryFollowState(uid);
            api.isBlacklisted(uid);
            api.getTotalInOut(uid);
            api.findUser(uid+"", false);
            followersPending = true;
            followingPending = true;
            guardPending = true;
        }
        userInfo = new RoomUserInfo(uid);
        if (userInfo == null) {

            api.getUserInfo(uid);
        } else {
            view.hideLoading();
        }

    }

    @Override
    public void stop() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void destroy() {
        Logger2.debug("PersonalMainPresenter", "onDestroy()");
        disposables.dispose();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * 准备特定uid

     */
    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }


    @Override
    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void followUser(long targetId) {
        if (!NetworkUtils.isConnected(LiveSdkManager.getInstance().getApplication())) {
            view.onSelect(R.string.li_room_net_error);
        } else {
            if (targetId == LiveSdkManager.getInstance().getUid()) {
                view.onSelect(R.string.li_room_dont_follow);
            } else {
                RoomRequest.follow(targetId);
            }
        }
    }

    @Override
    public void setFollow(long targetId, boolean follow) {
        api.setBlacklist(targetId, follow);
    }

    @Override
    public boolean isBlacklisted() {
        return blacklisted;
    }

    /**
     * 粉丝获取logic
     */
    @Override
    public void loadMoreFollowers() {
        if (!followersPending) {
            if (followerList.size() == 0) {
                api.getFollowerList(uid, 0, 100);
            } else {
                api.getFollowerList(uid, followerPage + 1, 100);
            }
        }
    }

    @Override
    public void loadFollowersPage(int page) {
        api.getFollowerList(uid, page,100);
    }

    /**
     * 关注列表获取logic
     */
    @Override
    public void loadMoreFollowing() {
        if (!followingPending) {
            if (followingList.size() == 0) {
                api.getFollowingList(uid, 0, 100);
            } else {
                api.getFollowingList(uid, followingPage + 1, 100);
            }
        }
    }

    @Override
    public void loadFollowingPage(int page) {
        api.getFollowingList(uid, page, 100);
    }

    /**
     * 关注或取消关注用户请求返回

     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean event) {
        Logger2.debug("PersonalMainPresenter", "CLASS PersonalMainPresenter,FUNC onEventFollow(),RUN...");
        if (event.isSuccess()) {
            if (event.isFollow) {
                view.onSelect(R.string.li_room_follow_success);
            } else {
                view.onSelect(R.string.li_room_follow_cancel);
            }
            api.getFollowingList(LiveSdkManager.getInstance().getUid(), 0, 20);
            if (event.targetUid == uid) {
                //改变关注状态
                userInfo.isFollow = event.isFollow;
                view.setLoading(userInfo.isFollow);
                //更新粉丝列表
                api.getFollowerList(uid, 0, 100);

                // 3秒后重新获取用户资料
                disposables.add(Observable.timer(3, TimeUnit.SECONDS).subscribe(new DelayedRefreshConsumer(this)));
            } else {
                for (int i = 0; i < followerList.size(); i++) {
                    if (followerList.get(i).id == event.targetUid) {
                        UserProfileBean other = followerList.get(i);
                        other.isFollow = event.isFollow;
                        followerList.set(i, other);
                        view.showGuardList(followerList);
                    }
                }
                for (int i = 0; i < followingList.size(); i++) {
                    if (followingList.get(i).id == event.targetUid) {
                        UserProfileBean other = followingList.get(i);
                        other.isFollow = event.isFollow;
                        followingList.set(i, other);
                        view.showGuestList(followingList);
                    }
                }
                for (int i = 0; i < guardList.size(); i++) {
                    if (guardList.get(i).userId == event.targetUid) {
                        UserBean other = guardList.get(i);
                        other.attention = event.isFollow;
                        guardList.set(i, other);
                        view.showFansList(guardList);
                    }
                }
            }
        } else {
            if (event.getCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else if (event.getCode() == 200200) {
                view.onInput(event.getMessage());
            } else {
                view.onSelect(R.string.li_room_follow_fail);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuarderUserInfo(GuardBean event) {
        if (event.isSuccess()) {
            if (uid == event.anchorId) {
                userInfo.guards = event.guardCount;

                view.setGuardNum("" + event.guardCount);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToBlack(ChatMsgBean event) {
        Logger2.debug("PersonalMainPresenter", "onEventToBlack(),isBlack:" + event.isBye);
        if (event.isSuccess()) {
            if (event.isBye) {
                blacklisted = true;
                view.onSelect(R.string.li_room_black_success);
                MessageNotifier.getInstance().addToBlacklist(event.uid, PersonalMainPresenter.this);
            } else {
                blacklisted = false;
                view.onSelect(R.string.li_room_black_unsuccess);
                MessageNotifier.getInstance().removeFromBlacklist(event.uid, PersonalMainPresenter.this);
            }
        } else {
            if (event.getCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else {
                view.onSelect(R.string.li_room_setting_fail);
            }
        }
    }

    /**
     * 关注状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollowState(FollowState event) {
        Logger2.debug("PersonalMainPresenter", "onEventFollowState(),state.uid:" + event.uid);
        if (event.isSuccess()) {
            if (event.uid == uid) {
                userInfo.isFollow = event.isFollow;
                view.setLoading(userInfo.isFollow);
            }
        }
    }


    /**
     * 黑名单状态获取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBlackState(ByeResultBean event) {
        Logger2.debug("PersonalMainPresenter", "CLASS PersonalMainPresenter,FUNC onEventToBlack(),RUN...");
        if (event.isSuccess()) {
            if (event.isBye) {
                blacklisted = true;
            } else {
                blacklisted = false;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOtherFollowList(FollowListBean event) {
        Logger2.debug("PersonalMainPresenter", "onEventOtherFollowList(),uid:" + event.id);
        if (event.isSuccess() && event.id == uid) {
            followingPending = false;
            if (event.items != null && event.items.size() > 0) {
                Logger2.debug("PersonalMainPresenter", "onEventOtherFollowList(),有关注数据,size:" + event.items.size());
                if (followingPage < event.pageSize) {
                    followingList.addAll(event.items);
                }
                if (followingPage == 0 && event.pageSize == 0) {
                    followingList.clear();
                    followingList.addAll(event.items);
                }

                followingPage = event.pageSize;
            } else {
                Logger2.debug("PersonalMainPresenter", "onEventOtherFollowList(),没有关注数");
            }
        } else {
            Logger2.debug("PersonalMainPresenter", "onEventOtherFollowList(),请求失败!");
        }
        view.showGuestList(followingList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOtherFollowerList(FollowerListBean event) {
        Logger2.debug("PersonalMainPresenter", "onEventOtherFollowerList(),uid:" + event.id);
        if (event.isSuccess() && event.id == uid) {
            followersPending = false;
            if (event.items != null && event.items.size() > 0) {
                Logger2.debug("PersonalMainPresenter", "onEventOtherFollowerList(),有关注数据,size:" + event.items.size());
                if (followerPage < event.pageSize) {
                    followerList.addAll(event.items);
                } else if (followerPage == 0 && event.pageSize == 0) {
                    followerList.clear();
                    followerList.addAll(event.items);

                }
                followerPage = event.pageSize;
            } else {
                Logger2.debug("PersonalMainPresenter", "onEventFollowerList(),没有关注数");
            }
        } else {
            Logger2.debug("PersonalMainPresenter", "onEventFollowerList(),请求失败!");
        }
        view.showGuardList(followerList);
    }


    /**
     * 守护列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyGuardian(RichWeekListBean.PageData event) {
        if (event.isSuccess()) {
            guardPending = false;
            if (("" + uid).equals(event.getUid())) {
                if (event.users != null && event.users.size() > 0) {
                    Logger2.debug("PersonalMainPresenter", "CLASS PersonalMainPresenter,FUNC onEventMyGuardian(),有守护数据,size:" + event.users.size());
                    if (guardPage < event.pageCount) {
                        guardList.addAll(event.users);
                        view.showFansList(guardList);
                    } else if (guardPage == 1 && event.page == 1) {
                        guardList.clear();
                        guardList.addAll(event.users);
                        view.showFansList(guardList);

                    }
                } else {
                    view.showFansList(guardList);
                    Logger2.debug("PersonalMainPresenter", "onEventFollowerList(),没有守护");
                }
                guardPage = event.page;
                guardTotalPages = event.pageCount;

                Logger2.debug("PersonalMainPresenter", "m_iFansListCurrentPage;+" + guardPage + "myGuardList.totalpage " + event.pageCount);

            }
        } else {
            view.showFansList(guardList);
            Logger2.debug("PersonalMainPresenter", "CLASS PersonalMainPresenter,FUNC onEventMyGuardian(),请求失败!");
        }
    }


    /**
     * 后台返回个人资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOtherUserInfo(RoomUserInfo event) {
        Logger2.debug("PersonalMainPresenter", "onEventOtherUserInfo(),RUN...");
        if (event.isSuccess()) {
            Logger2.debug("PersonalMainPresenter", "onEventOtherUserInfo(),SUCCESS");
            if (event.uid == uid) {
                userInfo.headImgSmall = event.headImgSmall;
                userInfo.headImgMid = event.headImgMid;
                userInfo.headImgBig = event.headImgBig;
                userInfo.level = event.level;
                userInfo.nickname = event.nickname;

                userInfo.idiograph = event.idiograph;
                userInfo.gender = event.gender;
                userInfo.place = event.place;
                userInfo.follow = event.follow;
                userInfo.follower = event.follower;
                userInfo.onMic = event.onMic;

                LiveUserInfo liveUserInfo = new LiveUserInfo();
                liveUserInfo.clone(event);
                MessageNotifier.getInstance().saveUserInfo(liveUserInfo, true);
            }
            view.hideLoading();
        } else {
            Logger2.debug("PersonalMainPresenter", "onEventOtherUserInfo(),fail:" + event.getError().toString());
        }
    }

    /**
     * 贡献榜
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContributionRank(RankListBean event) {
        if (event.isSuccess()) { // 成功
            Logger2.debug("PersonalMainPresenter", "CLASS PersonalMainPresenter,FUNC onEventContributionRank(),SUCCESS");
            if (event.roomId == uid) {
                view.showPhotoList(event.rankItems);
            }
        } else { // 失败
            view.showPhotoList(null);
        }
    }

    /**
     * 用户钱数更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserMoneyInOut(TotalAssetBean totalAssetBean) {
        if (totalAssetBean.isSuccess() && totalAssetBean.userId == uid && view != null) {
            view.setUid((long) totalAssetBean.totalMoney);
            view.setRoomId(totalAssetBean.totalBean);
        }
    }


    /**
     * 返回帖子列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPersonalTopicList(PostListBean event) {
        if (event.isSuccess()) {
            if (event.listId != uid) {
                return;
            }

            if (event.curPage > event.totalPage) { // 没有多余数据
                view.onSelect(R.string.li_room_home_nomore);
                return;
            }
            if (event.curPage == 0) {
                // 刷新或第一次加载
                // 提示没有帖子
                if (event.items.size() == 0 && topicsLoaded) {
                    view.onSelect(R.string.li_room_home_nomore);
                }
                topicList.curPage = event.curPage;
                topicList.items.clear();

                topicList.items.addAll(event.items);
            } else {
                if (event.curPage < (topicList.curPage + 1)) {
                    view.onSelect(R.string.li_room_home_nomore);
                } else {

                    if (event.items.isEmpty() && topicsLoaded) {
                        view.onSelect(R.string.li_room_home_nomore);
                    }
                    topicList.curPage = event.curPage;
                    topicList.items.addAll(event.items);
                }
            }
            view.showLoading();
            topicsLoaded = true;
        }
        if (event.hasMessage()) {
            view.onInput(event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveRoomInfo(RoomListBean event) {

        if (event.isSuccess()) {
            if (event.roomInfo != null && event.roomInfo.uid == uid) {
                liveRoomInfo = event.roomInfo;
            }
        }

    }

    @Override
    public RoomInfoBean getLiveRoomInfo() {
        return liveRoomInfo;
    }

    @Override
    public void markTopicsLoaded(boolean loaded) {
        this.topicsLoaded = true;
    }

    @Override
    public String getNickname() {
        return userInfo != null ? userInfo.nickname : "";
    }

    /**
     * 获取当前uid

     */
    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public PostListBean getTopicList() {
        return topicList;
    }

    /**
     * 点赞点赞点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPraiseTopic(BooleanResultBean event) {
        long postId = (Long) event.getTag();
        if (!event.isSuccess() && topicList != null && topicList.items != null) {
            for (int i = 0; i < topicList.items.size(); i++) {
                PostInfo bean = topicList.items.get(i);
                if (bean.postId == postId) {
                    if (event.checked) {
                        bean.likeCount -= 1;
                        bean.isLike = false;
                        if (bean.likeCount < 0) {
                            bean.likeCount = 0;
                        }
                    } else {
                        bean.likeCount += 1;
                        bean.isLike = true;
                    }
                }
            }
            view.showLoading();
            if (event.hasMessage()) {
                view.onInput(event.getMessage());
            } else {
                view.onSelect(R.string.li_room_topic_thumb_up_fail);
            }
        }
    }


    @Override
    public void onBlacklistAdded(long targetUid) {
        Logger2.debug("PersonalMainPresenter", "addBlackSuccess()");
    }

    @Override
    public void onBlacklistAddFailed(long targetUid) {
        Logger2.debug("PersonalMainPresenter", "addBlackError()");
    }

    @Override
    public void onBlacklistRemoved(long targetUid) {
        Logger2.debug("PersonalMainPresenter", "removeBlackSuccess()");
    }

    @Override
    public void onBlacklistRemoveFailed(long targetUid) {
        Logger2.debug("PersonalMainPresenter", "removeBlackError()");
    }
}
