// Stand-in for the shop back end and the document-render service, for local runs and tests; not the real server.
package fabricstub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.*;
import java.util.zip.*;

/** In-memory REST stub: envelope {"code","msg","data"}, seed from stubs/seed.json, loopback only. */
public final class StubServer {
  private static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
  private static final Set<String> ROUTES = Set.of("POST login", "POST user/sendTextCode", "GET app/checkAppVersion",
      "GET contact_company/list", "GET contact_company/getInfo", "GET product/list", "GET product/search", "GET product/getInfo",
      "GET warehouse/list", "GET company_user/list", "GET sales_order/list", "GET sales_order/getInfo", "POST sales_order/add",
      "POST sales_order/submit", "POST sales_order/cancelSubmit", "POST sales_order/del", "POST doc/render/pdf-by-category");
  private static final SecureRandom RND = new SecureRandom();
  private final Object lock = new Object();
  private final JsonObject seed;
  private final JsonArray users, companyUsers, warehouses, customers, products, orders;
  private final Map<String, JsonObject> tokens = new HashMap<>();
  private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
  private final int latest;
  private volatile boolean apkFails;
  private final Map<String, Long> delays = new ConcurrentHashMap<>();
  private long nextOrderId;
  private HttpServer server;
  private ExecutorService pool;

  private StubServer(JsonObject seed, int latest) {
    this.seed = seed; this.latest = latest;
    users = seed.getAsJsonArray("users"); companyUsers = seed.getAsJsonArray("companyUsers");
    warehouses = seed.getAsJsonArray("warehouses"); customers = seed.getAsJsonArray("customers");
    products = seed.getAsJsonArray("products"); orders = seed.getAsJsonArray("orders");
    for (JsonElement o : orders) nextOrderId = Math.max(nextOrderId, o.getAsJsonObject().get("id").getAsLong());
    nextOrderId++;
  }

  public static StubServer start(int port, int latestVersionCode) throws IOException {
    String text = Files.readString(Path.of("stubs/seed.json"), StandardCharsets.UTF_8);
    StubServer s = new StubServer(JsonParser.parseString(text).getAsJsonObject(), latestVersionCode);
    s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    s.pool = Executors.newFixedThreadPool(4);
    s.server.setExecutor(s.pool);
    s.server.createContext("/", s::handle);
    s.server.start();
    return s;
  }

  public int port() { return server.getAddress().getPort(); }
  public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }
  public String renderUrl() { return baseUrl() + "doc/render/pdf-by-category"; }
  public String codeFor(String mobile) { synchronized (lock) { return lastCodes.get(mobile); } }
  public void revokeTokens() { synchronized (lock) { tokens.clear(); } }
  public void setApkFails(boolean fails) { apkFails = fails; }
  /** Holds each answer to the API route [route] (e.g. "product/getInfo") back for [ms], as a slow network would. */
  public void delay(String route, long ms) { delays.put(route, ms); }

  @SuppressWarnings("unchecked")
  public List<Map<String, Object>> orders() {
    synchronized (lock) {
      List<Map<String, Object>> out = new ArrayList<>();
      for (JsonElement o : orders) out.add(GSON.fromJson(o, Map.class));
      return out;
    }
  }

  public void stop() { server.stop(0); pool.shutdownNow(); }

  public static void main(String[] args) throws IOException {
    StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 3);
    System.out.println(s.baseUrl());
  }

  // ---------------------------------------------------------------- HTTP plumbing

  /** A finished answer: HTTP status, content type, bytes. */
  private record Reply(int status, String type, byte[] body) {}

  private static Reply json(int status, int code, String msg, Object data) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code); o.addProperty("msg", msg); o.add("data", GSON.toJsonTree(data));
    return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
  }
  private static Reply ok(Object data) { return json(200, 200, "ok", data); }
  private static Reply fail(int code, String msg) { return json(200, code, msg, null); }

  private void handle(HttpExchange ex) throws IOException {
    Reply r;
    try {
      r = route(ex);
    } catch (JsonParseException | IllegalStateException | NumberFormatException | NullPointerException
             | UnsupportedOperationException e) {
      r = json(400, 400, "bad request: " + e.getMessage(), null);
    } catch (Exception e) {
      r = json(500, 500, String.valueOf(e), null);
    }
    ex.getResponseHeaders().set("Content-Type", r.type());
    ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
    try (OutputStream os = ex.getResponseBody()) { os.write(r.body()); }
  }

  private Reply route(HttpExchange ex) throws IOException, InterruptedException {
    String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
    byte[] raw = ex.getRequestBody().readAllBytes();
    if (method.equals("GET") && path.matches("/files/app-\\d+\\.apk")) {
      return apkFails ? new Reply(500, "text/plain", "apk failure".getBytes()) : new Reply(200, "application/vnd.android.package-archive", apk());
    }
    String p = path.startsWith("/api/") ? path.substring(5) : "";
    Thread.sleep(delays.getOrDefault(p, 0L));
    if (!ROUTES.contains(method + " " + p)) return notFound();
    if (p.equals("doc/render/pdf-by-category")) return render(raw);
    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
    synchronized (lock) {
      if (p.equals("login")) return login(parseObject(raw));
      if (p.equals("user/sendTextCode")) return sendCode(parseObject(raw));
      // The update check runs at the app's start, before anybody logs in.
      if (!p.equals("app/checkAppVersion") && !tokens.containsKey(Objects.toString(ex.getRequestHeaders().getFirst("token"), "")))
        return json(401, 401, "未登录或登录已过期", null);
      return method.equals("GET") ? get(p, q) : post(p, parseObject(raw));
    }
  }

  private static Reply notFound() { return json(404, 404, "not found", null); }

  private static JsonObject parseObject(byte[] raw) {
    JsonElement e = raw.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
    if (!e.isJsonObject()) throw new JsonParseException("JSON object body expected");
    return e.getAsJsonObject();
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw != null) for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
    return m;
  }

  // ---------------------------------------------------------------- helpers

  private static String str(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }
  private static long num(JsonObject o, String k) { String s = str(o, k); return s.isEmpty() ? 0 : (long) Double.parseDouble(s); }
  private static double dbl(JsonObject o, String k) { String s = str(o, k); return s.isEmpty() ? 0 : Double.parseDouble(s); }
  private static double round2(double d) { return new java.math.BigDecimal(Double.toString(d)).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue(); }
  private static int intOr(String s, int def) { return s == null || s.isEmpty() ? def : Integer.parseInt(s); }
  private static boolean has(String hay, String needle) { return hay != null && hay.contains(needle); }

  private static JsonObject byId(JsonArray arr, String key, long id) {
    for (JsonElement e : arr) if (num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
    return null;
  }

  private static Stream<JsonObject> stream(JsonArray a) { return a.asList().stream().map(JsonElement::getAsJsonObject); }

  /** data = {"list": page, "total": matches before paging}. */
  private static Reply page(Stream<JsonObject> s, Map<String, String> q, int defSize) {
    List<JsonObject> all = s.collect(Collectors.toList());
    int no = Math.max(1, intOr(q.get("pageNo"), 1)), size = Math.max(1, intOr(q.get("pageSize"), defSize));
    int from = (int) Math.min(all.size(), (long) (no - 1) * size), to = Math.min(all.size(), from + size);
    return ok(Map.of("list", all.subList(from, to), "total", all.size()));
  }

  private static Reply info(JsonObject o, String what) {
    return o == null ? fail(404, what + "不存在") : ok(Map.of("info", o));
  }

  // ---------------------------------------------------------------- auth

  private Reply login(JsonObject b) {
    String who = str(b, "Mobile");
    JsonObject user = null;
    if ("password".equals(str(b, "loginType"))) {
      for (JsonElement e : users) {
        JsonObject u = e.getAsJsonObject();
        if ((who.equals(str(u, "account")) || who.equals(str(u, "mobile"))) && str(u, "password").equals(str(b, "password"))) user = u;
      }
      if (who.isEmpty() || user == null) return fail(400, "账号或密码错误");
    } else {
      String code = pendingCodes.get(who);
      if (code == null || !code.equals(str(b, "verificationCode"))) return fail(400, "验证码错误");
      pendingCodes.remove(who);
      user = stream(users).filter(u -> who.equals(str(u, "mobile"))).findFirst().orElse(null);
      if (user == null) return fail(400, "该手机号未注册");
    }
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, user);
    JsonObject company = seed.getAsJsonObject("company");
    Map<String, Object> u = new LinkedHashMap<>();
    u.put("token", token); u.put("userId", num(user, "userId")); u.put("companyId", num(company, "id"));
    u.put("companyName", str(company, "name")); u.put("name", str(user, "name")); u.put("mobile", str(user, "mobile"));
    return ok(u);
  }

  private Reply sendCode(JsonObject b) {
    String mobile = str(b, "mobile");
    if (!mobile.matches("\\d{11}")) return fail(400, "手机号格式错误");
    String code = String.format("%06d", RND.nextInt(1_000_000));
    pendingCodes.put(mobile, code); lastCodes.put(mobile, code);
    System.out.println("SMS code for " + mobile + ": " + code);
    return ok(null);
  }

  // ---------------------------------------------------------------- GET endpoints

  private Reply get(String p, Map<String, String> q) {
    String kw = q.getOrDefault("keyword", "");
    switch (p) {
      case "app/checkAppVersion": {
        boolean newer = latest > intOr(q.get("versionCode"), 0);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("status", newer ? 1 : 0);
        v.put("url", newer ? "http://127.0.0.1:" + port() + "/files/app-" + latest + ".apk" : "");
        v.put("content", newer ? "版本 " + latest + "：\n1. 优化开单流程\n2. 修复已知问题" : "");
        return ok(v);
      }
      case "contact_company/list": {
        String type = q.getOrDefault("type", "");
        return page(stream(customers).filter(c -> type.isEmpty() || type.equals(str(c, "type")))
            .filter(c -> kw.isEmpty() || has(str(c, "name"), kw) || (c.get("infos") instanceof JsonArray a
                && stream(a).anyMatch(i -> has(str(i, "value"), kw)))), q, 20);
      }
      case "contact_company/getInfo": return info(byId(customers, "id", Long.parseLong(q.get("id"))), "客户");
      case "product/list": {
        String name = q.getOrDefault("name", "");
        return page(stream(products).filter(x -> has(str(x, "name"), name)).filter(productMatch(kw)), q, 20);
      }
      case "product/search": {
        Map<String, String> q1 = new HashMap<>(q); q1.put("pageNo", "1");
        return page(stream(products).filter(productMatch(kw)), q1, 50);
      }
      case "product/getInfo": return info(byId(products, "id", Long.parseLong(q.get("id"))), "产品");
      case "warehouse/list": return page(stream(warehouses), Map.of(), 1000);
      case "company_user/list": return page(stream(companyUsers), q, 100);
      case "sales_order/list": {
        String sn = q.getOrDefault("sn", ""), draft = q.getOrDefault("isDraft", ""), client = q.getOrDefault("clientId", "");
        return page(stream(orders)
            .filter(o -> kw.isEmpty() || has(str(o, "sn"), kw) || has(str(o, "clientName"), kw))
            .filter(o -> sn.isEmpty() || sn.equals(str(o, "sn")))
            .filter(o -> draft.isEmpty() || Boolean.parseBoolean(draft) == o.get("isDraft").getAsBoolean())
            .filter(o -> client.isEmpty() || Long.parseLong(client) == num(o, "clientId"))
            .sorted(Comparator.comparingLong((JsonObject o) -> num(o, "ct")).thenComparingLong(o -> num(o, "id")).reversed()), q, 20);
      }
      case "sales_order/getInfo": return info(byId(orders, "id", Long.parseLong(q.get("id"))), "销售单");
      default: return notFound();
    }
  }

  private static Predicate<JsonObject> productMatch(String kw) {
    return x -> kw.isEmpty() || has(str(x, "name"), kw) || has(str(x, "code"), kw);
  }

  // ---------------------------------------------------------------- POST endpoints

  private Reply post(String p, JsonObject b) {
    if (p.equals("sales_order/add")) return addOrder(b);
    JsonObject o = byId(orders, "id", num(b, "id"));
    if (o == null) return fail(404, "销售单不存在");
    boolean draft = o.get("isDraft").getAsBoolean();
    switch (p) {
      case "sales_order/submit":
        if (!draft) return fail(400, "单据已提交");
        break;
      case "sales_order/cancelSubmit":
        if (draft) return fail(400, "单据未提交");
        break;
      default:
        orders.remove(o);
        return ok(null);
    }
    o.addProperty("isDraft", !draft);
    o.addProperty("ut", System.currentTimeMillis());
    return ok(null);
  }

  private Reply addOrder(JsonObject b) {
    JsonArray lines = b.get("productList") instanceof JsonArray a ? a : new JsonArray();
    if (lines.isEmpty()) return fail(400, "请添加商品");
    JsonObject o = new JsonObject();
    long id = nextOrderId++, now = System.currentTimeMillis();
    long clientId = num(b, "clientId"), salesmanId = num(b, "salesmanId"), whId = num(b, "warehouseId");
    JsonObject client = byId(customers, "id", clientId), sm = byId(companyUsers, "userId", salesmanId), wh = byId(warehouses, "id", whId);
    String sn = str(b, "sn");
    o.addProperty("id", id);
    o.addProperty("sn", sn.isEmpty() ? "XS" + now : sn);
    o.addProperty("clientId", clientId);
    o.addProperty("clientName", client == null ? "" : str(client, "name"));
    o.addProperty("salesmanId", salesmanId);
    o.addProperty("salesmanName", sm == null ? "" : str(sm, "name"));
    for (String k : List.of("mobile", "date", "deliveryDate", "shippingAddress", "remark")) o.addProperty(k, str(b, k));
    o.addProperty("warehouseId", whId);
    o.addProperty("warehouseName", wh == null ? "" : str(wh, "name"));
    o.addProperty("isDraft", b.has("isDraft") && b.get("isDraft").getAsBoolean());
    JsonArray pl = new JsonArray();
    double total = 0;
    for (JsonElement e : lines) {
      JsonObject l = e.getAsJsonObject().deepCopy();
      double amount = round2(dbl(l, "count") * dbl(l, "price"));
      l.addProperty("amount", amount);
      total += amount;
      pl.add(l);
    }
    total = round2(total);
    o.add("productList", pl);
    o.addProperty("contractAmount", total);
    o.addProperty("receivedAmount", 0.0);
    o.addProperty("deliveredAmount", 0.0);
    o.addProperty("unreceivedAmount", total);
    o.addProperty("receiptStatus", "unreceived");
    o.addProperty("ct", now);
    o.addProperty("ut", now);
    orders.add(o);
    return ok(id);
  }

  // ---------------------------------------------------------------- files: APK and PDF

  private static byte[] apk() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(bos)) {
      z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
      z.write("<manifest package=\"cn.obvonex.fabric.pad\"/> stub apk, not installable\n".getBytes(StandardCharsets.UTF_8));
      z.closeEntry();
    }
    return bos.toByteArray();
  }

  private static Reply render(byte[] raw) {
    JsonObject d;
    try {
      d = parseObject(raw).getAsJsonObject("data");
    } catch (RuntimeException e) {
      d = null;
    }
    if (d == null) return new Reply(400, "text/plain; charset=utf-8", "JSON body with a data object expected".getBytes());
    JsonObject h = d.get("header") instanceof JsonObject x ? x : new JsonObject();
    JsonObject sum = d.get("summary") instanceof JsonObject x ? x : new JsonObject();
    JsonObject co = d.get("company") instanceof JsonObject x ? x : new JsonObject();
    List<String> text = new ArrayList<>(List.of(str(co, "name"), "Sales order " + str(d, "doc_number"),
        "Client: " + str(h, "clientName") + "   Salesman: " + str(h, "salesmanName"),
        "Date: " + str(h, "date") + "   Warehouse: " + str(h, "warehouseName"), "Remark: " + str(h, "remark"), "",
        "#  Product  Color  Spec  Qty  Unit price  Amount"));
    if (d.get("lines") instanceof JsonArray ls) for (JsonElement e : ls) {
      JsonObject l = e.isJsonObject() && e.getAsJsonObject().get("lineData") instanceof JsonObject x ? x : new JsonObject();
      text.add(String.join("  ", str(l, "index"), str(l, "productName"), str(l, "colorName"), str(l, "spec"),
          str(l, "totalQuantity") + " " + str(l, "unit"), str(l, "unitPrice"), str(l, "amount")));
    }
    text.add("");
    text.add("Total quantity: " + str(sum, "totalQuantity") + "   Total amount: " + str(sum, "totalAmount"));
    return new Reply(200, "application/pdf", pdf(text));
  }

  /** One A4 page of Helvetica text; non-ASCII characters become '?'. */
  static byte[] pdf(List<String> lines) {
    StringBuilder cs = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td\n");
    for (String line : lines.subList(0, Math.min(lines.size(), 55))) {
      StringBuilder t = new StringBuilder();
      for (char c : line.toCharArray()) {
        if (c == '(' || c == ')' || c == '\\') t.append('\\').append(c);
        else t.append(c >= 32 && c < 127 ? c : '?');
      }
      cs.append('(').append(t).append(") Tj T*\n");
    }
    cs.append("ET\n");
    String[] objs = {
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
        "<< /Length " + cs.length() + " >>\nstream\n" + cs + "endstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
    StringBuilder out = new StringBuilder("%PDF-1.4\n");
    int[] offsets = new int[objs.length];
    for (int i = 0; i < objs.length; i++) {
      offsets[i] = out.length();
      out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
    }
    int xref = out.length();
    out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
    for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
    out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return out.toString().getBytes(StandardCharsets.US_ASCII);
  }
}
