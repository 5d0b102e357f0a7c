/*
 * Gson type token that keeps the generic type List<PhotoItem> at runtime, so JSON can be parsed
 * back into that list.
 */
package com.eldanex.live.sdk.room.pubtopic;

import com.google.gson.reflect.TypeToken;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;

import java.util.List;

class PhotoListTypeToken extends TypeToken<List<PhotoItem>> {

    final TopicPublishActivity activity;

    PhotoListTypeToken(TopicPublishActivity a) {
        activity = a;
    }
}
