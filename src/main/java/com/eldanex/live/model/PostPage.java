/*
 * One page of posts. Each list element becomes a PostItem through PostItem.parse, and the page
 * counters come from the page object, in the same way PagedCommentList works.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostPage extends SimpleResponse {

    public int totalPage;
    public int curPage;
    public List<PostItem> posts = new ArrayList<PostItem>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        JSONArray array = getJSONArray(result, "list");
        JSONObject snap;
        PostItem post;
        if (array != null) {
            // Earlier posts are cleared only when a list is present.
            posts.clear();
            int size = array.length();
            for (int i = 0; i < size; i++) {
                snap = array.getJSONObject(i);
                post = new PostItem();
                post.parse(snap);
                posts.add(post);
            }
        }

        JSONObject page = getJSONObject(result, "page");
        // Without a page object, totalPage and curPage keep their old values.
        if (page != null) {
            totalPage = getInt(page, "totalpage");
            curPage = getInt(page, "curpage");
        }
    }

}
