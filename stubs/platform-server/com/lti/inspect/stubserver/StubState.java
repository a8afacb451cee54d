/*
 * Stand-in for the platform's REST server: the in-memory state behind it. Inspectors, codes,
 * tokens, files, wallets and messages start empty; orders, articles, dictionaries, areas, fields of
 * expertise and versions come from seed.json, as only the platform's other users create those.
 */
package com.lti.inspect.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lti.inspect.stubserver.PlatformStubServer.Fail;
import com.lti.inspect.stubserver.PlatformStubServer.Req;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * All state of the stand-in. Every handler runs while holding this object's monitor.
 */
public class StubState {

    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final long LOCK_MS = 30 * 60 * 1000L;
    static final int MAX_PASSWORD_ERRORS = 5;
    /** How long a token stays valid; tests may shorten it to see 101004. */
    public long tokenTtlMs = 7L * 24 * 60 * 60 * 1000;

    private static final Pattern RELATIVE_DAY = Pattern.compile("^today([+-]\\d+)?( \\d{2}:\\d{2}(:\\d{2})?)?$");

    final String baseUrl;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final Map<String, Inspector> byPhone = new LinkedHashMap<>();
    final Map<String, Inspector> byId = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> lastNotices = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> reports = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<JsonObject> broadcasts = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private int nextId = 1000;

    StubState(String seedText, String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = resolve(JsonParser.parseString(seedText)).getAsJsonObject();
        for (JsonElement e : arr(seed, "orders")) {
            JsonObject o = e.getAsJsonObject();
            orders.put(str(o, "orderId"), o);
        }
        for (JsonElement e : arr(seed, "messages")) {
            broadcasts.add(e.getAsJsonObject());
        }
    }

    // ---- records ----

    /** A registered inspector and everything the app keeps for one. */
    static final class Inspector {
        String id;
        String phone;
        String password;
        String nickname = "";
        String sex = "";
        String birthday = "";
        String place = "";
        String email = "";
        String headImg = "";
        String level = "1";
        String isAuthentication = "1";
        String identityCardStatus = "0";
        String referralCode;
        String referrerId = "";
        String rongToken;
        String workYear = "";
        String englishLevel = "";
        long createdAt;
        int passwordErrors;
        long lockedUntil;
        long resetAllowedUntil;
        final List<String> firstFields = new ArrayList<>();
        final List<String> secondFields = new ArrayList<>();
        final List<String> examinePlaces = new ArrayList<>();
        final List<JsonObject> certificates = new ArrayList<>();
        final List<JsonObject> educations = new ArrayList<>();
        final List<JsonObject> experiences = new ArrayList<>();
        final List<JsonObject> bankCards = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();
        final List<JsonObject> integralLogs = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<String> readMessages = new HashSet<>();
        final Set<String> deletedMessages = new HashSet<>();
        final Set<String> tickets = new HashSet<>();
        final Set<String> verifiedTickets = new HashSet<>();
        final Map<String, Integer> cancelsByDay = new HashMap<>();

        String displayName() {
            return nickname.isEmpty() ? phone : nickname;
        }
    }

    static final class Session {
        final String inspectorId;
        final long issuedAt;
        String revoked;

        Session(String inspectorId, long issuedAt) {
            this.inspectorId = inspectorId;
            this.issuedAt = issuedAt;
        }
    }

    static final class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static final class StoredFile {
        final String id;
        final String name;
        final String type;
        final byte[] bytes;
        final String url;

        StoredFile(String id, String name, String type, byte[] bytes, String url) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
            this.url = url;
        }
    }

    static final class Content {
        final String type;
        final byte[] bytes;

        Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---- sessions and codes ----

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String randomToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    /** Sends a code as an SMS gateway would: it is logged to stdout and kept for checking. */
    String sendCode(String phone, String type) {
        String code = randomDigits(6);
        codes.put(phone + "|" + type, new Code(code, now()));
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return code;
    }

    /** Sends a notice by SMS to a customer's phone: logged to stdout and kept for checking. */
    void notice(String phone, String text) {
        lastNotices.put(phone, text);
        System.out.println("SMS to " + phone + ": " + text);
    }

    /** The last notice sent to this phone, or null; read by tests. */
    public synchronized String lastSmsTo(String phone) {
        return lastNotices.get(phone);
    }

    /** Fails with 102010 (wrong code) or 102011 (no code sent or expired). */
    void checkCode(String phone, String type, String code) throws Fail {
        Code c = codes.get(phone + "|" + type);
        if (c == null || now() - c.sentAt > CODE_TTL_MS) {
            throw new Fail("102011", "验证码已失效，请重新获取", "The verification code has expired, please request a new one");
        }
        if (!c.code.equals(code.trim())) {
            throw new Fail("102010", "验证码错误", "Wrong verification code");
        }
    }

    void dropCode(String phone, String type) {
        codes.remove(phone + "|" + type);
    }

    public synchronized String lastCodeFor(String phone) {
        return lastCodes.get(phone);
    }

    /** A new token for the inspector; older tokens of that inspector answer 101004 afterwards. */
    String issueToken(Inspector in) {
        for (Session s : sessions.values()) {
            if (s.inspectorId.equals(in.id) && s.revoked == null) {
                s.revoked = "elsewhere";
            }
        }
        String token = randomToken();
        sessions.put(token, new Session(in.id, now()));
        return token;
    }

    void revokeAll(Inspector in, String why) {
        for (Session s : sessions.values()) {
            if (s.inspectorId.equals(in.id) && s.revoked == null) {
                s.revoked = why;
            }
        }
    }

    /** The signed-in inspector: 101003 without a known token, 101004 when it expired or was replaced. */
    Inspector auth(Req r) throws Fail {
        String token = r.token();
        Session s = token.isEmpty() ? null : sessions.get(token);
        if (s == null) {
            throw new Fail("101003", "未登录，请先登录", "Not signed in, please sign in");
        }
        if ("elsewhere".equals(s.revoked)) {
            throw new Fail("101004", "您的账号已在其他设备登录，请重新登录", "Your account signed in on another device, please sign in again");
        }
        if ("password".equals(s.revoked)) {
            throw new Fail("101004", "密码已修改，请重新登录", "Your password was changed, please sign in again");
        }
        if (s.revoked != null || now() - s.issuedAt > tokenTtlMs) {
            throw new Fail("101004", "登录已过期，请重新登录", "Your session has expired, please sign in again");
        }
        return byId.get(s.inspectorId);
    }

    // ---- files ----

    StoredFile store(String name, String type, byte[] bytes) {
        String id = newId("F");
        String safe = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        StoredFile f = new StoredFile(id, name == null ? safe : name, type, bytes, baseUrl + "files/" + id + "/" + safe);
        files.put(id, f);
        return f;
    }

    /** GET answers for the server's own pages and files; null when the path names none. */
    synchronized Content staticContent(String rel, Map<String, String> query) {
        if (rel.startsWith("files/")) {
            String[] parts = rel.split("/");
            StoredFile f = parts.length > 1 ? files.get(parts[1]) : null;
            return f == null ? null : new Content(f.type, f.bytes);
        }
        if (!rel.startsWith("static/")) {
            return null;
        }
        String s = rel.substring("static/".length());
        if (s.equals("html/appRemark.html")) {
            String key = query.containsKey("remarkNo") ? query.get("remarkNo") : query.get("remarkType");
            JsonObject remarks = obj(seed, "remarks");
            if (key == null || !remarks.has(key)) {
                return null;
            }
            return html(key, remarks.get(key).getAsString());
        }
        if (s.equals("html/appnews.html")) {
            for (JsonElement e : arr(seed, "articles")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "articleId").equals(query.get("articleId"))) {
                    return html(str(a, "title"), "<h3>" + str(a, "title") + "</h3>" + str(a, "content"));
                }
            }
            return null;
        }
        if (s.startsWith("img/") && s.endsWith(".png")) {
            return new Content("image/png", picture(s.substring(4, s.length() - 4)));
        }
        if (s.startsWith("apk/") && s.endsWith(".apk")) {
            // A real Android package is a ZIP archive that an installer can open, but this stub
            // answers any static/apk/ path ending in .apk with a short plain-text body, so a
            // downloaded update can be fetched and saved but never installed.
            return new Content("application/vnd.android.package-archive",
                    ("placeholder package " + s).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static Content html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
        return new Content("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture for banners, avatars and QR placeholders, coloured by its name. */
    private static byte[] picture(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(600, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(60 + (h & 0x7f), 60 + ((h >> 8) & 0x7f), 60 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 600, 240);
        try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
            g.drawString(name, 30, 130);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets the plain picture
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    String avatarUrl(Inspector in) {
        return in.headImg.isEmpty() ? baseUrl + "static/img/avatar-" + in.id + ".png" : in.headImg;
    }

    // ---- orders and reports ----

    /** The order if it is this inspector's; 100002 otherwise. */
    JsonObject myOrder(Inspector me, String orderId) throws Fail {
        JsonObject o = orders.get(orderId.trim());
        if (o == null || !me.id.equals(str(o, "inspectorId"))) {
            throw new Fail("100002", "订单不存在", "Order not found");
        }
        return o;
    }

    /** The report of an order, built from the order and the seed dictionaries on first use. */
    JsonObject report(JsonObject order) {
        String orderId = str(order, "orderId");
        JsonObject r = reports.get(orderId);
        if (r != null) {
            return r;
        }
        r = new JsonObject();
        String[] copied = {"orderId", "inspectDate", "inspectPlace", "companyName", "companyAddress", "importerName",
                "importerAddress", "importerTel", "importerContact", "addressLatitude", "addressLongitude",
                "inspectReportLanguage", "poNo", "invoiceNo", "invoiceDate", "countryOfDestination", "countryOfOrigin",
                "siteContact", "siteTel", "companyTel", "companyContact", "methodOfShipment", "portOfLoading",
                "portOfArrive", "idfNo", "totalFobValue"};
        for (String k : copied) {
            r.addProperty(k, str(order, k));
        }
        String[] blank = {"operateNum", "inspectedAccepted", "goodsCondition", "specialAttention", "inspectedBy",
                "siteContactBy", "approvedBy", "reviewedBy", "approvedStamp", "inspectedDate", "approvedDate",
                "reviewedDate", "status", "scopeInspect", "totalGrossWeight", "totalNetWeight", "totalVolume"};
        for (String k : blank) {
            r.addProperty(k, "");
        }
        r.addProperty("operateNum", "0");
        r.addProperty("operateStatus", str(order, "operateStatus"));
        boolean coc = !"1".equals(str(order, "orderType"));
        r.addProperty("inspectReportId", "R" + orderId);
        r.addProperty("inspectReportNo", "IR-" + str(order, "orderNo"));
        r.addProperty("certificateReportId", "C" + orderId);
        r.addProperty("certificateReportNo", "COC-" + str(order, "orderNo"));
        r.addProperty("isLoading", str(order, "isLoading").isEmpty() ? "0" : str(order, "isLoading"));
        r.add("loadingArray", new JsonArray());
        JsonArray products = new JsonArray();
        int p = 0;
        for (JsonElement e : arr(order, "productList")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject prod = pick(src, "productId", "productName", "model", "brand", "hsCode", "quantity",
                    "manufacturer", "licenseNo", "netWeight", "grossWeight", "packages", "standardReference", "meas",
                    "unitPrice");
            String productId = str(prod, "productId").isEmpty() ? orderId + "-P" + (++p) : str(prod, "productId");
            prod.addProperty("productId", productId);
            prod.addProperty("orderId", orderId);
            prod.addProperty("siteContact", str(order, "siteContact"));
            prod.addProperty("siteTel", str(order, "siteTel"));
            prod.addProperty("referenceSampleAvailable", "");
            prod.addProperty("isInspection", "0");
            prod.addProperty("flag", false);
            JsonObject result = pick(new JsonObject(), "sampleQty", "maxAllowedCritical", "maxAllowedMajor",
                    "maxAllowedMinor", "defectsFoundCritical", "defectsFoundMajor", "defectsFoundMinor", "overallResult");
            result.addProperty("resultId", "RS-" + productId);
            result.addProperty("productId", productId);
            result.addProperty("orderId", orderId);
            result.addProperty("totalQty", str(prod, "quantity"));
            prod.add("resultJson", result);
            JsonArray items = new JsonArray();
            int n = 0;
            for (JsonElement d : coc ? new JsonArray() : arr(seed, "inspectItems")) {
                JsonObject def = d.getAsJsonObject();
                String itemId = productId + "-I" + (++n);
                JsonObject item = pick(def, "itemName", "inspectRequirement", "isData", "isDevice");
                item.addProperty("itemId", itemId);
                item.addProperty("inspectItemId", itemId);
                item.addProperty("productId", productId);
                item.addProperty("confirm", "");
                item.addProperty("defectiveSamplesQty", "");
                item.addProperty("defectiveDescription", "");
                JsonArray results = new JsonArray();
                int k = 0;
                for (JsonElement req : arr(def, "requirements")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("inspectResultId", itemId + "-R" + (++k));
                    row.addProperty("requirement", req.getAsString());
                    row.addProperty("resultValue", "");
                    results.add(row);
                }
                item.add("resultArray", results);
                item.add("deviceArray", new JsonArray());
                item.add("pictureArray", new JsonArray());
                items.add(item);
            }
            prod.add("itemArray", items);
            JsonObject coResult = pick(new JsonObject(), "results", "inspectItem", "isSampling", "inspectQuantity",
                    "samplingQuantity", "defective", "inspectPackages");
            coResult.addProperty("certificateResultId", "CR-" + productId);
            prod.add("cocResult", coResult);
            prod.add("cocPictures", new JsonArray());
            prod.add("cocMeasurements", new JsonArray());
            products.add(prod);
        }
        r.add("productArray", products);
        JsonArray classifies = new JsonArray();
        for (JsonElement e : arr(seed, "pictureClassifies")) {
            JsonObject group = e.getAsJsonObject();
            for (JsonElement s : arr(group, "second")) {
                JsonObject c = pick(s.getAsJsonObject(), "classifyId", "classifyName");
                c.addProperty("parentName", str(group, "classifyName"));
                c.add("reportPictureArray", new JsonArray());
                classifies.add(c);
            }
        }
        r.add("pictureClassifyArray", classifies);
        JsonArray standards = new JsonArray();
        for (String s : str(order, "inspectStandard").split(",")) {
            if (!s.trim().isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("inspectStandard", s.trim());
                standards.add(o);
            }
        }
        r.add("inspectStandardArray", standards);
        reports.put(orderId, r);
        return r;
    }

    /** Every product of every built report, for look-ups by productId or inspectItemId alone. */
    List<JsonObject[]> allProducts() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (str(order, "inspectorId").isEmpty()) {
                continue;
            }
            JsonObject r = report(order);
            for (JsonElement p : arr(r, "productArray")) {
                out.add(new JsonObject[]{order, r, p.getAsJsonObject()});
            }
        }
        return out;
    }

    // ---- the platform's other users (auditors, reviewers), for tests ----

    /** An auditor passes or rejects a submitted report; passing pays the fee into the wallet. */
    public synchronized void auditReport(String orderId, boolean pass, String reason) {
        JsonObject order = orders.get(orderId);
        if (order == null || str(order, "inspectorId").isEmpty()) {
            throw new IllegalArgumentException("no assigned order " + orderId);
        }
        Inspector in = byId.get(str(order, "inspectorId"));
        String status = pass ? "3" : "4";
        order.addProperty("operateStatus", status);
        order.addProperty("flowStatus", pass ? "4" : "2");
        order.addProperty("auditTime", fmtDateTime(now()));
        order.addProperty("auditReason", reason == null ? "" : reason);
        report(order).addProperty("operateStatus", status);
        if (pass) {
            JsonObject bill = new JsonObject();
            bill.addProperty("billId", newId("B"));
            bill.addProperty("billType", "1");
            bill.addProperty("billStatus", "1");
            bill.addProperty("totalFee", money(parseMoney(str(order, "inspecteFee"))));
            bill.addProperty("billDesc", "订单收入 " + str(order, "orderNo"));
            bill.addProperty("billDate", fmtDateTime(now()));
            in.bills.add(0, bill);
            addIntegral(in, 10, "完成订单 " + str(order, "orderNo"));
            message(in, "报告审核通过", "订单 " + str(order, "orderNo") + " 的验货报告已审核通过，费用已计入钱包。");
        } else {
            message(in, "报告被驳回", "订单 " + str(order, "orderNo") + " 的验货报告被驳回："
                    + (reason == null ? "" : reason));
        }
    }

    /** The platform publishes a new version of the inspector app, its package under static/apk/. */
    public synchronized void publishVersion(String versionNo, String desc) {
        JsonObject v = new JsonObject();
        v.addProperty("appType", "2");
        v.addProperty("versionType", "2");
        v.addProperty("versionNo", versionNo);
        v.addProperty("versionUrl", baseUrl + "static/apk/lti_" + versionNo + ".apk");
        v.addProperty("versionDesc", desc);
        v.addProperty("forceUpdate", "0");
        arr(seed, "versions").add(v);
    }

    /** A reviewer decides a certification application ("3" passed, "4" failed). */
    public synchronized void reviewCertification(String phone, boolean pass) {
        Inspector in = byPhone.get(phone);
        if (in == null) {
            throw new IllegalArgumentException("no inspector " + phone);
        }
        in.isAuthentication = pass ? "3" : "4";
        message(in, pass ? "认证成功" : "认证失败", pass ? "您的实名认证已通过。" : "您的实名认证未通过，请完善资料后重新提交。");
    }

    /** A finance user settles a pending withdrawal (billStatus "1" paid, "2" failed). */
    public synchronized void settleWithdrawals(String phone, boolean paid) {
        Inspector in = byPhone.get(phone);
        for (JsonObject b : in.bills) {
            if ("2".equals(str(b, "billType")) && "0".equals(str(b, "billStatus"))) {
                b.addProperty("billStatus", paid ? "1" : "2");
            }
        }
    }

    /** The feedback received so far, as the platform's support staff read it. */
    public synchronized List<JsonObject> feedbackReceived() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback) {
            out.add(f.deepCopy());
        }
        return out;
    }

    void message(Inspector in, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", newId("M"));
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", fmtDateTime(now()));
        in.messages.add(m);
    }

    void addIntegral(Inspector in, int points, String desc) {
        JsonObject log = new JsonObject();
        log.addProperty("integralNum", String.valueOf(points));
        log.addProperty("integralDesc", desc);
        log.addProperty("createTime", fmtDateTime(now()));
        log.addProperty("points", points);
        in.integralLogs.add(0, log);
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmtDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String fmtDateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** Milliseconds of a "yyyy-MM-dd[ HH:mm[:ss]]" text, or -1. */
    static long parseTime(String s) {
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s.trim()).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        return -1;
    }

    static double parseMoney(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A new object with these keys of src; a missing key becomes "" so the app's equals() calls hold. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            o.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
        }
        return o;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** The slice [index, index + num) of items; index is an offset as the app sends it. */
    static JsonArray page(List<? extends JsonElement> items, int index, int num) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, index);
        int to = num <= 0 ? items.size() : Math.min(items.size(), from + num);
        for (int i = from; i < to; i++) {
            a.add(items.get(i));
        }
        return a;
    }

    static JsonElement parseJson(String text, String name) throws Fail {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e == null || e.isJsonNull()) {
                throw new IllegalStateException();
            }
            return e;
        } catch (RuntimeException e) {
            throw new Fail("100001", "参数格式错误 " + name, "malformed parameter " + name);
        }
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed strings: "today", "today+3", "today-1 09:30" become dates; "{base}" becomes the base URL. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                m.setValue(resolve(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE_DAY.matcher(s);
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) {
                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                }
                return new JsonPrimitive(fmtDate(c.getTimeInMillis()) + (m.group(2) == null ? "" : m.group(2)));
            }
            if (s.contains("{base}")) {
                return new JsonPrimitive(s.replace("{base}", baseUrl));
            }
        }
        return e;
    }
}
