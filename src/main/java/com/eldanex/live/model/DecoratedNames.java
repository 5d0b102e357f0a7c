/*
 * Builds display names from a list array, where each entry is either an object with a nickname or
 * a plain string, and reads a color. parse skips super.parse.
 */
package com.eldanex.live.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecoratedNames extends SimpleResponse {
    public String uid;
    public String color;
    public ArrayList<String> names;

    public DecoratedNames(String uid) {
        this.uid = uid;
    }

    @Override
    public void parse(JSONObject json) {
        // A fresh list is made on every parse, so names from an earlier parse are dropped.
        names = new ArrayList<String>();
        JSONArray array = getJSONArray(json, "list");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                String nikeName = getString(getJSONObject(array, i), "nickname");
                // A blank nickname falls back to the entry's uid. A missing nickname means the
                // entry is read as a plain string instead.
                if (nikeName != null) {
                    nikeName = nikeName.trim();
                    if (TextUtils.isEmpty(nikeName)) {
                        nikeName = getString(getJSONObject(array, i), "uid");
                    }
                    names.add(nikeName);
                } else {
                    names.add(getString(array, i));
                }
            }
        }
        color = getString(json, "color");
    }
}
