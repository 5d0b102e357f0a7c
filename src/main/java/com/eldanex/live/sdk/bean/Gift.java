/*
 * Describes one gift item read from a JSON object, tagged with the name of the category group it
 * came from, and compares gifts by goodId alone, so lists and sets treat two entries with the same
 * goodId as one gift.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class Gift extends BaseResponse {
    public String goodId;
    public String baseGoodId;
    public String name;
    public String desc;
    public String url;
    public String unit;
    public int price;
    public int cid;
    public int type;
    public String gifUrl1;
    public String gifUrl2;
    public String gifUrl3;
    public String version;
    public String zipUrl;
    public int exp;
    public String deadline;
    public int amount;
    public String imageUrl;
    public String categoryName;
    public int rank;
    public boolean isSelected = false;

    public Gift() {
        // Gifts built without JSON keep type -1 and exp 0.
        type = -1;
        exp = 0;
    }

    public Gift(JSONObject obj, String categoryName) {
        type = -1;
        exp = 0;
        // categoryName comes from the caller, not from obj.
        cid = getInt(obj, "cid");
        this.categoryName = categoryName;
        goodId = getString(obj, "goodId");
        baseGoodId = getString(obj, "baseGoodId");
        name = getString(obj, "name");
        price = getInt(obj, "price");
        desc = getString(obj, "desc");
        url = getString(obj, "url");
        // imageUrl and url are both read from the same url key, so they start equal.
        imageUrl = getString(obj, "url");
        unit = getString(obj, "unit");
        type = getInt(obj, "type");
        gifUrl1 = getString(obj, "gif_url1");
        gifUrl2 = getString(obj, "gif_url2");
        gifUrl3 = getString(obj, "gif_url3");
        version = getString(obj, "version");
        zipUrl = getString(obj, "zip_url");
        exp = getInt(obj, "exp");
        deadline = getString(obj, "deadline");
        amount = getInt(obj, "amount");
    }

    @Override
    public String toString() {
        return "Gift(id = " + goodId + " isSelected = " + isSelected + ")";
    }

    @Override
    public boolean equals(Object o) {
        // isSelected and every other field are ignored: two Gift objects with equal goodId are
        // equal even if selection, price or category differ, and two gifts that both lack a goodId
        // are also equal.
        return o != null && o instanceof Gift && (this.goodId == null ? ((Gift) o).goodId == null : this.goodId.equals(((Gift) o).goodId));
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing goodId only, giving 0 when it is null.
        return goodId == null ? 0 : goodId.hashCode();
    }
}
