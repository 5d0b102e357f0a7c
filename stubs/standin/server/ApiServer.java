// Stand-in for the app's HTTP API servers (m.*, vasapi.*, order.*, active.*, q.* hosts; they can't
// be had): one JDK HttpServer on 127.0.0.1 that answers every path the app calls, whatever host
// the request was written for (the app's live.api.base setting sends them all here). The answers
// are computed from the Store.
//
// Reply shape: {"code": 0, "msg": "ok", "rs": {...}}. The app's result classes read the result
// either from "rs" or from the top level of the reply (those that override fromJson/parseJson),
// so the result's keys are also put at the top level, under the envelope's own code, msg and rs.
// A refused call answers a code other than 0 with the message the screens show, or none where
// the screens show their own text for that code.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ApiServer {
    /** The user is not logged in (no or unknown web token); the screens ask for a login. */
    static final int NOT_LOGGED_IN = 200300;
    /** Refused, with a message for the user. */
    static final int REFUSED = 200200;
    /** Wrong or used-up verification code; the login screen shows its own text. */
    static final int BAD_CODE = 200400;
    /** Not enough coins; the gift screens offer a recharge. */
    static final int NO_BALANCE = 401;
    /** Withdrawal needs a bound WeChat account, which none is here. */
    static final int WECHAT_NOT_BOUND = 105;

    /** Default page size where the app sends none. */
    static final int PAGE_SIZE = 20;

    interface Endpoint {
        /** The result: a JSONObject put in the reply, a Bare sent as it is, or null for {}. */
        Object answer(Call call) throws Exception;
    }

    /** A reply sent without the envelope. */
    static final class Bare {
        final int status;
        final String contentType;
        final byte[] body;

        Bare(JSONObject json) {
            this("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** 200, or 404 where body is null. */
        Bare(String contentType, byte[] body) {
            this(body == null ? 404 : 200, contentType, body == null ? new byte[0] : body);
        }

        Bare(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refused call. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store;
    final RoomServer rooms;
    private final Map<String, Endpoint> routes = new LinkedHashMap<String, Endpoint>();
    /** Endpoints for every path under a prefix (the uploaded files). */
    private final Map<String, Endpoint> prefixes = new LinkedHashMap<String, Endpoint>();
    private HttpServer server;
    private ExecutorService executor;

    ApiServer(Store store, RoomServer rooms) {
        this.store = store;
        this.rooms = rooms;
        new UserApi(this).register();
        new HallApi(this).register();
        new SnsApi(this).register();
        new MallApi(this).register();
    }

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    void routePrefix(String prefix, Endpoint endpoint) {
        prefixes.put(prefix, endpoint);
    }

    void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(StandIns.daemonThreads("stand-in-http"));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** http://127.0.0.1:port */
    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app writes a few paths with a doubled slash (cgi//user/...).
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Call call = new Call(this, exchange, path);
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                for (Map.Entry<String, Endpoint> entry : prefixes.entrySet()) {
                    if (path.startsWith(entry.getKey())) {
                        endpoint = entry.getValue();
                        break;
                    }
                }
            }
            if (endpoint == null) {
                System.out.println("[stand-in] no endpoint for " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            try {
                // One call at a time touches the store (the room servers take the same lock).
                synchronized (store) {
                    result = endpoint.answer(call);
                }
            } catch (ApiError e) {
                JSONObject reply = new JSONObject().put("code", e.code);
                if (e.getMessage() != null) {
                    reply.put("msg", e.getMessage());
                }
                sendJson(exchange, reply);
                return;
            }
            if (result instanceof Bare) {
                Bare bare = (Bare) result;
                send(exchange, bare.status, bare.contentType, bare.body);
            } else {
                sendJson(exchange, envelope(result == null ? new JSONObject() : (JSONObject) result));
            }
        } catch (Exception e) {
            System.out.println("[stand-in] " + exchange.getRequestURI() + " failed: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JSONObject envelope(JSONObject result) throws JSONException {
        JSONObject reply = new JSONObject();
        Iterator<String> keys = result.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            reply.put(key, result.get(key));
        }
        reply.put("code", 0);
        reply.put("msg", "ok");
        reply.put("rs", result);
        return reply;
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ------------------------------------------------------------------ shared answers

    static ApiError refused(String message) {
        return new ApiError(REFUSED, message);
    }

    /**
     * One page of items: {"list": [...], "page": {"curpage", "totalpage", "totalNum"}}. Pages count
     * from 0, as the app asks for them.
     */
    static <T> JSONObject page(List<T> all, int page, int size, View<T> view) throws JSONException {
        JSONArray list = new JSONArray();
        int from = Math.max(page, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            list.put(view.of(all.get(i)));
        }
        int totalPage = (all.size() + size - 1) / size;
        return new JSONObject()
                .put("list", list)
                .put("page", new JSONObject()
                        .put("curpage", page)
                        .put("totalpage", totalPage)
                        .put("totalNum", all.size()));
    }

    interface View<T> {
        JSONObject of(T item) throws JSONException;
    }

    static <T> JSONArray array(Collection<T> items, View<T> view) throws JSONException {
        JSONArray array = new JSONArray();
        for (T item : items) {
            array.put(view.of(item));
        }
        return array;
    }

    /** One call: its parameters (query and form body together), body and caller. */
    static final class Call {
        final ApiServer api;
        final HttpExchange exchange;
        final String path;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final byte[] body;

        Call(ApiServer api, HttpExchange exchange, String path) throws IOException {
            this.api = api;
            this.exchange = exchange;
            this.path = path;
            this.body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String method() {
            return exchange.getRequestMethod();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        long num(String name, long otherwise) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        int integer(String name, int otherwise) {
            return (int) num(name, otherwise);
        }

        double decimal(String name) {
            try {
                return Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean flag(String name) {
            String value = str(name);
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }

        int page() {
            return Math.max(integer("page", 0), 0);
        }

        int size() {
            int size = integer("size", PAGE_SIZE);
            return size > 0 ? size : PAGE_SIZE;
        }

        /**
         * Who the call comes from, as the app names it: the user of its web token where it sends
         * one, else of its userid (the app's common parameters), user_id or uid; sent as a
         * parameter or, as the storage-token fetch sends them, as a header. Null when the call
         * names no user or one that is not known.
         */
        Store.User caller() {
            for (String key : new String[]{"webToken", "web_token"}) {
                String token = sent(key);
                if (!token.isEmpty() && !"null".equals(token)) {
                    return api.store.userByToken(token);
                }
            }
            for (String key : new String[]{"userid", "user_id", "uid"}) {
                String id = sent(key).trim();
                if (!id.isEmpty()) {
                    try {
                        return api.store.user(Long.parseLong(id));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
            return null;
        }

        /** A parameter, else the header of that name; "" when neither is sent. */
        private String sent(String name) {
            String value = params.get(name);
            if (value == null) {
                value = header(name);
            }
            return value == null ? "" : value;
        }

        /** The caller, or the not-logged-in error. */
        Store.User me() throws ApiError {
            Store.User user = caller();
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, null);
            }
            return user;
        }

        /** The user a parameter names, or a refusal. */
        Store.User user(String name) throws ApiError {
            Store.User user = api.store.user(num(name, 0));
            if (user == null) {
                throw refused("No such user");
            }
            return user;
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (!key.isEmpty()) {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
