/*
 * Builds two GoodsBean lists from the jufan and qxiu arrays of a reply, with a name chosen by the
 * caller at construction.
 */
package com.eldanex.live.sdk.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class ShowGiftList extends BaseResponse {
    public String name;
    public List<GoodsBean> jufanGifts = new ArrayList<GoodsBean>();
    public List<GoodsBean> qxiuGifts = new ArrayList<GoodsBean>();

    public ShowGiftList(String name){
        this.name = name;
    }

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        // Lists are appended to and never cleared, so parsing a second reply onto the same object
        // adds its items after the first.
        JSONArray jufan = getJSONArray(jsonObj, "jufan");

        // An absent array leaves its list empty; each element is wrapped in a GoodsBean in array
        // order.
        if (jufan!=null){
            for (int i = 0;i<jufan.length();i++){
                JSONObject item = getJSONObject(jufan, i);

                GoodsBean bean = new GoodsBean(item);
                jufanGifts.add(bean);
            }
        }

        JSONArray qxiu = getJSONArray(jsonObj, "qxiu");
        if (qxiu!=null){
            for (int i = 0;i<qxiu.length();i++){
                JSONObject item = getJSONObject(qxiu,i);

                GoodsBean bean = new GoodsBean(item);
                qxiuGifts.add(bean);
            }
        }
    }
}
