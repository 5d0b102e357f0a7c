// Stand-in for the app servers' database (the servers can't be had): everything the HTTP API and
// the room servers keep, in memory, for as long as the stand-ins run. Users, follows, posts,
// comments, praises, gifts, addresses, live rooms and uploads are made from what the app sends;
// only the catalogues a client cannot create (circles, gifts) are fixed here.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Coins a new account starts with, so gifts can be sent without a recharge. */
    static final long NEW_USER_COINS = 1000;
    /** The level rule: a user is at level 1 + exp / EXP_PER_LEVEL. */
    static final int EXP_PER_LEVEL = 100;

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    private long nextPostId = 1;
    private long nextCommentId = 1;
    private long nextAddressId = 1;
    private long nextOrderId = 1;

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, User> byPhone = new LinkedHashMap<String, User>();
    private final Map<String, User> byOpenId = new LinkedHashMap<String, User>();
    private final Map<String, User> byToken = new LinkedHashMap<String, User>();
    /** Who each object-storage security token was given to. */
    private final Map<String, User> byStorageToken = new LinkedHashMap<String, User>();
    /** Verification codes sent, by phone number. */
    private final Map<String, String> codes = new LinkedHashMap<String, String>();

    final Map<Long, Post> posts = new LinkedHashMap<Long, Post>();
    final Map<Long, Comment> comments = new LinkedHashMap<Long, Comment>();
    final List<GiftRecord> giftRecords = new ArrayList<GiftRecord>();
    final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
    final Set<String> devices = new LinkedHashSet<String>();
    /** Accounts and devices banned by an admin (/cgi/admin/banClient). */
    final Set<Long> bannedUsers = new LinkedHashSet<Long>();
    final Set<String> bannedDevices = new LinkedHashSet<String>();
    /** The app's latest release, offered by /cgi/setting/updateVersion; none until one is published. */
    private Release release;
    /** The launch ad an operator published, answered in place of the catalogue's; none until one is. */
    private Ad ad;

    final List<Circle> circles = Collections.unmodifiableList(java.util.Arrays.asList(
            new Circle(1, "Music", "#ff6a6a", "Songs, covers and instruments"),
            new Circle(2, "Games", "#5ab0ff", "Everything about playing"),
            new Circle(3, "Daily life", "#6ad28a", "What happened today")));

    final List<GiftType> giftTypes = Collections.unmodifiableList(java.util.Arrays.asList(
            new GiftType("1", "Rose", 1, 0, 0xe53935),
            new GiftType("2", "Heart", 10, 0, 0xf06292),
            new GiftType("3", "Rocket", 100, 1, 0x1e88e5)));

    Store() {
        // The gifts' art, served as uploads are: a picture of one colour each and an empty
        // animation package.
        for (GiftType type : giftTypes) {
            uploads.put(type.picture(), new Upload("image/gif", gif(type.colour)));
            uploads.put(type.animation(), new Upload("application/zip", EMPTY_ZIP));
        }
    }

    /** A zip archive with no entries: its end-of-central-directory record alone. */
    private static final byte[] EMPTY_ZIP = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** A 1×1 GIF of the colour 0xRRGGBB. */
    static byte[] gif(int rgb) {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
    }

    // ------------------------------------------------------------------ users

    synchronized String sendCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        return code;
    }

    synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** Publishes a release of the app: update type 1 is optional, 2 required; url is its download address. */
    synchronized void publishRelease(String version, int type, String url, String info) {
        release = new Release(release == null ? 1 : release.id + 1, version, type, url, info);
    }

    synchronized Release release() {
        return release;
    }

    /** Publishes the launch ad; null withdraws it. */
    synchronized void publishAd(Ad ad) {
        this.ad = ad;
    }

    synchronized Ad ad() {
        return ad;
    }

    /** Whether code is the one last sent to phone; a code is good for one use. */
    synchronized boolean useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    synchronized User userByPhone(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = newUser();
            user.phone = phone;
            byPhone.put(phone, user);
        }
        return user;
    }

    synchronized User userByOpenId(String type, String openId) {
        String key = type + ":" + openId;
        User user = byOpenId.get(key);
        if (user == null) {
            user = newUser();
            byOpenId.put(key, user);
        }
        return user;
    }

    private User newUser() {
        User user = new User(nextUserId++);
        user.nickname = "User" + user.id;
        user.webToken = newToken();
        user.coins = NEW_USER_COINS;
        user.isNew = true;
        users.put(user.id, user);
        byToken.put(user.webToken, user);
        return user;
    }

    synchronized User user(long id) {
        return users.get(id);
    }

    /** Whether the user's account, or the device the user signed in from, is banned. */
    synchronized boolean banned(User user) {
        return bannedUsers.contains(user.id) || (!user.device.isEmpty() && bannedDevices.contains(user.device));
    }

    synchronized User userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized void giveStorageToken(String token, User user) {
        byStorageToken.put(token, user);
    }

    synchronized User userByStorageToken(String token) {
        return token == null ? null : byStorageToken.get(token);
    }

    synchronized void bindPhone(User user, String phone) {
        if (user.phone != null) {
            byPhone.remove(user.phone);
        }
        user.phone = phone;
        byPhone.put(phone, user);
    }

    synchronized List<User> followersOf(long id) {
        List<User> list = new ArrayList<User>();
        for (User user : users.values()) {
            if (user.follows.contains(id)) {
                list.add(user);
            }
        }
        return list;
    }

    synchronized List<User> searchUsers(String key) {
        List<User> list = new ArrayList<User>();
        if (key == null || key.trim().isEmpty()) {
            return list;
        }
        String word = key.trim().toLowerCase();
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(word) || user.nickname.toLowerCase().contains(word)) {
                list.add(user);
            }
        }
        return list;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ rooms

    /** The anchor's room, made the first time it is asked for. */
    synchronized Room room(User anchor) {
        Room room = rooms.get(anchor.id);
        if (room == null) {
            room = new Room(anchor.id);
            rooms.put(anchor.id, room);
        }
        return room;
    }

    /** Rooms on air, the latest to start first. */
    synchronized List<Room> liveRooms() {
        List<Room> list = new ArrayList<Room>();
        for (Room room : rooms.values()) {
            if (room.live) {
                list.add(room);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.startTime, a.startTime));
        return list;
    }

    // ------------------------------------------------------------------ posts

    synchronized Post addPost(User author) {
        Post post = new Post(nextPostId++, author.id);
        posts.put(post.id, post);
        return post;
    }

    synchronized Comment addComment(Post post, User author) {
        Comment comment = new Comment(nextCommentId++, post.id, author.id);
        comment.floorNum = ++post.floors;
        comments.put(comment.id, comment);
        return comment;
    }

    /** Posts not deleted, newest first. */
    synchronized List<Post> livePosts() {
        List<Post> list = new ArrayList<Post>();
        for (Post post : posts.values()) {
            if (!post.deleted) {
                list.add(0, post);
            }
        }
        return list;
    }

    synchronized List<Comment> commentsOf(long postId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments.values()) {
            if (comment.postId == postId && !comment.deleted) {
                list.add(comment);
            }
        }
        return list;
    }

    synchronized Circle circle(long id) {
        for (Circle circle : circles) {
            if (circle.id == id) {
                return circle;
            }
        }
        return null;
    }

    synchronized GiftType giftType(String goodId) {
        for (GiftType type : giftTypes) {
            if (type.goodId.equals(goodId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Moves price × count coins from the sender to the receiver's beans and records the gift; the
     * sender gains the gift's exp (its price) × count, and the level follows. Returns null when
     * the sender cannot pay.
     */
    synchronized GiftRecord sendGift(User from, User to, GiftType type, int count, long postId, long circleId) {
        if (count <= 0 || !pay(from, to, (long) type.price * count)) {
            return null;
        }
        from.exp += type.price * count;
        from.level = 1 + from.exp / EXP_PER_LEVEL;
        GiftRecord record = new GiftRecord(from.id, to.id, type, count, postId, circleId);
        giftRecords.add(0, record);
        return record;
    }

    /** Moves cost coins from the payer to the receiver's beans; false when the payer cannot pay. */
    synchronized boolean pay(User from, User to, long cost) {
        if (from.coins < cost) {
            return false;
        }
        from.coins -= cost;
        from.diamondSend += cost;
        to.beans += cost;
        to.beanReceived += cost;
        return true;
    }

    synchronized Address addAddress(User user) {
        Address address = new Address(nextAddressId++, user.id);
        user.addresses.add(address);
        return address;
    }

    synchronized Order addOrder(User user, String money) {
        Order order = new Order("SO" + System.currentTimeMillis() + (nextOrderId++), user.id, money);
        orders.put(order.orderNo, order);
        return order;
    }

    // ------------------------------------------------------------------ records

    static final class User {
        final long id;
        final long createTime = System.currentTimeMillis();
        String phone;
        String nickname;
        String description = "";
        String place = "";
        int gender;
        int level = 1;
        int exp;
        String headImgSmall = "";
        String headImgMid = "";
        String headImgBig = "";
        String webToken;
        boolean isNew;
        /** A platform admin (the login's isAdmin); set only in the store. */
        boolean admin;
        /** The device id the user's last third-party sign-in sent (did; the phone login sends none). */
        String device = "";
        /** Whom this user follows, in the order followed. */
        final Set<Long> follows = new LinkedHashSet<Long>();
        final Set<Long> blacklist = new LinkedHashSet<Long>();
        boolean pushOn = true;
        long coins;
        long beans;
        long diamondSend;
        long beanReceived;
        int signinDays;
        long lastSignDay = -1;
        final Map<String, Object> label = new LinkedHashMap<String, Object>();
        final List<Address> addresses = new ArrayList<Address>();
        long recommendUser;
        /** Gifts held in the user's package (from sign-ins), count by gift id. */
        final Map<String, Integer> packageGifts = new LinkedHashMap<String, Integer>();

        User(long id) {
            this.id = id;
        }
    }

    static final class Room {
        final long anchorId;
        String liveName = "";
        /** Video 0 or voice 1, as the anchor's login gave it. */
        int type;
        boolean live;
        long startTime;
        final Set<Long> admins = new LinkedHashSet<Long>();
        final Set<Long> silenced = new LinkedHashSet<Long>();
        /** Times each time on air began and ended, in ms. */
        final List<long[]> sessions = new ArrayList<long[]>();
        /** Entries of viewers in the latest time on air. */
        int visits;
        /** The anchor's beans received when the latest time on air began. */
        long beansAtStart;

        Room(long anchorId) {
            this.anchorId = anchorId;
        }
    }

    static final class Post {
        final long id;
        final long userId;
        final long createTime = System.currentTimeMillis();
        String title = "";
        String content = "";
        String audioUrl = "";
        int duration;
        /** The pictures as sent: {picUrl, width, height} objects. */
        String picUrls = "[]";
        String position = "";
        double lng;
        double lat;
        int circleId = -1;
        String circleName = "";
        int floors;
        boolean deleted;
        final Set<Long> likes = new LinkedHashSet<Long>();
        final Set<Long> keeps = new LinkedHashSet<Long>();

        Post(long id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Comment {
        final long id;
        final long postId;
        final long userId;
        final long createTime = System.currentTimeMillis();
        /** 0 a comment on the post, 1 a reply to referId. */
        int type;
        long referId;
        String content = "";
        String picUrls = "[]";
        String audioUrl = "";
        int duration;
        int floorNum;
        boolean deleted;

        Comment(long id, long postId, long userId) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
        }
    }

    static final class Circle {
        final long id;
        final String name;
        final String color;
        final String description;

        Circle(long id, String name, String color, String description) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.description = description;
        }
    }

    static final class GiftType {
        final String goodId;
        final String name;
        final int price;
        /** 1 plays through the animation queue, 0 shows directly. */
        final int type;
        /** The colour of its placeholder picture, 0xRRGGBB. */
        final int colour;

        GiftType(String goodId, String name, int price, int type, int colour) {
            this.goodId = goodId;
            this.name = name;
            this.price = price;
            this.type = type;
            this.colour = colour;
        }

        /** Where its picture is served. */
        String picture() {
            return "/gift/" + goodId + ".gif";
        }

        /** Where its animation package is served. */
        String animation() {
            return "/gift/" + goodId + ".zip";
        }
    }

    static final class Release {
        final int id;
        final String version;
        final int type;
        final String url;
        final String info;

        Release(int id, String version, int type, String url, String info) {
            this.id = id;
            this.version = version;
            this.type = type;
            this.url = url;
            this.info = info;
        }
    }

    /** A launch ad: type 1 image, 2 video; file is the picture or video served; waitTime in s. */
    static final class Ad {
        final int type;
        final byte[] file;
        final long createTime;
        final int waitTime;

        Ad(int type, byte[] file, long createTime, int waitTime) {
            this.type = type;
            this.file = file;
            this.createTime = createTime;
            this.waitTime = waitTime;
        }
    }

    static final class GiftRecord {
        final long fromId;
        final long toId;
        final GiftType type;
        final int count;
        final long postId;
        final long circleId;
        final long time = System.currentTimeMillis();

        GiftRecord(long fromId, long toId, GiftType type, int count, long postId, long circleId) {
            this.fromId = fromId;
            this.toId = toId;
            this.type = type;
            this.count = count;
            this.postId = postId;
            this.circleId = circleId;
        }
    }

    static final class Address {
        final long id;
        final long userId;
        String name = "";
        String mobile = "";
        String address = "";
        boolean isDef;

        Address(long id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Order {
        final String orderNo;
        final long userId;
        final String money;
        final long time = System.currentTimeMillis();

        Order(String orderNo, long userId, String money) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.money = money;
        }
    }

    static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }
}
