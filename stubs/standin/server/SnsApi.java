// Stand-in for the topics part of the app's HTTP API (posts, comments, praises, favourites, gifts
// on posts, circles) and for the object storage the uploads go to (the servers can't be had): a
// post or comment the app sends is kept and shows in the lists and details that read it; an
// uploaded file is kept under its object key and served back at the same path.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the topics routes that register() puts on the ApiServer, plus the object-storage paths,
 * so no route answers until register() has run. Each handler reads its parameters from the Call
 * and reads or changes the Store shared with the other APIs, then builds JSON through Views, with
 * lists paged by ApiServer.page. A deleted post or comment is only flagged deleted, so the lists
 * leave it out by going through livePosts, commentsOf or their own deleted checks. A PUT or POST
 * under /sns/ or /uploads/ keeps the body under its path only when the security token handed out
 * by getOssToken or a signed-in caller names a user; otherwise it answers 403. A GET on those
 * paths, and any request under /gift/, serves the bytes kept at that path.
 */
final class SnsApi {
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private final ApiServer api;
    private final Store store;
    private final Views views;

    SnsApi(ApiServer api) {
        this.api = api;
        this.store = api.store;
        this.views = new Views(api);
    }

    void register() {
        api.route("/cgi/sns/post", this::publish);
        api.route("/cgi/sns/getPostsList", this::postsList);
        api.route("/cgi/sns/getFavPostsList", call -> {
            Store.User me = call.me();
            List<Store.Post> kept = new ArrayList<Store.Post>();
            for (Store.Post post : store.livePosts()) {
                if (post.keeps.contains(me.id)) {
                    kept.add(post);
                }
            }
            return postPage(call, kept, ApiServer.PAGE_SIZE);
        });
        api.route("/cgi/sns/getMyPostsList", call -> {
            Store.User author = call.user("uid");
            List<Store.Post> own = new ArrayList<Store.Post>();
            for (Store.Post post : store.livePosts()) {
                if (post.userId == author.id) {
                    own.add(post);
                }
            }
            return postPage(call, own, ApiServer.PAGE_SIZE);
        });
        api.route("/cgi/sns/getPostInfo", call -> views.postDetail(post(call, "postId"), call.caller()));
        api.route("/cgi/sns/getComments", this::comments);
        api.route("/cgi/sns/reply", this::reply);
        api.route("/cgi/sns/getReplyMe", call ->
                ApiServer.page(relatedTo(call.me()), call.page(), call.size(), views::comment));
        api.route("/cgi/sns/getRelatedPostsList", call ->
                ApiServer.page(relatedTo(call.me()), call.page(), call.size(), views::comment));
        // The praises the caller's posts got, one row for each praiser: the post under the
        // praiser's name and picture, as the "praised me" list shows it.
        api.route("/cgi/sns/myUpvoteList", call -> {
            Store.User me = call.me();
            List<JSONObject> praises = new ArrayList<JSONObject>();
            for (Store.Post post : store.livePosts()) {
                if (post.userId != me.id) {
                    continue;
                }
                for (long id : post.likes) {
                    Store.User praiser = store.user(id);
                    praises.add(views.post(post, me).put("userId", praiser.id).put("gender", praiser.gender)
                            .put("level", praiser.level).put("nickname", praiser.nickname)
                            .put("headImgSmall", praiser.headImgSmall));
                }
            }
            return ApiServer.page(praises, call.page(), call.size(), praise -> praise);
        });
        api.route("/cgi/sns/getMyGifts", this::myGifts);
        // Selections gather the nice posts, those someone praised: one selection for each circle
        // that has any, the circle with the latest such post first.
        api.route("/cgi/sns/getSelectionList", call -> {
            List<Store.Circle> selections = new ArrayList<Store.Circle>();
            for (Store.Post post : store.livePosts()) {
                Store.Circle circle = store.circle(post.circleId);
                if (!post.likes.isEmpty() && circle != null && !selections.contains(circle)) {
                    selections.add(circle);
                }
            }
            return ApiServer.page(selections, call.page(), call.size(), circle -> new JSONObject()
                    .put("id", circle.id)
                    .put("name", circle.name)
                    .put("picture", "")
                    .put("notice", circle.description)
                    .put("send_time", nicePosts(circle.id).get(0).createTime));
        });
        api.route("/cgi/sns/getNicePostList", call -> {
            Store.Circle circle = store.circle(call.num("niceId", 0));
            if (circle == null) {
                throw ApiServer.refused("No such selection");
            }
            Store.User viewer = call.caller();
            return new JSONObject()
                    .put("id", circle.id)
                    .put("name", circle.name)
                    .put("notice", circle.description)
                    .put("picture", "")
                    .put("list", ApiServer.array(nicePosts(circle.id), post -> views.post(post, viewer)));
        });
        api.route("/cgi/sns/upvote", call -> {
            Store.User me = call.me();
            Store.Post post = post(call, "postId");
            if (call.flag("isKeep")) {
                post.likes.add(me.id);
            } else {
                post.likes.remove(me.id);
            }
            return new JSONObject().put("result", true);
        });
        api.route("/cgi/sns/keep", call -> {
            Store.User me = call.me();
            Store.Post post = post(call, "postId");
            if (call.flag("isKeep")) {
                post.keeps.add(me.id);
            } else {
                post.keeps.remove(me.id);
            }
            return new JSONObject().put("result", true);
        });
        api.route("/cgi/sns/report", call -> {
            call.me();
            return null;
        });
        api.route("/cgi/sns/delPosts", this::delete);
        api.route("/cgi/sns/presentGift", this::presentGift);
        api.route("/cgi/sns/getOutDetails", this::giftRecords);
        api.route("/cgi/sns/getRanking", this::circleRanking);
        api.route("/cgi/sns/getCirclesList", call -> {
            JSONArray list = new JSONArray();
            for (Store.Circle circle : store.circles) {
                list.put(new JSONObject()
                        .put("id", circle.id)
                        .put("name", circle.name)
                        .put("picture", "")
                        .put("color", circle.color)
                        .put("description", circle.description)
                        .put("topusers", recentPosters(circle.id)));
            }
            return new JSONObject().put("list", list);
        });
        api.route("/cgi/sns/getCircleNotice", call -> {
            Store.Circle circle = store.circle(call.num("circle_id", 0));
            if (circle == null) {
                throw ApiServer.refused("No such circle");
            }
            return new JSONObject().put("id", circle.id).put("notice", circle.description);
        });
        // Credentials for the object storage: the uploads come back here, with the security token
        // that names the user.
        api.route("/cgi/sns/getOssToken", call -> {
            Store.User me = call.me();
            String securityToken = store.newToken();
            store.giveStorageToken(securityToken, me);
            return new JSONObject().put("content", new JSONObject()
                    .put("AccessKeyId", "stand-in-" + me.id)
                    .put("AccessKeySecret", store.newToken())
                    .put("SecurityToken", securityToken)
                    .put("Expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
        });
        // Object storage: PUT or POST keeps the body under its path (the object key), GET serves it.
        api.routePrefix("/sns/", this::storage);
        api.routePrefix("/uploads/", this::storage);
        // The gifts' art (Store): served, never written.
        api.routePrefix("/gift/", this::served);
    }

    private Store.Post post(ApiServer.Call call, String name) throws Exception {
        Store.Post post = store.posts.get(call.num(name, 0));
        if (post == null || post.deleted) {
            throw ApiServer.refused("The post was deleted");
        }
        return post;
    }

    private Object publish(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        String title = call.str("title").trim();
        String content = call.str("content").trim();
        String pictures = call.str("picUrls");
        String audio = call.str("audioUrl");
        if (title.isEmpty() && content.isEmpty() && Views.pictures(pictures).length() == 0 && audio.isEmpty()) {
            throw ApiServer.refused("Write something first");
        }
        Store.Post post = store.addPost(me);
        post.title = title;
        post.content = content;
        post.picUrls = Views.pictures(pictures).toString();
        post.audioUrl = audio;
        post.duration = call.integer("duration", 0);
        post.position = call.str("position");
        post.lng = call.decimal("Lng");
        post.lat = call.decimal("Lat");
        post.circleId = call.integer("circleId", -1);
        post.circleName = "null".equals(call.str("circleName")) ? "" : call.str("circleName");
        return new JSONObject()
                .put("state", 0)
                .put("tips", "Published")
                .put("content", new JSONObject().put("postId", post.id));
    }

    /** type 0 the latest first, 1 the most praised and answered first; circleId narrows to one circle. */
    private Object postsList(ApiServer.Call call) throws Exception {
        long circleId = call.num("circleId", -1);
        List<Store.Post> posts = new ArrayList<Store.Post>();
        for (Store.Post post : store.livePosts()) {
            if (circleId == -1 || post.circleId == circleId) {
                posts.add(post);
            }
        }
        if (call.integer("type", 0) == 1) {
            Collections.sort(posts, (a, b) -> heat(b) - heat(a));
        }
        return postPage(call, posts, ApiServer.PAGE_SIZE);
    }

    private int heat(Store.Post post) {
        return post.likes.size() + store.commentsOf(post.id).size();
    }

    /** A circle's praised posts, the latest first. */
    private List<Store.Post> nicePosts(long circleId) {
        List<Store.Post> nice = new ArrayList<Store.Post>();
        for (Store.Post post : store.livePosts()) {
            if (post.circleId == circleId && !post.likes.isEmpty()) {
                nice.add(post);
            }
        }
        return nice;
    }

    private JSONObject postPage(ApiServer.Call call, List<Store.Post> posts, int size) throws Exception {
        final Store.User viewer = call.caller();
        return ApiServer.page(posts, call.page(), size, post -> views.post(post, viewer));
    }

    /** type 0 in floor order, 1 the latest first; pid keeps only that user's comments. */
    private Object comments(ApiServer.Call call) throws Exception {
        Store.Post post = post(call, "post_id");
        long pid = call.num("pid", 0);
        List<Store.Comment> comments = new ArrayList<Store.Comment>();
        for (Store.Comment comment : store.commentsOf(post.id)) {
            if (pid <= 0 || comment.userId == pid) {
                comments.add(comment);
            }
        }
        if (call.integer("type", 0) == 1) {
            Collections.reverse(comments);
        }
        return ApiServer.page(comments, call.page(), call.size(), views::comment);
    }

    /** comment_type 0 comments on the post, 1 answers refer_commentId. */
    private Object reply(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.Post post = post(call, "post_id");
        String content = call.str("content").trim();
        String pictures = Views.pictures(call.str("pic_url")).toString();
        String audio = call.str("audio_url");
        if (content.isEmpty() && "[]".equals(pictures) && audio.isEmpty()) {
            throw ApiServer.refused("Write something first");
        }
        int type = call.integer("comment_type", 0);
        Store.Comment refer = store.comments.get(call.num("refer_commentId", 0));
        if (type == 1 && (refer == null || refer.deleted || refer.postId != post.id)) {
            throw ApiServer.refused("The comment was deleted");
        }
        Store.Comment comment = store.addComment(post, me);
        comment.type = type;
        comment.referId = type == 1 ? refer.id : 0;
        comment.content = content;
        comment.picUrls = pictures;
        comment.audioUrl = audio;
        comment.duration = call.integer("duration", 0);
        return new JSONObject().put("state", 0).put("tips", "Sent");
    }

    /** Others' comments on the user's posts and answers to the user's comments, the latest first. */
    private List<Store.Comment> relatedTo(Store.User me) {
        List<Store.Comment> related = new ArrayList<Store.Comment>();
        for (Store.Comment comment : store.comments.values()) {
            Store.Post post = store.posts.get(comment.postId);
            Store.Comment refer = comment.type == 1 ? store.comments.get(comment.referId) : null;
            boolean mine = refer != null ? refer.userId == me.id : post.userId == me.id;
            if (!comment.deleted && !post.deleted && comment.userId != me.id && mine) {
                related.add(0, comment);
            }
        }
        return related;
    }

    /** target_type 0 deletes the post, 1 its comment comment_id; the author or the post's author may. */
    private Object delete(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.Post post = post(call, "target_id");
        if (call.integer("target_type", 0) == 0) {
            if (post.userId != me.id) {
                throw ApiServer.refused("You can only delete your own posts");
            }
            post.deleted = true;
        } else {
            Store.Comment comment = store.comments.get(call.num("comment_id", 0));
            if (comment == null || comment.postId != post.id || comment.deleted) {
                throw ApiServer.refused("The comment was deleted");
            }
            if (comment.userId != me.id && post.userId != me.id) {
                throw ApiServer.refused("You can only delete your own comments");
            }
            comment.deleted = true;
        }
        return null;
    }

    /**
     * A gift to a user, on a post or in a room: the coins go to the receiver. When the giver is in
     * the receiver's room, the room sees it.
     */
    private Object presentGift(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.User anchor = call.user("anchor_id");
        Store.GiftType type = store.giftType(call.str("goods_id"));
        if (type == null) {
            throw ApiServer.refused("No such gift");
        }
        long postId = call.num("post_id", 0);
        Store.Post post = postId > 0 ? post(call, "post_id") : null;
        int count = call.integer("goods_count", 1);
        Store.GiftRecord record = store.sendGift(me, anchor, type, count, postId, call.num("circle_id", 0));
        if (record == null) {
            throw new ApiServer.ApiError(ApiServer.NO_BALANCE, "Not enough coins");
        }
        api.rooms.giftSent(anchor.id, me, type, count);
        JSONObject reply = new JSONObject().put("code", 0);
        if (post != null) {
            JSONObject detail = views.postDetail(post, me);
            reply.put("usersNum", detail.get("usersNum")).put("topUsers", detail.get("topUsers"));
        }
        return reply;
    }

    private Object myGifts(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        List<Store.GiftRecord> received = new ArrayList<Store.GiftRecord>();
        for (Store.GiftRecord record : store.giftRecords) {
            if (record.toId == me.id && record.postId > 0) {
                received.add(record);
            }
        }
        return ApiServer.page(received, call.page(), call.size(), record -> {
            Store.Post post = store.posts.get(record.postId);
            return giftRecord(record)
                    .put("title", post.title)
                    .put("content", post.content);
        });
    }

    /** The gifts on a post (postId) or in a circle (circleId), the latest first. */
    private Object giftRecords(ApiServer.Call call) throws Exception {
        long postId = call.num("postId", 0);
        long circleId = call.num("circleId", 0);
        List<Store.GiftRecord> records = new ArrayList<Store.GiftRecord>();
        for (Store.GiftRecord record : store.giftRecords) {
            if (postId > 0 ? record.postId == postId : circleId > 0 && record.circleId == circleId) {
                records.add(record);
            }
        }
        return ApiServer.page(records, call.page(), call.size(), record -> {
            Store.User to = store.user(record.toId);
            return giftRecord(record)
                    .put("receiveUserId", to.id)
                    .put("receiveNickname", to.nickname)
                    .put("receiveLevel", to.level)
                    .put("receiveGender", to.gender)
                    .put("receiveHeadImgSmall", to.headImgSmall);
        });
    }

    /** A gift given: its giver, the gift, the count, the time and the post it went to. */
    private JSONObject giftRecord(Store.GiftRecord record) throws JSONException {
        Store.User from = store.user(record.fromId);
        return new JSONObject()
                .put("userId", from.id)
                .put("gender", from.gender)
                .put("level", from.level)
                .put("nickname", from.nickname)
                .put("headImgSmall", from.headImgSmall)
                .put("goodsName", record.type.name)
                .put("goodsCount", record.count)
                .put("goodsUrl", api.base() + record.type.picture())
                .put("createTime", record.time)
                .put("postId", record.postId);
    }

    /** The biggest givers in a circle: type 0 of all time, any other type of the last week. */
    private Object circleRanking(ApiServer.Call call) throws Exception {
        Store.User viewer = call.caller();
        long circleId = call.num("circleId", 0);
        long since = call.integer("type", 0) == 0 ? 0 : System.currentTimeMillis() - WEEK;
        Map<Long, Long> given = new LinkedHashMap<Long, Long>();
        for (Store.GiftRecord record : store.giftRecords) {
            if (record.circleId == circleId && record.time >= since) {
                Long sum = given.get(record.fromId);
                given.put(record.fromId, (sum == null ? 0 : sum) + (long) record.type.price * record.count);
            }
        }
        JSONArray list = new JSONArray();
        for (long id : Views.sortedByValue(given)) {
            Store.User user = store.user(id);
            list.put(new JSONObject()
                    .put("userId", user.id)
                    .put("gender", user.gender)
                    .put("level", user.level)
                    .put("nickname", user.nickname)
                    .put("headImgSmall", user.headImgSmall)
                    .put("total", given.get(id))
                    .put("attention", viewer != null && viewer.follows.contains(id)));
        }
        return new JSONObject().put("list", list);
    }

    /** Head images of the latest posters in a circle. */
    private JSONArray recentPosters(long circleId) {
        JSONArray heads = new JSONArray();
        List<Long> seen = new ArrayList<Long>();
        for (Store.Post post : store.livePosts()) {
            if (post.circleId == circleId && !seen.contains(post.userId) && seen.size() < 3) {
                seen.add(post.userId);
                heads.put(store.user(post.userId).headImgSmall);
            }
        }
        return heads;
    }

    private Object storage(ApiServer.Call call) throws Exception {
        if ("PUT".equals(call.method()) || "POST".equals(call.method())) {
            // The storage client names its user by the security token it was given, as the
            // storage server checks it; an upload that names no known user is refused.
            if (store.userByStorageToken(call.header("x-oss-security-token")) == null && call.caller() == null) {
                return new ApiServer.Bare(403, "text/plain", "unknown user".getBytes(StandardCharsets.UTF_8));
            }
            String type = call.header("Content-Type");
            store.uploads.put(call.path, new Store.Upload(type == null ? "application/octet-stream" : type, call.body));
            return new ApiServer.Bare("text/plain", new byte[0]);
        }
        return served(call);
    }

    private Object served(ApiServer.Call call) {
        Store.Upload upload = store.uploads.get(call.path);
        return new ApiServer.Bare(upload == null ? "text/plain" : upload.contentType, upload == null ? null : upload.data);
    }
}
