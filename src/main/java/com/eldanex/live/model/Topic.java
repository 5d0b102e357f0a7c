/*
 * A topic read from JSON: id, name, picture, notice and send time, where send_time maps to
 * sendTime. The featured topic list shows these values, formats sendTime with MessageNotifier and
 * stores the topic as view tags.
 */
package com.eldanex.live.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class Topic extends BaseResponse implements Serializable {
    public long id;
    public String name;
    public String picture;
    public String notice;
    public long sendTime;

    public Topic(JSONObject obj) {
        id = getLong(obj, "id");
        name = getString(obj, "name");
        picture = getString(obj, "picture");
        notice = getString(obj, "notice");
        sendTime = getLong(obj, "send_time");
    }
}
