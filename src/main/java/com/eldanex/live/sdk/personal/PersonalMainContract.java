package com.eldanex.live.sdk.personal;

import com.eldanex.live.lib.widget.app.Presenter;
import com.eldanex.live.sdk.bean.PostListBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.ui.UserProfileView;

public interface PersonalMainContract extends Presenter<UserProfileView> {

    /**
     * 准备特定uid

     */
    void setUid(long uid);

    /**
     * 获取用户资料

     */
    RoomUserInfo getUserInfo();

    /**
     * 关注用户

     */
    void followUser(long targetId);

    /**
     * 是否被屏蔽消息

     */
    boolean isBlacklisted();

    /**
     * 加载更多粉丝

     */
    void loadMoreFollowers();

    /**
     * 直接加载粉丝列表

     */
    void loadFollowersPage(int page);

    /**
     * 加载更多关注列表

     */
    void loadMoreFollowing();

    /**
     * 直接加载关注列表

     */
    void loadFollowingPage(int page);

    String getNickname();

    void setFollow(long targetId, boolean follow);

    /**
     * 获取当前uid

     */
    long getUid();


    /**
     * 数据已获取

     */
    void markTopicsLoaded(boolean loaded);

    /**
     * 获取帖子列表

     */
    PostListBean getTopicList();

    /**
     * 直播信息

     */
    RoomInfoBean getLiveRoomInfo();

}
