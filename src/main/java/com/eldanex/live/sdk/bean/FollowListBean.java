package com.eldanex.live.sdk.bean;

/**
 * A page of the users a user follows (RoomRequest.getFollowingList), as the personal page and the
 * follow list screen take it.
 */
public class FollowListBean extends PagedListBeanA {

    public FollowListBean(long id, int pageSize, int sortType) {
        super(id, pageSize, sortType);
    }
}
