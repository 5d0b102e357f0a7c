package com.eldanex.live.sdk.bean;

/**
 * A page of a user's followers (RoomRequest.getFollowerList), as the personal page and the fans
 * screen take it.
 */
public class FollowerListBean extends PagedListBeanB {

    public FollowerListBean(long id, int pageSize, int sortType) {
        super(id, pageSize, sortType);
    }
}
