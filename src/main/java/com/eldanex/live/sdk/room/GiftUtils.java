package com.eldanex.live.sdk.room;

/**
 * 由用户的总榜排名和周榜排名算出榜单标记（房间消息、进场动画、守护广播用）。
 * 排名为 0 表示不在榜上。返回 0 为总榜用户，1 为周榜用户，-1 为不在榜上
 * （进场时 -1 再由账号类型决定，见 RoomBaseActivity.handleUserCome）。
 */
public class GiftUtils {

    private static final int RANK_NONE = -1;
    private static final int RANK_TOTAL = 0;
    private static final int RANK_WEEK = 1;

    public GiftUtils() {
    }

    /**
     * 总榜优先于周榜。
     */
    public static int getUserLevel(int topRanking, int weekTopRanking) {
        if (topRanking > 0) {
            return RANK_TOTAL;
        }
        if (weekTopRanking > 0) {
            return RANK_WEEK;
        }
        return RANK_NONE;
    }

    public static int getRankLevel(int topRanking, int weekTopRanking) {
        return getUserLevel(topRanking, weekTopRanking);
    }

    public static int resolveRankType(int topRanking, int weekTopRanking) {
        return getUserLevel(topRanking, weekTopRanking);
    }
}
