// Stand-in for the app servers' record formats (the servers can't be had): the JSON objects for a
// user, a live room, a post and a comment that several endpoints share, with the keys the app's
// result classes read.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Views {
    /** The label colour of a post in no circle. */
    static final String NO_CIRCLE_COLOR = "#9e9e9e";
    private final ApiServer api;

    Views(ApiServer api) {
        this.api = api;
    }

    /** A user's profile, as getUserInfo and the flat user lists give it. */
    JSONObject profile(Store.User user) throws JSONException {
        Store.Room room = api.store.rooms.get(user.id);
        return new JSONObject()
                .put("id", user.id)
                .put("uid", user.id)
                .put("nickname", user.nickname)
                .put("headImgSmall", user.headImgSmall)
                .put("headImgMid", user.headImgMid)
                .put("headImgBig", user.headImgBig)
                .put("description", user.description)
                .put("gender", user.gender)
                .put("place", user.place)
                .put("level", user.level)
                .put("exp", user.exp)
                .put("follow", user.follows.size())
                .put("follower", api.store.followersOf(user.id).size())
                .put("phone", user.phone == null ? "" : user.phone)
                .put("extra", "")
                .put("diamondSend", user.diamondSend)
                .put("beanReceived", user.beanReceived)
                .put("wealthLevel", 0)
                .put("anchorLevel", 0)
                .put("weight", 0)
                .put("onMic", room != null && room.live)
                .put("yuyinIndex", 0);
    }

    /** The room servers' address list a room entry carries. */
    JSONArray servers() throws JSONException {
        return new JSONArray().put(new JSONObject()
                .put("host", RoomServer.HOST)
                .put("port", api.rooms.port()));
    }

    /** A live room as the hall lists give it. */
    JSONObject room(Store.Room room) throws JSONException {
        Store.User anchor = api.store.user(room.anchorId);
        return new JSONObject()
                .put("uid", anchor.id)
                .put("rid", anchor.id)
                .put("name", anchor.nickname)
                .put("smallheadimg", anchor.headImgSmall)
                .put("midheadimg", anchor.headImgMid)
                .put("bigheadimg", anchor.headImgBig)
                .put("livename", room.liveName)
                .put("video", api.base() + "/live/" + anchor.id + ".flv")
                .put("tag", "")
                .put("type", room.type)
                .put("level", anchor.level)
                .put("weight", 0)
                .put("hotNo", 0)
                .put("online", api.rooms.memberCount(anchor.id))
                .put("place", anchor.place)
                .put("gender", anchor.gender)
                .put("description", anchor.description)
                .put("servers", servers())
                .put("csservers", new JSONArray().put(new JSONObject()
                        .put("csid", 0)
                        .put("cshost", RoomServer.HOST)
                        .put("csport", api.rooms.port())));
    }

    /** A post as the post lists give it. */
    JSONObject post(Store.Post post, Store.User viewer) throws JSONException {
        Store.User author = api.store.user(post.userId);
        Store.Circle circle = api.store.circle(post.circleId);
        return new JSONObject()
                .put("postId", post.id)
                .put("userId", author.id)
                .put("gender", author.gender)
                .put("level", author.level)
                .put("nickname", author.nickname)
                .put("headImgSmall", author.headImgSmall)
                .put("title", post.title)
                .put("content", post.content)
                .put("audioUrl", post.audioUrl)
                .put("duration", post.duration)
                .put("replyCount", api.store.commentsOf(post.id).size())
                .put("likeCount", post.likes.size())
                .put("circleId", post.circleId)
                .put("circleName", circle != null ? circle.name : post.circleName)
                .put("circleColor", circle != null ? circle.color : NO_CIRCLE_COLOR)
                .put("isLike", viewer != null && post.likes.contains(viewer.id))
                .put("createTime", post.createTime)
                .put("position", post.position)
                .put("picUrls", pictures(post.picUrls));
    }

    /** A post with the viewer's relations to it and its givers, as the post page reads it. */
    JSONObject postDetail(Store.Post post, Store.User viewer) throws JSONException {
        JSONObject json = post(post, viewer);
        Map<Long, Long> givers = new LinkedHashMap<Long, Long>();
        synchronized (api.store) {
            for (Store.GiftRecord record : api.store.giftRecords) {
                if (record.postId == post.id) {
                    Long sum = givers.get(record.fromId);
                    givers.put(record.fromId, (sum == null ? 0 : sum) + (long) record.type.price * record.count);
                }
            }
        }
        JSONArray topUsers = new JSONArray();
        for (Long id : sortedByValue(givers)) {
            Store.User giver = api.store.user(id);
            topUsers.put(new JSONObject().put("userId", giver.id).put("headImgSmall", giver.headImgSmall));
        }
        return json
                .put("attention", viewer != null && viewer.follows.contains(post.userId))
                .put("isFav", viewer != null && post.keeps.contains(viewer.id))
                .put("usersNum", givers.size())
                .put("topUsers", topUsers);
    }

    /** A comment as the comment lists give it, with the comment it answers. */
    JSONObject comment(Store.Comment comment) throws JSONException {
        Store.User author = api.store.user(comment.userId);
        Store.Post post = api.store.posts.get(comment.postId);
        JSONObject json = new JSONObject()
                .put("id", comment.id)
                .put("postId", comment.postId)
                .put("userId", author.id)
                .put("username", author.nickname)
                .put("nickname", author.nickname)
                .put("gender", author.gender)
                .put("level", author.level)
                .put("headImgSmall", author.headImgSmall)
                .put("commentType", comment.type)
                .put("content", comment.content)
                .put("reply", comment.content)
                .put("title", post == null ? "" : post.title)
                .put("picUrl", pictures(comment.picUrls))
                .put("audioUrl", comment.audioUrl)
                .put("duration", comment.duration)
                .put("floorNum", comment.floorNum)
                .put("clientIp", "")
                .put("createTime", comment.createTime)
                .put("author", post != null && post.userId == comment.userId ? 1 : 0);
        Store.Comment refer = comment.type == 1 ? api.store.comments.get(comment.referId) : null;
        if (refer != null) {
            Store.User referAuthor = api.store.user(refer.userId);
            json.put("refer_userId", referAuthor.id)
                    .put("refer_username", referAuthor.nickname)
                    .put("refer_gender", referAuthor.gender)
                    .put("refer_level", referAuthor.level)
                    .put("refer_headImgSmall", referAuthor.headImgSmall)
                    .put("referContent", refer.content)
                    .put("referFloorNum", refer.floorNum)
                    .put("referPicUrl", pictures(refer.picUrls))
                    .put("referAudioUrl", refer.audioUrl)
                    .put("referAudioDuration", refer.duration);
        } else if (post != null) {
            // A comment on the post refers to the post itself.
            json.put("referContent", post.content)
                    .put("referPicUrl", pictures(post.picUrls))
                    .put("referAudioUrl", post.audioUrl)
                    .put("referAudioDuration", post.duration);
        }
        return json;
    }

    /** The pictures the app sent as a JSON array text, or none when it is not one. */
    static JSONArray pictures(String sent) {
        try {
            return new JSONArray(sent);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** The keys, largest value first. */
    static List<Long> sortedByValue(final Map<Long, Long> values) {
        List<Long> keys = new ArrayList<Long>(values.keySet());
        java.util.Collections.sort(keys, (a, b) -> Long.compare(values.get(b), values.get(a)));
        return keys;
    }
}
