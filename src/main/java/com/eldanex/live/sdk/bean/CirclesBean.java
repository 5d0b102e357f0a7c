/*
 * Holds a list of circles, each with id, name, picture, color, description, top users and a
 * selection flag. parseJson maps the whole response object onto CircleBeanList through JsonParser.
 */
package com.eldanex.live.sdk.bean;

import java.io.Serializable;
import java.util.List;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.upload.JsonParser;

import org.json.JSONObject;

public class CirclesBean extends BaseResponse implements Serializable {
    public CircleBeanList circleList;
    /**
     * Not set by parseJson; stays 0 unless assigned elsewhere.
     */
    public int count;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        circleList = JsonParser.fromJson(json.toString(), CircleBeanList.class);

    }

    public class CircleBeanList implements Serializable {
        public List<Circle> list;

        @Override
        public String toString() {
            return "CirclesBeanList{" +
                    "list=" + list +
                    '}';
        }
    }

    public class Circle implements Serializable {
        public int id;
        public String name;
        public String picture;
        public String color;
        public String description;
        public List<String> topusers;
        public boolean isChecked;
    }
}
