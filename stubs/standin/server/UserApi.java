// Stand-in for the account part of the app's HTTP API (login, profile, follow, blacklist, IM token,
// stickers, head image; the servers can't be had): a phone login makes or finds the user of that
// number and hands out its web token, and what a user changes is kept in the Store. A login (phone or
// third-party) ends that user's live IM connection here (RongIMClient.kickOffline), as a login on
// another phone does: the app's own logins come before it connects IM or after its logout ended it.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

final class UserApi {
    private final ApiServer api;
    private final Store store;
    private final Views views;

    UserApi(ApiServer api) {
        this.api = api;
        this.store = api.store;
        this.views = new Views(api);
    }

    void register() {
        api.route("/cgi/login/sendCode", this::sendCode);
        api.route("/cgi/login/phone", this::loginByPhone);
        api.route("/cgi/login/thirdparty", this::loginThirdParty);
        api.route("/cgi/login/hwThirdparty", this::loginThirdParty);
        api.route("/cgi/partner/report", call -> {
            store.devices.add(call.str("idfa"));
            return null;
        });
        api.route("/cgi/user/getUserInfo", this::userInfo);
        api.route("/cgi/user/saveUserInfo", this::saveUserInfo);
        api.route("/cgi/user/bindMobile", this::bindMobile);
        api.route("/cgi/user/uploadHeadImg", this::uploadHeadImage);
        api.route("/cgi/user/getRongToken", call ->
                new JSONObject().put("token", RongIMClient.issueToken(String.valueOf(call.me().id))));
        api.route("/cgi/user/follow", this::follow);
        api.route("/cgi/user/follows", this::followMany);
        api.route("/cgi/user/isFollow", call ->
                new JSONObject().put("result", call.me().follows.contains(call.num("targetUid", 0))));
        api.route("/cgi/user/otherFollowList", call -> followPage(call, call.user("targetUid").follows));
        api.route("/cgi/user/otherFollowerList", call -> {
            List<Long> ids = new ArrayList<Long>();
            for (Store.User follower : store.followersOf(call.user("targetUid").id)) {
                ids.add(follower.id);
            }
            return followPage(call, ids);
        });
        api.route("/cgi/user/attention", call -> {
            JSONArray list = new JSONArray();
            for (long id : call.me().follows) {
                list.put(views.profile(store.user(id)));
            }
            return new JSONObject().put("list", list);
        });
        api.route("/cgi/user/getMyBlackList", this::blackList);
        api.route("/cgi/user/toBlack", this::toBlack);
        api.route("/cgi/user/isBlack", call -> {
            Store.User user = call.user("uid");
            long tid = call.num("tid", 0);
            return new JSONObject().put("isBye", user.blacklist.contains(tid)).put("tid", tid).put("uid", user.id);
        });
        api.route("/cgi/user/isStranger", this::isStranger);
        api.route("/cgi/user/getLabel", call -> new JSONObject(call.user("uid").label));
        api.route("/cgi/user/setLabel", this::setLabel);
        api.route("/cgi/message/updatePushStatus", call -> {
            Store.User me = call.me();
            me.pushOn = !me.pushOn;
            return new JSONObject().put("result", me.pushOn);
        });
        api.route("/cgi/message/getUserPushStatus", call -> new JSONObject().put("result", call.me().pushOn));
    }

    private Object sendCode(ApiServer.Call call) throws Exception {
        String phone = call.str("phone").trim();
        if (phone.isEmpty()) {
            throw ApiServer.refused("Enter a phone number");
        }
        String code = store.sendCode(phone);
        // There is no SMS here: the code is shown on the console (and StandIns.codeSentTo).
        System.out.println("[stand-in] verification code for " + phone + ": " + code);
        return new JSONObject().put("timeleft", 60);
    }

    private Object loginByPhone(ApiServer.Call call) throws Exception {
        String phone = call.str("phone").trim();
        if (phone.isEmpty() || !store.useCode(phone, call.str("code").trim())) {
            throw new ApiServer.ApiError(ApiServer.BAD_CODE, null);
        }
        return loginReply(store.userByPhone(phone));
    }

    private Object loginThirdParty(ApiServer.Call call) throws Exception {
        String openId = call.str("openid").trim();
        if (openId.isEmpty()) {
            throw ApiServer.refused("The sign-in gave no account");
        }
        Store.User user = store.userByOpenId(call.str("loginType"), openId);
        user.device = call.str("did").trim();
        return loginReply(user);
    }

    private JSONObject loginReply(Store.User user) throws Exception {
        JSONObject reply = new JSONObject()
                .put("uid", user.id)
                .put("meck", user.nickname)
                .put("nickname", user.nickname)
                .put("isnp", user.isNew ? 1 : 0)
                .put("isNovice", user.isNew ? 1 : 0)
                .put("webToken", user.webToken)
                .put("isAdmin", user.admin ? 1 : 0);
        user.isNew = false;
        RongIMClient.kickOffline(String.valueOf(user.id));
        return reply;
    }

    /** The profile, keyed by the uid asked for. */
    private Object userInfo(ApiServer.Call call) throws Exception {
        Store.User user = call.user("targetUid");
        return new JSONObject().put(String.valueOf(user.id), views.profile(user));
    }

    /** Only the fields sent change. */
    private Object saveUserInfo(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        String nickname = call.str("nickname").trim();
        if (call.params.containsKey("nickname")) {
            if (nickname.isEmpty()) {
                throw ApiServer.refused("The nickname cannot be empty");
            }
            me.nickname = nickname;
        }
        if (call.params.containsKey("description")) {
            me.description = call.str("description");
        }
        if (call.params.containsKey("place")) {
            me.place = call.str("place");
        }
        if (call.params.containsKey("gender")) {
            me.gender = call.integer("gender", me.gender);
        }
        return null;
    }

    /** The code must be the one sent to area code + number. */
    private Object bindMobile(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        String phone = call.str("areaCode") + call.str("mobile");
        if (!store.useCode(phone, call.str("code").trim())) {
            throw new ApiServer.ApiError(ApiServer.BAD_CODE, null);
        }
        store.bindPhone(me, phone);
        return null;
    }

    /**
     * The multipart upload of a head image: the picture is kept and served from here, and becomes
     * the user's three head images. Answers {"retcode": 0, "result": {"imgSmall", ...}}.
     */
    private Object uploadHeadImage(ApiServer.Call call) throws Exception {
        Multipart form = new Multipart(call);
        Store.User user = store.userByToken(form.text("webToken"));
        if (user == null) {
            user = store.user(Long.parseLong("0" + form.text("uid").replaceAll("\\D", "")));
        }
        if (user == null) {
            return new ApiServer.Bare(new JSONObject().put("retcode", ApiServer.NOT_LOGGED_IN));
        }
        if (form.file == null || form.file.length == 0) {
            return new ApiServer.Bare(new JSONObject().put("retcode", ApiServer.REFUSED).put("msg", "No picture"));
        }
        String path = "/uploads/head/" + user.id + "-" + System.currentTimeMillis() + ".jpg";
        store.uploads.put(path, new Store.Upload("image/jpeg", form.file));
        user.headImgSmall = api.base() + path;
        user.headImgMid = user.headImgSmall;
        user.headImgBig = user.headImgSmall;
        return new ApiServer.Bare(new JSONObject()
                .put("retcode", 0)
                .put("result", new JSONObject()
                        .put("imgSmall", user.headImgSmall)
                        .put("imgMid", user.headImgMid)
                        .put("imgBig", user.headImgBig)));
    }

    /** Follows, or unfollows a user already followed; answers the new state. */
    private Object follow(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.User target = call.user("targetUid");
        if (target.id == me.id) {
            throw ApiServer.refused("You cannot follow yourself");
        }
        boolean following = !me.follows.remove(target.id);
        if (following) {
            me.follows.add(target.id);
        }
        return new JSONObject().put("result", following);
    }

    private Object followMany(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        for (String id : call.str("tids").split("[,;\\s]+")) {
            Store.User target = id.isEmpty() ? null : store.user(Long.parseLong("0" + id.replaceAll("\\D", "")));
            if (target != null && target.id != me.id) {
                me.follows.add(target.id);
            }
        }
        return null;
    }

    private Object followPage(ApiServer.Call call, Iterable<Long> ids) throws Exception {
        final Store.User viewer = call.caller();
        List<Store.User> users = new ArrayList<Store.User>();
        for (long id : ids) {
            users.add(store.user(id));
        }
        return ApiServer.page(users, call.page(), call.size(), user -> new JSONObject()
                .put("id", user.id)
                .put("name", user.nickname)
                .put("level", user.level)
                .put("gender", user.gender)
                .put("head", user.headImgSmall)
                .put("desc", user.description)
                .put("isfollow", viewer != null && viewer.follows.contains(user.id)));
    }

    private Object blackList(ApiServer.Call call) throws Exception {
        List<Store.User> users = new ArrayList<Store.User>();
        for (long id : call.me().blacklist) {
            users.add(store.user(id));
        }
        return ApiServer.page(users, call.page(), call.size(), user -> new JSONObject()
                .put("id", user.id)
                .put("nickname", user.nickname)
                .put("description", user.description)
                .put("gender", user.gender)
                .put("level", user.level)
                .put("img", user.headImgSmall));
    }

    /** isBye true puts the user on the caller's blacklist (and stops following them), false takes them off. */
    private Object toBlack(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.User target = call.user("tid");
        boolean bye = call.flag("isBye");
        if (bye) {
            me.blacklist.add(target.id);
            me.follows.remove(target.id);
        } else {
            me.blacklist.remove(target.id);
        }
        return new JSONObject().put("uid", me.id).put("tid", target.id).put("isBye", bye).put("msg", "");
    }

    /** 0 no block, 1 the caller blocked the user, 2 the user blocked the caller. */
    private Object isStranger(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.User target = call.user("tid");
        int result = me.blacklist.contains(target.id) ? 1 : target.blacklist.contains(me.id) ? 2 : 0;
        return new JSONObject().put("rs", result);
    }

    private Object setLabel(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        me.label.put("state", 0);
        me.label.put("materialId", call.num("materialId", -1));
        for (String key : new String[]{"top", "left", "cTop", "cLeft", "angle", "zoom"}) {
            me.label.put(key, call.decimal(key));
        }
        me.label.put("title", call.str("title"));
        return new JSONObject().put("state", 0);
    }

    /** The text fields and the one file of a multipart/form-data body. */
    static final class Multipart {
        private final JSONObject fields = new JSONObject();
        byte[] file;

        Multipart(ApiServer.Call call) throws Exception {
            String type = call.header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = call.body;
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, partStart);
                if (next < 0 || partStart >= body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.ISO_8859_1);
                // The part's content ends with the CRLF before the next delimiter.
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = attribute(headers, "name");
                if (headers.contains("filename=")) {
                    file = content;
                } else if (name != null) {
                    fields.put(name, java.net.URLDecoder.decode(new String(content, StandardCharsets.UTF_8), "UTF-8"));
                }
                start = next;
            }
        }

        String text(String name) {
            return fields.optString(name, "");
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
