package com.eldanex.live.model;

/**
 * The replies to HomeRequest.getRanking: type 0 the all-time list, any other type this week's.
 * The circle screens take them as UserSearchResponse's page and result.
 */
public class RankingList {

    public static class UserSearchPage extends UserSearchResponse.UserSearchPage {}

    public static class UserSearchResult extends UserSearchResponse.UserSearchResult {}
}
