/*
 * Parses one page of post comments: each element of "list" becomes a PostComment through its own
 * fromJson, and the "page" object gives totalpage, curpage and totalNum.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子评论列表
 */
public class PostCommentList extends BaseResponse {
    //总页数
    public int totalPage = 0;

    //当前页数
    public int curPage = 0;

    //总条数
    public long totalNum = 0;

    /**
     * Not cleared in fromJson, so parsing twice on the same object appends.
     */
    public List<PostComment> comments = new ArrayList<>();
    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);
        JSONArray itemArray = getJSONArray(json, "list");
        if(itemArray != null) {
            for(int i = 0; i < itemArray.length(); i++) {
                // JSONArray.getJSONObject throws for a non-object element, aborting the parse
                // before the page numbers are read.
                JSONObject json1 = itemArray.getJSONObject(i);
                PostComment item = new PostComment();
                item.fromJson(json1);
                comments.add(item);
            }
            // The page object is read only inside the list branch, so a response with "page" but
            // no "list" array leaves all three counts at 0.
            JSONObject pageObj = getJSONObject(json, "page");
            if(pageObj != null) {
                totalPage = getInt(pageObj, "totalpage");
                curPage = getInt(pageObj, "curpage");
                totalNum = getLong(pageObj,"totalNum");
            }

        }
    }
}
