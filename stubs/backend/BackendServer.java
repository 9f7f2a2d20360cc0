// Stand-in for the app's backend (not available): POST <base>/api keyed by api_name, in-memory users/sessions/settings, weather from weather.json.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path through one synchronized handler, so requests reach the shared maps one at a
 * time. For /api it merges query, urlencoded or multipart fields, takes the session from the
 * PHPSESSID field or a cookie, and dispatches on api_name. The session-bound calls listed in known
 * answer code 101 when no live session matches. Any other unmatched name is logged per user in
 * actions and answered as success, and a runtime exception becomes code -1 inside an HTTP 200
 * reply. Verification codes go to standard output and can be read back through sentCode. Other
 * paths return uploads, generated single-colour PNGs and small HTML pages for sections and shares.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String U = "V1.user.index.", UA = "V1.user.userApi.", I = "V1.indexapi.index.";
    private static final String EXPIRED = "{\"code\":101,\"msg\":\"登录已过期，请重新登录\"}";
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[][] DEFAULTS = {{"headimgurl", ""}, {"imei_tag", ""}, {"index_weather", ""},
            {"index_section", ""}, {"section_id", "0"}, {"attention_area", "[]"}, {"office_remind", "1"},
            {"brief_remind", "1"}, {"update_tip", "1"}, {"pre_warning_tip", "1"}, {"weather_tip", "1"}, {"night_tip", "0"}};
    private static final Pattern NUM = Pattern.compile("\\d+");

    // weather.json
    static final class Data { String default_area; List<Place> places; List<List<Object>> zhejiang; List<Section> sections; Map<String, Article> articles; }
    static final class Place { String province_id, province_name, city_id, city_name, area_id, area_name; double lon, lat; Obs obs; int[] hourly; List<Day> daily; List<Warn> warnings; }
    static final class Obs { int aqi, pm25, humidity, vis, pressure; double rain; String wind, level, sunrise, sunset; }
    static final class Day { String day, night, wind, level; int max, min; }
    static final class Warn { String type, rank, unit, content; }
    static final class Section { int id, is_top; String section_name, keywords, text; }
    static final class Article { String title, content; }

    private static final class User {
        final String id;
        String mobile, password = "", third, sharedOn = "", loc = "", pushId = "";
        Double lon, lat;
        int integral;
        boolean avatarCredited;
        final Map<String, String> set = new LinkedHashMap<>();
        final List<Map<String, Object>> addresses = new ArrayList<>(), chats = new ArrayList<>(), pushes = new ArrayList<>();
        final List<String> pushKeys = new ArrayList<>(), suggestions = new ArrayList<>();

        User(String id) {
            this.id = id;
            for (String[] d : DEFAULTS) set.put(d[0], d[1]);
        }
    }

    private final HttpServer http;
    private final String base;
    private final Data data;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> byMobile = new HashMap<>(), byThird = new HashMap<>(), sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>(), images = new HashMap<>();
    private final Map<String, List<String>> actions = new HashMap<>();
    private final String[] android = {"118", "", "", "0"};
    private int nextUser = 1001, nextId = 1;

    private BackendServer(int port) throws IOException {
        try (InputStreamReader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/weather.json"), UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
        base = "http://localhost:" + getPort() + "/";
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String sentCode(String mobile) {
        return lastCode.get(mobile);
    }

    // The push client id the user's last login sent (jpush_reg_id).
    public synchronized String pushId(String userId) {
        User u = users.get(userId);
        return u == null ? null : u.pushId;
    }

    public synchronized List<String> actions(String userId) {
        return new ArrayList<>(actions.getOrDefault(userId, List.of()));
    }

    public synchronized List<String> suggestions(String userId) {
        User u = users.get(userId);
        return u == null ? List.of() : new ArrayList<>(u.suggestions);
    }

    public synchronized void setAndroidVersion(String version, String path, String remark, String status) {
        android[0] = version;
        android[1] = path;
        android[2] = remark;
        android[3] = status;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving " + s.base + " (API: " + s.base + "api)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals("/api")) {
            String reply;
            try {
                reply = api(ex, body);
            } catch (RuntimeException e) {
                reply = err(-1, "服务器错误：" + e);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(UTF_8));
        } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
            String n = path.substring(9);
            send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream", uploads.get(n));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
        } else if (path.startsWith("/section/") && section(path.substring(9)) != null) {
            Section s = section(path.substring(9));
            send(ex, 200, "text/html; charset=utf-8", page(s.section_name, "<p>" + s.text + "</p><p>关键词：" + s.keywords + "</p>"));
        } else if (path.startsWith("/share/") && byId(path.substring(7)) != null) {
            Place p = byId(path.substring(7));
            send(ex, 200, "text/html; charset=utf-8", page(name(p) + "天气", "<p>" + sentence(p, 0) + "</p><p>" + sentence(p, 1) + "</p>"));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] page(String title, String html) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + html + "</body></html>").getBytes(UTF_8);
    }

    private byte[] png(String name) {
        return images.computeIfAbsent(name, k -> {
            BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int c = 0x404040 | (k.hashCode() & 0xBFBFBF);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) im.setRGB(x, y, c);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private String img(String name) {
        return base + "img/" + URLEncoder.encode(name, UTF_8) + ".png";
    }

    // ---------------------------------------------------------------- API dispatch

    private String api(HttpExchange ex, byte[] body) {
        Map<String, String> f = new HashMap<>();
        List<Object[]> files = new ArrayList<>();
        String sid = "";
        List<String[]> pairs = new ArrayList<>(urlEncoded(ex.getRequestURI().getRawQuery()));
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/form-data")) pairs.addAll(multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), files));
        else pairs.addAll(urlEncoded(new String(body, UTF_8)));
        for (String[] p : pairs) {
            f.put(p[0], p[1]);
            if (p[0].equals("PHPSESSID") && !p[1].isEmpty()) sid = p[1];
        }
        if (sid.isEmpty()) {
            Map<String, String> cookies = new HashMap<>();
            for (String c : String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
            for (String k : new String[]{"PHPSESSID", "PHPSESSION", "user_cookie"}) {
                if (sid.isEmpty() && cookies.containsKey(k)) sid = cookies.get(k);
            }
        }
        User u = users.get(sessions.get(sid));
        String name = f.getOrDefault("api_name", "");
        switch (name) {
            case U + "sendVerifydoe": return sendCode(f);
            case U + "fastLogin": return fastLogin(f);
            case U + "login": return login(f);
            case U + "register": return register(f);
            case U + "findPassword": return findPassword(f);
            case U + "thirdRegister": return thirdRegister(f);
            case U + "bindMobile": return bindMobile(u, sid, f);
            case I + "getTagArticle": return article(f.getOrDefault("article_tag", ""));
            case I + "getConfig": return ok(m("android_version", m("version", android[0], "path", android[1], "remark", android[2], "status", android[3])));
            case "shisheng.app.checkUpdating": return checkUpdating(f);
            case I + "desktopInfo": return desktopInfo(u, f);
        }
        if (u == null && known(name)) return EXPIRED;
        switch (name) {
            case U + "logout": sessions.remove(sid); return ok(m());
            case U + "destory": return destroy(u);
            case UA + "getUserInfo": return ok(userInfo(u));
            case UA + "editUserInfo": return editUserInfo(u, f.getOrDefault("params", ""));
            case UA + "attentionAreaList": return attentionAreaList(u);
            case UA + "userAddresslist": return ok(m("list", sortedAddresses(u)));
            case UA + "addAddress": return addAddress(u, f);
            case UA + "delAddress": return u.addresses.removeIf(a -> a.get("id").equals(f.get("id"))) ? ok(m()) : err(-1, "该地址不存在");
            case UA + "nearbyCity": return nearbyCity(u, f);
            case I + "sortAddress": return sortAddress(u, f.getOrDefault("address_list", ""));
            case I + "index": return index(u, f);
            case I + "updateLonlat": return updateLonlat(u, f);
            case I + "shareScore": return shareScore(u);
            case I + "getChatList": return ok(m("list", u.chats));
            case I + "addChat": return addChat(u, f.getOrDefault("message", ""), f.getOrDefault("type", ""));
            case I + "addUserSuggest": return addSuggest(u, f.getOrDefault("message", ""), f.getOrDefault("suggest_img", ""));
            case I + "getPushList": return pushList(u, f);
            case I + "vWeatherInfo": return vWeatherInfo(u, f.getOrDefault("str", ""), f.getOrDefault("date", ""));
            case I + "bathUpload": return bathUpload(files);
            default:
                StringBuilder sb = new StringBuilder(name);
                f.keySet().stream().sorted().filter(k -> !Set.of("api_name", "appid", "PHPSESSID").contains(k))
                        .forEach(k -> sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(k).append('=').append(f.get(k)));
                actions.computeIfAbsent(u == null ? "" : u.id, k -> new ArrayList<>()).add(sb.toString());
                return ok(m());
        }
    }

    private static boolean known(String name) {
        return Set.of(U + "logout", U + "destory", UA + "getUserInfo", UA + "editUserInfo", UA + "attentionAreaList",
                UA + "userAddresslist", UA + "addAddress", UA + "delAddress", UA + "nearbyCity", I + "sortAddress", I + "index",
                I + "updateLonlat", I + "shareScore", I + "getChatList", I + "addChat", I + "addUserSuggest", I + "getPushList",
                I + "vWeatherInfo", I + "bathUpload").contains(name);
    }

    private static List<String[]> urlEncoded(String s) {
        List<String[]> out = new ArrayList<>();
        if (s == null || s.isEmpty()) return out;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) out.add(new String[]{URLDecoder.decode(kv, UTF_8), ""});
            else out.add(new String[]{URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8)});
        }
        return out;
    }

    // Parts with a filename go to files as {name, filename, bytes}; the others are form fields.
    private static List<String[]> multipart(byte[] body, String boundary, List<Object[]> files) {
        List<String[]> out = new ArrayList<>();
        String s = new String(body, ISO_8859_1), delim = "--" + boundary;
        Pattern nameP = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), fileP = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2, next = s.indexOf("\r\n" + delim, start), h = s.indexOf("\r\n\r\n", start);
            if (next < 0 || h < 0 || h > next) break;
            String headers = new String(s.substring(start, h).getBytes(ISO_8859_1), UTF_8);
            byte[] content = s.substring(h + 4, next).getBytes(ISO_8859_1);
            Matcher n = nameP.matcher(headers), fn = fileP.matcher(headers);
            String field = n.find() ? n.group(1) : "";
            if (fn.find()) files.add(new Object[]{field, fn.group(1), content});
            else out.add(new String[]{field, new String(content, UTF_8)});
            pos = next + 2;
        }
        return out;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String ok(Object data) {
        return GSON.toJson(m("code", 0, "msg", "ok", "data", data));
    }

    private static String err(int code, String msg) {
        return GSON.toJson(m("code", code, "msg", msg));
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Double num(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        Matcher m = NUM.matcher(s == null ? "" : s);
        while (m.find()) out.add(m.group());
        return out;
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    // ---------------------------------------------------------------- accounts

    private String sendCode(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", ""), type = f.getOrDefault("type", "");
        if (!mobile.matches("1\\d{10}")) return err(-1, "请输入正确的手机号");
        if (!type.matches("[1-4]")) return err(-1, "验证码类型错误");
        if (type.equals("1") && byMobile.containsKey(mobile)) return err(-1, "该手机号已注册");
        if (type.equals("2") && !byMobile.containsKey(mobile)) return err(-3, "该手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(mobile + "|" + type, code);
        lastCode.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok(m());
    }

    // True (and the code used up) when the given code was sent to the mobile for one of the types.
    private boolean checkCode(String mobile, String given, String... types) {
        for (String t : types) {
            if (!given.isEmpty() && given.equals(codes.get(mobile + "|" + t))) {
                codes.remove(mobile + "|" + t);
                return true;
            }
        }
        return false;
    }

    private String newSession(User u, Map<String, String> f) {
        StringBuilder sid = new StringBuilder();
        for (int i = 0; i < 26; i++) sid.append(Character.forDigit(rnd.nextInt(36), 36));
        sessions.put(sid.toString(), u.id);
        if (!f.getOrDefault("imei_tag", "").isEmpty()) u.set.put("imei_tag", f.get("imei_tag"));
        u.pushId = f.getOrDefault("jpush_reg_id", u.pushId);
        return sid.toString();
    }

    private User newUser() {
        User u = new User(String.valueOf(nextUser++));
        users.put(u.id, u);
        return u;
    }

    private String fastLogin(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        User u = users.get(byMobile.get(mobile));
        if (u == null) return err(-3, "该手机号未注册");
        if (!checkCode(mobile, f.getOrDefault("verify_code", ""), "4", "2")) return err(-2, "验证码错误或已失效");
        return ok(m("session_id", newSession(u, f), "user_id", u.id));
    }

    private String login(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        User u = users.get(byMobile.get(mobile));
        if (u == null) return err(-3, "该手机号未注册");
        if ("2".equals(f.get("type"))) {
            if (!u.password.equals(f.getOrDefault("password", ""))) return err(-4, "密码错误");
        } else if (!checkCode(mobile, f.getOrDefault("verify_code", ""), "4", "2")) {
            return err(-2, "验证码错误或已失效");
        }
        return ok(m("session_id", newSession(u, f), "user_id", u.id));
    }

    private String register(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", ""), password = f.getOrDefault("password", "");
        if (!mobile.matches("1\\d{10}")) return err(-1, "请输入正确的手机号");
        if (byMobile.containsKey(mobile)) return err(-1, "该手机号已注册");
        if (password.isEmpty()) return err(-1, "请输入密码");
        if (!checkCode(mobile, f.getOrDefault("verify_code", ""), "1", "4")) return err(-2, "验证码错误或已失效");
        User u = newUser();
        u.mobile = mobile;
        u.password = password;
        byMobile.put(mobile, u.id);
        return ok(m());
    }

    private String findPassword(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", ""), password = f.getOrDefault("password", "");
        User u = users.get(byMobile.get(mobile));
        if (u == null) return err(-3, "该手机号未注册");
        if (password.isEmpty()) return err(-1, "请输入密码");
        if (!checkCode(mobile, f.getOrDefault("verify_code", ""), "2")) return err(-2, "验证码错误或已失效");
        u.password = password;
        return ok(m());
    }

    private String thirdRegister(Map<String, String> f) {
        String openid = f.getOrDefault("third_openid", ""), key = f.getOrDefault("third_tag", "") + ":" + openid;
        if (openid.isEmpty()) return err(-1, "第三方授权信息缺失");
        User u = users.get(byThird.get(key));
        if (u == null) {
            u = newUser();
            u.third = key;
            byThird.put(key, u.id);
        }
        return ok(m("session_id", newSession(u, f), "user_id", u.id, "bindMobile", u.mobile != null));
    }

    private String bindMobile(User u, String sid, Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        if (u == null) return err(-1, "授权已失效，请重新登录");
        if (u.mobile != null) return err(-1, "该账号已绑定手机号");
        if (!mobile.matches("1\\d{10}")) return err(-1, "请输入正确的手机号");
        if (!checkCode(mobile, f.getOrDefault("verify_code", ""), "3")) return err(-2, "验证码错误或已失效");
        sessions.remove(sid);
        User owner = users.get(byMobile.get(mobile));
        if (owner != null) {
            // The mobile already has an account: the third-party login joins it.
            byThird.put(u.third, owner.id);
            users.remove(u.id);
            sessions.values().removeIf(u.id::equals);
            u = owner;
        } else {
            u.mobile = mobile;
            byMobile.put(mobile, u.id);
        }
        return ok(m("session_id", newSession(u, f), "user_id", u.id));
    }

    private String destroy(User u) {
        users.remove(u.id);
        byMobile.values().removeIf(u.id::equals);
        byThird.values().removeIf(u.id::equals);
        sessions.values().removeIf(u.id::equals);
        return ok(m());
    }

    // ---------------------------------------------------------------- profile, settings, addresses

    private Map<String, Object> userInfo(User u) {
        boolean shared = LocalDate.now().toString().equals(u.sharedOn);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"headimgurl", "imei_tag", "office_remind", "brief_remind", "update_tip", "pre_warning_tip", "weather_tip", "night_tip"}) {
            d.put(k, u.set.get(k));
        }
        d.put("integral", String.valueOf(u.integral));
        d.put("task", List.of(
                m("title", "每日分享", "score", "+10", "status", shared ? "已完成" : "去分享", "status_d", shared ? "1" : "0", "type", "7"),
                m("title", "上传头像", "score", "+5", "status", u.avatarCredited ? "已完成" : "未完成", "status_d", u.avatarCredited ? "1" : "0", "type", "3")));
        return d;
    }

    private String editUserInfo(User u, String params) {
        Map<String, String> edits = new LinkedHashMap<>();
        JsonElement e;
        try {
            e = JsonParser.parseString(params);
        } catch (RuntimeException ex) {
            return err(-1, "参数格式错误");
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("key") && o.has("value")) edits.put(o.get("key").getAsString(), str(o.get("value")));
            }
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> edits.put(en.getKey(), str(en.getValue())));
        }
        if (edits.isEmpty()) return err(-1, "参数格式错误");
        for (String k : edits.keySet()) if (!u.set.containsKey(k)) return err(-1, "不支持的设置项：" + k);
        for (Map.Entry<String, String> en : edits.entrySet()) {
            if (en.getKey().equals("headimgurl") && !en.getValue().isEmpty() && !u.avatarCredited) {
                u.avatarCredited = true;
                u.integral += 5;
            }
            u.set.put(en.getKey(), en.getValue());
        }
        Map<String, Object> d = new LinkedHashMap<>();
        u.set.forEach((k, v) -> d.put(k, k.endsWith("_remind") || k.endsWith("_tip") || k.equals("section_id") ? (Object) toInt(v, 0) : v));
        d.put("self_section", selfSections(u, true));
        return ok(d);
    }

    private static String str(JsonElement v) {
        return v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private String attentionAreaList(User u) {
        List<Object> list = new ArrayList<>();
        for (String id : ids(u.set.get("attention_area"))) {
            String n = areaName(id);
            if (n != null) list.add(m("area_id", id, "area_name", n));
        }
        return ok(list);
    }

    private List<Map<String, Object>> sortedAddresses(User u) {
        List<Map<String, Object>> list = new ArrayList<>(u.addresses);
        list.sort(Comparator.comparingInt(a -> toInt((String) a.get("sort"), 0)));
        return list;
    }

    private String addAddress(User u, Map<String, String> f) {
        String pid = f.getOrDefault("province_id", ""), cid = f.getOrDefault("city_id", ""), aid = f.getOrDefault("area_id", "");
        String pn = f.getOrDefault("province_name", ""), cn = f.getOrDefault("city_name", ""), an = f.getOrDefault("area_name", "");
        boolean cityOnly = aid.isEmpty() || aid.equals("0");
        for (Map<String, Object> a : u.addresses) {
            boolean same = cityOnly ? cid.equals(a.get("city_id")) && ("0".equals(a.get("area_id")) || "".equals(a.get("area_id")))
                    : aid.equals(a.get("area_id"));
            if (same) return err(-1, "该城市已添加");
        }
        double[] ll = locate(pid, cid, aid);
        if (ll == null) return err(-1, "暂无该地区的天气数据");
        int sort = u.addresses.stream().mapToInt(a -> toInt((String) a.get("sort"), 0) + 1).max().orElse(0);
        u.addresses.add(m("id", String.valueOf(nextId++), "province_id", pid, "province_name", pn, "city_id", cid, "city_name", cn,
                "area_id", aid, "area_name", an, "area_str", cn.isEmpty() && an.isEmpty() ? pn : cn + an, "street", "",
                "longitude", String.valueOf(ll[0]), "latitude", String.valueOf(ll[1]), "sort", String.valueOf(sort)));
        return ok(m());
    }

    // Coordinates of an area: its own place, else its city (a place there or the Zhejiang table), else its province.
    private double[] locate(String pid, String cid, String aid) {
        Place p = byId(aid);
        if (p != null) return new double[]{p.lon, p.lat};
        String city = !cid.isEmpty() && !cid.equals("0") ? cid : aid.length() == 6 ? aid.substring(0, 4) + "00" : "";
        for (Place q : data.places) if (q.city_id.equals(city)) return new double[]{q.lon, q.lat};
        for (List<Object> z : data.zhejiang) if (z.get(0).equals(city) && z.size() > 2) return new double[]{(Double) z.get(2), (Double) z.get(3)};
        for (Place q : data.places) if (q.province_id.equals(pid)) return new double[]{q.lon, q.lat};
        return null;
    }

    private String sortAddress(User u, String list) {
        Map<String, String> sorts = new HashMap<>();
        if (list.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                sorts.put(str(o.get("id")), str(o.get("sort")));
            }
        } else {
            List<String> order = ids(list);
            for (int i = 0; i < order.size(); i++) sorts.put(order.get(i), String.valueOf(i));
        }
        for (Map<String, Object> a : u.addresses) if (sorts.containsKey(a.get("id"))) a.put("sort", sorts.get(a.get("id")));
        return ok(m());
    }

    private String nearbyCity(User u, Map<String, String> f) {
        Place p = find(u, "", "", f.get("lon"), f.get("lat"));
        List<Object> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        String prefix = p.city_id.substring(0, 4);
        for (List<Object> z : data.zhejiang) {
            String id = (String) z.get(0);
            if (id.startsWith(prefix) && !id.endsWith("00")) {
                list.add(m("area_id", id, "area_name", z.get(1)));
                seen.add(id);
            }
        }
        for (Place q : data.places) {
            if (q.city_id.equals(p.city_id) && !seen.contains(q.area_id)) list.add(m("area_id", q.area_id, "area_name", q.area_name));
        }
        return ok(m("province_id", p.province_id, "province_name", p.province_name, "city_id", p.city_id, "city_name", p.city_name, "list", list));
    }

    private String updateLonlat(User u, Map<String, String> f) {
        Double lon = num(f.get("lon")), lat = num(f.get("lat"));
        if (lon == null || lat == null) return err(-1, "经纬度格式错误");
        u.lon = lon;
        u.lat = lat;
        u.loc = f.getOrDefault("province_name", "") + f.getOrDefault("city_name", "") + f.getOrDefault("area_name", "");
        return ok(m());
    }

    // ---------------------------------------------------------------- points, chat, feedback, pushes, uploads, articles

    private String shareScore(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.sharedOn)) {
            u.sharedOn = today;
            u.integral += 10;
        }
        Place p = userPlace(u);
        return ok(m("title", name(p) + "天气", "content", sentence(p, 0), "img", img("share"), "url", base + "share/" + p.area_id));
    }

    private String addChat(User u, String message, String type) {
        if (message.isEmpty()) return err(-1, "消息内容不能为空");
        if (!type.equals("1") && !type.equals("2")) return err(-1, "消息类型错误");
        String time = now("yyyy-MM-dd HH:mm:ss");
        u.chats.add(m("message", message, "type", type, "is_admin", "0", "create_time", time));
        String answer;
        if (type.equals("2")) {
            answer = "图片已收到，客服会尽快为您处理。";
        } else if (message.contains("天气")) {
            Place p = placeInText(message);
            answer = sentence(p == null ? userPlace(u) : p, dayOffset(message));
        } else {
            answer = "您好，您的留言已收到，客服会尽快回复您。";
        }
        u.chats.add(m("message", answer, "type", "1", "is_admin", "1", "create_time", time));
        return ok(m());
    }

    private String addSuggest(User u, String message, String imgs) {
        List<String> list = new ArrayList<>();
        if (imgs.trim().startsWith("[")) JsonParser.parseString(imgs).getAsJsonArray().forEach(e -> list.add(str(e)));
        else for (String s : imgs.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        if (message.trim().isEmpty() && list.isEmpty()) return err(-1, "请填写反馈内容");
        u.suggestions.add(message + (list.isEmpty() ? "" : " " + list));
        return ok(m());
    }

    private String pushList(User u, Map<String, String> f) {
        int first = Math.max(0, toInt(f.getOrDefault("firstRow", ""), 0)), rows = toInt(f.getOrDefault("fetchRow", ""), 10);
        if (first == 0) makePushes(u);
        List<Map<String, Object>> page = u.pushes.subList(Math.min(first, u.pushes.size()), Math.min(first + Math.max(rows, 0), u.pushes.size()));
        return ok(m("count", String.valueOf(u.pushes.size()), "list", new ArrayList<>(page)));
    }

    // Messages for the subscribed areas (else the user's place), at most once a day per area and kind, newest first.
    private void makePushes(User u) {
        List<Place> places = new ArrayList<>();
        for (String id : ids(u.set.get("attention_area"))) {
            Place p = byId(id);
            if (p == null) {
                double[] ll = locate("", "", id);
                if (ll != null) p = nearest(data.places, ll[0], ll[1]);
            }
            if (p != null && !places.contains(p)) places.add(p);
        }
        if (places.isEmpty()) places.add(userPlace(u));
        String today = LocalDate.now().toString(), time = now("yyyy-MM-dd HH:mm"), addtime = String.valueOf(System.currentTimeMillis() / 1000);
        for (Place p : places) {
            String key = today + "|" + p.area_id + "|";
            if (u.set.get("pre_warning_tip").equals("1")) {
                for (Warn w : p.warnings) {
                    if (u.pushKeys.contains(key + w.type)) continue;
                    u.pushKeys.add(key + w.type);
                    String color = w.rank.startsWith("蓝") ? "#0551EB" : w.rank.startsWith("黄") ? "#F5C400" : w.rank.startsWith("橙") ? "#FF7F00" : "#E60000";
                    u.pushes.add(0, m("remind_type", "1", "title", name(p) + "预警信息", "addtime", addtime, "desc", w.type + w.rank + "预警",
                            "station", w.unit, "weather_type", w.type, "weather_rank", w.rank, "create_time", time, "contents", w.content, "color_type", color));
                }
            }
            if (u.set.get("office_remind").equals("1") && !u.pushKeys.contains(key + "forecast")) {
                u.pushKeys.add(key + "forecast");
                u.pushes.add(0, push("2", name(p) + "天气提醒", sentence(p, 1), addtime, time));
            }
            Day tomorrow = p.daily.get(1);
            if (u.set.get("brief_remind").equals("1") && (rainy(tomorrow.day) || rainy(tomorrow.night)) && !u.pushKeys.contains(key + "rain")) {
                u.pushKeys.add(key + "rain");
                u.pushes.add(0, push("3", name(p) + "降雨提醒", name(p) + "明天有" + (rainy(tomorrow.day) ? tomorrow.day : tomorrow.night) + "，出门请携带雨具。", addtime, time));
            }
        }
    }

    private static Map<String, Object> push(String type, String title, String contents, String addtime, String time) {
        return m("remind_type", type, "title", title, "addtime", addtime, "desc", contents, "station", "", "weather_type", "",
                "weather_rank", "", "create_time", time, "contents", contents, "color_type", "#333333");
    }

    private String bathUpload(List<Object[]> files) {
        List<String> urls = new ArrayList<>();
        for (Object[] file : files) {
            String fn = (String) file[1];
            String n = "u" + (nextId++) + (fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "");
            uploads.put(n, (byte[]) file[2]);
            urls.add(base + "uploads/" + n);
        }
        return urls.isEmpty() ? err(-1, "请选择要上传的图片") : ok(urls);
    }

    private String article(String tag) {
        Article a = data.articles.get(tag);
        return a == null ? err(-1, "文章不存在") : ok(m("article", m("title", a.title, "content", a.content)));
    }

    private String checkUpdating(Map<String, String> f) {
        boolean newer = toInt(android[0], 0) > toInt(f.getOrDefault("version", ""), 0);
        return ok(m("path", newer ? android[1] : "", "remark", newer ? android[2] : ""));
    }

    // ---------------------------------------------------------------- weather

    private Place byId(String areaId) {
        for (Place p : data.places) if (p.area_id.equals(areaId)) return p;
        return null;
    }

    private Section section(String id) {
        for (Section s : data.sections) if (String.valueOf(s.id).equals(id)) return s;
        return null;
    }

    private String areaName(String id) {
        for (List<Object> z : data.zhejiang) if (z.get(0).equals(id)) return (String) z.get(1);
        Place p = byId(id);
        return p == null ? null : p.area_name;
    }

    private static Place nearest(List<Place> list, double lon, double lat) {
        return list.stream().min(Comparator.comparingDouble(p -> (p.lon - lon) * (p.lon - lon) + (p.lat - lat) * (p.lat - lat))).orElse(null);
    }

    private Place userPlace(User u) {
        return u != null && u.lon != null ? nearest(data.places, u.lon, u.lat) : byId(data.default_area);
    }

    // By area name (and city), else nearest in the named city, else nearest to lon/lat (or the user's last location).
    private Place find(User u, String city, String area, String lon, String lat) {
        Double x = num(lon), y = num(lat);
        for (Place p : data.places) {
            if (!area.isEmpty() && p.area_name.equals(area) && (city.isEmpty() || p.city_name.equals(city))) return p;
        }
        if (x == null || y == null) {
            x = u != null ? u.lon : null;
            y = u != null ? u.lat : null;
        }
        List<Place> inCity = new ArrayList<>();
        for (Place p : data.places) if (p.city_name.equals(city)) inCity.add(p);
        if (!inCity.isEmpty()) return x == null ? inCity.get(0) : nearest(inCity, x, y);
        return x == null ? byId(data.default_area) : nearest(data.places, x, y);
    }

    private Place placeInText(String text) {
        for (Place p : data.places) if (text.contains(p.area_name) || text.contains(strip(p.area_name))) return p;
        for (Place p : data.places) if (text.contains(p.city_name) || text.contains(strip(p.city_name))) return p;
        return null;
    }

    private static String strip(String n) {
        return n.length() > 2 ? n.replaceAll("[省市区县]$", "") : n;
    }

    private static String name(Place p) {
        return p.city_name + p.area_name;
    }

    private static boolean rainy(String wt) {
        return wt.contains("雨") || wt.contains("雪");
    }

    private static String aqiLevel(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    // Weather type at an hour of a forecast day: the day's daytime weather from 7 to 18 o'clock, else its night weather.
    private static String wt(Place p, int day, int hour) {
        Day d = p.daily.get(day);
        return hour >= 7 && hour <= 18 ? d.day : d.night;
    }

    private static int dayOffset(String text) {
        return text.contains("大后天") ? 3 : text.contains("后天") ? 2 : text.contains("明天") || text.contains("明日") ? 1 : 0;
    }

    private static String dayWord(int d) {
        return d == 0 ? "今天" : d == 1 ? "明天" : d == 2 ? "后天" : WEEK[LocalDate.now().plusDays(d).getDayOfWeek().getValue() - 1];
    }

    private static String sentence(Place p, int d) {
        Day x = p.daily.get(d);
        String s = name(p) + dayWord(d) + "（" + LocalDate.now().plusDays(d).format(DateTimeFormatter.ofPattern("M月d日")) + "）"
                + x.day + (x.night.equals(x.day) ? "" : "转" + x.night) + "，气温" + x.min + "~" + x.max + "℃，" + x.wind + x.level + "。";
        if (d == 0) s += "当前气温" + p.hourly[LocalDateTime.now().getHour()] + "℃，空气质量" + aqiLevel(p.obs.aqi) + "。";
        return rainy(x.day) || rainy(x.night) ? s + "出门记得带伞。" : s;
    }

    private static String tip(Place p) {
        Day d = p.daily.get(0);
        if (rainy(d.day) || rainy(d.night)) return "今天有雨，出门记得带伞";
        if (p.obs.aqi > 100) return "空气质量较差，外出注意防护";
        if (d.min <= 0) return "气温较低，注意防寒保暖";
        return d.max >= 30 ? "天气炎热，注意防暑降温" : "天气不错，适宜出行";
    }

    private List<Object> days(Place p, int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Day d = p.daily.get(i);
            LocalDate date = LocalDate.now().plusDays(i);
            list.add(m("dateTime", date.format(DateTimeFormatter.ofPattern("MM/dd")), "weekDay", dayWord(i), "dayWtString", d.day,
                    "nightWtString", d.night, "maxTemp", String.valueOf(d.max), "minTemp", String.valueOf(d.min), "nightWindD", d.wind,
                    "nightWindV", d.level, "dayImageUrl", img(d.day), "nightImageUrl", img("n_" + d.night)));
        }
        return list;
    }

    private Map<String, Object> sectionBean(Section s, int sort, boolean intId) {
        return m("id", intId ? (Object) s.id : String.valueOf(s.id), "section_name", s.section_name, "section_icon", img("section" + s.id),
                "keywords", s.keywords, "link", base + "section/" + s.id, "is_top", s.is_top, "sort", sort);
    }

    private List<Object> selfSections(User u, boolean intId) {
        List<Object> list = new ArrayList<>();
        for (String id : ids(u.set.get("index_section"))) {
            Section s = section(id);
            if (s != null) list.add(sectionBean(s, list.size(), intId));
        }
        return list;
    }

    private String index(User u, Map<String, String> f) {
        String lon = f.getOrDefault("lon", ""), lat = f.getOrDefault("lat", "");
        String city = f.getOrDefault("city_name", ""), area = f.getOrDefault("area_name", "");
        Place p = find(u, city, area, lon, lat);
        // A named city or area that weather.json does not hold has no weather service (autoCreate false).
        boolean served = city.isEmpty() && area.isEmpty() || data.places.stream().anyMatch(q -> q.city_name.equals(city) || !area.isEmpty() && q.area_name.equals(area));
        if (num(lon) == null || num(lat) == null) {
            lon = String.valueOf(u.lon != null ? u.lon : p.lon);
            lat = String.valueOf(u.lat != null ? u.lat : p.lat);
        }
        int h = LocalDateTime.now().getHour();
        String wt = wt(p, 0, h);
        Obs o = p.obs;
        List<Map<String, Object>> arr = List.of(
                m("title", "降水", "value", o.rain + "mm", "type", "rain"),
                m("title", "湿度", "value", o.humidity + "%", "type", "humidity"),
                m("title", "风力", "value", o.wind + o.level, "type", "wind"),
                m("title", "能见度", "value", o.vis + "km", "type", "visibility"),
                m("title", "气压", "value", o.pressure + "hPa", "type", "pressure"),
                m("title", "空气质量", "value", String.valueOf(o.aqi), "type", "aqi"));
        Map<String, Object> chosen = arr.stream().filter(a -> a.get("type").equals(u.set.get("index_weather"))).findFirst().orElse(arr.get(0));
        List<Object> warm = new ArrayList<>();
        for (Warn w : p.warnings) warm.add(m("img", img(w.type + w.rank), "value", w.type + w.rank + "预警", "unitName", w.unit, "content", w.content));
        Map<String, Object> inner = m("IMAGE", img("bg_" + wt), "pub_DataTime", now("HH:00") + "发布", "pub_DryBulTemp", String.valueOf(p.hourly[h]),
                "pub_WeatherType", wt, "index_weather", chosen.get("value"), "index_weather_title", chosen.get("title"),
                "pub_wwIcon", img(wt), "sunriseTime", o.sunrise, "sunsetTime", o.sunset, "pub_PM25_str", "PM2.5 " + o.pm25,
                "pub_AQI_Level", aqiLevel(o.aqi), "tip", tip(p), "pub_ZGL", "首页.gif", "warm", warm);
        List<Object> all = new ArrayList<>(), hours = new ArrayList<>();
        for (Section s : data.sections) all.add(sectionBean(s, all.size(), false));
        Section chosenSection = section(u.set.get("section_id"));
        for (int i = h; i < h + 24; i++) {
            hours.add(m("time", String.format("%02d:00", i % 24), "imgUrl", img(wt(p, i / 24, i % 24)), "temp", String.valueOf(p.hourly[i % 24])));
        }
        String province = p.province_name.equals(p.city_name) ? "" : p.province_name;
        return ok(m("lon", lon, "lat", lat, "city_name", p.city_name, "area_name", p.area_name, "formatted_address", province + name(p),
                "autoCreate", served, "station", strip(p.area_name) + "站", "index", inner, "weather_arr", arr,
                "index_section", m("section_name", chosenSection == null ? "" : chosenSection.section_name),
                "self_section", selfSections(u, false), "all_section", all, "forecast_24_hour", hours, "forecast_7_day", days(p, 7)));
    }

    private String desktopInfo(User u, Map<String, String> f) {
        Place p = find(u, "", "", f.get("lon"), f.get("lat"));
        int h = LocalDateTime.now().getHour();
        String wt = wt(p, 0, h);
        Day d = p.daily.get(0);
        return ok(m("pub_DryBulTemp", String.valueOf(p.hourly[h]), "pub_AQI_Level", "空气质量：" + aqiLevel(p.obs.aqi), "pub_PM25", "PM2.5：" + p.obs.pm25,
                "pub_DataTime", now("HH:00"), "tip", tip(p), "imgUrl", img(wt), "weatherString", wt + " " + d.min + "~" + d.max + "℃",
                "Temp", d.min + "~" + d.max + "℃", "WtString", wt, "forecast_3_day", days(p, 3)));
    }

    private String vWeatherInfo(User u, String str, String date) {
        Place p = placeInText(str);
        if (p == null) p = userPlace(u);
        int d = dayOffset(str);
        // date is the day the question is asked on (the app sends its today); 明天/后天 count from it.
        if (!date.isEmpty()) {
            try {
                d += (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.length() == 8 ? date.replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1-$2-$3") : date));
            } catch (RuntimeException e) {
                return err(-1, "日期格式错误");
            }
        }
        if (d < 0 || d >= p.daily.size()) return err(-1, "仅支持查询今天起7天内的天气");
        return ok(m("answer", sentence(p, d), "city_name", p.city_name, "area_name", p.area_name, "date", LocalDate.now().plusDays(d).toString()));
    }
}
