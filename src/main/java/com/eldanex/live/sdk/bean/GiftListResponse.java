/*
 * Splits a gift list reply into per-category Gift lists and publishes them to the shared
 * GiftCache. Groups in the jufan array are picked by their numeric id, and only ids 12 and 32 are
 * kept. Every group in special_goods is merged into one list. Each Gift records its group's name
 * as its category. After parsing, the three lists are handed to GiftCache, so the cache is updated
 * as a side effect of parsing.
 */
package com.eldanex.live.sdk.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.storage.GiftCache;

public class GiftListResponse extends BaseResponse {

    public ArrayList<Gift> normalGifts = new ArrayList<Gift>();
    public ArrayList<Gift> specialGifts = new ArrayList<Gift>();
    public ArrayList<Gift> category32Gifts = new ArrayList<Gift>();

    public ArrayList<Gift> extraGifts = new ArrayList<Gift>();


    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        super.parse(jsonObj);
        if (jsonObj != null) {
            JSONArray jufan = getJSONArray(jsonObj, "jufan");
            if (jufan != null && jufan.length() > 0) {
                for (int i = 0; i < jufan.length(); i++) {
                    // getJSONObject on the array throws if an element is not an object; that
                    // aborts the whole parse and skips the cache update.
                    JSONObject group = jufan.getJSONObject(i);
                    String category = getString(group, "name");

                    int cid = getInt(group, "id");
                    // Each matching group clears its list first, so if two groups share id 12 only
                    // the later group's gifts remain; groups with other ids are dropped.
                    if (cid == 12) {
                        normalGifts.clear();
                        JSONArray array = getJSONArray(group, "list");
                        if (array != null) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = getJSONObject(array, j);
                                if (obj != null) {
                                    Gift gift = new Gift(obj, category);
                                    normalGifts.add(gift);
                                }
                            }
                        }
                    }
                    if (cid == 32) {
                        category32Gifts.clear();
                        JSONArray array = getJSONArray(group, "list");
                        if (array != null) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = getJSONObject(array, j);
                                if (obj != null) {
                                    Gift gift = new Gift(obj, category);
                                    category32Gifts.add(gift);
                                }
                            }
                        }
                    }
                }
            }
            JSONArray specialArr = getJSONArray(jsonObj, "special_goods");
            if (specialArr != null && specialArr.length() > 0) {

                // Cleared only when the new array has entries; an absent or empty special_goods
                // leaves whatever specialGifts already held.
                specialGifts.clear();

                for (int i = 0; i < specialArr.length(); i++) {
                    JSONObject group = specialArr.getJSONObject(i);
                    String category = getString(group, "name");

                    JSONArray array = getJSONArray(group, "list");
                    if (array != null) {
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject obj = getJSONObject(array, j);
                            if (obj != null) {
                                Gift gift = new Gift(obj, category);
                                this.specialGifts.add(gift);
                            }
                        }
                    }
                }
            }
            // Runs even when both arrays were missing, passing the lists as they stand, which are
            // empty on a fresh response.
            GiftCache.getInstance().setGiftLists(normalGifts, specialGifts, category32Gifts);

        }
    }
}
