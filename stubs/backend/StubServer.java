// Stand-in for the app's own REST back end, which can't be had. Not the real server: a small
// in-memory replacement built from the app's calls (see ../shared/notes/api.md), for local runs
// and tests only. It also stands in for the SMS gateway (codes are printed) and for the payment
// services (orders stay unpaid unless a test calls markPaid from Java).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** One request: the body's obj and page (query or form fields merged in), the path tail after a "/*" route. */
    record Q(JSONObject o, JSONObject p, String arg, HttpExchange x, byte[] body) {}
    /** A non-JSON reply (image, page, file). */
    record Raw(int code, String type, byte[] data) {}

    static final Set<String> PAGE_KEYS = Set.of("pageIndex", "pageNum", "pageSize", "sortName", "sortOrder", "sortBy");
    static final Set<String> DATES = Set.of("createDate", "pubDate", "applyDate", "trackDate", "startTime", "endTime");
    static final double[] RATES = {0.10, 0.05, 0.02}; // commission of referral levels 1..3 on a paid order

    private final Map<String, Function<Q, Object>> routes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private Map<String, List<JSONObject>> db;
    private String lastUser = "";
    private byte[] apk;
    private HttpServer http;

    public StubServer() { reset(); routes(); }

    // ---------------------------------------------------------------- Java API for tests
    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }
    public int getPort() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + getPort(); }
    public void stop() { if (http != null) http.stop(0); http = null; }
    public boolean isRunning() { return http != null; }

    /** Reloads the seed: all state (users, carts, orders, SMS codes, uploads, version) back to the start. */
    public synchronized void reset() {
        JSONObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
        } catch (IOException | NullPointerException e) { throw new IllegalStateException("seed.json not on the class path", e); }
        long now = System.currentTimeMillis();
        db = new HashMap<>();
        seed.forEach((k, v) -> db.put(k, ((JSONArray) v).toJavaList(JSONObject.class)));
        walk(seed, now);
        db.values().forEach(rows -> rows.forEach(this::area));
        for (JSONObject p : t("products")) prep(p);
        sms.clear(); verified.clear(); files.clear(); lastUser = "";
        // Unlike a real APK, which is a ZIP archive, these bytes are plain text, so Android's
        // package installer cannot install what /download/app.apk serves unless a test calls
        // setApk.
        apk = "stand-in APK placeholder".getBytes(UTF_8);
    }
    /** The last SMS code sent to a mobile (null if none is pending). */
    public synchronized String lastSmsCode(String mobile) { return sms.get(mobile); }
    /** Stands in for the billing service's callback: marks the order paid. The only way anything gets paid. */
    public synchronized boolean markPaid(String orderCode) {
        JSONObject od = one("orders", "orderCode", orderCode);
        if (od == null || od.getIntValue("orderStatus") != 0) return false;
        od.put("orderStatus", 1);
        od.put("payDate", System.currentTimeMillis());
        if (od.getIntValue("srcType") == 5) { // lottery ticket: one share sold, a redemption code issued
            JSONObject p = one("lkkPros", "productno", od.get("productno"));
            p.put("endNum", p.getIntValue("endNum") - 1);
            p.put("saleNum", p.getIntValue("saleNum") + 1);
            od.put("svcode", String.format("%08d", rnd.nextInt(100_000_000)));
            return true;
        }
        for (Object d : od.getJSONArray("orderDetailList")) {
            JSONObject p = one("products", "proId", ((JSONObject) d).get("proId"));
            if (p != null) p.put("saleCount", p.getIntValue("saleCount") + ((JSONObject) d).getIntValue("count"));
        }
        JSONObject u = one("users", "id", od.get("userId"));
        long money = od.getLongValue("totalMoney");
        for (int lv = 0; lv < RATES.length && u != null; lv++) { // commission up the referral chain
            JSONObject up = one("users", "id", u.get("pid"));
            if (up == null) break;
            add("trades", "tnId", obj("userId", up.get("id"), "srcUser", od.get("userId"), "srcOrder", od.get("orderId"),
                    "consumeMoney", money, "commissionMoney", Math.round(money * RATES[lv]), "profitRate", String.valueOf(RATES[lv]),
                    "status", 1, "tnType", lv + 1, "remark", (lv + 1) + "级推广佣金"));
            u = up;
        }
        return true;
    }
    /** Makes /rest/version/get announce another version (the app compares verCode with its versionName). */
    public synchronized void setVersion(int versionCode, String versionName, int updateType, String content) {
        t("version").get(0).fluentPut("versionCode", versionCode).fluentPut("verCode", versionName)
                .fluentPut("updateType", updateType).fluentPut("content", content);
    }
    /** The bytes served at /download/app.apk. */
    public synchronized void setApk(byte[] data) { apk = data; }
    /** Live rows of one state table (users, products, cars, orders, trades, ...), for test assertions. */
    public synchronized List<JSONObject> table(String name) { return t(name); }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 15555);
        System.out.println("Stand-in back end (not the real server) listening on " + s.url());
    }

    // ---------------------------------------------------------------- transport
    private void handle(HttpExchange x) throws IOException {
        byte[] body = x.getRequestBody().readAllBytes();
        Object r;
        synchronized (this) { r = dispatch(x, body); }
        Raw raw = r instanceof Raw w ? w : new Raw(r == null ? 404 : 200, "application/json;charset=UTF-8",
                JSON.toJSONString(r == null ? env("1", "no such path", null, 0, 0) : r, SerializerFeature.DisableCircularReferenceDetect)
                        .replace("$H", host(x)).getBytes(UTF_8));
        x.getResponseHeaders().set("Content-Type", raw.type());
        x.sendResponseHeaders(raw.code(), raw.data().length == 0 ? -1 : raw.data().length);
        x.getResponseBody().write(raw.data());
        x.close();
    }

    private Object dispatch(HttpExchange x, byte[] body) {
        String path = x.getRequestURI().getPath(), arg = null;
        Function<Q, Object> h = routes.get(path);
        if (h == null && path.lastIndexOf('/') > 0) {
            h = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
            arg = path.substring(path.lastIndexOf('/') + 1);
        }
        if (h == null) return null;
        try {
            String text = new String(body, UTF_8).trim(), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            JSONObject in = text.startsWith("{") ? JSON.parseObject(text, Feature.OrderedField) : new JSONObject();
            JSONObject o = in.containsKey("obj") ? in.getJSONObject("obj") : in, p = in.containsKey("page") ? in.getJSONObject("page") : new JSONObject();
            if (o == null) o = new JSONObject();
            if (p == null) p = new JSONObject();
            String form = Objects.toString(x.getRequestURI().getRawQuery(), "") + (ct.contains("form-urlencoded") ? "&" + text : "");
            for (String kv : form.split("&")) {
                String[] a = kv.split("=", 2);
                if (a.length == 2) (PAGE_KEYS.contains(a[0]) ? p : o).put(a[0], URLDecoder.decode(a[1], UTF_8));
            }
            if (!s(o, "userId").isEmpty()) lastUser = s(o, "userId");
            return h.apply(new Q(o, p, arg, x, body));
        } catch (RuntimeException e) {
            if (!(e instanceof IllegalStateException)) e.printStackTrace();
            return env("1", String.valueOf(e.getMessage()), null, 0, 0);
        }
    }

    private static String host(HttpExchange x) {
        String h = x.getRequestHeaders().getFirst("Host");
        return "http://" + (h == null ? "127.0.0.1:" + x.getLocalAddress().getPort() : h);
    }

    // ---------------------------------------------------------------- envelope and helpers
    static JSONObject env(String status, String msg, Object rows, int total, int count) {
        return obj("status", status, "message", msg, "total", total, "count", count, "rows", rows);
    }
    static JSONObject ok(Object rows) { int n = rows instanceof Collection<?> c ? c.size() : rows == null ? 0 : 1; return env("0", "操作成功", rows, n, n); }
    static JSONObject done(String msg) { return env("0", msg, null, 0, 0); }
    static IllegalStateException err(String msg) { return new IllegalStateException(msg); }
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
    static JSONObject cp(JSONObject o) { return o.clone(); }
    static String s(JSONObject o, String k) { return o == null || o.get(k) == null ? "" : o.getString(k).trim(); }
    static boolean eq(Object a, Object b) { return a != null && b != null && String.valueOf(a).equals(String.valueOf(b)); }
    static String yuan(long cents) { return String.format("%.2f", cents / 100.0); }
    static Set<String> ids(String list) { return Arrays.stream(list.split(",")).map(String::trim).filter(v -> !v.isEmpty()).collect(Collectors.toSet()); }
    static List<JSONObject> arr(JSONObject o, String k) {
        Object v = o.get(k);
        return (v instanceof String str ? JSON.parseArray(str) : v instanceof JSONArray a ? a : new JSONArray()).toJavaList(JSONObject.class);
    }
    static void copy(JSONObject to, JSONObject from, String... keys) { for (String k : keys) if (from.containsKey(k)) to.put(k, from.get(k)); }
    static void need(JSONObject o, String... keys) { for (String k : keys) if (s(o, k).isEmpty()) throw err("缺少参数 " + k); }
    static long sum(Stream<JSONObject> rows, String k) { return rows.mapToLong(r -> r.getLongValue(k)).sum(); }

    List<JSONObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }
    JSONObject one(String table, String key, Object val) { return t(table).stream().filter(r -> eq(r.get(key), val)).findFirst().orElse(null); }
    JSONObject get(String table, String key, Object val, String msg) { JSONObject r = one(table, key, val); if (r == null) throw err(msg); return r; }
    Stream<JSONObject> all(String table, String key, Object val) { return t(table).stream().filter(r -> eq(r.get(key), val)); }
    /** Rows whose fields equal every non-empty one of the given request fields. */
    Stream<JSONObject> where(String table, JSONObject o, String... keys) {
        return t(table).stream().filter(r -> Arrays.stream(keys).allMatch(k -> s(o, k).isEmpty() || s(o, k).equals(s(r, k))));
    }
    JSONObject add(String table, String idKey, JSONObject row) {
        row.put(idKey, t(table).stream().mapToLong(r -> r.getLongValue(idKey)).max().orElse(0) + 1);
        row.putIfAbsent("createDate", System.currentTimeMillis());
        t(table).add(row);
        return row;
    }
    JSONObject me(JSONObject o) { return get("users", "id", s(o, "userId").isEmpty() ? lastUser : s(o, "userId"), "请先登录"); }

    /** Sorts (page.sortName, snake or camel case; numbers numerically), pages (pageIndex or pageNum, pageSize) and wraps. */
    static JSONObject page(Stream<JSONObject> rows, JSONObject p) {
        List<JSONObject> all = new ArrayList<>(rows.toList());
        String sn = s(p, "sortName").split("/")[0]; // "score/comment_count": by score
        for (int i; (i = sn.indexOf('_')) >= 0; ) sn = sn.substring(0, i) + sn.substring(i + 1, i + 2).toUpperCase() + sn.substring(i + 2);
        if (!sn.isEmpty()) {
            String key = sn;
            Comparator<JSONObject> c = (a, b) -> cmp(a.get(key), b.get(key));
            all.sort("desc".equalsIgnoreCase(s(p, "sortOrder").isEmpty() ? s(p, "sortBy") : s(p, "sortOrder")) ? c.reversed() : c);
        }
        String pi = s(p, "pageIndex").isEmpty() ? s(p, "pageNum") : s(p, "pageIndex");
        int size = !s(p, "pageSize").isEmpty() ? p.getIntValue("pageSize") : pi.isEmpty() ? Math.max(all.size(), 1) : 10;
        int from = Math.min((Math.max(pi.isEmpty() ? 1 : Integer.parseInt(pi), 1) - 1) * size, all.size());
        List<JSONObject> rowsOut = new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
        return env("0", "操作成功", rowsOut, all.size(), rowsOut.size());
    }
    static int cmp(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try { return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString())); }
        catch (NumberFormatException e) { return a.toString().compareTo(b.toString()); }
    }

    /** Seed dates are hour offsets from now (|v| < 10^6); everything else keeps its value. */
    private void walk(Object o, long now) {
        if (o instanceof JSONObject j) j.entrySet().forEach(e -> {
            if (DATES.contains(e.getKey()) && e.getValue() instanceof Number n && Math.abs(n.longValue()) < 1_000_000) e.setValue(now + n.longValue() * 3_600_000L);
            else walk(e.getValue(), now);
        });
        else if (o instanceof List<?> l) l.forEach(v -> walk(v, now));
    }

    /** Fills the derived keys of a seeded product, so one row serves Product, ProductListBean and JGoodsDescBean. */
    private void prep(JSONObject p) {
        Object id = p.get("proId");
        for (JSONObject k : list(p, "productSkuAttrList")) for (JSONObject v : list(k, "valList")) copy(v.fluentPut("proId", id), k, "akId", "akName");
        for (JSONObject sku : list(p, "productSkuList")) {
            JSONArray attrs = new JSONArray();
            for (String kv : sku.getString("itemId").split(";")) attrs.add(obj("akId", Integer.valueOf(kv.split(":")[0]), "avId", Integer.valueOf(kv.split(":")[1])));
            sku.fluentPut("proId", id).fluentPut("productAttrList", attrs);
        }
        for (JSONObject k : list(p, "productCusList")) for (JSONObject v : list(k, "cusList")) {
            copy(v.fluentPut("proId", id).fluentPut("akav", k.get("akId") + ":" + v.get("avId")), k, "akId", "akName");
            k.put("proId", id);
        }
        for (JSONObject a : list(p, "productAttrList"))
            a.fluentPut("proId", id).fluentPut("attrKey", obj("akId", a.get("akId"), "akName", a.get("akName")))
                    .fluentPut("attrVal", obj("avId", a.get("avId"), "avName", a.get("avVal"), "avVal", a.get("avVal")));
        for (JSONObject d : list(p, "deepCustomList")) d.put("proId", id);
        p.putIfAbsent("baseImgPath", p.get("logo"));
        p.putIfAbsent("productCusList", new JSONArray()); // GoodsDetailAdapter builds its SKU or custom choices only when both lists are present
    }
    /** Seed rows name only their areaCode; province and city codes and all three names come from the regions table. */
    private void area(JSONObject r) {
        JSONObject a = one("regions", "code", r.get("areaCode")), c = a == null ? null : one("regions", "code", a.get("pcode")),
                p = c == null ? null : one("regions", "code", c.get("pcode"));
        if (p != null && !r.containsKey("areaName"))
            r.fluentPutAll(obj("provinceCode", p.get("code"), "cityCode", c.get("code"), "provinceName", p.get("name"), "cityName", c.get("name"), "areaName", a.get("name")));
    }
    static List<JSONObject> list(JSONObject o, String k) { JSONArray a = o.getJSONArray(k); return a == null ? List.of() : a.toJavaList(JSONObject.class); }
    static List<String> strs(JSONObject o, String k) { JSONArray a = o.getJSONArray(k); return a == null ? List.of() : a.toJavaList(String.class); }

    // ---------------------------------------------------------------- row views
    JSONObject user(JSONObject u) {
        JSONObject c = cp(u), g = t("dics").stream().filter(d -> "gender".equals(d.get("groupName")) && eq(d.get("dicCode"), u.get("gender"))).findFirst().orElse(null);
        c.remove("pwd"); c.remove("payPwd");
        c.put("userId", u.get("id"));
        c.put("gender", g == null ? null : g.toJSONString());
        c.putIfAbsent("birthday", "");
        return c;
    }
    JSONObject pro(JSONObject p) {
        JSONObject c = cp(p), b = one("brands", "brandId", p.get("brandId")), m = one("merchants", "merId", p.get("merchantId"));
        c.put("listPrice", yuan(p.getLongValue("basePrice")));
        c.fluentPut("name", p.get("proName")).fluentPut("perPrice", p.get("basePrice")).put("saledCount", p.get("saleCount")); // GoodsDTO (GoodsActivity)
        c.put("brandName", b == null ? "" : b.get("brandName"));
        c.put("merchantName", m == null ? "" : m.get("merName"));
        c.put("commentCount", all("comments", "proId", p.get("proId")).count());
        c.put("collectionCount", all("collections", "proId", p.get("proId")).count());
        return c;
    }
    /** A list row: no SKU or custom lists; GoodsDetailActivity builds its choices from /rest/product/get's. */
    JSONObject row(JSONObject p) { JSONObject c = pro(p); c.remove("productSkuList"); c.remove("productCusList"); return c; }
    /** Category or tender-item tree below pid. */
    List<JSONObject> tree(String table, String idKey, Object pid) {
        return all(table, "pid", pid).map(r -> cp(r).fluentPut("children", tree(table, idKey, r.get(idKey)))).toList();
    }
    JSONObject job(JSONObject j) {
        JSONObject c = cp(j);
        copy(c, get("users", "id", j.get("userId"), "用户不存在"), "avatar", "fullName", "mobile");
        return c.fluentPut("dcaseList", all("cases", "userId", j.get("userId")).toList());
    }
    JSONObject tender(JSONObject t) {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject d : list(t, "detailList")) {
            JSONObject item = one("tenderItems", "ttItemId", d.get("ttItemId")), parent = item == null ? null : one("tenderItems", "ttItemId", item.get("pid"));
            groups.computeIfAbsent(parent == null ? "其他" : parent.getString("name"), k -> new ArrayList<>()).add(d);
        }
        return cp(t).fluentPut("detailList", groups.entrySet().stream().map(e -> obj("name", e.getKey(), "children", e.getValue())).toList());
    }

    /** A cart or order line computed from the product: price in cents from the SKU, the custom options or the deep-custom formula. */
    JSONObject line(JSONObject o) {
        JSONObject p = get("products", "proId", s(o, "proId"), "商品不存在"), m = one("merchants", "merId", p.get("merchantId"));
        String skuId = s(o, "skuId").isEmpty() ? "0" : s(o, "skuId"), skuStr = s(o, "skuStr");
        JSONObject sku = list(p, "productSkuList").stream().filter(k -> eq(k.get("skuId"), skuId)).findFirst().orElse(null);
        long price;
        if (sku != null) { price = sku.getLongValue("unitPrice"); skuStr = sku.getString("skuStr"); }
        else if (!list(p, "productSkuList").isEmpty()) throw err("请选择商品规格");
        else if (p.getIntValue("proType") == 3) price = deep(p, o);
        else {
            Set<String> cus = ids(s(o, "cusId"));
            price = p.getLongValue("basePrice") + sum(list(p, "productCusList").stream().flatMap(k -> list(k, "cusList").stream()).filter(v -> cus.contains(s(v, "cusId"))), "price");
        }
        return obj("proId", p.get("proId"), "skuId", skuId, "skuStr", skuStr, "cusId", s(o, "cusId"), "deepCusId", s(o, "deepCusId"),
                "cusSize", s(o, "cusSize"), "rimType", s(o, "rimType"), "bcNote", s(o, "bcNote").isEmpty() ? s(o, "odNote") : s(o, "bcNote"),
                "count", Math.max(1, o.getIntValue("count")), "unitPrice", price, "totalMoney", price, "merchantId", p.get("merchantId"),
                "merchantName", m == null ? "" : m.get("merName"), "proName", p.get("proName"), "subName", p.get("subName"), "proLogo", p.get("logo"));
    }
    /** Deep-custom price, the same formula as JGoodsDescActivity.updateTotalPrice: cusSize "h*w*thickness", rimType the size type, the rows' items by dcId in cusId/deepCusId. */
    static long deep(JSONObject p, JSONObject o) {
        String[] sz = (s(o, "cusSize") + "*0*0*0").split("\\*");
        int h, w, th;
        try { h = Integer.parseInt(sz[0].trim()); w = Integer.parseInt(sz[1].trim()); th = Integer.parseInt(sz[2].trim()); }
        catch (NumberFormatException e) { throw err("请填写正确的尺寸"); }
        double cost = p.getDoubleValue("baseCost");
        int diff = th - p.getIntValue("baseGirth"), step = Math.max(1, p.getIntValue("inGirth"));
        if (diff > 0) cost += (diff / step + (diff % step == 0 ? 0 : 1)) * p.getDoubleValue("inCost");
        cost *= switch (s(o, "rimType")) { case "1" -> h; case "4" -> 2 * h + 2 * w; default -> 2 * h + w; };
        Set<String> sel = ids(s(o, "cusId") + "," + s(o, "deepCusId"));
        double extra = 0;
        for (JSONObject d : list(p, "deepCustomList").stream().flatMap(r -> list(r, "deepCustomList").stream()).toList()) if (sel.contains(s(d, "dcId"))) {
            double dc = d.getDoubleValue("dcCost");
            extra += d.getIntValue("costType") == 1 ? dc * 0.01 : dc >= 100 ? cost * (dc - 100) * 0.01 : 0;
        }
        if (sel.isEmpty()) throw err("请选择定制项");
        return Math.round((cost + extra) * 0.001); // the app shows (cost + extra) * 0.00001 yuan
    }
    /** Cart row as BuyCarVO and ShoppingBean: current price and names from the product. */
    JSONObject car(JSONObject r) { return cp(r).fluentPutAll(line(r)).fluentPut("count", r.get("count")); }
    void stock(JSONObject line) {
        JSONObject p = one("products", "proId", line.get("proId"));
        for (JSONObject k : list(p, "productSkuList"))
            if (eq(k.get("skuId"), line.get("skuId")) && k.getIntValue("count") < line.getIntValue("count")) throw err("库存不足: " + p.get("proName"));
    }
    JSONObject order(JSONObject user, String addrId, List<JSONObject> lines, int srcType) {
        if (lines.isEmpty()) throw err("请选择商品");
        JSONObject addr = addrId.isEmpty() && srcType == 5 ? null : cp(get("addrs", "uaId", addrId, "请选择收货地址"));
        if (addr != null && !eq(addr.get("userId"), user.get("id"))) throw err("收货地址不存在");
        if (srcType != 5) lines.forEach(this::stock);
        List<JSONObject> details = lines.stream().map(l -> obj("proId", l.get("proId"), "proTitle", l.get("proName"), "proLogo", l.get("proLogo"),
                "proSku", l.get("skuStr"), "unitPrice", l.get("unitPrice"), "count", l.get("count"), "merchantId", l.get("merchantId"),
                "merchantName", l.get("merchantName"), "odNote", l.get("bcNote"))).toList();
        long total = lines.stream().mapToLong(l -> l.getLongValue("unitPrice") * l.getIntValue("count")).sum();
        JSONObject od = add("orders", "orderId", obj("userId", user.get("id"), "userAddrId", addrId, "addr", addr, "totalMoney", total,
                "totalPrice", total, "orderStatus", 0, "srcType", srcType, "svcode", "", "orderDetailList", details));
        copy(od, details.get(0), "merchantId", "merchantName");
        od.put("merchantOrderVos", details.stream().collect(Collectors.groupingBy(d -> s(d, "merchantId"), LinkedHashMap::new, Collectors.toList()))
                .values().stream().map(ds -> obj("merchantId", ds.get(0).get("merchantId"), "merchantName", ds.get(0).get("merchantName"), "orderDetailList", ds)).toList());
        od.put("orderCode", String.valueOf(System.currentTimeMillis()) + od.get("orderId"));
        if (srcType != 5) for (JSONObject l : lines) for (JSONObject k : list(one("products", "proId", l.get("proId")), "productSkuList"))
            if (eq(k.get("skuId"), l.get("skuId"))) k.put("count", k.getIntValue("count") - l.getIntValue("count"));
        return od;
    }
    JSONObject unpaid(JSONObject o) {
        JSONObject od = get("orders", "orderCode", s(o, "orderCode"), "订单不存在");
        if (od.getIntValue("orderStatus") != 0) throw err("订单不是待付款状态");
        return od;
    }

    // promotion statistics: users referred (pid) by a user, levels below, and the trades they brought
    List<JSONObject> subs(Object uid) { return all("users", "pid", uid).toList(); }
    List<JSONObject> below(List<JSONObject> us) { return us.stream().flatMap(u -> subs(u.get("id")).stream()).toList(); }
    static boolean merchant(JSONObject u) { return strs(u, "roleIds").contains("3") || strs(u, "roleIds").contains("4"); }
    Stream<JSONObject> tradesFrom(List<JSONObject> us, Object me) {
        Set<String> ids = us.stream().map(u -> u.getString("id")).collect(Collectors.toSet());
        return all("trades", "userId", me).filter(tr -> ids.contains(s(tr, "srcUser")));
    }
    /** UserStaticVO / JPushBean counts; trackStatus 0 not followed up ("unknown"), 1 no purpose, 2 medium, 3 strong. */
    JSONObject stat(List<JSONObject> us, Object me) {
        long[] n = new long[4];
        us.forEach(u -> n[Math.min(3, Math.max(0, u.getIntValue("trackStatus")))]++);
        long comm = sum(tradesFrom(us, me), "commissionMoney");
        return obj("customerCount", us.size(), "merchantCount", us.stream().filter(StubServer::merchant).count(), "unkownCount", n[0], "unknownCount", n[0],
                "noPurposeCount", n[1], "mediumCount", n[2], "strongCount", n[3], "consumeMoney", sum(tradesFrom(us, me), "consumeMoney"),
                "commission", comm, "commissionMoney", comm, "deviceCount", all("devices", "userId", me).count(), "userId", me);
    }
    JSONObject single(JSONObject u, Object me) {
        return obj("userId", u.get("id"), "userName", u.get("userName"), "mobile", u.get("mobile"), "createDate", u.get("createDate"),
                "trackStatus", u.getIntValue("trackStatus"), "trackDate", u.get("trackDate"), "extendCount", subs(u.get("id")).size(),
                "consumeMoney", sum(tradesFrom(List.of(u), me), "consumeMoney"), "commissionMoney", sum(tradesFrom(List.of(u), me), "commissionMoney"));
    }
    /** Income: commissions earned, withdrawals not rejected, balance (cents). */
    JSONObject balance(Object uid) {
        long earned = sum(all("trades", "userId", uid), "commissionMoney"), out = sum(all("withdraws", "userId", uid).filter(w -> !eq(w.get("status"), "2")), "amount");
        return obj("profitTotalMoney", earned, "feedMoney", out, "remainMoney", earned - out);
    }
    static double dist(JSONObject a, JSONObject b) {
        double la1 = Math.toRadians(a.getDoubleValue("lat")), la2 = Math.toRadians(b.getDoubleValue("lat")), dl = Math.toRadians(b.getDoubleValue("lng") - a.getDoubleValue("lng"));
        return 6_371_000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
    }
    JSONObject lkk(JSONObject p, JSONObject o) {
        JSONObject c = cp(p);
        long m = s(o, "lat").isEmpty() || s(o, "lng").isEmpty() ? 0 : Math.round(dist(p, o));
        return c.fluentPut("m", String.valueOf(m)).fluentPut("km", String.format("%.1f", m / 1000.0)).fluentPut("productid", p.get("productno"));
    }
    /** Lottery / LotteryInfo: the product's round with its paid tickets. */
    JSONObject lottery(JSONObject p) {
        List<JSONObject> tickets = all("orders", "productno", p.get("productno")).filter(od -> od.getIntValue("orderStatus") > 0)
                .map(od -> obj("orderId", od.get("orderId"), "orderCode", od.get("orderCode"), "userId", od.get("userId"), "svcode", od.get("svcode"),
                        "mobile", one("users", "id", od.get("userId")).get("mobile"), "createDate", od.get("createDate"))).toList();
        return lkk(p, new JSONObject()).fluentPut("orders", tickets).fluentPut("amount", tickets.size())
                .fluentPut("details", "1".equals(p.get("state")) ? tickets.subList(0, Math.min(p.getIntValue("winningNum"), tickets.size())) : List.of());
    }

    // ---------------------------------------------------------------- static files
    private final Map<String, byte[]> pngs = new HashMap<>();
    byte[] png(String name) {
        return pngs.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
            return out.toByteArray();
        });
    }
    /** The one part named "file" of a multipart body. */
    static byte[] part(Q q) {
        String ct = String.valueOf(q.x().getRequestHeaders().getFirst("Content-Type")), b = new String(q.body(), ISO_8859_1);
        int at = b.indexOf("name=\"file\""), start = b.indexOf("\r\n\r\n", at) + 4;
        if (at < 0 || !ct.contains("boundary=")) throw err("没有上传文件");
        int end = b.indexOf("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), start);
        return Arrays.copyOfRange(q.body(), start, end < 0 ? q.body().length : end);
    }

    // ---------------------------------------------------------------- routes
    private void on(String paths, Function<Q, Object> h) { for (String p : paths.split("\\|")) routes.put(p, h); }

    private void routes() {
        // static: placeholder images, uploads, agreement pages, APK, the stand-in payment page
        on("/img/*", q -> new Raw(200, "image/png", png(q.arg())));
        on("/file/*", q -> files.containsKey(q.arg()) ? new Raw(200, "application/octet-stream", files.get(q.arg())) : new Raw(404, "text/plain", new byte[0]));
        on("/web/*", q -> {
            try (InputStream in = StubServer.class.getResourceAsStream("/backend/web/" + q.arg())) {
                return in == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "text/html;charset=UTF-8", in.readAllBytes());
            } catch (IOException e) { throw new IllegalStateException(e); }
        });
        on("/download/*", q -> new Raw(200, "application/vnd.android.package-archive", apk));
        on("/pay/*", q -> {
            JSONObject od = one("orders", "orderCode", q.arg());
            String st = od == null ? "订单不存在" : "订单 " + q.arg() + " 金额 ¥" + yuan(od.getLongValue("totalMoney")) + "："
                    + (od.getIntValue("orderStatus") == 0 ? "未支付" : "已支付");
            return new Raw(200, "text/html;charset=UTF-8",
                    ("<html><meta charset=utf-8><body><h3>支付（替身服务，不能付款）</h3><p>" + st + "</p></body></html>").getBytes(UTF_8));
        });

        // user / auth
        on("/mcode/sendSMS/*", q -> {
            if (!q.arg().matches("1\\d{10}")) throw err("手机号码格式不正确");
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            sms.put(q.arg(), code);
            System.out.println("[sms] " + q.arg() + " code " + code);
            return done("验证码已发送");
        });
        on("/rest/user/verifySMS", q -> { check(q.o()); verified.add(s(q.o(), "mobile")); return done("验证通过"); });
        on("/rest/user/login", q -> {
            JSONObject u = t("users").stream().filter(r -> eq(r.get("mobile"), s(q.o(), "mobile")) && eq(r.get("pwd"), s(q.o(), "pwd")))
                    .findFirst().orElseThrow(() -> err("手机号或密码错误"));
            lastUser = u.getString("id");
            return ok(List.of(user(u)));
        });
        on("/rest/user/register", q -> {
            JSONObject o = q.o();
            need(o, "mobile", "pwd", "mcode");
            if (one("users", "mobile", s(o, "mobile")) != null) throw err("该手机号已注册");
            if (s(o, "pwd").length() < 6) throw err("密码至少6位");
            JSONObject ref = s(o, "extendCode").isEmpty() ? null : get("users", "extendCode", s(o, "extendCode"), "推荐码不存在");
            check(o);
            JSONObject u = add("users", "id", obj("mobile", s(o, "mobile"), "pwd", s(o, "pwd"), "userName", s(o, "userName").isEmpty() ? s(o, "mobile") : s(o, "userName"),
                    "fullName", "", "avatar", "$H/img/avatar.png", "gender", "0", "roleIds", List.of("1"), "pid", ref == null ? 0 : ref.get("id")));
            u.put("extendCode", "E" + (1000 + u.getIntValue("id")));
            return done("注册成功");
        });
        on("/rest/user/resetPwd", q -> {
            JSONObject u = get("users", "mobile", s(q.o(), "mobile"), "该手机号未注册");
            if (s(q.o(), "pwd").length() < 6) throw err("密码至少6位");
            if (!verified.remove(s(q.o(), "mobile"))) throw err("请先验证手机号");
            u.put("pwd", s(q.o(), "pwd"));
            return done("密码已重置");
        });
        on("/rest/user/get", q -> ok(List.of(user(me(q.o())))));
        on("/rest/user/update", q -> {
            JSONObject u = me(q.o()), o = q.o();
            copy(u, o, "avatar", "fullName", "gender", "email");
            if (o.containsKey("birthdayStr")) u.put("birthday", s(o, "birthdayStr").length() == 10 ? s(o, "birthdayStr") + " 00:00:00" : s(o, "birthdayStr"));
            return done("修改成功");
        });
        on("/rest/user/tribind/bindStatus", q -> done(s(me(q.o()), "weixinOpenId").isEmpty() ? "0 未绑定" : "1 已绑定"));
        on("/rest/user/tribind/weixinBind", q -> {
            need(q.o(), "weixinOpenId");
            me(q.o()).put("weixinOpenId", "wx-" + s(q.o(), "weixinOpenId"));
            return done("绑定成功");
        });
        on("/rest/userJob/get", q -> ok(all("jobs", "userId", me(q.o()).get("id")).map(this::job).toList()));
        on("/rest/userJob/update", q -> {
            JSONObject u = me(q.o()), j = one("jobs", "userId", u.get("id"));
            if (j == null) {
                String role = strs(u, "roleIds").stream().filter(r -> r.matches("[5-8]")).findFirst().orElseThrow(() -> err("您还未入驻"));
                t("jobs").add(j = obj("userId", u.get("id"), "roleId", Integer.valueOf(role), "wcredit", 0, "wgrade", 0));
            }
            if (q.o().containsKey("provinceCode") && !q.o().containsKey("areaCode")) { j.remove("areaCode"); j.remove("areaName"); }
            copy(j, q.o(), "provinceCode", "cityCode", "areaCode", "provinceName", "cityName", "areaName", "brief", "special", "adeptStyle", "jobYears");
            return done("保存成功");
        });
        on("/file/upload", q -> {
            byte[] data = part(q);
            String name = "u" + (files.size() + 1) + (data.length > 3 && data[1] == 'P' ? ".png" : ".jpg");
            files.put(name, data);
            return ok(List.of("$H/file/" + name));
        });
        on("/rest/version/get", q -> ok(List.of(t("version").get(0))));

        // catalogue
        on("/rest/category/list", q -> ok(tree("categories", "catId", s(q.o(), "pid").isEmpty() ? "0" : s(q.o(), "pid"))));
        on("/rest/product/list", q -> {
            JSONObject o = q.o();
            String cat = s(o, "catId"), name = s(o, "proName");
            return page(where("products", o, "brandId", "merchantId").filter(p -> cat.isEmpty() || eq(p.get("catId"), cat)
                    || eq(one("categories", "catId", p.get("catId")).get("pid"), cat))
                    .filter(p -> name.isEmpty() || (p.getString("proName") + p.getString("subName")).contains(name))
                    .filter(p -> s(o, "materialId").isEmpty() || list(p, "productAttrList").stream().anyMatch(a -> eq(a.get("avVal"), get("materials", "id", s(o, "materialId"), "材质不存在").get("name"))))
                    .map(this::row), q.p());
        });
        on("/rest/product/get", q -> ok(List.of(pro(get("products", "proId", s(q.o(), "proId"), "商品不存在")))));
        on("/rest/constant/gbrand", q -> ok(t("brands")));
        on("/rest/constant/gmaterial", q -> ok(t("materials")));
        on("/rest/brandCategory/listBrand", q -> {
            Set<String> cats = ids(s(q.o(), "catIdListStr"));
            return ok(t("brands").stream().flatMap(b -> b.getJSONArray("catIds").stream().map(String::valueOf).filter(cats::contains)
                    .map(c -> cp(b).fluentPut("catId", Integer.valueOf(c)))).toList());
        });
        on("/rest/ad/list", q -> page(where("ads", q.o(), "adType", "devModule"), q.p()));
        on("/rest/special/list", q -> ok(t("specials").stream().map(sp -> {
            List<JSONObject> ps = strs(sp, "proIds").stream().map(id -> one("products", "proId", id)).filter(Objects::nonNull).map(this::pro).toList();
            return cp(sp).fluentPut("productList", ps).fluentPut("product", ps.isEmpty() ? null : ps.get(0)).fluentPut("proId", ps.isEmpty() ? "" : ps.get(0).getString("proId"));
        }).toList()));
        on("/rest/orderComment/list", q -> page(where("comments", q.o(), "proId").map(c -> {
            JSONObject u = one("users", "id", c.get("userId"));
            return cp(c).fluentPut("avatar", u == null ? "" : u.get("avatar")).fluentPut("mobile", u == null ? "" : u.get("mobile"));
        }).sorted((a, b) -> cmp(b.get("createDate"), a.get("createDate"))), q.p()));
        on("/rest/merchant/get", q -> {
            String mer = s(q.o(), "merId");
            return ok(List.of(mer.isEmpty() ? get("merchants", "userId", me(q.o()).get("id"), "您还没有店铺") : get("merchants", "merId", mer, "店铺不存在")));
        });
        on("/rest/goods", q -> page(where("goods", q.o(), "buyType", "proId"), q.p()));
        on("/rest/proCollection/get", q -> ok(where("collections", q.o(), "proId").filter(c -> eq(c.get("userId"), me(q.o()).get("id"))).toList()));
        on("/rest/proCollection/add", q -> {
            JSONObject p = get("products", "proId", s(q.o(), "proId"), "商品不存在"), u = me(q.o());
            if (all("collections", "userId", u.get("id")).noneMatch(c -> eq(c.get("proId"), p.get("proId"))))
                t("collections").add(obj("userId", u.get("id"), "proId", p.get("proId"), "createDate", System.currentTimeMillis()));
            return env("0", "收藏成功", List.of(pro(p)), 1, 1);
        });
        on("/rest/proCollection/delete", q -> {
            Set<String> pro = ids(s(q.o(), "proIdStr"));
            Object uid = me(q.o()).get("id");
            return t("collections").removeIf(c -> eq(c.get("userId"), uid) && pro.contains(s(c, "proId"))) ? done("已取消收藏") : env("1", "未收藏该商品", null, 0, 0);
        });
        on("/rest/proCollection/list", q -> ok(all("collections", "userId", me(q.o()).get("id"))
                .map(c -> cp(c).fluentPut("product", row(get("products", "proId", c.get("proId"), "商品不存在")))).toList()));

        // cart
        on("/rest/buyCar/list", q -> ok(all("cars", "userId", me(q.o()).get("id")).filter(r -> !r.getBooleanValue("buyNow")).map(this::car).toList()));
        on("/rest/buyCar/add", q -> {
            JSONObject l = line(q.o()), u = me(q.o());
            JSONObject same = all("cars", "userId", u.get("id")).filter(r -> !r.getBooleanValue("buyNow")
                    && Stream.of("proId", "skuId", "cusId", "deepCusId", "cusSize", "rimType").allMatch(k -> eq(s(r, k), s(l, k)))).findFirst().orElse(null);
            if (same != null) l.put("count", same.getIntValue("count") + l.getIntValue("count"));
            stock(l);
            if (same != null) same.put("count", l.get("count"));
            else add("cars", "bcId", l.fluentPut("userId", u.get("id")));
            return done("已加入购物车");
        });
        on("/rest/buyCar/buyNow", q -> {
            JSONObject l = line(q.o());
            stock(l);
            return ok(List.of(add("cars", "bcId", l.fluentPut("userId", me(q.o()).get("id")).fluentPut("buyNow", true))));
        });
        on("/rest/buyCar/count", q -> ok(List.of(String.valueOf(all("cars", "userId", me(q.o()).get("id")).filter(r -> !r.getBooleanValue("buyNow")).count()))));
        on("/rest/buyCar/delete", q -> {
            Set<String> bc = ids(s(q.o(), "bcIdListStr"));
            return t("cars").removeIf(r -> bc.contains(s(r, "bcId"))) ? done("删除成功") : env("1", "购物车中没有这些商品", null, 0, 0);
        });

        // orders and payment (payment always answers unpaid: only markPaid pays)
        on("/rest/order/add", q -> {
            JSONObject u = me(q.o());
            List<JSONObject> rows = new ArrayList<>(), lines = new ArrayList<>();
            for (JSONObject it : arr(q.o(), "buyCarList")) {
                JSONObject r = get("cars", "bcId", s(it, "bcId"), "购物车商品不存在");
                if (!eq(r.get("userId"), u.get("id"))) throw err("购物车商品不存在");
                rows.add(r);
                lines.add(car(r).fluentPut("count", it.getIntValue("count") > 0 ? it.getIntValue("count") : r.getIntValue("count")));
            }
            JSONObject od = order(u, s(q.o(), "userAddrId"), lines, 1);
            t("cars").removeAll(rows);
            return env("0", "下单成功", List.of(od), 1, 1);
        });
        on("/rest/order/buyNow", q -> ok(List.of(order(me(q.o()), s(q.o(), "userAddrId"), List.of(line(q.o())), 1))));
        on("/rest/order/list", q -> page(where("orders", q.o(), "userId", "orderStatus"), q.p()));
        on("/rest/order/get", q -> ok(List.of(get("orders", "orderId", s(q.o(), "orderId"), "订单不存在"))));
        on("/rest/order/confirm", q -> {
            JSONObject od = get("orders", "orderId", s(q.o(), "orderId"), "订单不存在");
            if (od.getIntValue("orderStatus") != 1 && od.getIntValue("orderStatus") != 2) throw err("订单不能确认收货");
            od.put("orderStatus", 3);
            return done("已确认收货");
        });
        on("/alipay/createOrderApp", q -> {
            JSONObject od = unpaid(q.o());
            // Alipay's alipay.trade.app.pay order string carries out_trade_no and total_amount
            // inside biz_content, plus sign_type and an RSA signature over all parameters. This
            // stub puts them at top level with a fixed sign, so the Alipay SDK cannot pay with it.
            return ok(List.of("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + od.get("orderCode")
                    + "&total_amount=" + yuan(od.getLongValue("totalMoney")) + "&sign=stand-in"));
        });
        on("/wx/createOrderApp", q -> {
            JSONObject od = unpaid(q.o());
            String nonce = Long.toHexString(rnd.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay signs app payment parameters with the merchant's key. Here sign is only
            // the hex of Objects.hash over order code, nonce and timestamp, so the WeChat client
            // cannot complete the payment and the order stays unpaid.
            return ok(List.of(obj("prepay_id", "wx" + od.get("orderCode"), "nonce_str", nonce, "timestamp", ts,
                    "sign", Integer.toHexString(Objects.hash(od.get("orderCode"), nonce, ts)).toUpperCase(), "package", "Sign=WXPay")));
        });
        on("/alipay/queryOrder|/wx/queryOrder", q -> ok(List.of(get("orders", "orderCode", s(q.o(), "orderCode"), "订单不存在"))));

        // addresses
        on("/rest/userAddr/list", q -> ok(all("addrs", "userId", me(q.o()).get("id")).sorted((a, b) -> b.getIntValue("isDefault") - a.getIntValue("isDefault")).toList()));
        on("/rest/userAddr/add|/rest/userAddr/update", q -> {
            JSONObject o = q.o(), u = me(o);
            need(o, "name", "mobile", "addr");
            if (q.x().getRequestURI().getPath().endsWith("update")) need(o, "uaId");
            JSONObject a = o.containsKey("uaId") ? all("addrs", "userId", u.get("id")).filter(r -> eq(r.get("uaId"), s(o, "uaId"))).findFirst().orElseThrow(() -> err("地址不存在"))
                    : add("addrs", "uaId", obj("userId", u.get("id")));
            copy(a, o, "name", "mobile", "addr", "provinceName", "cityName", "areaName", "provinceCode", "cityCode", "areaCode");
            a.put("isDefault", o.getIntValue("isDefault"));
            defaults(u.get("id"), a);
            return done("保存成功");
        });
        on("/rest/userAddr/delete", q -> {
            JSONObject a = get("addrs", "uaId", s(q.o(), "uaId"), "地址不存在");
            t("addrs").remove(a);
            defaults(a.get("userId"), null);
            return done("删除成功");
        });

        // services: workers, designers, companies, cases
        on("/rest/dic/list", q -> ok(where("dics", q.o(), "groupName").toList()));
        on("/rest/userJob/listWithCase", q -> page(where("jobs", q.o(), "roleId", "provinceCode", "cityCode", "areaCode", "workType").map(this::job), q.p()));
        on("/rest/merchant/list", q -> page(where("merchants", q.o(), "merType", "provinceCode", "cityCode", "areaCode")
                .map(m -> cp(m).fluentPut("dcaseList", all("cases", "merId", m.get("merId")).toList())), q.p()));
        on("/rest/dcase", q -> page(where("cases", q.o(), "userId", "merId", "checkStatus"), q.p()));
        on("/rest/dcase/mlist/*", q -> ok(list(get("cases", "dcId", q.arg(), "案例不存在"), "materials")));

        // tenders
        on("/rest/tenderItem/list", q -> ok(tree("tenderItems", "ttItemId", s(q.o(), "pid").isEmpty() ? "0" : s(q.o(), "pid"))));
        on("/rest/tender/add", q -> {
            JSONObject o = q.o(), u = me(o);
            need(o, "fullName", "mobile", "provinceCode", "acreage", "tenderType", "taskType");
            JSONObject td = obj("userId", u.get("id"), "isSelect", 0, "pubDate", System.currentTimeMillis(), "detailList", arr(o, "detailList"));
            copy(td, o, "provinceCode", "cityCode", "areaCode", "provinceName", "cityName", "areaName", "fullName", "mobile", "acreage", "price", "tenderType", "taskType", "brief");
            add("tenders", "ttId", td);
            for (JSONObject m : arr(o, "priceList"))
                add("tenderPrices", "tpId", obj("ttId", td.get("ttId"), "merId", m.get("merId"),
                        "merName", get("merchants", "merId", m.get("merId"), "装修公司不存在").get("merName"), "price", "", "isSelect", 0));
            return done("发布成功");
        });
        on("/rest/tender/list", q -> page(where("tenders", q.o(), "provinceCode", "cityCode", "areaCode", "tenderType", "taskType").map(this::tender), q.p()));
        on("/rest/tender/manage", q -> ok(all("tenders", "userId", me(q.o()).get("id")).sorted((a, b) -> cmp(b.get("pubDate"), a.get("pubDate"))).map(this::tender).toList()));
        on("/rest/tender/get", q -> ok(List.of(tender(get("tenders", "ttId", s(q.o(), "ttId"), "招标不存在")))));
        on("/rest/tenderPrice/get", q -> {
            JSONObject m = one("merchants", "userId", me(q.o()).get("id"));
            return ok(m == null ? List.of() : where("tenderPrices", q.o(), "ttId").filter(r -> eq(r.get("merId"), m.get("merId"))).toList());
        });
        on("/rest/tenderPrice/update", q -> {
            JSONObject m = get("merchants", "userId", me(q.o()).get("id"), "您不是装修公司"), td = get("tenders", "ttId", s(q.o(), "ttId"), "招标不存在");
            JSONObject r = where("tenderPrices", q.o(), "ttId").filter(x -> eq(x.get("merId"), m.get("merId"))).findFirst().orElseThrow(() -> err("未受邀参与此招标"));
            need(q.o(), "price");
            if (td.getIntValue("isSelect") == 1) throw err("招标已结束");
            r.put("price", s(q.o(), "price"));
            return done("报价成功");
        });
        on("/rest/tenderPrice/list", q -> ok(where("tenderPrices", q.o(), "ttId").toList()));
        on("/rest/tenderPrice/select", q -> {
            JSONObject td = get("tenders", "ttId", s(q.o(), "ttId"), "招标不存在");
            if (!eq(td.get("userId"), me(q.o()).get("id"))) throw err("只能选择自己发布的招标");
            JSONObject r = where("tenderPrices", q.o(), "ttId", "merId").findFirst().orElseThrow(() -> err("该公司未参与此招标"));
            if (s(r, "price").isEmpty()) throw err("该公司尚未报价");
            all("tenderPrices", "ttId", td.get("ttId")).forEach(x -> x.put("isSelect", x == r ? 1 : 0));
            td.put("isSelect", 1);
            return done("已选定");
        });

        // merchant stores and devices
        on("/rest/shop/add", q -> {
            need(q.o(), "shName", "addr");
            add("shops", "shId", obj("userId", me(q.o()).get("id"), "shName", s(q.o(), "shName"), "addr", s(q.o(), "addr")));
            return done("添加成功");
        });
        on("/rest/shop/list", q -> ok(all("shops", "userId", me(q.o()).get("id")).map(sh -> cp(sh).fluentPut("deviceEnt", one("devices", "shopId", sh.get("shId")))).toList()));
        on("/rest/device/add", q -> {
            JSONObject u = me(q.o()), sh = get("shops", "shId", s(q.o(), "shopId"), "店铺不存在");
            if (!eq(sh.get("userId"), u.get("id"))) throw err("店铺不存在");
            if (one("devices", "shopId", sh.get("shId")) != null) throw err("该店铺已申请设备");
            JSONObject d = add("devices", "devId", obj("shopId", sh.get("shId"), "userId", u.get("id"), "checkStatus", 1, "conf", "标准版"));
            d.fluentPut("devCode", String.format("D%04d", d.getIntValue("devId"))).put("applyDate", d.get("createDate"));
            return env("0", "申请已提交", List.of(cp(sh).fluentPut("deviceEnt", d)), 1, 1);
        });
        on("/rest/device/list", q -> {
            Object me = me(q.o()).get("id");
            return ok(all("devices", "userId", me).map(d -> cp(d).fluentPut("shop", one("shops", "shId", d.get("shopId")))
                    .fluentPut("userStaticVO", stat(all("users", "devId", d.get("devId")).toList(), me))).toList());
        });
        on("/rest/device/get", q -> ok(List.of(cp(get("devices", "devId", s(q.o(), "devId"), "设备不存在")).fluentPut("shop",
                one("shops", "shId", one("devices", "devId", s(q.o(), "devId")).get("shopId"))))));
        on("/rest/device/listUserStatic", q -> {
            JSONObject d = get("devices", "devId", s(q.o(), "devId"), "设备不存在");
            return page(all("users", "devId", d.get("devId")).map(u -> single(u, d.get("userId"))), q.p());
        });

        // promotion
        on("/rest/user/userStatic", q -> { // status: the app's intent code, 1 strong, 2 medium, 3 none, 0 not followed up
            Object me = me(q.o()).get("id");
            String st = s(q.o(), "status");
            return page(subs(me).stream().filter(u -> st.isEmpty() || (4 - Integer.parseInt(st)) % 4 == u.getIntValue("trackStatus")).map(u -> single(u, me)), q.p());
        });
        on("/rest/trackUser/list", q -> { Object me = me(q.o()).get("id"); return page(subs(me).stream().map(u -> single(u, me)), q.p()); });
        on("/rest/user/extendStatic", q -> {
            Object me = me(q.o()).get("id");
            List<JSONObject> l1 = subs(me), l2 = below(l1), l3 = below(l2), rows = new ArrayList<>();
            for (List<JSONObject> lv : List.of(l1, l2, l3)) rows.add(stat(lv, me).fluentPut("grade", rows.size() + 1));
            return ok(rows);
        });
        on("/rest/user/subMerchant", q -> {
            Object me = me(q.o()).get("id");
            return page(subs(me).stream().filter(StubServer::merchant).map(m -> {
                List<JSONObject> l1 = subs(m.get("id")), l2 = below(l1);
                JSONObject st = stat(l1, me), s2 = stat(l2, me), shop = one("merchants", "userId", m.get("id"));
                long comm = sum(tradesFrom(List.of(m), me), "commissionMoney");
                return st.fluentPut("name", m.get("fullName")).fluentPut("mobile", m.get("mobile")).fluentPut("addr", shop == null ? "" : shop.get("addr"))
                        .fluentPut("commission", st.getLongValue("commission") + comm).fluentPut("consumeMoney", st.getLongValue("consumeMoney") + sum(tradesFrom(List.of(m), me), "consumeMoney"))
                        .fluentPut("merchantCountSub", st.get("merchantCount")).fluentPut("customerCountSub", st.get("customerCount"))
                        .fluentPut("merchantCountThree", s2.get("merchantCount")).fluentPut("customerCountThree", s2.get("customerCount"));
            }), q.p());
        });
        on("/rest/user/profit", q -> page(all("trades", "userId", me(q.o()).get("id")).sorted((a, b) -> cmp(b.get("createDate"), a.get("createDate"))).map(tr -> {
            JSONObject src = one("users", "id", tr.get("srcUser"));
            return cp(tr).fluentPut("sourceUserId", tr.get("srcUser")).fluentPut("sourceUserMobile", src == null ? "" : src.get("mobile"))
                    .fluentPut("sourceUserAvatar", src == null ? "" : src.get("avatar")).fluentPut("profitPrice", tr.getDoubleValue("commissionMoney")).fluentPut("des", tr.get("remark"));
        }), q.p()));
        on("/rest/tradeRecord/list", q -> page(all("trades", "userId", me(q.o()).get("id")).sorted((a, b) -> cmp(b.get("createDate"), a.get("createDate"))), q.p()));
        on("/rest/tradeRecord/getStatic", q -> ok(List.of(balance(me(q.o()).get("id")))));

        // lottery
        on("/rest/lkk/const/listCat", q -> ok(t("lkkCats")));
        on("/rest/lkk/const/listRegion", q -> ok(all("regions", "pcode", s(q.o(), "pcode").isEmpty() ? "-1" : s(q.o(), "pcode")).toList()));
        on("/rest/lkk/pro/listUnCompPro|/rest/lkk/pro/listPro", q -> {
            String kw = s(q.o(), "keyword");
            boolean open = q.x().getRequestURI().getPath().contains("UnComp");
            return page(where("lkkPros", q.o(), "categorys", "countytr").filter(p -> kw.isEmpty() || p.getString("title").contains(kw))
                    .filter(p -> !open || (eq(p.get("state"), "0") && p.getIntValue("endNum") > 0)).map(p -> lkk(p, q.o())), q.p());
        });
        on("/rest/lkk/pro/getProductWaitCount", q -> ok(List.of(obj("count", all("lkkPros", "state", "0").count()))));
        on("/rest/lkk/pro/getPro", q -> ok(List.of(lkk(get("lkkPros", "productno", s(q.o(), "productId"), "商品不存在"), q.o()))));
        on("/rest/lkk/lottery/list", q -> page(where("lkkPros", q.o(), "state").map(this::lottery), q.p()));
        on("/rest/lkk/lottery/listMy", q -> {
            String uid = s(q.o(), "buyerUserrCode").isEmpty() ? lastUser : s(q.o(), "buyerUserrCode");
            Set<Object> mine = all("orders", "userId", uid).filter(od -> od.getIntValue("srcType") == 5 && od.getIntValue("orderStatus") > 0)
                    .map(od -> od.get("productno")).collect(Collectors.toSet());
            return page(t("lkkPros").stream().filter(p -> mine.contains(p.get("productno"))).map(this::lottery), q.p());
        });
        on("/rest/lkk/lottery/queryByOrderId", q -> {
            JSONObject od = get("orders", "orderId", s(q.o(), "orderId"), "订单不存在");
            return page(all("lkkPros", "productno", od.get("productno")).map(this::lottery), q.p());
        });
        on("/rest/lkk/lottery/queryByProId", q -> page(all("lkkPros", "productno", s(q.o(), "productId")).map(this::lottery), q.p()));
        on("/rest/lkk/order/add", q -> {
            JSONObject p = get("lkkPros", "productno", s(q.o(), "productId"), "商品不存在");
            if (!eq(p.get("state"), "0") || p.getIntValue("endNum") <= 0) throw err("已售罄");
            long price = Math.round(p.getDoubleValue("price") * 100);
            JSONObject l = obj("proId", p.get("productno"), "proName", p.get("title"), "proLogo", p.get("imgUrl"), "skuStr", "", "unitPrice", price,
                    "count", 1, "merchantId", 0, "merchantName", p.get("sellerShopName"));
            JSONObject od = order(me(q.o()), s(q.o(), "uaId"), List.of(l), 5).fluentPut("productno", p.get("productno"));
            return ok(List.of(obj("payUrl", "$H/pay/" + od.get("orderCode"), "orderCode", od.get("orderCode"), "orderId", od.get("orderId"))));
        });
        on("/rest/lkk/order/conPay", q -> ok(List.of(obj("payUrl", "$H/pay/" + unpaid(q.o()).get("orderCode"), "orderCode", s(q.o(), "orderCode")))));

        // income and withdrawal (paths chosen here, in the API's pattern, for the pay/* screens)
        on("/rest/income/get", q -> {
            JSONObject u = me(q.o()), b = balance(u.get("id"));
            return ok(List.of(b.fluentPut("money", yuan(b.getLongValue("remainMoney"))).fluentPut("accountStatus", s(u, "payPwd").isEmpty() ? "0" : "1")));
        });
        on("/rest/income/list", q -> page(all("trades", "userId", me(q.o()).get("id")).map(tr -> cp(tr).fluentPut("id", tr.get("tnId"))
                .fluentPut("money", tr.get("commissionMoney")).fluentPut("des", tr.get("remark"))).sorted((a, b) -> cmp(b.get("createDate"), a.get("createDate"))), q.p()));
        on("/rest/account/list", q -> ok(all("accounts", "userId", me(q.o()).get("id")).toList()));
        on("/rest/account/add", q -> {
            JSONObject o = q.o(), u = me(o);
            boolean wx = "WX".equalsIgnoreCase(s(o, "type")) || !s(o, "code").isEmpty();
            if (!wx) need(o, "account", "name");
            else need(o, "code");
            add("accounts", "id", obj("userId", u.get("id"), "type", wx ? "WX" : "ALI", "account", wx ? "wx-" + s(o, "code") : s(o, "account"),
                    "name", wx ? u.get("fullName") : s(o, "name"), "rate", wx ? "0.006" : "0.01"));
            return done("添加成功");
        });
        on("/rest/account/delete", q -> {
            Object uid = me(q.o()).get("id");
            return t("accounts").removeIf(a -> eq(a.get("id"), s(q.o(), "id")) && eq(a.get("userId"), uid)) ? done("删除成功") : env("1", "账号不存在", null, 0, 0);
        });
        on("/rest/user/setPayPwd", q -> {
            JSONObject u = me(q.o());
            if (!s(q.o(), "payPwd").matches("\\d{6}")) throw err("提现密码为6位数字");
            if (!verified.remove(u.getString("mobile"))) throw err("请先验证手机号");
            u.put("payPwd", s(q.o(), "payPwd"));
            return done("设置成功");
        });
        on("/rest/withdraw/add", q -> {
            JSONObject o = q.o(), u = me(o), a = get("accounts", "id", s(o, "accountId"), "请选择提现账号");
            if (!eq(a.get("userId"), u.get("id"))) throw err("请选择提现账号");
            if (s(u, "payPwd").isEmpty()) throw err("请先设置提现密码");
            if (o.containsKey("payPwd") && !eq(u.get("payPwd"), s(o, "payPwd"))) throw err("提现密码错误");
            long amount = o.getLongValue("amount");
            if (amount <= 0) throw err("请检查金额");
            if (amount > balance(u.get("id")).getLongValue("remainMoney")) throw err("可提现金额不足");
            add("withdraws", "wdId", obj("userId", u.get("id"), "accountId", a.get("id"), "accountName", a.get("name"), "type", a.get("type"),
                    "amount", amount, "fee", Math.round(amount * a.getDoubleValue("rate")), "status", "0"));
            return done("提现申请成功");
        });
        on("/rest/withdraw/list", q -> page(all("withdraws", "userId", me(q.o()).get("id")).sorted((a, b) -> cmp(b.get("createDate"), a.get("createDate"))), q.p()));
    }

    void check(JSONObject o) {
        need(o, "mobile", "mcode");
        if (!eq(sms.get(s(o, "mobile")), s(o, "mcode"))) throw err("验证码错误");
        sms.remove(s(o, "mobile"));
    }
    /** Keeps exactly one default address per user (the given one if it asks, else the first). */
    void defaults(Object uid, JSONObject pick) {
        List<JSONObject> as = all("addrs", "userId", uid).toList();
        JSONObject def = pick != null && pick.getIntValue("isDefault") == 1 ? pick
                : as.stream().filter(a -> a.getIntValue("isDefault") == 1).findFirst().orElse(as.isEmpty() ? null : as.get(0));
        as.forEach(a -> a.put("isDefault", a == def ? 1 : 0));
    }
}
