/*
 * Reads the gift list from the first element of "user_packages", turns each object in that
 * element's "list" into a Gift, and stores the resulting list in the GiftCache singleton.
 * super.fromJson is not called here.
 */
package com.eldanex.live.model;

import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.storage.GiftCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPackageGiftsResponse extends SimpleResponse {
    public ArrayList<Gift> packages = new ArrayList<Gift>();

    @Override
    public void fromJson(JSONObject json) throws Exception {
        JSONArray array = getJSONArray(json, "user_packages");
        // Only element 0 is read; an absent or empty array leaves obj null, and the null checks
        // then skip the loop.
        JSONObject obj = (array != null && array.length() > 0) ? array.getJSONObject(0) : null;
        array = obj != null ? getJSONArray(obj, "list") : null;

        if( array != null )
        {
            for( int i=0;i<array.length();i++ )
            {
                JSONObject itemObject = getJSONObject(array, i);
                // Elements that getJSONObject returns as null are skipped rather than added.
                if(itemObject!=null)
                {
                    Gift gift = new Gift(itemObject,"");
                    packages.add(gift);
                }

            }
        }

        // Runs even when nothing was parsed, so the cache receives the list as it stands; packages
        // is not cleared here, so repeat calls append.
        GiftCache.getInstance().setMyPackageGifts(packages);
    }
}
