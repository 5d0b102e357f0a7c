// Stand-in for the mall, sign-in, package, order, withdrawal and game-record parts of the app's
// HTTP API and for its statistics collector (the servers can't be had): addresses and sign-ins are
// kept in the Store. Nothing is paid here: orders are made but never confirmed. Withdrawals are
// taken from the user's beans and kept here for the record.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MallApi {
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A package item's goodId is its gift's goodId plus this (its baseGoodId is the gift's), so
     * that the room server tells a package gift from a bought one.
     */
    static final int PACKAGE_GOODS = 1000;

    private final ApiServer api;
    private final Store store;
    /** The beans each user applied to withdraw, until confirmed. */
    private final Map<Long, Long> applied = new HashMap<Long, Long>();
    /** Each user's confirmed withdrawals, newest first: {beans, time in ms}. */
    private final Map<Long, List<long[]>> withdrawals = new HashMap<Long, List<long[]>>();

    MallApi(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.route("/cgi/mall/getAddressList", call -> new JSONObject()
                .put("state", 0)
                .put("content", new JSONObject().put("list", addresses(call.me()))));
        api.route("/cgi/mall/createAddress", call -> {
            Store.User me = call.me();
            check(call);
            fill(call, store.addAddress(me), me);
            return null;
        });
        api.route("/cgi/mall/updateAddress", call -> {
            Store.User me = call.me();
            Store.Address address = address(call, me);
            check(call);
            fill(call, address, me);
            return null;
        });
        api.route("/cgi/mall/delAddress", call -> {
            Store.User me = call.me();
            me.addresses.remove(address(call, me));
            return null;
        });
        api.route("/cgi/mall/recommend", call -> {
            Store.User me = call.me();
            Store.User recommended = call.user("recommendUid");
            if (recommended.id == me.id) {
                return new JSONObject().put("state", 1);
            }
            me.recommendUser = recommended.id;
            return new JSONObject().put("state", 0);
        });
        api.route("/cgi/mall/index", call -> {
            Store.User me = call.me();
            return new JSONObject()
                    .put("state", 0)
                    .put("content", new JSONObject()
                            .put("cardNums", 0)
                            .put("recommendUser", me.recommendUser)
                            .put("addressList", addresses(me)));
        });

        api.route("/cgi/userSign/getUserSignIn", this::signInInfo);
        api.route("/cgi/userSign/addUserSignIn", this::signIn);
        api.route("/cgi/userPackage/list", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> held : call.me().packageGifts.entrySet()) {
                list.put(HallApi.gift(store.giftType(held.getKey()))
                        .put("goodId", String.valueOf(PACKAGE_GOODS + Integer.parseInt(held.getKey())))
                        .put("amount", held.getValue()));
            }
            return new JSONObject().put("user_packages", new JSONArray().put(new JSONObject().put("list", list)));
        });

        api.route("/pay/alipay/create_order", this::createOrder);
        api.route("/pay/google/create_order", this::createOrder);
        api.route("/pay/alipay/verify", this::notPaid);
        api.route("/pay/wechat/android/verify", this::notPaid);
        api.route("/pay/google/call", this::notPaid);
        api.route("/orderRecord/getOrderRecord", call -> {
            call.me();
            return new JSONObject().put("totalPage", 0).put("currentPage", call.page()).put("rows", new JSONArray());
        });
        api.route("/orderRecord/getFirstRecharge", call -> {
            call.me();
            return new JSONObject().put("rs", false);
        });
        api.route("/withdraw/getBalance", call -> {
            Store.User me = call.me();
            return new JSONObject()
                    .put("amount", String.valueOf(me.beans))
                    .put("rmb_amt", String.valueOf(me.beans / 100.0));
        });
        // A withdrawal takes all the beans the user holds: apply names the amount, confirm pays it
        // out of the beans (refused when they no longer cover it) and records it.
        api.route("/withdraw/apply", call -> {
            Store.User me = call.me();
            if (me.beans <= 0) {
                throw ApiServer.refused("No beans to withdraw");
            }
            synchronized (store) {
                applied.put(me.id, me.beans);
            }
            return new JSONObject()
                    .put("rmb_amt", String.valueOf(me.beans / 100.0))
                    .put("headimgurl", me.headImgMid)
                    .put("nickname", me.nickname);
        });
        api.route("/withdraw/confirm", call -> {
            Store.User me = call.me();
            synchronized (store) {
                Long amount = applied.remove(me.id);
                if (amount == null) {
                    throw ApiServer.refused("Apply for the withdrawal first");
                }
                if (amount > me.beans) {
                    throw ApiServer.refused("The amount is more than your beans");
                }
                me.beans -= amount;
                withdrawals.computeIfAbsent(me.id, id -> new ArrayList<long[]>())
                        .add(0, new long[]{amount, System.currentTimeMillis()});
            }
            return null;
        });
        // The record, newest first, in pages counted from 1 as the record screen asks for them.
        api.route("/withdraw/detailList", call -> {
            Store.User me = call.user("uid");
            List<long[]> mine;
            synchronized (store) {
                mine = new ArrayList<long[]>(withdrawals.getOrDefault(me.id, new ArrayList<long[]>()));
            }
            int pageNumber = Math.max(call.integer("page_number", 1), 1);
            long sum = 0;
            for (long[] withdrawal : mine) {
                sum += withdrawal[0];
            }
            JSONObject page = ApiServer.page(mine, pageNumber - 1, ApiServer.PAGE_SIZE, withdrawal -> new JSONObject()
                    .put("rmb_amt", String.valueOf(withdrawal[0] / 100.0))
                    .put("create_time", String.valueOf(withdrawal[1]))
                    .put("state", 0));
            return new JSONObject()
                    .put("page_number", pageNumber)
                    .put("page_size", ApiServer.PAGE_SIZE)
                    .put("is_last_page", pageNumber >= page.getJSONObject("page").getInt("totalpage"))
                    .put("sum_rmb_amt", sum / 100.0)
                    .put("list", page.getJSONArray("list"));
        });

        // The user's game records: the dice rounds played, as one row of the dice game.
        api.route("/game/data", call -> {
            Store.User me = call.me();
            List<RoomServer.DiceRound> rounds = api.rooms.roundsOf(me.id);
            JSONArray content = new JSONArray();
            if (!rounds.isEmpty()) {
                int wins = 0;
                for (RoomServer.DiceRound round : rounds) {
                    wins += round.winnerId == me.id ? 1 : 0;
                }
                content.put(new JSONObject()
                        .put("game_id", RoomServer.DICE_GAME_ID)
                        .put("game_name", RoomServer.DICE_GAME_NAME)
                        .put("join_count", rounds.size())
                        .put("win_count", wins)
                        .put("last_join_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                                .format(new java.util.Date(rounds.get(rounds.size() - 1).time))));
            }
            return new JSONObject().put("state", 0).put("message", "").put("content", content);
        });
        // The statistics collector takes the report and answers nothing.
        api.route("/p", call -> new ApiServer.Bare("text/plain", new byte[0]));
    }

    private JSONArray addresses(Store.User me) throws Exception {
        return ApiServer.array(me.addresses, address -> new JSONObject()
                .put("id", address.id)
                .put("userId", address.userId)
                .put("name", address.name)
                .put("mobile", Long.parseLong(address.mobile))
                .put("address", address.address)
                .put("isDef", address.isDef ? 1 : 0));
    }

    private Store.Address address(ApiServer.Call call, Store.User me) throws Exception {
        long id = call.num("id", 0);
        for (Store.Address address : me.addresses) {
            if (address.id == id) {
                return address;
            }
        }
        throw ApiServer.refused("No such address");
    }

    /** The receiver, a mobile number of digits and the address are needed. */
    private static void check(ApiServer.Call call) throws Exception {
        if (call.str("name").trim().isEmpty() || call.str("address").trim().isEmpty()
                || !call.str("mobile").trim().matches("\\d{5,15}")) {
            throw ApiServer.refused("Fill in the receiver, a mobile number and the address");
        }
    }

    /** One address is the default: the one marked so, or the only one. */
    private static void fill(ApiServer.Call call, Store.Address address, Store.User me) {
        address.name = call.str("name").trim();
        address.mobile = call.str("mobile").trim();
        address.address = call.str("address").trim();
        address.isDef = call.flag("isDef") || me.addresses.size() == 1;
        if (address.isDef) {
            for (Store.Address other : me.addresses) {
                other.isDef = other == address;
            }
        }
    }

    /** Seven days of prizes; day n of a run of sign-ins gives n roses, pictured signed or not. */
    private Object signInInfo(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        long today = System.currentTimeMillis() / DAY;
        int days = me.lastSignDay >= today - 1 ? me.signinDays : 0;
        JSONArray data = new JSONArray();
        for (int n = 1; n <= 7; n++) {
            data.put(new JSONObject().put("today", n).put("imgOne", prizeImg()).put("imgTwo", prizeImg()).put("giftNum", n));
        }
        return new JSONObject()
                .put("signinDays", days)
                .put("isToday", me.lastSignDay == today)
                .put("serverTime", System.currentTimeMillis())
                .put("data", data);
    }

    private Object signIn(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        long today = System.currentTimeMillis() / DAY;
        if (me.lastSignDay == today) {
            throw ApiServer.refused("You have signed in today");
        }
        me.signinDays = me.lastSignDay == today - 1 && me.signinDays < 7 ? me.signinDays + 1 : 1;
        me.lastSignDay = today;
        Store.GiftType rose = store.giftTypes.get(0);
        Integer held = me.packageGifts.get(rose.goodId);
        me.packageGifts.put(rose.goodId, (held == null ? 0 : held) + me.signinDays);
        return new JSONObject().put("giftName", rose.name).put("giftImg", prizeImg()).put("giftNum", me.signinDays);
    }

    /** The served picture of the sign-in prize, the rose. */
    private String prizeImg() {
        return api.base() + store.giftTypes.get(0).picture();
    }

    private Object createOrder(ApiServer.Call call) throws Exception {
        Store.User me = call.me();
        Store.Order order = store.addOrder(me, call.str("order_money"));
        return new JSONObject().put("order_no", order.orderNo).put("orderInfo", "order_no=" + order.orderNo);
    }

    /** The payment services are stand-ins that never take a payment, so no order is paid. */
    private Object notPaid(ApiServer.Call call) throws Exception {
        call.me();
        throw ApiServer.refused("The order is not paid");
    }
}
