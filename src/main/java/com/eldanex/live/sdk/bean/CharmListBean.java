/*
 * Maps a charm ranking response. parseJson hands the whole JSON object to JsonParser, which fills
 * a CharmBeanList with top-level rank, amount, tip and profile fields plus a list of CharmBean
 * entries, one per ranked user.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;
import java.util.List;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.upload.JsonParser;

import org.json.JSONObject;

public class CharmListBean extends BaseResponse {
    public CharmBeanList charmList;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        // The object is turned back into a string and parsed again, so the response's top-level
        // keys map straight onto CharmBeanList fields.
        charmList = JsonParser.fromJson(json.toString(), CharmBeanList.class);

    }

    public class CharmBeanList implements Serializable {
        public int rank;
        public int rankAmount;
        public int gender;
        public String nickname;
        public int level;
        public String tip;
        public String headImgSmall;
        public List<CharmBean> list;

        @Override
        public String toString() {
            return "CirclesBeanList{" +
                    "list=" + list +
                    '}';
        }
    }

    public class CharmBean implements Serializable {
        public long userid;
        public int level;
        public int gender;
        public String nickname;
        public String headImgSmall;
        public int amount;
        public boolean attention;
    }
}
