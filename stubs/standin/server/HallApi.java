// Stand-in for the live part of the app's HTTP API (hall lists, room servers, room admins, ranks,
// gifts and balances, search, settings; the servers can't be had): the rooms on air are those
// whose anchor is logged in to its own room on the RoomServer, and the ranks come from the gifts
// the Store recorded.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class HallApi {
    /** How many admins a room may have. */
    static final int MAX_ADMINS = 5;
    private static final long WEEK = 7L * 24 * 3600 * 1000;
    /** Where the ad's picture is served, where a published ad's file is, and when the ad was made. */
    private static final String AD_PICTURE = "/ad/welcome.png";
    private static final String AD_FILE = "/ad/published";
    private static final long AD_CREATED = 1500000000000L;
    /** The sensitive-word catalogue: each word with the time (ms) it was listed. */
    private static final Object[][] BAD_WORDS = {
            {"scam", 1500000000000L}, {"spam", 1500000000000L}, {"fraud", 1600000000000L}};

    private final ApiServer api;
    private final Store store;
    private final Views views;

    HallApi(ApiServer api) {
        this.api = api;
        this.store = api.store;
        this.views = new Views(api);
    }

    void register() {
        api.route("/cgi/hall/get", this::hall);
        api.routePrefix("/banner/", this::bannerFile);
        api.route("/cgi/hall/attention", call -> roomPage(call, followedRooms(call.caller()), ApiServer.PAGE_SIZE));
        api.route("/cgi/hall/findUser", this::findUser);
        api.route("/cgi/hall/streamChange", call -> null);
        api.route("/cgi/room/getRoomServer", call -> {
            call.user("rid");
            return new JSONObject()
                    .put("host", RoomServer.HOST)
                    .put("port", api.rooms.port())
                    .put("csId", 0)
                    .put("csHost", RoomServer.HOST)
                    .put("csPort", api.rooms.port());
        });
        api.route("/cgi/room/roomAdminInfoList", call -> {
            JSONArray list = new JSONArray();
            for (long id : store.room(call.user("rid")).admins) {
                Store.User admin = store.user(id);
                list.put(new JSONObject()
                        .put("id", admin.id)
                        .put("nickname", admin.nickname)
                        .put("level", admin.level)
                        .put("gender", admin.gender)
                        .put("headImgSmall", admin.headImgSmall)
                        .put("description", admin.description));
            }
            return new JSONObject().put("list", list);
        });
        api.route("/cgi/room/moidfyRoomAdmin", this::modifyAdmin);
        api.route("/cgi/room/clientKickout", call -> {
            Store.Room room = managedRoom(call, call.num("roomId", 0));
            api.rooms.kick(room.anchorId, call.me(), call.user("targetUid"));
            return null;
        });
        api.route("/cgi/room/clientForbidSpeak", call -> {
            Store.Room room = managedRoom(call, call.num("roomId", 0));
            Store.User target = call.user("targetUid");
            room.silenced.add(target.id);
            api.rooms.silence(room.anchorId, call.me(), target);
            return null;
        });
        // device 0 bans the account, 1 the device the user signed in from (an empty id bans none);
        // the room server refuses a banned user's logins.
        api.route("/cgi/admin/banClient", call -> {
            call.me();
            Store.User target = call.user("tid");
            synchronized (store) {
                if (call.integer("device", 0) == 0) {
                    store.bannedUsers.add(target.id);
                } else if (!target.device.isEmpty()) {
                    store.bannedDevices.add(target.device);
                }
            }
            return null;
        });
        api.route("/cgi/report/micClient", call -> {
            // The anchor going on air ("up") names the live, as the hall lists show it.
            if ("up".equals(call.str("action")) && !call.str("livename").isEmpty()) {
                store.room(call.me()).liveName = call.str("livename");
            }
            return null;
        });
        api.route("/cgi/user/lastLive", call -> {
            Store.Room room = store.room(call.user("uid"));
            long last = room.sessions.isEmpty() ? 0
                    : (room.sessions.get(room.sessions.size() - 1)[1] - room.sessions.get(room.sessions.size() - 1)[0]) / 1000;
            return new JSONObject()
                    .put("hit", String.valueOf(room.visits))
                    .put("income", store.user(room.anchorId).beanReceived - room.beansAtStart)
                    .put("lastMicTime", last);
        });
        api.route("/cgi/user/getPullStreamAddr", call ->
                new JSONObject().put("flv", api.base() + "/live/" + call.user("anchor_id").id + ".flv"));
        api.route("/cgi/user/getMicRecord", this::micRecord);

        api.route("/cgi/setting/switch", call -> mediaConfig());
        // The ad an operator published (its type, file, createTime and countdown), else the ad
        // catalogue's: one image ad (type 1), the placeholder picture below, a 3 s countdown; both
        // may be skipped and are shown up to 3 times a day.
        api.route("/cgi/setting/adviertisement", call -> {
            Store.Ad ad = store.ad();
            return new JSONObject().put("adType", ad != null ? ad.type : 1)
                    .put("adResource", api.base() + (ad != null ? AD_FILE : AD_PICTURE))
                    .put("waitTime", ad != null ? ad.waitTime : 3).put("isSkip", 0).put("adEffect", 0).put("adUrl", "")
                    .put("title", "Welcome").put("adCount", 3).put("createTime", ad != null ? ad.createTime : AD_CREATED);
        });
        api.route(AD_PICTURE, call -> new ApiServer.Bare("image/png", adPicture()));
        api.route(AD_FILE, call -> {
            Store.Ad ad = store.ad();
            return new ApiServer.Bare("application/octet-stream", ad == null ? null : ad.file);
        });
        api.route("/cgi/setting/badWords", this::badWords);
        // The release published in the Store, when it is newer than the version the app sent.
        api.route("/cgi/setting/updateVersion", call -> {
            Store.Release release = store.release();
            boolean offer = release != null && newer(release.version, call.str("version"));
            return new JSONObject().put("id", offer ? release.id : 0).put("version", offer ? release.version : "")
                    .put("update", offer ? release.type : 0).put("pf", "android")
                    .put("url", offer ? release.url : "").put("info", offer ? release.info : "");
        });

        api.route("/cgi/rank/income", call -> charmList(call.caller(), incomeOfAnchors(), call.integer("top", 10)));
        api.route("/cgi/rank/v2/income", call -> charmList(call.caller(), contributorsTo(call.num("aid", 0)), 10));
        api.route("/cgi/rank/gongxian", this::contribution);
        api.route("/cgi/rank/sendTopWeek", call -> senders(call, System.currentTimeMillis() - WEEK));
        api.route("/cgi/rank/sendTopAll", call -> senders(call, 0));
        api.route("/cgi/user/accountBalance", call -> {
            Store.User me = call.me();
            return new JSONObject().put("money_Balance", me.coins).put("bean_Balance", me.beans);
        });
        api.route("/cgi/user/totalInOut", call -> {
            Store.User user = call.user("user_id");
            return new JSONObject().put("total_bean", user.beanReceived).put("total_money", user.diamondSend);
        });
        api.route("/cgi/gift/list", call -> giftList());
        // Guards are bought in the room (RoomServer): the target's guards, the anchors the caller
        // guards, and the tiers of the catalogue (both of the app's lists).
        api.route("/guard/list", call -> guardPage(call, api.rooms.guardsOf(call.num("target_id", 0)), false));
        api.route("/guard/stars", call -> guardPage(call, api.rooms.guardsBy(call.me().id), true));
        api.route("/guard/info", call -> {
            JSONArray tiers = new JSONArray();
            for (RoomServer.GuardTier tier : RoomServer.GUARD_TIERS) {
                tiers.put(new JSONObject()
                        .put("goodId", tier.goodId)
                        .put("name", tier.name)
                        .put("duration", tier.months)
                        .put("price", tier.price)
                        .put("desc", new JSONArray()));
            }
            return new JSONObject().put("jufan", tiers).put("qxiu", tiers);
        });
        api.route("/question-api/cgi/user/list", call -> new JSONObject().put("lifeCount", 0));

        api.route("/cgi/search/autoprompt", call -> {
            JSONArray list = new JSONArray();
            for (Store.User user : store.searchUsers(call.str("key"))) {
                if (list.length() < 10) {
                    list.put(new JSONObject().put("nickname", user.nickname).put("uid", user.id));
                }
            }
            return new JSONObject().put("list", list).put("color", "#ff5a5a");
        });
        api.route("/cgi/search/resultlist", this::search);
        api.route("/cgi/search/LmResultList", call -> {
            List<Store.User> anchors = new ArrayList<Store.User>();
            for (Store.User user : store.searchUsers(call.str("key"))) {
                Store.Room room = store.rooms.get(user.id);
                if (room != null && room.live) {
                    anchors.add(user);
                }
            }
            return ApiServer.page(anchors, call.page(), ApiServer.PAGE_SIZE, views::profile);
        });
    }

    /** type hot: rooms on air by audience; new: the latest on air first; follow: the followed anchors'. */
    private Object hall(ApiServer.Call call) throws Exception {
        String type = call.str("type");
        List<Store.Room> rooms;
        if ("follow".equals(type)) {
            rooms = followedRooms(call.caller());
        } else {
            rooms = store.liveRooms();
            if ("hot".equals(type)) {
                Collections.sort(rooms, (a, b) -> api.rooms.memberCount(b.anchorId) - api.rooms.memberCount(a.anchorId));
            }
        }
        return roomPage(call, rooms, call.size()).put("banner", banners(rooms));
    }

    /**
     * The banner catalogue: a web page of the stand-in (shareable, with its own picture), and, while
     * a room is on air, a room command and a quiz room command for the first room of the list (its
     * anchor hosts the quiz round), with the anchor's head (the placeholder without one: the rooms
     * show it) and stream. All show the placeholder picture served under /banner/.
     */
    private JSONArray banners(List<Store.Room> rooms) throws Exception {
        JSONObject welcome = banner(1, "Welcome", api.base() + "/banner/welcome.html");
        JSONArray banners = new JSONArray().put(welcome
                .put("isShare", 1).put("shareTitle", "Welcome").put("sharePic", welcome.getString("img")));
        if (!rooms.isEmpty()) {
            JSONObject first = views.room(rooms.get(0));
            String head = first.getString("midheadimg").isEmpty() ? api.base() + "/banner/2.png" : first.getString("midheadimg");
            String room = "?rid=" + first.getLong("rid") + "&img=" + java.net.URLEncoder.encode(head, "UTF-8")
                    + "&video=" + java.net.URLEncoder.encode(first.getString("video"), "UTF-8")
                    + "&servers=" + RoomServer.HOST + ":" + api.rooms.port();
            banners.put(banner(2, "On air now", "jufan://room" + room));
            banners.put(banner(3, "Quiz", "jufan://questionroom" + room));
        }
        return banners;
    }

    private JSONObject banner(int id, String comment, String url) throws Exception {
        return new JSONObject().put("id", id).put("comment", comment).put("url", url)
                .put("img", api.base() + "/banner/" + id + ".png").put("type", 0).put("isShow", 1).put("isShare", 0);
    }

    /** The banner pictures (one solid placeholder) and the banner's web page. */
    private Object bannerFile(ApiServer.Call call) throws Exception {
        if (call.path.endsWith(".html")) {
            return new ApiServer.Bare("text/html; charset=utf-8",
                    "<html><body><h1>Welcome</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0xff8a3d));
        graphics.fillRect(0, 0, 640, 200);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new ApiServer.Bare("image/png", png.toByteArray());
    }

    /** The followed anchors' rooms on air; none before a login. */
    private List<Store.Room> followedRooms(Store.User me) {
        List<Store.Room> rooms = new ArrayList<Store.Room>();
        for (Store.Room room : store.liveRooms()) {
            if (me != null && me.follows.contains(room.anchorId)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private JSONObject roomPage(ApiServer.Call call, List<Store.Room> rooms, int size) throws Exception {
        return ApiServer.page(rooms, call.page(), size, views::room);
    }

    /** The room entry of the user named by id or nickname (the app sends the word as uid). */
    private Object findUser(ApiServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.User user : store.searchUsers(call.str("uid"))) {
            if (String.valueOf(user.id).equals(call.str("uid").trim()) || user.nickname.equals(call.str("uid").trim())) {
                list.put(views.room(store.room(user)));
                break;
            }
        }
        return new JSONObject().put("list", list);
    }

    /** The room whose anchor or admin the caller is, or a refusal. */
    private Store.Room managedRoom(ApiServer.Call call, long roomId) throws Exception {
        Store.User me = call.me();
        Store.User anchor = store.user(roomId);
        if (anchor == null) {
            throw ApiServer.refused("No such room");
        }
        Store.Room room = store.room(anchor);
        if (me.id != anchor.id && !room.admins.contains(me.id)) {
            throw ApiServer.refused("Only the anchor or a room admin can do that");
        }
        return room;
    }

    /** type 0 makes tid an admin of the caller's room, any other type removes them. result: 1 done, 0 not, 2 too many, 3 already. */
    private Object modifyAdmin(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.User target = call.user("tid");
        if (call.num("rid", 0) != me.id) {
            throw ApiServer.refused("Only the anchor can choose the room admins");
        }
        Store.Room room = store.room(me);
        int result;
        if (call.integer("type", 0) == 0) {
            result = room.admins.contains(target.id) ? 3 : room.admins.size() >= MAX_ADMINS ? 2 : 1;
            if (result == 1) {
                room.admins.add(target.id);
            }
        } else {
            result = room.admins.remove(target.id) ? 1 : 0;
        }
        return new JSONObject().put("result", result);
    }

    private Object micRecord(ApiServer.Call call) throws Exception {
        Store.Room room = store.room(call.me());
        List<long[]> sessions = new ArrayList<long[]>(room.sessions);
        Collections.reverse(sessions);
        JSONObject page = ApiServer.page(sessions, call.page(), ApiServer.PAGE_SIZE, session -> new JSONObject()
                .put("upTime", session[0] / 1000)
                .put("downTime", session[1] / 1000));
        long seconds = 0;
        for (long[] session : sessions) {
            seconds += (session[1] - session[0]) / 1000;
        }
        return page.put("bean", store.user(room.anchorId).beanReceived).put("mic", seconds);
    }

    /** The capture and push settings both readers of /cgi/setting/switch want. */
    private static JSONObject mediaConfig() throws Exception {
        return new JSONObject()
                .put("char.video.CodeType", 0)
                .put("short.video.ColorSpace", 0)
                .put("char.audio.CodeType", 0)
                .put("video.up", "1")
                .put("video.bitrate.init", 800)
                .put("video.bitrate.max", 1200)
                .put("video.bitrate.min", 400)
                .put("factory", 0)
                .put("params", new JSONObject()
                        .put("connect", 0)
                        .put("video.FramesPerSecond", 15)
                        .put("video.Quality", 0)
                        .put("audio.SampleRate", 44100)
                        .put("audio.Channels", 1)
                        .put("audio.BitsPerSample", 16)
                        .put("audio.BandWidth", 64)
                        .put("audio.PerPackTimes", 20));
    }

    /** Beans received, by anchor. */
    private Map<Long, Long> incomeOfAnchors() {
        Map<Long, Long> income = new LinkedHashMap<Long, Long>();
        for (Store.GiftRecord record : store.giftRecords) {
            add(income, record.toId, (long) record.type.price * record.count);
        }
        return income;
    }

    /** Coins given to one anchor, by giver. */
    private Map<Long, Long> contributorsTo(long anchorId) {
        Map<Long, Long> given = new LinkedHashMap<Long, Long>();
        for (Store.GiftRecord record : store.giftRecords) {
            if (record.toId == anchorId) {
                add(given, record.fromId, (long) record.type.price * record.count);
            }
        }
        return given;
    }

    private static void add(Map<Long, Long> sums, long id, long amount) {
        Long sum = sums.get(id);
        sums.put(id, (sum == null ? 0 : sum) + amount);
    }

    /** A ranking read whole into the charm list: the viewer's own place first, then the top. */
    private JSONObject charmList(Store.User viewer, Map<Long, Long> amounts, int top) throws Exception {
        List<Long> ranked = Views.sortedByValue(amounts);
        JSONArray list = new JSONArray();
        for (int i = 0; i < ranked.size() && i < top; i++) {
            Store.User user = store.user(ranked.get(i));
            list.put(new JSONObject()
                    .put("userid", user.id)
                    .put("level", user.level)
                    .put("gender", user.gender)
                    .put("nickname", user.nickname)
                    .put("headImgSmall", user.headImgSmall)
                    .put("amount", amounts.get(user.id))
                    .put("attention", viewer != null && viewer.follows.contains(user.id)));
        }
        JSONObject json = new JSONObject().put("list", list).put("tip", "");
        if (viewer != null) {
            Long own = amounts.get(viewer.id);
            json.put("rank", ranked.indexOf(viewer.id) + 1)
                    .put("rankAmount", own == null ? 0 : own)
                    .put("gender", viewer.gender)
                    .put("nickname", viewer.nickname)
                    .put("level", viewer.level)
                    .put("headImgSmall", viewer.headImgSmall);
        }
        return json;
    }

    private Object contribution(ApiServer.Call call) throws Exception {
        Map<Long, Long> given = contributorsTo(call.num("aid", 0));
        JSONArray list = new JSONArray();
        int no = 0;
        for (long id : Views.sortedByValue(given)) {
            Store.User user = store.user(id);
            list.put(new JSONObject()
                    .put("no", ++no)
                    .put("userId", user.id)
                    .put("nick", user.nickname)
                    .put("headImgSmall", user.headImgSmall)
                    .put("level", user.level)
                    .put("amount", given.get(id))
                    .put("upOrDown", 0)
                    .put("gender", user.gender));
        }
        return new JSONObject().put("list", list);
    }

    /** The biggest givers since a time, a page of them under "data"; the rich lists count pages from 1. */
    private Object senders(ApiServer.Call call, long since) throws Exception {
        Store.User viewer = call.caller();
        Map<Long, Long> sent = new LinkedHashMap<Long, Long>();
        for (Store.GiftRecord record : store.giftRecords) {
            if (record.time >= since) {
                add(sent, record.fromId, (long) record.type.price * record.count);
            }
        }
        List<Long> ranked = Views.sortedByValue(sent);
        JSONObject page = ApiServer.page(ranked, call.page() - 1, ApiServer.PAGE_SIZE, id -> {
            Store.User user = store.user(id);
            return new JSONObject()
                    .put("uid", user.id)
                    .put("nickname", user.nickname)
                    .put("level", user.level)
                    .put("headImgMid", user.headImgMid)
                    .put("out_amount", sent.get(id))
                    .put("attention", viewer != null && viewer.follows.contains(id));
        });
        return new JSONObject()
                .put("data", page.getJSONArray("list"))
                .put("page_count", page.getJSONObject("page").getInt("totalpage"));
    }

    /**
     * The sensitive words listed after the timestamp the app sent (ms), and the newest listing
     * time; updateAll 1 when that is every word, so the app starts its list afresh.
     */
    private JSONObject badWords(ApiServer.Call call) throws Exception {
        long since = call.num("timestamp", 0);
        long newest = since;
        boolean all = true;
        JSONArray list = new JSONArray();
        for (Object[] word : BAD_WORDS) {
            long listed = (Long) word[1];
            if (listed > since) {
                list.put(word[0]);
                newest = Math.max(newest, listed);
            } else {
                all = false;
            }
        }
        return new JSONObject().put("timestamp", newest).put("updateAll", all ? 1 : 0).put("list", list);
    }

    /** The ad's placeholder picture: one solid orange field, as a PNG. */
    private static byte[] adPicture() throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xff8a3d));
        graphics.fillRect(0, 0, 360, 640);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The gift catalogue, as group 12 of "jufan". */
    private JSONObject giftList() throws Exception {
        JSONArray gifts = new JSONArray();
        for (Store.GiftType type : store.giftTypes) {
            gifts.put(gift(type));
        }
        return new JSONObject()
                .put("jufan", new JSONArray().put(new JSONObject().put("id", 12).put("name", "Gifts").put("list", gifts)))
                .put("special_goods", new JSONArray());
    }

    /** Whether dotted version a is newer than b, number by number ("1.10" is newer than "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A gift of the catalogue; its picture and animation at addresses the stand-in serves. */
    static JSONObject gift(Store.GiftType type) throws Exception {
        String picture = StandIns.baseUrl() + type.picture();
        return new JSONObject()
                .put("goodId", type.goodId)
                .put("baseGoodId", type.goodId)
                .put("cid", 12)
                .put("name", type.name)
                .put("price", type.price)
                .put("desc", type.name)
                .put("url", picture)
                .put("unit", "")
                .put("type", type.type)
                .put("gif_url1", picture)
                .put("gif_url2", picture)
                .put("gif_url3", picture)
                .put("version", "1")
                .put("zip_url", StandIns.baseUrl() + type.animation())
                .put("exp", type.price)
                .put("deadline", "")
                .put("amount", 0);
    }

    /** One page (from 1) of guards: each guard's user, or with anchors, the guarded anchor. */
    private Object guardPage(ApiServer.Call call, List<RoomServer.Guard> guards, boolean anchors) throws Exception {
        Store.User viewer = call.caller();
        int page = Math.max(call.integer("page", 1), 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * ApiServer.PAGE_SIZE; i < guards.size() && i < page * ApiServer.PAGE_SIZE; i++) {
            RoomServer.Guard guard = guards.get(i);
            Store.User user = store.user(anchors ? guard.anchorId : guard.userId);
            list.put(new JSONObject()
                    .put("user_id", user.id)
                    .put("nickname", user.nickname)
                    .put("gender", user.gender)
                    .put("level", user.level)
                    .put("headImgSmall", user.headImgSmall)
                    .put("duration", Math.max(guard.expireTime - System.currentTimeMillis(), 0) / 1000)
                    .put("guard_level", guard.level)
                    .put("expire_date", guard.expireTime / 1000)
                    .put("attention", viewer != null && viewer.follows.contains(user.id)));
        }
        return new JSONObject()
                .put("list", list)
                .put("page_count", (guards.size() + ApiServer.PAGE_SIZE - 1) / ApiServer.PAGE_SIZE)
                .put("rows_count", guards.size())
                .put("page", page);
    }

    /** Users by nickname or id (type 0), and rooms on air by their name (type 1). */
    private Object search(ApiServer.Call call) throws Exception {
        final Store.User viewer = call.caller();
        String key = call.str("key").trim().toLowerCase();
        List<Object[]> hits = new ArrayList<Object[]>();
        List<Long> seen = new ArrayList<Long>();
        for (Store.User user : store.searchUsers(key)) {
            hits.add(new Object[]{user, 0});
            seen.add(user.id);
        }
        for (Store.Room room : store.liveRooms()) {
            if (!key.isEmpty() && room.liveName.toLowerCase().contains(key) && !seen.contains(room.anchorId)) {
                hits.add(new Object[]{store.user(room.anchorId), 1});
            }
        }
        return ApiServer.page(hits, call.page(), ApiServer.PAGE_SIZE, hit -> {
            Store.User user = (Store.User) hit[0];
            Store.Room room = store.rooms.get(user.id);
            boolean live = room != null && room.live;
            JSONObject json = new JSONObject()
                    .put("uid", user.id)
                    .put("nickname", user.nickname)
                    .put("description", user.description)
                    .put("gender", user.gender)
                    .put("headImgSmall", user.headImgSmall)
                    .put("level", user.level)
                    .put("follower", store.followersOf(user.id).size())
                    .put("isMic", live)
                    .put("isFollow", viewer != null && viewer.follows.contains(user.id))
                    .put("weight", 0)
                    .put("type", hit[1])
                    .put("rid", live ? user.id : 0);
            if (live) {
                json.put("servers", views.servers());
            }
            return json;
        });
    }
}
