// Data of the server stand-in (XsdsServer), not part of the app.
package com.belnora.xsds.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToIntFunction;

/**
 * Data of the server stand-in (XsdsServer, not part of the app), read once from seed.json. Every
 * "at" in the seed is minutes from the moment of loading and becomes epoch ms on load: a match's
 * kick-off, a tip's or purchase's time, a message's sending time, a coupon's expiry, a news item's or
 * feedback's (and its reply's) time, a withdrawal's time.
 */
class Store {
    static class Config {
        int[] prices;       // 方案价格，按等级 xsdsGrade 0..4
        int[] discounts;    // 最大让利，按等级
        String pl;          // 可选赔率下限
        int assessCount, assessHit, assessDays;  // 考核：最多发单数、需命中数、期限天数
        String wxAppId, wxPartnerId;
    }

    static class Version {
        String versionCode, versionName, content;
        int isForce;
    }

    static class User {
        int userId, userType, playType, xsdsGrade, totalCoin, invite_count, applyStatus;
        String mobile, password, nickName, headImageUrl, brief, personalResume = "", realName, idNumber,
                userGradeName, honor = "", userTitle = "", applyContent;
        long applyAt;
        boolean frozen;
        Set<Integer> follows = new HashSet<>(), matchFollows = new HashSet<>();
        Set<String> thirds = new HashSet<>();  // "thirdType:thirdUserId"
    }

    static class Match {
        int matchId, state;
        String seriesName, matchNo, homeTeam, awayTeam, homeTeam_imageUrl, awayTeam_imageUrl, rq,
                halfScore, endScore, oddsYp, oddsDxq, spf, rqspf;
        long at;
    }

    static class Tip {
        int schemeId, userId, matchId, playType, dgType, coin, disCoin, isCancel = 1;
        String result, sp, reason;
        long at;
    }

    static class Purchase {
        int userId, schemeId, coin;
        long at;
    }

    static class Coupon {
        int couponDetailId, userId, grade;
        String couponName;
        boolean used;
        long at;
    }

    static class Msg {
        String user_news_id, news_theme, news_content;
        int userId, sendType, content_type, is_read;
        long at;
    }

    static class News {
        String consultTitle, linkUrl;
        int isTop;  // 2 = 置顶
        long at;
    }

    static class Feed {
        int userId;
        String mobile, content, replyContent;  // replyContent null until answered
        long at, replyAt;
    }

    static class Bank {
        String bankName, bankPic;
    }

    static class Withdrawal {
        int drawingId, userId, state;  // 0 处理中，1 已汇款，2 成功，3 失败
        String realName, bankName, cardNo;
        BigDecimal dawAmount;
        long at;
    }

    Config config;
    Version version;
    List<JsonObject> banners, notices;
    List<User> users;
    List<Match> matches;
    List<Tip> tips;
    List<Purchase> purchases;
    List<Coupon> coupons;
    List<Msg> messages;
    List<News> news;
    List<Feed> feeds;
    List<Bank> banks;
    List<Withdrawal> withdrawals;

    static Store load(File seed) throws IOException {
        Store s;
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Store.class);
        }
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (User u : s.users) u.applyAt = now + u.applyAt * 60000;
        for (Match m : s.matches) m.at = now + m.at * 60000;
        for (Purchase p : s.purchases) p.at = now + p.at * 60000;
        for (Coupon c : s.coupons) c.at = now + c.at * 60000;
        for (Msg m : s.messages) m.at = now + m.at * 60000;
        for (News n : s.news) n.at = now + n.at * 60000;
        for (Withdrawal w : s.withdrawals) w.at = now + w.at * 60000;
        for (Feed f : s.feeds) {
            f.at = now + f.at * 60000;
            f.replyAt = now + f.replyAt * 60000;
        }
        for (Tip t : s.tips) {
            t.at = now + t.at * 60000;
            t.sp = s.odds(s.match(t.matchId), t.playType, t.dgType);
        }
        return s;
    }

    static <T> int next(List<T> list, ToIntFunction<T> id) {
        return list.stream().mapToInt(id).max().orElse(0) + 1;
    }

    User user(int id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    Match match(int id) {
        for (Match m : matches) if (m.matchId == id) return m;
        return null;
    }

    Tip tip(int id) {
        for (Tip t : tips) if (t.schemeId == id) return t;
        return null;
    }

    /** 盘口：亚盘 "主,让球,客"，大小球 "大,球数,小"，竞彩 胜平负(dgType 1)或让球胜平负(dgType 2) */
    String odds(Match m, int playType, int dgType) {
        return playType == 1 ? m.oddsYp : playType == 3 ? m.oddsDxq : dgType == 1 ? m.spf : m.rqspf;
    }

    /** 0 未开奖，1 走盘，2 命中，3 未命中：from the final score, the tip's line and its pick */
    int status(Tip t) {
        Match m = match(t.matchId);
        if (m.state != 3 || m.endScore == null) return 0;
        String[] score = m.endScore.split(":");
        int h = Integer.parseInt(score[0]), a = Integer.parseInt(score[1]);
        if (t.playType == 2) {
            int d = h - a + (t.dgType == 2 ? Integer.parseInt(m.rq) : 0);
            return (d > 0 ? "3" : d == 0 ? "1" : "0").equals(t.result) ? 2 : 3;
        }
        double line = Double.parseDouble(t.sp.split(",")[1]);
        double d = t.playType == 1 ? h - a + line : h + a - line;
        return d == 0 ? 1 : (d > 0) == "3".equals(t.result) ? 2 : 3;
    }

    int buyers(Tip t) {
        int n = 0;
        for (Purchase p : purchases) if (p.schemeId == t.schemeId) n++;
        return n;
    }

    /** the author and every buyer see the pick */
    boolean bought(User u, Tip t) {
        if (u == null) return false;
        if (u.userId == t.userId) return true;
        for (Purchase p : purchases) if (p.userId == u.userId && p.schemeId == t.schemeId) return true;
        return false;
    }

    boolean unread(User u) {
        for (Msg m : messages) if (m.userId == u.userId && m.is_read != 2) return true;
        return false;
    }
}
