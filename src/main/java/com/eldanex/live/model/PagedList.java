/*
 * Parses a page of posts: each element of "list" becomes a PostDetail, and the "page" object gives
 * curpage and totalpage. The nested classes add no behaviour. They give this parser distinct
 * types, as six variants, each extended by a chain of two named classes.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedList extends BaseResponse {
    public int curPage;
    public int totalPage;
    /**
     * Not cleared in fromJson, so parsing twice on the same object appends the second page.
     */
    public List<PostDetail> items = new ArrayList<>();
    @Override
    public void fromJson(JSONObject json) throws Exception {
        // Reads the array through JsonUtils directly, and super.fromJson is never called, so no
        // base parsing runs for this class or any subclass.
        JSONArray array = JsonUtils.getJSONArray(json, "list");
        if(array != null) {
            for(int i = 0; i < array.length(); i++) {
                // Throws for a non-object element, aborting the parse with the earlier posts
                // already in items and the page numbers unread.
                JSONObject obj = array.getJSONObject(i);
                PostDetail item = new PostDetail(obj);
                items.add(item);
            }
        }

        // Page numbers are read after the list, so they stay 0 if the list loop throws.
        JSONObject page = getJSONObject(json, "page");
        if(page != null) {
            curPage = getInt(page, "curpage");
            totalPage = getInt(page, "totalpage");
        }
    }

    /**
     * Each variant is an empty subclass whose only role is a distinct type for the chains below.
     */
    public static class PagedListVariantA extends PagedList {}
    public static class PagedListVariantB extends PagedList {}
    public static class PagedListVariantC extends PagedList {}
    public static class PagedListVariantD extends PagedList {}
    public static class PagedListVariantE extends PagedList {}

    public static class PagedListVariantF extends PagedList {}

    /**
     * The lists HomeRequest asks for, each with the event type its screen takes: the topic tab's
     * fresh and hot posts (FireLayout), a circle's hot and fresh posts (CircleNewFragment,
     * CircleHotFragment), the user's favourite and own posts (MyCollectionTopicView, MyTopicView).
     */
    public static class FreshTopicListEvent extends PagedListVariantA {}
    /**
     * Each chain extends one variant through a middle class, so FreshPostList is both a
     * FreshTopicListEvent and a PagedListVariantA, but not a FireTopicListEvent.
     */
    public static class FreshPostList extends FreshTopicListEvent {}
    public static class FireTopicListEvent extends PagedListVariantB {}
    public static class HotPostList extends FireTopicListEvent {}
    public static class HotTopics extends PagedListVariantC {}
    public static class CircleHotPostList extends HotTopics {}
    public static class NewTopics extends PagedListVariantD {}
    public static class CircleFreshPostList extends NewTopics {}
    public static class FavPostPage extends PagedListVariantE {}
    public static class FavPostList extends FavPostPage {}
    public static class MyPostPage extends PagedListVariantF {}
    public static class MyPostList extends MyPostPage {}
}
