/*
 * Builds a user profile from JSON in its constructor, turning the numeric gender into a text label
 * and cleaning up name and desc.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

import org.json.JSONObject;

/**
 * 通用的用户bean
 */
public class UserProfileBean extends BaseResponse {

    public long id;
    public String name = "";
    public int level;
    public String gender = "男";
    public String head = "";
    public String desc = "";
    public boolean isFollow = true;

    public UserProfileBean() {
    }

    public UserProfileBean(JSONObject jsonObject) {
        Logger2.debug("JSONObject", "userBean:" + jsonObject.toString());
        id = getLong(jsonObject, "id");
        name = getString(jsonObject, "name");
        // A literal "null" name is cleared and the result is trimmed; desc is trimmed but not
        // checked for "null".
        if (name.equals("null")) {
            name = "";
        }
        name = name.trim();
        level = getInt(jsonObject, "level");
        int oGender = getInt(jsonObject, "gender");
        // Gender 1 maps to "女", and any other value, 0 included, maps to "男".
        if (oGender == 1) {
            gender = "女";
        } else {
            gender = "男";
        }
        head = getString(jsonObject, "head");
        desc = getString(jsonObject, "desc");
        desc = desc.trim();
        // isFollow stays true unless "isfollow" is present.
        if (jsonObject.has("isfollow")) {
            isFollow = getBoolean(jsonObject, "isfollow");
        }
    }
}
