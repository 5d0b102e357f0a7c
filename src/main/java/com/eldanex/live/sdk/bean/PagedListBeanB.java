/*
 * Parses a paged list of user profiles in the same way as PagedListBeanA: list entries become
 * UserProfileBean items, and the nested page object gives the total and current page.
 */
package com.eldanex.live.sdk.bean;

import java.util.ArrayList;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedListBeanB extends BaseResponse {

    public int totalPage;
    public int curPage;
    public ArrayList<UserProfileBean> items = new ArrayList<UserProfileBean>();
    public long id;
    public int pageSize;
    public int sortType;

    /**
     * The three arguments are kept on the object only; parseJson never reads them.
     */
    public PagedListBeanB(long id, int pageSize,int sortType) {
        this.id = id;
        this.pageSize = pageSize;
        this.sortType=sortType;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        super.parseJson(json);
        if (json != null) {
            // The page object is consulted only inside this branch, so a response without list
            // leaves totalPage and curPage unchanged. Repeated parsing appends to items rather
            // than replacing them.
            if (json.has("list")) {
                JSONArray jsonArray = json.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserProfileBean bean = new UserProfileBean(jsonArray.getJSONObject(i));
                    items.add(bean);
                }
                JSONObject jsonPage = getJSONObject(json, "page");
                totalPage = getInt(jsonPage, "totalpage");
                curPage = getInt(jsonPage, "curpage");
            }
        }

    }
}
