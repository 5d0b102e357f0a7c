/*
 * Gson type token that keeps the full generic type List<TimedItemBean> at runtime, which erasure
 * would otherwise lose when parsing JSON.
 */
package com.eldanex.live.sdk.room.pubtopic;

import com.google.gson.reflect.TypeToken;
import com.eldanex.live.sdk.bean.TimedItemBean;

import java.util.List;

class CircleListTypeToken extends TypeToken<List<TimedItemBean>> {

    final TopicPublishActivity activity;

    CircleListTypeToken(TopicPublishActivity a) {
        activity = a;
    }
}
