// Stand-in for the app's backend and the maker's framework backend: answers on loopback from data.json beside it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String[] VIDEO = {"videoId", "title", "picture", "link", "author", "sourceLink"};
    private static final String[] PRODUCT = {"productId", "name", "price", "signType", "singleAmount", "useType"};
    private static final String[] AD = {"adType", "adPlatform", "adAppId", "adKey", "remark", "adCodeId",
            "adPosition", "adSetting", "width", "height", "rewardValid"};

    private static class User {
        String account, token, avatar, type = "0", end = "";
    }

    private static class Order {
        String no, prepay, userName, avatar, mobile, paidTime;
        User user;
        JsonObject product;
    }

    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Order> paid = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int orderSeq;

    private BackendServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject seed = e.getAsJsonObject();
            Order o = new Order();
            o.userName = s(seed, "userName");
            o.avatar = s(seed, "avatar");
            o.product = find("products", "productId", s(seed, "productId"));
            o.paidTime = s(seed, "paidTime");
            paid.add(o);
        }
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        BackendServer b = new BackendServer(JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", b::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("backend listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            JsonObject j = new JsonObject();
            if (body.startsWith("{")) {
                try {
                    j = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException bad) {
                    j = new JsonObject();
                }
            } else {
                p.putAll(params(body));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            r = answer(ex.getRequestURI().getPath(), p, j, token == null ? "" : token);
            if (r == null) {
                status = 404;
                r = fail("404", "no such path");
            }
        } catch (RuntimeException e) {
            status = 500;
            r = fail("500", e.toString());
        }
        byte[] out = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> p, JsonObject j, String token) {
        switch (path) {
            case "/api/config/list":
                return configs(p.getOrDefault("config_key", ""), true);
            case "/api/fw/config":
                return configs(s(j, "keyword"), false);
            case "/api/ad/codeList": {
                JsonObject c = find("adCodes", "code", p.get("code"));
                if (c == null) return fail("1", "unknown code");
                JsonObject d = pick(c, "code", "itemsId");
                List<JsonElement> list = new ArrayList<>();
                c.getAsJsonArray("dataList").forEach(list::add);
                d.add("dataList", page(list, p.get("page_index"), c.get("pageSize").getAsInt()));
                return ok("data", d);
            }
            case "/api/video/list":
                return paged(videos(p.get("category_id")), p.get("page_index"), p.get("page_size"));
            case "/api/fw/video":
                return paged(videos(s(j, "categoryId")), s(j, "pageIndex"), s(j, "pageSize"));
            case "/api/device/add":
                if (!token.isEmpty() && !users.containsKey(token)) return fail("500", "unknown token");
                devices.put(p.getOrDefault("device_no", ""), p);
                return ok();
            case "/api/feedback/add": {
                if (s(j, "feed_back").isEmpty()) return fail("1", "feedback is empty");
                JsonObject f = j.deepCopy();
                f.addProperty("create_time", LocalDateTime.now().format(TIME));
                feedback.add(f);
                return ok();
            }
            case "/api/feedback/get": {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject f : feedback) if (s(f, "imei").equals(p.get("imei"))) rows.add(f);
                return paged(rows, p.get("page_index"), p.get("page_size"));
            }
            case "/api/login":
                return login(s(j, "loginAccount"), s(j, "avatar"));
            case "/api/user/get":
                return user(token);
            case "/api/fw/user":
                return user(s(j, "token"));
            case "/api/product/list":
                return products(p.get("use_type"));
            case "/api/fw/product":
                return products(s(j, "useType"));
            case "/api/order/add":
                return order(token, p.get("product_id"), p.get("pay_type"), p.getOrDefault("mobile", ""));
            case "/api/fw/order":
                return order(s(j, "token"), s(j, "productId"), s(j, "payType"), "");
            case "/api/order/notify":
            case "/api/fw/order/notify":
                return notify(s(j, "outTradeNo"), s(j, "prepayid"));
            case "/api/fw/order/succList":
                return succList(s(j, "pageIndex"), s(j, "pageSize"));
            case "/api/order/checkMobile": {
                String mobile = p.getOrDefault("mobile", ""), productId = p.getOrDefault("product_id", "");
                boolean bought = false;
                for (Order o : paid) {
                    bought |= !mobile.isEmpty() && mobile.equals(o.mobile) && productId.equals(s(o.product, "productId"));
                }
                JsonObject d = new JsonObject();
                d.addProperty("mobile", mobile);
                d.addProperty("productId", productId);
                d.addProperty("bought", bought);
                return ok("data", d);
            }
            case "/api/coupon/check": {
                JsonObject c = find("coupons", "coupon", p.get("coupon"));
                return c == null ? fail("1", "invalid coupon") : ok("data", pick(c, "coupon", "discount"));
            }
            case "/api/bili/url": {
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if ("bilibili".equals(s(v, "author")) && s(v, "sourceLink").equals(p.get("source"))) {
                        JsonObject d = new JsonObject();
                        d.addProperty("url", s(v, "streamLink"));
                        return ok("data", d);
                    }
                }
                return fail("1", "no such video");
            }
            case "/api/fw/adsense":
                for (JsonElement e : data.getAsJsonArray("adsense")) {
                    JsonObject a = e.getAsJsonObject();
                    if (s(a, "adsenseCode").equals(s(j, "adsenseCode")) && s(a, "adType").equals(s(j, "adType"))) {
                        return ok("data", pick(a, AD));
                    }
                }
                return fail("1", "no such adsense");
            case "/api/fw/payConfig":
                return ok("data", data.getAsJsonObject("payConfig").deepCopy());
            default:
                return null;
        }
    }

    private JsonObject configs(String key, boolean allWhenEmpty) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("configs")) {
            if ((allWhenEmpty && key.isEmpty()) || key.equals(s(e.getAsJsonObject(), "configKey"))) {
                list.add(pick(e.getAsJsonObject(), "configKey", "configValue", "adType", "payType"));
            }
        }
        return ok("data", list);
    }

    private List<JsonElement> videos(String category) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (s(e.getAsJsonObject(), "categoryId").equals(category)) list.add(pick(e.getAsJsonObject(), VIDEO));
        }
        return list;
    }

    private JsonObject products(String useType) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject prod = e.getAsJsonObject();
            if (useType == null || useType.isEmpty() || useType.equals(s(prod, "useType"))) list.add(pick(prod, PRODUCT));
        }
        return ok("data", list);
    }

    private JsonObject login(String account, String avatar) {
        if (account.isEmpty()) return fail("1", "account is empty");
        User u = users.values().stream().filter(x -> x.account.equals(account)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.account = account;
            u.avatar = avatar;
            u.token = UUID.randomUUID().toString();
            users.put(u.token, u);
        }
        return user(u.token);
    }

    private JsonObject user(String token) {
        User u = users.get(token);
        if (u == null) return fail("401", "please log in");
        JsonObject d = new JsonObject();
        d.addProperty("loginAccount", u.account);
        d.addProperty("userType", u.type);
        d.addProperty("endDate", u.end);
        d.addProperty("token", u.token);
        return ok("data", d);
    }

    private JsonObject order(String token, String productId, String payType, String mobile) {
        User u = users.get(token);
        if (u == null) return fail("401", "please log in");
        JsonObject prod = find("products", "productId", productId);
        if (prod == null) return fail("404", "unknown product");
        Order o = new Order();
        o.user = u;
        o.userName = u.account;
        o.avatar = u.avatar;
        o.product = prod;
        o.mobile = mobile;
        o.no = LocalDateTime.now().format(STAMP) + String.format("%05d", ++orderSeq);
        o.prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("outTradeNo", o.no);
        d.addProperty("prepayid", o.prepay);
        JsonElement h5 = data.get("wxH5");
        if ("1".equals(payType) && h5 != null && h5.isJsonObject()) {
            d.addProperty("mwebUrl", s(h5.getAsJsonObject(), "mwebUrl"));
            d.addProperty("payDomain", s(h5.getAsJsonObject(), "payDomain"));
        }
        return ok("data", d);
    }

    private JsonObject notify(String no, String prepay) {
        for (Order o : orders) {
            if ((!no.isEmpty() && no.equals(o.no)) || (!prepay.isEmpty() && prepay.equals(o.prepay))) {
                if (o.paidTime == null) {
                    LocalDateTime now = LocalDateTime.now(), from = now;
                    if (!o.user.end.isEmpty() && LocalDateTime.parse(o.user.end, TIME).isAfter(now)) {
                        from = LocalDateTime.parse(o.user.end, TIME);
                    }
                    o.user.end = from.plusDays(o.product.get("days").getAsLong()).format(TIME);
                    o.user.type = "1";
                    o.paidTime = now.format(TIME);
                    paid.add(o);
                }
                return ok();
            }
        }
        return fail("404", "unknown order");
    }

    private JsonObject succList(String index, String size) {
        List<Order> list = new ArrayList<>(paid);
        Collections.reverse(list);
        list.sort(Comparator.comparing((Order o) -> o.paidTime).reversed());
        List<JsonElement> rows = new ArrayList<>();
        for (Order o : list) {
            JsonObject r = new JsonObject();
            r.addProperty("userName", o.userName);
            r.addProperty("times", o.paidTime.length() > 16 ? o.paidTime.substring(0, 16) : o.paidTime);
            r.addProperty("name", s(o.product, "name"));
            r.addProperty("avatar", o.avatar == null ? "" : o.avatar);
            rows.add(r);
        }
        return paged(rows, index, size);
    }

    private JsonObject paged(List<JsonElement> all, String index, String size) {
        JsonObject r = ok();
        r.addProperty("total", all.size());
        r.add("rows", page(all, index, num(size, 20)));
        return r;
    }

    private static JsonArray page(List<JsonElement> all, String index, int size) {
        JsonArray rows = new JsonArray();
        long from = (long) (num(index, 1) - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get((int) i));
        return rows;
    }

    private static int num(String s, int def) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, src.has(k) ? src.get(k).deepCopy() : new JsonPrimitive(""));
        return r;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return p;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("msg", "ok");
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = ok();
        r.add(key, value);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }
}
