// Stand-in of the app's server, not part of the app: the server the app talks to cannot be had here.
package com.belnora.xsds.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in of the app's server (not part of the app). POST /appsrv answers every actType the app
 * sends (netapi/APIService) from the in-memory Store seeded from seed.json, POST /imageUpload keeps
 * an avatar, GET serves the kept images and the update apk. Listens on 127.0.0.1; the app reaches
 * it through -Dxsds.server=baseUrl(). Verification codes are random, printed to the log and
 * readable through lastCode(mobile). The request's key is not checked.
 */
public class XsdsServer {
    static final String SEED = "stubs/com/belnora/xsds/server/seed.json";  // relative to the project dir
    private static final long MIN = 60000L, DAY = 1440 * MIN, CLOSE = 45 * MIN;  // 开赛前45分钟截止
    private static final String FULL = "yyyy-MM-dd HH:mm:ss", DATE = "yyyy-MM-dd";

    private final Store store;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();  // mobiles whose code passed 104, for one 103/108
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private long now;
    private int orders;
    private Predicate<JsonObject> failing = q -> false;

    public XsdsServer() throws IOException {
        store = Store.load(new File(SEED));
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write((store.version.versionName + " " + store.version.versionCode).getBytes(StandardCharsets.UTF_8));
        }
        files.put("/" + apkPath(), apk.toByteArray());
    }

    /** args: [port], 0 or none = any free port; prints the base URL */
    public static void main(String[] args) throws IOException {
        XsdsServer server = new XsdsServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public XsdsServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** requests that match answer an error code, as the app's server may at any time; null: none */
    public synchronized void failWhen(Predicate<JsonObject> when) {
        failing = when == null ? q -> false : when;
    }

    /** the last code sent to this mobile and not yet used, or null */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equals(ex.getRequestMethod());
        byte[] out = null;
        String type = "application/json; charset=UTF-8";
        now = System.currentTimeMillis();
        try {
            if (post && path.equals("/appsrv")) {
                JsonObject q = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, Object> r = call(q);
                r.put("actType", s(q, "actType"));
                out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
            } else if (post && path.equals("/imageUpload")) {
                out = gson.toJson(upload(ex)).getBytes(StandardCharsets.UTF_8);
            } else if (!post && files.containsKey(path)) {
                out = files.get(path);
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else if (!post && path.startsWith("/images/")) {
                out = png(path);  // 种子里的图片（banner、银行图标）
                type = "image/png";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        }
        ex.close();
    }

    private Map<String, Object> call(JsonObject q) {
        String act = String.valueOf(s(q, "actType"));
        if (failing.test(q)) return fail("系统繁忙，请稍后再试");
        switch (act) {
            case "100": return banners(i(q, "number"));
            case "101": return ok("list", first(store.notices, i(q, "number")));
            case "102": return oneDaShi(i(q, "playType"));
            case "103": return register(q);
            case "104": return verifyCode(s(q, "mobile"), s(q, "code"));
            case "105": return sendCode(s(q, "mobile"), s(q, "sendType"));
            case "106": return codeLogin(q);
            case "107": return pswLogin(q);
            case "108": return findPsw(q);
            case "109": return news(i(q, "currentPage"));
            case "110": return thirdLogin(q);
            case "111": return setInfoThird(q);
            case "113": return updateNick(q);
            case "114": return updateDes(q);
            case "115": return resetPsw(q);
            case "116": return bindPhone(q);
            case "117": return coupons(q);
            case "118": return records(user(q, "userId"), false, i(q, "currentPage"));
            case "119": return shiMing(q);
            case "120": return feed(q);
            case "121": return replies(user(q, "current_userId"));
            case "122": return userInfo(user(q, "userId"));
            case "123": return shenQingXSS(q);
            case "125": return focus(q);
            case "126": return banks();
            case "127": return tiXian(q);
            case "128": return daShiInfo(q);
            case "129": return tiXianJiLu(user(q, "userId"), i(q, "currentPage"));
            case "130": return saiCheng(q);
            case "131": return faDanData();
            case "132": return duiZhen(q);
            case "133": return xinShuiDan(q);
            case "134": return applyPro(user(q, "current_userId"));
            case "135": return rangLi(q);
            case "136": return faDan(q);
            case "137": return recomend(q);
            case "138": return buy(q);
            case "139": return buyRecords(user(q, "current_userId"), i(q, "currentPage"));
            case "140": return userFocus(user(q, "current_userId"), i(q, "currentPage"));
            case "141": return ok("value", list(version()));
            case "142": return dialogFocus(user(q, "current_userId"));
            case "143": return seePersons(store.tip(i(q, "schemeId")));
            case "144": case "145": return order(act, user(q, "userId"), i(q, "coin"), null);
            case "146": return tipList(i(q, "playType"), i(q, "currentPage"), 10, false);
            case "148": return focusAll(q);
            case "150": return records(user(q, "current_userId"), true, i(q, "currentPage"));
            case "151": return msgs(q);
            case "152": case "153": return readOrDel(s(q, "user_news_id"), act.equals("153"));
            case "154": return tipList(i(q, "playType"), i(q, "currentPage"), 8, true);
            case "157": return applying(user(q, "current_userId"));
            case "158": return masterPlan(q);
            case "159": case "160": return order(act, user(q, "current_userId"), i(q, "coin"), store.tip(i(q, "schemeId")));
            default: return fail("unknown actType " + act);
        }
    }

    // ---------------------------------------------------------------- 账号

    private Map<String, Object> sendCode(String mobile, String sendType) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号码格式错误");
        if ("4".equals(sendType) && store.userByMobile(mobile) != null) return fail("该手机号已被绑定");
        if ("3".equals(sendType) && store.userByMobile(mobile) != null) return fail("该手机号已注册");
        if ("5".equals(sendType) && store.userByMobile(mobile) == null) return fail("该手机号未注册");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[xsds-server] code " + code + " sent to " + mobile);
        return ok();
    }

    /** a code is good once */
    private boolean codeOk(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private Map<String, Object> login(Store.User u) {
        return u.frozen ? fail("0046", "您的账号已被冻结，请联系客服") : userRes(u);
    }

    private Map<String, Object> codeLogin(JsonObject q) {
        String mobile = s(q, "mobile");
        if (!codeOk(mobile, s(q, "code"))) return fail("验证码错误");
        Store.User u = store.userByMobile(mobile);
        return login(u != null ? u : newUser(mobile, null, null));
    }

    private Map<String, Object> pswLogin(JsonObject q) {
        Store.User u = store.userByMobile(s(q, "mobile"));
        if (u == null || u.password == null || !u.password.equals(s(q, "password"))) return fail("手机号或密码错误");
        return login(u);
    }

    private Map<String, Object> thirdLogin(JsonObject q) {
        String third = s(q, "thirdType") + ":" + s(q, "thirdUserId");
        for (Store.User u : store.users) if (u.thirds.contains(third)) return login(u);
        return fail("0018", "请绑定手机号");
    }

    private Map<String, Object> setInfoThird(JsonObject q) {
        String mobile = s(q, "mobile"), third = s(q, "thirdType") + ":" + s(q, "thirdUserId");
        for (Store.User u : store.users) if (u.thirds.contains(third)) return fail("该账号已绑定手机号");
        if (!codeOk(mobile, s(q, "code"))) return fail("验证码错误");
        Store.User u = store.userByMobile(mobile);
        if (u == null) u = newUser(mobile, s(q, "nickName"), s(q, "headImageUrl"));
        u.thirds.add(third);
        if (u.password == null && !empty(s(q, "password"))) u.password = s(q, "password");
        return login(u);
    }

    private Store.User newUser(String mobile, String nickName, String headImageUrl) {
        Store.User u = new Store.User();
        u.userId = Store.next(store.users, x -> x.userId);
        u.mobile = mobile;
        u.nickName = nickName != null ? nickName : mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.headImageUrl = headImageUrl;
        store.users.add(u);
        return u;
    }

    private Map<String, Object> verifyCode(String mobile, String code) {
        if (!codeOk(mobile, code)) return fail("验证码错误");
        verified.add(mobile);
        return ok();
    }

    /** 103 注册 and 108 找回密码: the mobile must have passed 104 just before */
    private Map<String, Object> register(JsonObject q) {
        String mobile = s(q, "mobile"), psw = s(q, "password");
        if (store.userByMobile(mobile) != null) return fail("该手机号已注册");
        if (psw == null || psw.length() < 6 || psw.length() > 16) return fail("密码长度为6到16位");
        if (!verified.remove(mobile)) return fail("验证码错误");
        Store.User u = newUser(mobile, null, null);
        u.password = psw;
        return login(u);
    }

    private Map<String, Object> findPsw(JsonObject q) {
        Store.User u = store.userByMobile(s(q, "mobile"));
        String psw = s(q, "password");
        if (u == null) return fail("该手机号未注册");
        if (psw == null || psw.length() < 6 || psw.length() > 16) return fail("密码长度为6到16位");
        if (!verified.remove(u.mobile)) return fail("验证码错误");
        u.password = psw;
        return login(u);
    }

    private Map<String, Object> userInfo(Store.User u) {
        return u == null ? fail("用户不存在") : login(u);
    }

    private Map<String, Object> updateNick(JsonObject q) {
        Store.User u = user(q, "userId");
        String nick = s(q, "nickName");
        if (u == null) return fail("用户不存在");
        if (empty(nick)) return fail("昵称不能为空");
        for (Store.User o : store.users) if (o != u && nick.equals(o.nickName)) return fail("该昵称已被使用");
        u.nickName = nick;
        return userRes(u);
    }

    private Map<String, Object> updateDes(JsonObject q) {
        Store.User u = user(q, "userId");
        if (u == null) return fail("用户不存在");
        if (i(q, "status") == 1) u.brief = s(q, "brief");
        else if (i(q, "status") == 2 && !empty(s(q, "personalResume"))) u.personalResume = s(q, "personalResume");
        else return fail("参数错误");
        return userRes(u);
    }

    private Map<String, Object> resetPsw(JsonObject q) {
        Store.User u = user(q, "userId");
        String psw = s(q, "newPassword");
        if (u == null) return fail("用户不存在");
        if (psw == null || psw.length() < 6 || psw.length() > 16) return fail("密码长度为6到16位");
        if (u.password != null && !u.password.equals(s(q, "oldPassword"))) return fail("原密码错误");
        u.password = psw;
        return userRes(u);
    }

    private Map<String, Object> bindPhone(JsonObject q) {
        Store.User u = user(q, "userId");
        String mobile = s(q, "newMobile");
        if (u == null) return fail("用户不存在");
        if (u.mobile != null && !u.mobile.equals(s(q, "oldMobile"))) return fail("原手机号不符");
        if (store.userByMobile(mobile) != null) return fail("该手机号已被绑定");
        if (!codeOk(mobile, s(q, "code"))) return fail("验证码错误");
        u.mobile = mobile;
        return userRes(u);
    }

    private Map<String, Object> shiMing(JsonObject q) {
        Store.User u = user(q, "userId");
        String name = s(q, "realName"), id = s(q, "idNumber");
        if (u == null) return fail("用户不存在");
        if (empty(name) || id == null || !id.matches("\\d{15}|\\d{17}[\\dX]")) return fail("姓名或身份证号码有误");
        for (Store.User o : store.users) if (id.equals(o.idNumber)) return fail("该身份证号码已认证");
        u.realName = name;
        u.idNumber = id;
        return userRes(u);
    }

    private Map<String, Object> upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        Set<String> named = new HashSet<>();  // parts with a filename: only those are files, as for any multipart server
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(;\\s*filename=\")?").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
                if (name.group(2) != null) named.add(name.group(1));
            }
        }
        Store.User u = store.user(parse(parts.get("userId")));
        String image = named.contains("headFile") ? parts.get("headFile") : null;
        if (u == null) return fail("用户不存在");
        if (empty(image)) return fail("图片为空");
        String path = "images/u" + u.userId + "-" + files.size() + ".png";
        files.put("/" + path, image.getBytes(StandardCharsets.ISO_8859_1));
        u.headImageUrl = path;
        return ok("value", list(m("headImageUrl", url(path))));
    }

    // ---------------------------------------------------------------- 大师、方案

    private Map<String, Object> banners(int number) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : first(store.banners, number)) {
            JsonObject c = b.deepCopy();
            c.addProperty("imageUrl", url(b.get("imageUrl").getAsString()));
            list.add(c);
        }
        return ok("list", list);
    }

    private List<Store.User> masters(int playType) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users) if (u.userType == 1 && u.xsdsGrade > 0 && (playType == 0 || u.playType == playType)) list.add(u);
        list.sort(Comparator.comparingDouble(u -> -rate(u)));
        return list;
    }

    private Map<String, Object> oneDaShi(int playType) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : first(masters(playType), 8)) list.add(dashi(u, null));
        return ok("list", list);
    }

    private Map<String, Object> daShiInfo(JsonObject q) {
        Store.User u = user(q, "userId");
        if (u == null || u.userType != 1) return fail("大师不存在");
        return ok("value", list(dashi(u, user(q, "current_userId"))));
    }

    private Map<String, Object> dashi(Store.User u, Store.User viewer) {
        int fans = 0, open = 0;
        for (Store.User o : store.users) if (o.follows.contains(u.userId)) fans++;
        for (Store.Tip t : store.tips) if (t.userId == u.userId && onSale(t)) open = 1;
        return stats(m("userId", u.userId, "nickName", u.nickName, "headImageUrl", url(u.headImageUrl), "brief", u.brief,
                "playType", u.playType, "xsdsGrade", u.xsdsGrade, "isFollow", viewer != null && viewer.follows.contains(u.userId) ? 1 : 0,
                "follow_count", fans, "invite_count", u.invite_count, "isHaveScheme", open, "personalResume", u.personalResume,
                "userTitle", u.userTitle), u);
    }

    /** record of a master's decided tips: streaks, last results, N中M and hit rates over 7/15/30 days */
    private Map<String, Object> stats(Map<String, Object> r, Store.User u) {
        List<Store.Tip> done = new ArrayList<>();
        for (Store.Tip t : store.tips) if (t.userId == u.userId && t.isCancel == 1 && store.status(t) > 0) done.add(t);
        done.sort(Comparator.comparingLong(t -> -kickOff(t)));
        List<String> latest = new ArrayList<>();
        int run = 0, longest = 0, newest = -1, trend = 0;
        for (Store.Tip t : done) {
            int status = store.status(t);
            if (latest.size() < 10) latest.add("" + status);
            if (status == 1) continue;
            if (trend == 0) trend = status == 2 ? 1 : 2;
            if (status == 2) {
                longest = Math.max(longest, ++run);
            } else {
                if (newest < 0) newest = run;
                run = 0;
            }
        }
        for (int days : new int[]{7, 15, 30}) {
            int all = 0, hit = 0;
            for (Store.Tip t : done) {
                if (kickOff(t) > now - days * DAY && store.status(t) != 1) {
                    all++;
                    if (store.status(t) == 2) hit++;
                }
            }
            String rate = all == 0 ? "0" : String.format(Locale.US, "%.2f", hit * 100.0 / all);
            r.put("userScore_day" + days, all == 0 ? "0" : all + "中" + hit);
            r.put("userScore_day_hit" + days, rate);
            if (days == 7) r.put("win_chance7", rate);
        }
        r.put("userScoreNewest", "" + (newest < 0 ? run : newest));
        r.put("userScoreLong_scheme", "" + longest);
        r.put("latestStatusStr", String.join(",", latest));
        r.put("trend", trend);
        return r;
    }

    private double rate(Store.User u) {
        return Double.parseDouble((String) stats(new HashMap<>(), u).get("win_chance7"));
    }

    private long kickOff(Store.Tip t) {
        return store.match(t.matchId).at;
    }

    /** 0 在售，1 截止 (BangDan/OneFengYun status) */
    private boolean onSale(Store.Tip t) {
        Store.Match m = store.match(t.matchId);
        return t.isCancel == 1 && m.state == 1 && now < m.at - CLOSE;
    }

    /** 146 排行榜 (by 7-day hit rate) and 154 风云 (by buyers): tips on matches not yet finished */
    private Map<String, Object> tipList(int playType, int page, int size, boolean byBuyers) {
        List<Store.Tip> tips = new ArrayList<>();
        for (Store.Tip t : store.tips) {
            Store.User u = store.user(t.userId);
            if (t.playType == playType && u.xsdsGrade > 0 && t.isCancel == 1 && store.match(t.matchId).state != 3) tips.add(t);
        }
        Map<Integer, Double> rank = new HashMap<>();
        for (Store.Tip t : tips) rank.put(t.schemeId, byBuyers ? store.buyers(t) : rate(store.user(t.userId)));
        tips.sort(Comparator.comparingDouble((Store.Tip t) -> -rank.get(t.schemeId)).thenComparingLong(t -> -t.at));
        return ok("list", tipRows(page(tips, page, size)));
    }

    private Map<String, Object> duiZhen(JsonObject q) {
        List<Store.Tip> tips = new ArrayList<>();
        for (Store.Tip t : store.tips) if (t.matchId == i(q, "matchId") && t.playType == i(q, "playType")) tips.add(t);
        tips.sort(Comparator.comparingLong(t -> -t.at));
        return ok("list", tipRows(page(tips, i(q, "currentPage"), 10)));
    }

    private List<Object> tipRows(List<Store.Tip> tips) {
        List<Object> rows = new ArrayList<>();
        for (Store.Tip t : tips) {
            Store.User u = store.user(t.userId);
            Map<String, Object> r = match(store.match(t.matchId), "seriesName", "homeTeam", "awayTeam", "matchTime");
            r.putAll(m("schemeId", t.schemeId, "userId", u.userId, "nickName", u.nickName, "headImageUrl", url(u.headImageUrl),
                    "honor", u.honor, "xsdsGrade", u.xsdsGrade, "status", onSale(t) ? 0 : 1, "brief", u.brief,
                    "disCoin", t.disCoin, "coin", t.coin));
            rows.add(stats(r, u));
        }
        return rows;
    }

    private Map<String, Object> masterPlan(JsonObject q) {
        Store.User u = user(q, "userId");
        if (u == null) return fail("大师不存在");
        List<Store.Tip> tips = own(u, 0);
        Set<String> dates = new LinkedHashSet<>();
        List<Object> rows = new ArrayList<>();
        for (Store.Tip t : page(tips, i(q, "currentPage"), 10)) {
            dates.add(date(t.at, DATE));
            Map<String, Object> r = match(store.match(t.matchId), "seriesName", "homeTeam", "awayTeam", "matchTime");
            r.putAll(m("schemeId", t.schemeId, "playType", t.playType, "status", store.status(t), "disCoin", t.disCoin,
                    "coin", t.coin, "addTime", date(t.at, FULL)));
            rows.add(r);
        }
        Map<String, Object> r = ok("list", rows);
        r.put("groupDate", String.join(",", dates));
        r.put("count", tips.size());
        return r;
    }

    /** a user's tips, newest first, published after `since` */
    private List<Store.Tip> own(Store.User u, long since) {
        List<Store.Tip> tips = new ArrayList<>();
        for (Store.Tip t : store.tips) if (t.userId == u.userId && t.at >= since) tips.add(t);
        tips.sort(Comparator.comparingLong(t -> -t.at));
        return tips;
    }

    private Map<String, Object> recomend(JsonObject q) {
        Store.User u = user(q, "current_userId");
        if (u == null) return fail("用户不存在");
        int status = i(q, "status");  // 0 全部，1 未开奖，2 已中奖，3 未中奖
        List<Store.Tip> tips = new ArrayList<>();
        for (Store.Tip t : own(u, 0)) if (status == 0 || store.status(t) == (status == 1 ? 0 : status)) tips.add(t);
        List<Object> rows = new ArrayList<>();
        for (Store.Tip t : page(tips, i(q, "currentPage"), 10)) {
            Map<String, Object> r = match(store.match(t.matchId), "seriesName", "homeTeam", "awayTeam", "state");
            r.putAll(m("schemeId", t.schemeId, "count_buyRecord", "" + store.buyers(t), "playType", t.playType,
                    "disCoin", t.disCoin, "isCancel", t.isCancel, "status", store.status(t)));
            rows.add(r);
        }
        return ok("list", rows);
    }

    private Map<String, Object> xinShuiDan(JsonObject q) {
        Store.Tip t = store.tip(i(q, "schemeId"));
        if (t == null) return fail("方案不存在");
        Store.Match mt = store.match(t.matchId);
        Store.User u = store.user(t.userId), viewer = user(q, "current_userId");
        boolean seen = store.bought(viewer, t) || mt.state == 3;
        Map<String, Object> r = match(mt, "seriesName", "matchNo", "homeTeam", "awayTeam", "homeTeam_imageUrl",
                "awayTeam_imageUrl", "rq", "pendDate", "matchTime", "state", "endScore");
        r.putAll(m("schemeId", t.schemeId, "userId", "" + u.userId, "nickName", u.nickName, "headImageUrl", url(u.headImageUrl),
                "xsdsGrade", u.xsdsGrade, "isFollow", viewer != null && viewer.follows.contains(u.userId) ? 1 : 0,
                "endTime", "" + mt.at, "currTime", "" + now, "reason", seen ? t.reason : "", "playType", t.playType,
                "dgType", t.dgType, "isBuy", store.bought(viewer, t) ? 1 : 0, "disCoin", t.disCoin, "coin", t.coin,
                "count_buyRecord", store.buyers(t), "addTime", "" + t.at, "sp", t.sp, "result", seen ? t.result : null,
                "isCancel", t.isCancel, "status", store.status(t)));
        List<Object> others = new ArrayList<>();
        for (Store.Tip o : own(u, 0)) {
            if (o == t || !onSale(o)) continue;
            Map<String, Object> row = match(store.match(o.matchId), "seriesName", "homeTeam", "awayTeam", "matchTime");
            row.putAll(m("schemeId", "" + o.schemeId, "playType", o.playType, "disCoin", o.disCoin, "coin", o.coin));
            others.add(row);
        }
        return ok("value", list(stats(r, u)), "list", others);
    }

    private Map<String, Object> buy(JsonObject q) {
        Store.User u = user(q, "current_userId");
        Store.Tip t = store.tip(i(q, "schemeId"));
        if (u == null || t == null) return fail("方案不存在");
        if (store.bought(u, t)) return fail("您已拥有该方案");
        if (!onSale(t)) return fail("该方案已截止购买");
        int paid = t.disCoin, coupon = i(q, "couponDetailId");
        if (coupon != 0) {
            Store.Coupon c = null;
            for (Store.Coupon x : store.coupons) if (x.couponDetailId == coupon) c = x;
            if (c == null || c.userId != u.userId || c.used || c.at < now || c.grade != store.user(t.userId).xsdsGrade) return fail("优惠券不可用");
            c.used = true;
            paid = 0;
        } else if (u.totalCoin < paid) {
            return fail("余额不足，无法支付");
        }
        u.totalCoin -= paid;
        Store.Purchase p = new Store.Purchase();
        p.userId = u.userId;
        p.schemeId = t.schemeId;
        p.coin = paid;
        p.at = now;
        store.purchases.add(p);
        return ok("value", list(m("totalCoin", "" + u.totalCoin, "userId", "" + u.userId)));
    }

    /** 117: status "0" 未使用 (for one tip when schemeId is given: only coupons of its master's grade), "1" 已使用/已过期 */
    private Map<String, Object> coupons(JsonObject q) {
        Store.User u = user(q, "userId");
        if (u == null) return fail("用户不存在");
        boolean forTip = !empty(s(q, "schemeId"));
        Store.Tip t = store.tip(i(q, "schemeId"));
        if (forTip && t == null) return fail("方案不存在");
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : store.coupons) {
            int type = c.used ? 2 : c.at < now ? 3 : 1;
            if (c.userId == u.userId && (type == 1) == "0".equals(s(q, "status"))
                    && (!forTip || c.grade == store.user(t.userId).xsdsGrade)) {
                list.add(m("couponDetailId", c.couponDetailId, "couponName", c.couponName, "endTime", "" + c.at, "type", type));
            }
        }
        return ok("list", list);
    }

    /** 118 交易记录 (the user's purchases) or 150 收益 (sales of the master's tips), 10 a page */
    private Map<String, Object> records(Store.User u, boolean income, int page) {
        if (u == null) return fail("用户不存在");
        List<Store.Purchase> list = new ArrayList<>();
        int total = 0, yesterday = 0, month = 0;
        for (Store.Purchase p : store.purchases) {
            if (p.coin == 0 || (income ? store.tip(p.schemeId).userId : p.userId) != u.userId) continue;
            list.add(p);
            total += p.coin;
            if (date(p.at, DATE).equals(date(now - DAY, DATE))) yesterday += p.coin;
            if (date(p.at, "yyyy-MM").equals(date(now, "yyyy-MM"))) month += p.coin;
        }
        list.sort(Comparator.comparingLong(p -> -p.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Purchase p : page(list, page, 10)) {
            Store.Match mt = store.match(store.tip(p.schemeId).matchId);
            rows.add(m("incomeOrCost", (income ? "+" : "-") + p.coin, "description", mt.homeTeam + " VS " + mt.awayTeam,
                    "addTime", "" + p.at));
        }
        Map<String, Object> r = ok("list", rows);
        if (income) r.putAll(m("totalProfit", "" + total, "yesterday_profit", "" + yesterday, "thisMonth_profit", "" + month));
        return r;
    }

    // ---------------------------------------------------------------- 关注、赛程、发单

    private Map<String, Object> focus(JsonObject q) {
        Store.User me = user(q, "followUserId");
        boolean on = "1".equals(s(q, "operateType"));
        if (me == null) return fail("用户不存在");
        if ("2".equals(s(q, "followType"))) {
            Store.Match mt = store.match(i(q, "matchId"));
            if (mt == null) return fail("比赛不存在");
            if (on) me.matchFollows.add(mt.matchId); else me.matchFollows.remove(mt.matchId);
        } else {
            Store.User u = user(q, "userId");
            if (u == null || u.userType != 1 || u == me) return fail("不能关注该用户");
            if (on) me.follows.add(u.userId); else me.follows.remove(u.userId);
        }
        return ok();
    }

    private Map<String, Object> focusAll(JsonObject q) {
        Store.User me = user(q, "followUserId");
        if (me == null) return fail("用户不存在");
        List<Integer> ids = new ArrayList<>();
        for (String id : String.valueOf(s(q, "userId")).split(",")) {
            Store.User u = store.user(parse(id));
            if (u == null || u.userType != 1 || u == me) return fail("不能关注该用户");
            ids.add(u.userId);
        }
        me.follows.addAll(ids);
        return ok();
    }

    /** 130: status 1 未开始，2 进行中，3 已结束，4 已关注 */
    private Map<String, Object> saiCheng(JsonObject q) {
        Store.User viewer = user(q, "current_userId");
        int status = i(q, "status");
        List<Store.Match> list = new ArrayList<>();
        for (Store.Match mt : store.matches) {
            if (status == 4 ? viewer != null && viewer.matchFollows.contains(mt.matchId) : mt.state == status) list.add(mt);
        }
        list.sort(Comparator.comparingLong(mt -> status == 3 ? -mt.at : mt.at));
        return matches(list, viewer);
    }

    /** 131: matches still open for publishing */
    private Map<String, Object> faDanData() {
        List<Store.Match> list = new ArrayList<>();
        for (Store.Match mt : store.matches) if (mt.state == 1 && now < mt.at - CLOSE) list.add(mt);
        list.sort(Comparator.comparingLong(mt -> mt.at));
        return matches(list, null);
    }

    private Map<String, Object> matches(List<Store.Match> list, Store.User viewer) {
        Set<String> dates = new LinkedHashSet<>(), series = new LinkedHashSet<>();
        List<Object> rows = new ArrayList<>();
        for (Store.Match mt : list) {
            int tips = 0;
            for (Store.Tip t : store.tips) if (t.matchId == mt.matchId) tips++;
            Map<String, Object> r = match(mt, "matchId", "seriesName", "matchNo", "matchTime", "matchTime_exp", "pendDate",
                    "pendDate_sjc", "homeTeam", "awayTeam", "homeTeam_imageUrl", "awayTeam_imageUrl", "rq", "state", "halfScore", "endScore");
            r.put("count_scheme", tips);
            r.put("isFollow", viewer != null && viewer.matchFollows.contains(mt.matchId) ? 1 : 0);
            rows.add(r);
            dates.add(date(mt.at, DATE));
            series.add(mt.seriesName);
        }
        Map<String, Object> r = ok("list", rows);
        r.put("pendDate", String.join(",", dates));
        r.put("seriesName", String.join(",", series));
        return r;
    }

    /** the named fields of a match (times derived from its kick-off) */
    private Map<String, Object> match(Store.Match mt, String... keys) {
        Map<String, Object> all = m("matchId", mt.matchId, "seriesName", mt.seriesName, "matchNo", mt.matchNo,
                "matchTime", date(mt.at, FULL), "matchTime_exp", date(mt.at, "MM-dd HH:mm"), "pendDate", date(mt.at, DATE),
                "pendDate_sjc", "" + mt.at, "homeTeam", mt.homeTeam, "awayTeam", mt.awayTeam,
                "homeTeam_imageUrl", url(mt.homeTeam_imageUrl), "awayTeam_imageUrl", url(mt.awayTeam_imageUrl), "rq", mt.rq,
                "state", mt.state, "halfScore", mt.halfScore, "endScore", mt.endScore);
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, all.get(k));
        return r;
    }

    private Map<String, Object> rangLi(JsonObject q) {
        Store.User u = user(q, "current_userId");
        Store.Match mt = store.match(i(q, "matchId"));
        if (u == null || u.userType != 1) return fail("成为我们的心水大师才可以发单哦");
        if (mt == null) return fail("比赛不存在");
        return ok("value", list(m("scheme_coin", store.config.prices[u.xsdsGrade], "discount_end", store.config.discounts[u.xsdsGrade],
                "oddsYp", mt.oddsYp, "oddsDxq", mt.oddsDxq, "spf", mt.spf, "rqspf", mt.rqspf, "pl", store.config.pl)));
    }

    private Map<String, Object> faDan(JsonObject q) {
        Store.User u = user(q, "current_userId");
        Store.Match mt = store.match(i(q, "matchId"));
        if (u == null || u.userType != 1) return fail("成为我们的心水大师才可以发单哦");
        if (mt == null || mt.state != 1 || now >= mt.at - CLOSE) return fail("该比赛已截止发单");
        if (u.xsdsGrade == 0 && assessment(u)[0] >= store.config.assessCount) return fail("考核期发单数已满");
        int playType = i(q, "playType"), dgType = playType == 2 ? i(q, "dgType") : 0;
        int coin = store.config.prices[u.xsdsGrade], disCoin = i(q, "disCoin");
        String result = s(q, "result"), reason = s(q, "describe"), sp = store.odds(mt, playType, dgType);
        if (playType != u.playType || playType == 2 && dgType != 1 && dgType != 2) return fail("玩法错误");
        if (!"3".equals(result) && !"0".equals(result) && !(playType == 2 && "1".equals(result))) return fail("请选择您的方案");
        if (empty(sp)) return fail("该赛事暂未开盘");
        if (disCoin > coin || disCoin < coin - store.config.discounts[u.xsdsGrade]) return fail("让利超出范围");
        if (reason == null || reason.length() < 20) return fail("推荐理由最少为20字起");
        for (Store.Tip o : store.tips) if (o.userId == u.userId && o.matchId == mt.matchId && o.playType == playType) return fail("该比赛已发过方案");
        Store.Tip t = new Store.Tip();
        t.schemeId = Store.next(store.tips, x -> x.schemeId);
        t.userId = u.userId;
        t.matchId = mt.matchId;
        t.playType = playType;
        t.dgType = dgType;
        t.coin = coin;
        t.disCoin = disCoin;
        t.result = result;
        t.sp = sp;
        t.reason = reason;
        t.at = now;
        store.tips.add(t);
        return ok("value", list(m("schemeId", "" + t.schemeId)));
    }

    // ---------------------------------------------------------------- 申请心水师

    /** 0 未申请，1 审核中，2 考核中，3 资料未通过，4 已通过，5 考核未通过; an assessment ends when reached or out of reach */
    private Map<String, Object> applyPro(Store.User u) {
        if (u == null) return fail("用户不存在");
        if (u.applyStatus == 2 && u.xsdsGrade == 0) {
            int[] r = assessment(u);
            if (r[1] >= store.config.assessHit) {
                u.applyStatus = 4;
                u.xsdsGrade = 1;
            } else if (r[1] + store.config.assessCount - r[2] < store.config.assessHit || now > deadline(u)) {
                u.applyStatus = 5;
                u.userType = 0;
            }
        }
        return ok("value", list(m("status", u.applyStatus, "content", u.applyContent)));
    }

    /** 123: a real-named user who has not applied (or was refused) applies for one play type; review follows (status 1) */
    private Map<String, Object> shenQingXSS(JsonObject q) {
        Store.User u = user(q, "userId");
        int playType = i(q, "playType");
        if (u == null) return fail("用户不存在");
        if (u.applyStatus != 0 && u.applyStatus != 3 && u.applyStatus != 5) return fail("您已提交过申请");
        if (empty(u.realName) || empty(u.idNumber)) return fail("请先实名认证");
        if (playType < 1 || playType > 3) return fail("玩法错误");
        if (empty(s(q, "personalResume"))) return fail("简介不能为空");
        u.playType = playType;
        u.personalResume = s(q, "personalResume");
        u.applyStatus = 1;
        u.applyContent = null;
        return userRes(u);
    }

    /** {tips published since applying, hits, decided} */
    private int[] assessment(Store.User u) {
        int[] r = {0, 0, 0};
        for (Store.Tip t : own(u, u.applyAt)) {
            r[0]++;
            if (store.status(t) == 2) r[1]++;
            if (store.status(t) > 0) r[2]++;
        }
        return r;
    }

    private long deadline(Store.User u) {
        return u.applyAt + store.config.assessDays * DAY;
    }

    private Map<String, Object> applying(Store.User u) {
        if (u == null || u.applyStatus != 2) return fail("不在考核期");
        int[] r = assessment(u);
        List<Object> rows = new ArrayList<>();
        for (Store.Tip t : own(u, u.applyAt)) {
            Map<String, Object> row = match(store.match(t.matchId), "seriesName", "homeTeam", "awayTeam", "matchTime");
            row.putAll(m("schemeId", t.schemeId, "disCoin", t.disCoin, "playType", t.playType, "isCancel", t.isCancel, "status", store.status(t)));
            rows.add(row);
        }
        return ok("list", rows, "value", list(m("nickName", u.nickName, "headImageUrl", url(u.headImageUrl),
                "validity_time", date(deadline(u), FULL), "xsdsGrade", u.xsdsGrade, "fd_count", r[0], "win_count", r[1],
                "ybAndDxqAndDq_count", store.config.assessCount, "ybAndDxqAndDq_hit", store.config.assessHit)));
    }

    // ---------------------------------------------------------------- 消息、支付、版本

    private Map<String, Object> msgs(JsonObject q) {
        Store.User u = user(q, "current_userId");
        if (u == null) return fail("用户不存在");
        List<Store.Msg> list = new ArrayList<>();
        for (Store.Msg x : store.messages) if (x.userId == u.userId && x.sendType == i(q, "sendType")) list.add(x);
        list.sort(Comparator.comparingLong(x -> -x.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Msg x : page(list, i(q, "currentPage"), 10)) {
            rows.add(m("user_news_id", x.user_news_id, "news_theme", x.news_theme, "news_content", x.news_content,
                    "add_time", date(x.at, FULL), "is_read", x.is_read == 2 ? 2 : 1, "content_type", x.content_type));
        }
        return ok("list", rows);
    }

    /** 109: top news (isTop 2) first, then newest, 10 a page */
    private Map<String, Object> news(int page) {
        List<Store.News> list = new ArrayList<>(store.news);
        list.sort(Comparator.comparingInt((Store.News n) -> -n.isTop).thenComparingLong(n -> -n.at));
        List<Object> rows = new ArrayList<>();
        for (Store.News n : page(list, page, 10)) {
            rows.add(m("consultTitle", n.consultTitle, "date", date(n.at, DATE), "isTop", n.isTop, "linkUrl", n.linkUrl));
        }
        return ok("list", rows);
    }

    private Map<String, Object> feed(JsonObject q) {
        Store.User u = user(q, "current_userId");
        if (u == null) return fail("用户不存在");
        if (empty(s(q, "content"))) return fail("反馈内容不能为空");
        Store.Feed f = new Store.Feed();
        f.userId = u.userId;
        f.mobile = s(q, "mobile");
        f.content = s(q, "content");
        f.at = now;
        store.feeds.add(f);
        return ok();
    }

    /** 121: the user's feedback, newest first, each with its reply ("" while there is none) */
    private Map<String, Object> replies(Store.User u) {
        if (u == null) return fail("用户不存在");
        List<Store.Feed> list = new ArrayList<>();
        for (Store.Feed f : store.feeds) if (f.userId == u.userId) list.add(f);
        list.sort(Comparator.comparingLong(f -> -f.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Feed f : list) {
            boolean replied = f.replyContent != null;
            rows.add(m("content", f.content, "replyContent", replied ? f.replyContent : "", "replyTime", replied ? date(f.replyAt, FULL) : ""));
        }
        return ok("list", rows);
    }

    private Map<String, Object> readOrDel(String id, boolean delete) {
        for (Store.Msg x : store.messages) {
            if (x.user_news_id.equals(id)) {
                if (delete) store.messages.remove(x); else x.is_read = 2;
                return ok();
            }
        }
        return fail("消息不存在");
    }

    /** 144/145 充值, 159/160 方案在线支付: an unpaid order; WeChat (144, 160) gets pay parameters, Alipay an order string */
    private Map<String, Object> order(String act, Store.User u, int coin, Store.Tip tip) {
        if (u == null) return fail("用户不存在");
        if (tip != null) {
            if (store.bought(u, tip) || !onSale(tip)) return fail("该方案不可购买");
            coin = tip.disCoin;
        }
        if (coin <= 0 || (act.equals("159") || act.equals("160")) && tip == null) return fail("订单参数错误");
        String no = date(now, "yyyyMMddHHmmss") + String.format(Locale.US, "%04d", ++orders);
        // A real Alipay SDK order string carries app_id, biz_content and a sign; this one is plain
        // and unsigned, and the PayTask in stubs ignores its orderInfo.
        if (act.equals("145") || act.equals("159")) return ok("value", "out_trade_no=" + no + "&total_amount=" + coin + "&user_id=" + u.userId);
        String nonce = Long.toHexString(random.nextLong()), time = "" + now / 1000;
        // prepayId here is the local order number, and sign is a lowercase MD5 of the bare values
        // with no merchant key. WeChat Pay instead issues the prepay id itself and signs the
        // sorted key=value pairs with the merchant key, so the real WeChat SDK would not accept
        // these parameters.
        return ok("value", list(m("appid", store.config.wxAppId, "partnerid", store.config.wxPartnerId, "prepayId", no,
                "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                "sign", md5(store.config.wxAppId + nonce + store.config.wxPartnerId + no + time))));
    }

    private Map<String, Object> version() {
        Store.Version v = store.version;
        return m("versionCode", v.versionCode, "versionName", v.versionName, "content", v.content, "isForce", v.isForce,
                "downloadUrl", url(apkPath()));
    }

    private String apkPath() {
        return "download/xsds-" + store.version.versionName + ".apk";
    }

    // ---------------------------------------------------------------- 提现、购买记录、关注列表

    private Map<String, Object> banks() {
        List<Object> list = new ArrayList<>();
        for (Store.Bank b : store.banks) list.add(m("bankName", b.bankName, "bankPic", url(b.bankPic)));
        return ok("list", list);
    }

    /** 可提现收益：卖出方案的收入减去没有失败的提现 */
    private BigDecimal balance(Store.User u) {
        BigDecimal b = BigDecimal.ZERO;
        for (Store.Purchase p : store.purchases) if (store.tip(p.schemeId).userId == u.userId) b = b.add(BigDecimal.valueOf(p.coin));
        for (Store.Withdrawal w : store.withdrawals) if (w.userId == u.userId && w.state != 3) b = b.subtract(w.dawAmount);
        return b;
    }

    /** 127: a withdrawal request (state 0 处理中) from the income, never above what is left of it */
    private Map<String, Object> tiXian(JsonObject q) {
        Store.User u = user(q, "userId");
        if (u == null) return fail("用户不存在");
        if (empty(s(q, "realName"))) return fail("请输入真实姓名");
        if (empty(s(q, "bankName"))) return fail("请选择银行");
        String card = s(q, "cardNo");
        if (card == null || !card.matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
        BigDecimal amount;
        try {
            amount = new BigDecimal(s(q, "dawAmount"));
        } catch (RuntimeException e) {
            return fail("请输入提现金额");
        }
        if (amount.signum() <= 0) return fail("请输入提现金额");
        if (amount.compareTo(balance(u)) > 0) return fail("提现金额超出可提现收益");
        Store.Withdrawal w = new Store.Withdrawal();
        w.drawingId = Store.next(store.withdrawals, x -> x.drawingId);
        w.userId = u.userId;
        w.realName = s(q, "realName");
        w.bankName = s(q, "bankName");
        w.cardNo = card;
        w.dawAmount = amount;
        w.at = now;
        store.withdrawals.add(w);
        return userRes(u);
    }

    private Map<String, Object> tiXianJiLu(Store.User u, int page) {
        if (u == null) return fail("用户不存在");
        List<Store.Withdrawal> list = new ArrayList<>();
        for (Store.Withdrawal w : store.withdrawals) if (w.userId == u.userId) list.add(w);
        list.sort(Comparator.comparingLong(w -> -w.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Withdrawal w : page(list, page, 10)) {
            rows.add(m("drawingId", w.drawingId, "userId", w.userId, "realName", w.realName, "cardNo", w.cardNo,
                    "dawAmount", w.dawAmount, "state", w.state, "addTime", "" + w.at));
        }
        return ok("list", rows);
    }

    /** 139: the tips the user bought, newest first */
    private Map<String, Object> buyRecords(Store.User u, int page) {
        if (u == null) return fail("用户不存在");
        List<Store.Purchase> list = new ArrayList<>();
        for (Store.Purchase p : store.purchases) if (p.userId == u.userId) list.add(p);
        list.sort(Comparator.comparingLong(p -> -p.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Purchase p : page(list, page, 10)) {
            Store.Tip t = store.tip(p.schemeId);
            Store.User master = store.user(t.userId);
            Store.Match mt = store.match(t.matchId);
            Map<String, Object> r = match(mt, "seriesName", "homeTeam", "awayTeam", "rq");
            r.putAll(m("schemeId", t.schemeId, "match_time", date(mt.at, "yyyy-MM-dd HH:mm"), "nickName", master.nickName,
                    "headImageUrl", url(master.headImageUrl), "brief", master.brief, "playType", t.playType,
                    "isCancel", t.isCancel, "status", store.status(t)));
            rows.add(r);
        }
        return ok("list", rows);
    }

    /** 140: the masters the user follows */
    private Map<String, Object> userFocus(Store.User me, int page) {
        if (me == null) return fail("用户不存在");
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users) if (me.follows.contains(u.userId)) list.add(u);
        List<Object> rows = new ArrayList<>();
        for (Store.User u : page(list, page, 10)) rows.add(dashi(u, me));
        return ok("list", rows);
    }

    /** 142: masters to recommend, the ones the user does not follow yet, best 7-day rate first */
    private Map<String, Object> dialogFocus(Store.User me) {
        if (me == null) return fail("用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Store.User u : masters(0)) if (u != me && !me.follows.contains(u.userId)) rows.add(dashi(u, me));
        return ok("list", rows);
    }

    /** 143: who bought a tip, newest first */
    private Map<String, Object> seePersons(Store.Tip t) {
        if (t == null) return fail("方案不存在");
        List<Store.Purchase> list = new ArrayList<>();
        for (Store.Purchase p : store.purchases) if (p.schemeId == t.schemeId) list.add(p);
        list.sort(Comparator.comparingLong(p -> -p.at));
        List<Object> rows = new ArrayList<>();
        for (Store.Purchase p : list) rows.add(m("nickName", store.user(p.userId).nickName, "buyCoin", p.coin, "buyTime", date(p.at, "yyyy-MM-dd HH:mm")));
        return ok("list", rows);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> userRes(Store.User u) {
        return ok("value", list(m("userId", u.userId, "userType", u.userType, "mobile", u.mobile,
                "password", u.password == null ? "" : md5(u.password), "nickName", u.nickName, "headImageUrl", url(u.headImageUrl),
                "brief", u.brief, "personalResume", u.personalResume, "realName", u.realName, "idNumber", u.idNumber,
                "totalCoin", u.totalCoin, "playType", u.playType, "xsdsGrade", u.xsdsGrade, "is_read", store.unread(u) ? 1 : 2,
                "userGradeName", u.userGradeName)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("error", "0000", "msg", "");
        r.putAll(m(kv));
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        return fail("0001", msg);
    }

    private static Map<String, Object> fail(String error, String msg) {
        return m("error", error, "msg", msg);
    }

    private static List<Object> list(Object o) {
        return Collections.singletonList(o);
    }

    private static <T> List<T> first(List<T> all, int n) {
        return all.subList(0, n > 0 ? Math.min(n, all.size()) : all.size());
    }

    /** currentPage starts at 1 (0 = 1) */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject q, String key) {
        return parse(s(q, key));
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Store.User user(JsonObject q, String key) {
        return store.user(i(q, key));
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** a seeded or uploaded path is served here; absolute URLs stay */
    private String url(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** a plain PNG of one colour, chosen by the path, for a picture the seed names */
    private static byte[] png(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(720, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), path.hashCode() & 0x7F7F7F | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String date(long ms, String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(ms));
    }

    private static String md5(String v) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
