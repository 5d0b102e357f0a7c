/*
 * One page of comments: each list element becomes a CommentItem through CommentItem.parse, and the
 * page counters come from the page object.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedCommentList extends SimpleResponse {

    public int totalPage;
    public int curPage;
    public List<CommentItem> comments = new ArrayList<CommentItem>();

    @Override
    public void parse(JSONObject result) throws Exception {
        super.parse(result);
        JSONArray array = getJSONArray(result, "list");
        JSONObject snap;
        CommentItem post;
        if (array != null) {
            // Earlier comments are cleared only when a list is present.
            comments.clear();
            int size = array.length();
            for (int i = 0; i < size; i++) {
                snap = array.getJSONObject(i);
                post = new CommentItem();
                post.parse(snap);
                comments.add(post);
            }
        }

        // Page keys are lowercase totalpage and curpage. Without a page object, the counters keep
        // their old values.
        JSONObject page = getJSONObject(result, "page");
        if (page != null) {
            totalPage = getInt(page, "totalpage");
            curPage = getInt(page, "curpage");
        }
    }

}
