/*
 * Response model for a featured tag's detail. After the base response fields are parsed, it reads
 * the tag's id, name, notice and picture. Each object in the "list" array becomes a PostDetail
 * appended to featuredItems.
 */
package com.eldanex.live.ui.message;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.model.PostDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedDetail extends BaseResponse {
    public long featuredId;//标签id
    public String featuredName;//标签name
    public String featuredNotice;//标签通知
    public String featuredPicture;//标签图片
    public List<PostDetail> featuredItems;//列表内容

    public FeaturedDetail() {

        // Starts non-null so callers can iterate or addAll even when the response carries no list.
        featuredItems = new ArrayList<>();
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        super.parse(jsonObject);
        featuredId = getLong(jsonObject, "id");
        featuredName = getString(jsonObject, "name");
        featuredNotice = getString(jsonObject, "notice");
        featuredPicture = getString(jsonObject, "picture");

        JSONArray jsonArray = getJSONArray(jsonObject, "list");

        // A null array leaves featuredItems empty instead of failing the parse.
        if(jsonArray != null){
            int size = jsonArray.length();
            for(int i = 0;i<size;i++){
                JSONObject object = getJSONObject(jsonArray,i);
                // Null entries are skipped, so featuredItems can be shorter than the array. Items
                // are only appended, so calling parse twice on one instance accumulates both
                // lists.
                if(object != null){
                    PostDetail detail = new PostDetail(object);
                    if(detail != null){
                        featuredItems.add(detail);
                    }
                }
            }
        }

    }
}
