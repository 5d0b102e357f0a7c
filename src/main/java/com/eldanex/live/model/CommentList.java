/*
 * Parses one page of comments: each element of "list" becomes a Comment through its own fromJson,
 * and the "page" object supplies totalpage and curpage.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentList extends BaseResponse {
    //总页数
    public int totalPage;

    //当前页数
    public int curPage;
    public List<Comment> comments = new ArrayList<>();
    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);
        JSONArray itemArray = getJSONArray(json, "list");
        if(itemArray != null) {
            // Cleared only when "list" is an array, so parsing twice replaces the comments rather
            // than appending.
            comments.clear();
            for(int i = 0; i < itemArray.length(); i++) {
                Comment comment = new Comment();
                // JSONArray.getJSONObject throws for a non-object element, which aborts the parse
                // with the earlier comments already added.
                JSONObject json1 = itemArray.getJSONObject(i);
                comment.fromJson(json1);
                comments.add(comment);
            }
        }

        JSONObject pageObj = getJSONObject(json, "page");
        if(pageObj != null) {
            // The page keys are all lowercase, unlike the camelCase keys inside each comment.
            totalPage = getInt(pageObj, "totalpage");
            curPage = getInt(pageObj, "curpage");
        }
    }
}
