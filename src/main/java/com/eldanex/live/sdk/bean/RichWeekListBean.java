package com.eldanex.live.sdk.bean;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichWeekListBean extends BaseResponse {

    public int rowsCount;
    public int page;
    public int pageCount;
    public List<UserBean> users = new ArrayList<UserBean>();

    @Override
    public void parseJson(JSONObject json) throws Exception {
        super.parseJson(json);
        Logger2.log("RichWeekListBean", json.toString());
        if (json != null) {
            // Without "list", users stays empty and the three paging fields stay 0. The paging
            // fields are only read when the list exists.
            if (json.has("list")) {
                JSONArray jsonArray = json.getJSONArray("list");
                // Entries are appended, so parsing into the same instance twice doubles the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserBean bean = new UserBean(jsonArray.getJSONObject(i));
                    users.add(bean);
                }
                pageCount = getInt(json, "page_count");
                rowsCount = getInt(json, "rows_count");
                page = getInt(json, "page");

            }
        }

    }

    /**
     * RichWeekA and RichWeekB add nothing. Only their runtime class distinguishes otherwise
     * identical responses.
     */
    public static class RichWeekA extends PageData {
    }

    public static class RichWeekB extends GuardianOtherListEvent {
    }

    /**
     * A user's guard list (RoomRequest.getGuardList), as the guardian list and the personal page
     * take it; the tag is the uid it was asked for.
     */
    public static class MyGuardianListEvent extends RichWeekListBean {
    }

    public static class PageData extends MyGuardianListEvent {
        public String getUid() {
            return String.valueOf(getTag());
        }
    }

    /**
     * The guard stars list (RoomRequest.getGuardStars), as GuardianOtherListView takes it.
     */
    public static class GuardianOtherListEvent extends RichWeekListBean {
    }

}
