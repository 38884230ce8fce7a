/*
 * Stand-in for the app backend's database (not served here): the in-memory store behind
 * StandInServer, seeded from seed.json beside this class, with the app's actions applied to it:
 * orders take shares and balance, sold-out periods are drawn and reopened, addresses, prizes,
 * shares, profiles, SMS codes, egg chances and logins change for real.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    /** First share number of every period; a period's numbers run on from it without gaps. */
    static final int FIRST_NUMBER = 10000001;
    /** How many of the latest join times (over all periods) the draw sums. */
    static final int DRAW_JOINS = 50;
    static final int MAX_ADDRESSES = 3;
    static final long DAY = 24L * 3600 * 1000;

    /** An error answer, sent as {"code":..,"message":..}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        int id;
        String openId;
        int type;
        String nickName;
        String avatar;
        int balance;
        String mobile = "";
        String qq = "";
        String alipay = "";
        String city = "";
        String ip = "";
        List<Address> addresses = new ArrayList<>();
    }

    static class Address {
        int id;
        String to;
        String mobile;
        String address;
    }

    static class WechatUser {
        String openid;
        String nickname;
        String headimgurl;
        String unionid;
    }

    static class Category {
        int categoryId;
        String title;
        String logo;
    }

    static class Product {
        int id;
        int categoryId;
        String title;
        String desc;
        String imgCover;
        List<String> imgs = new ArrayList<>();
        int priceLen;
        int requireNum;
        String isVirtual = "0";
        String isBuy = "0";
        String isLocal = "0";
        boolean hot;
    }

    static class Period {
        int id;
        int productId;
        int code;
        long startTime;
        /** Seed only: the draw falls this long after loading instead of after the countdown. */
        Long drawInMs;
        transient int soldNum;
        transient List<Join> joins = new ArrayList<>();
        transient long soldOutTime;
        transient long drawAt;
        transient int lotteryNum;
        transient List<Join> drawJoins = new ArrayList<>();
        transient Prize prize;
    }

    /** One purchase of shares of one period; its numbers are first .. first+num-1. */
    static class Join {
        int id;
        int userId;
        int periodId;
        int num;
        long time;
        String city;
        String ip;
        int first;

        String numbers() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < num; i++) {
                sb.append(i == 0 ? "" : ",").append(first + i);
            }
            return sb.toString();
        }
    }

    /** The won prize of a drawn period (the app's lottery record). */
    static class Prize {
        int id;
        int periodId;
        int userId;
        int status;
        int isShare;
        String remarks = "";
        String express = "";
        String expressNum = "";
        String deliveryId = "";
        long shipTime;
        String toQQ;
        String toAlipay;
        String toName;
        String toPhone;
        String toAddress;
        int backPrice;
    }

    static class Share {
        int id;
        int userId;
        int periodId;
        String title;
        String content;
        String imgs;
        long time;
    }

    static class Notification {
        int id;
        String title;
        long createTime;
        String content;
        String url;
    }

    static class Banner {
        String title;
        int productId;
        String chickPath;
        int type;
        String imgUrl;
    }

    static class Bill {
        int userId;
        int account;
        String category;
        long time;
        String remark;
    }

    static class RedEnvelope {
        int userId;
        int status;
        String activityTitle;
        String title;
        int amount;
        long startTime;
        long endTime;
    }

    static class Merchant {
        int id;
        String name;
        String address;
    }

    static class Activity {
        int id;
        String title;
        String img;
        String url;
        int type;
        int status;
        int isFirstAble;
        int pointRecharge;
        long startTime;
        long endTime;
        long createTime;
    }

    static class ActivityJoin {
        int userId;
        int activityId;
        long time;
    }

    static class EggChance {
        int userId;
        int rechargeLadder;
        int total;
    }

    static class EggAward {
        int rechargeLadder;
        int objectId;
        String title;
        int type;
        int account;
    }

    // ---- seeded data (field names are the keys of seed.json) ----
    JsonObject settings;
    JsonObject startPage;
    JsonObject version;
    long countdownMs;
    int eggsActivityId;
    List<User> users = new ArrayList<>();
    List<WechatUser> wechatUsers = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Period> periods = new ArrayList<>();
    /** Seeded purchases, replayed through the order logic at load time. */
    List<Join> orders = new ArrayList<>();
    /** Seeded states of won prizes, keyed by periodId. */
    List<Prize> prizeStates = new ArrayList<>();
    List<Share> shares = new ArrayList<>();
    List<Notification> notifications = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<RedEnvelope> redEnvelopes = new ArrayList<>();
    List<Merchant> merchants = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<ActivityJoin> activityJoins = new ArrayList<>();
    List<EggChance> eggChances = new ArrayList<>();
    List<EggAward> eggAwards = new ArrayList<>();

    // ---- state built at load time and by the app's actions ----
    transient List<Join> joins = new ArrayList<>();
    transient List<Prize> prizes = new ArrayList<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Set<String> uploadTokens = new HashSet<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient Map<String, String> wechatTokens = new HashMap<>();
    /** Recharge charges not paid yet: the charge text, with the user id and the amount. */
    transient Map<String, int[]> recharges = new HashMap<>();
    /** Orders whose charge is not paid yet: the charge text, with the order behind it. */
    transient Map<String, ChargedOrder> chargedOrders = new HashMap<>();
    transient Random random = new Random();
    transient long loadTime;
    transient int nextUserId = 2001;
    transient int nextPeriodId;
    transient int nextJoinId = 1;
    transient int nextPrizeId = 1;
    transient int nextShareId;
    transient int nextAddressId;
    transient int serial = 1;

    static Store load(String baseUrl) {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/backend/seed.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            Store store = new Gson().fromJson(text, Store.class);
            store.init();
            return store;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void init() {
        loadTime = System.currentTimeMillis();
        nextPeriodId = 1000;
        for (Period p : periods) {
            nextPeriodId = Math.max(nextPeriodId, p.id + 1);
        }
        nextAddressId = 1;
        for (User u : users) {
            for (Address a : u.addresses) {
                nextAddressId = Math.max(nextAddressId, a.id + 1);
            }
        }
        List<Join> seeded = new ArrayList<>(orders);
        Collections.sort(seeded, new Comparator<Join>() {
            @Override
            public int compare(Join a, Join b) {
                return Long.compare(a.time, b.time);
            }
        });
        for (Join o : seeded) {
            Period p = period(o.periodId);
            take(user(o.userId), p, o.num, o.time);
            addBill(o.userId, o.num, "0", o.time, billRemark(p));
        }
        for (Product product : products) {
            openPeriod(product, loadTime);
        }
        for (Prize state : prizeStates) {
            Prize prize = period(state.periodId).prize;
            prize.status = state.status;
            prize.remarks = state.remarks;
            prize.express = state.express;
            prize.expressNum = state.expressNum;
            prize.deliveryId = state.deliveryId;
            prize.shipTime = state.shipTime;
        }
        nextShareId = 1;
        for (Share s : shares) {
            Prize prize = period(s.periodId).prize;
            s.userId = prize.userId;
            prize.isShare = 1;
            nextShareId = Math.max(nextShareId, s.id + 1);
        }
    }

    // ---- lookups ----

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        throw new Fail("0101", "用户不存在");
    }

    Product product(int id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Fail("0501", "商品不存在");
    }

    Period period(int id) {
        for (Period p : periods) {
            if (p.id == id) {
                return p;
            }
        }
        throw new Fail("0502", "期次不存在");
    }

    Product productOf(Period p) {
        return product(p.productId);
    }

    /** "0" selling, "1" sold out and counting down, "2" drawn. */
    String status(Period p) {
        if (p.soldNum < productOf(p).requireNum) {
            return "0";
        }
        return System.currentTimeMillis() < p.drawAt ? "1" : "2";
    }

    boolean drawn(Period p) {
        return status(p).equals("2");
    }

    /** The product's selling period; a new one opens when there is none. */
    Period openPeriod(Product product, long time) {
        Period open = null;
        int lastCode = 0;
        for (Period p : periods) {
            if (p.productId == product.id) {
                lastCode = Math.max(lastCode, p.code);
                if (p.soldNum < product.requireNum && (open == null || p.code < open.code)) {
                    open = p;
                }
            }
        }
        if (open == null) {
            open = new Period();
            open.id = nextPeriodId++;
            open.productId = product.id;
            open.code = lastCode + 1;
            open.startTime = time;
            periods.add(open);
        }
        return open;
    }

    /** The newest period of a product (the one "go to newest period" opens). */
    int newestPeriodId(int productId) {
        Period newest = null;
        for (Period p : periods) {
            if (p.productId == productId && (newest == null || p.code > newest.code)) {
                newest = p;
            }
        }
        return newest.id;
    }

    /** The winner's share count in a drawn period. */
    int joinNum(Period p, int userId) {
        int n = 0;
        for (Join j : p.joins) {
            if (j.userId == userId) {
                n += j.num;
            }
        }
        return n;
    }

    /** The winning join of a sold-out period. */
    Join winningJoin(Period p) {
        for (Join j : p.joins) {
            if (p.lotteryNum >= j.first && p.lotteryNum < j.first + j.num) {
                return j;
            }
        }
        return null;
    }

    // ---- purchases and the draw ----

    /** Gives a user num consecutive numbers of a period; a sell-out starts the countdown. */
    private Join take(User u, Period p, int num, long time) {
        Product product = productOf(p);
        Join j = new Join();
        j.id = nextJoinId++;
        j.userId = u.id;
        j.periodId = p.id;
        j.num = num;
        j.time = time;
        j.city = u.city;
        j.ip = u.ip;
        j.first = FIRST_NUMBER + p.soldNum;
        p.soldNum += num;
        p.joins.add(j);
        joins.add(j);
        if (p.soldNum == product.requireNum) {
            soldOut(p, time);
        }
        return j;
    }

    /**
     * The rule the draw-detail screen shows: each of the last DRAW_JOINS join times, read as the
     * digits HHmmss of its local time of day followed by its milliseconds, is summed; the winning
     * number is the sum modulo the share count, plus FIRST_NUMBER.
     */
    private void soldOut(Period p, long time) {
        p.soldOutTime = time;
        p.drawAt = p.drawInMs != null ? loadTime + p.drawInMs : time + countdownMs;
        List<Join> last = new ArrayList<>();
        for (int i = joins.size() - 1; i >= 0 && last.size() < DRAW_JOINS; i--) {
            if (joins.get(i).time <= time) {
                last.add(joins.get(i));
            }
        }
        p.drawJoins = last;
        long sum = 0;
        SimpleDateFormat hms = new SimpleDateFormat("HHmmss");
        for (Join j : last) {
            String ms = Long.toString(j.time);
            sum += Long.parseLong(hms.format(new Date(j.time / 1000 * 1000)) + ms.substring(10));
        }
        p.lotteryNum = (int) (sum % productOf(p).requireNum) + FIRST_NUMBER;
        Prize prize = new Prize();
        prize.id = nextPrizeId++;
        prize.periodId = p.id;
        prize.userId = winningJoin(p).userId;
        p.prize = prize;
        prizes.add(prize);
        openPeriod(productOf(p), time);
    }

    String billRemark(Period p) {
        return "(第" + p.code + "期)" + productOf(p).title;
    }

    private void addBill(int userId, int account, String category, long time, String remark) {
        Bill b = new Bill();
        b.userId = userId;
        b.account = account;
        b.category = category;
        b.time = time;
        b.remark = remark;
        bills.add(b);
    }

    /** One order line: a period (or product) and a share count. */
    static class OrderLine {
        int periodId;
        int productId;
        int number;
    }

    /** An order left to an outside payment: the user, the lines and the part the balance pays. */
    static class ChargedOrder {
        final int userId;
        final List<OrderLine> lines;
        final int balancePart;

        ChargedOrder(int userId, List<OrderLine> lines, int balancePart) {
            this.userId = userId;
            this.lines = lines;
            this.balancePart = balancePart;
        }
    }

    /**
     * Checks an order; pays it from the balance when isBalance is 1 and the balance covers it
     * (then the shares are taken, spilling into the product's next period when one sells out).
     * Returns the amount left to pay outside (0 when paid), without changing anything then.
     */
    int order(User u, List<OrderLine> lines, int account, boolean useBalance) {
        if (settings.get("transStatus").getAsInt() != 1) {
            throw new Fail("0301", "交易暂停");
        }
        if (lines.isEmpty()) {
            throw new Fail("0102", "订单为空");
        }
        int total = 0;
        for (OrderLine line : lines) {
            Product product = line.periodId != 0 ? productOf(period(line.periodId)) : product(line.productId);
            if (line.number <= 0 || line.number % product.priceLen != 0) {
                throw new Fail("0102", "购买人次有误");
            }
            total += line.number;
        }
        if (account != total) {
            throw new Fail("0302", "订单金额不符");
        }
        if (!useBalance || u.balance < total) {
            return useBalance ? total - u.balance : total;
        }
        apply(u, lines, total);
        return 0;
    }

    /**
     * Takes the shares of a paid order, spilling into the product's next period when one sells
     * out, with a bill per period, and the balance part from the user's balance.
     */
    private void apply(User u, List<OrderLine> lines, int balancePart) {
        long now = System.currentTimeMillis();
        u.balance -= balancePart;
        for (OrderLine line : lines) {
            Product product = line.periodId != 0 ? productOf(period(line.periodId)) : product(line.productId);
            Period p = line.periodId != 0 ? period(line.periodId) : openPeriod(product, now);
            int left = line.number;
            while (left > 0) {
                if (p.soldNum >= product.requireNum) {
                    p = openPeriod(product, now);
                }
                int n = Math.min(left, product.requireNum - p.soldNum);
                take(u, p, n, now);
                addBill(u.id, n, "0", now, billRemark(p));
                left -= n;
            }
        }
    }

    /** Credits a recharge whose charge was paid; false when the charge is unknown or done. */
    boolean payRecharge(String charge) {
        int[] recharge = recharges.remove(charge);
        if (recharge == null) {
            return false;
        }
        user(recharge[0]).balance += recharge[1];
        addBill(recharge[0], recharge[1], "1", System.currentTimeMillis(), "充值");
        return true;
    }

    /** Applies an order whose charge was paid; false when the charge is unknown or done. */
    boolean payOrder(String charge) {
        ChargedOrder order = chargedOrders.remove(charge);
        if (order == null) {
            return false;
        }
        apply(user(order.userId), order.lines, order.balancePart);
        return true;
    }

    // ---- user, login, SMS ----

    User login(String openId, int type, String nickName, String avatar) {
        for (User u : users) {
            if (openId.equals(u.openId) && u.type == type) {
                return u;
            }
        }
        User u = new User();
        u.id = nextUserId++;
        u.openId = openId;
        u.type = type;
        u.nickName = nickName == null ? "" : nickName;
        u.avatar = avatar == null ? "" : avatar;
        users.add(u);
        return u;
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }

    String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    boolean bindMobile(User u, String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        for (User other : users) {
            if (other != u && mobile.equals(other.mobile)) {
                return false;
            }
        }
        smsCodes.remove(mobile);
        u.mobile = mobile;
        return true;
    }

    // ---- addresses ----

    boolean addAddress(User u, String to, String mobile, String address) {
        if (!isMobile(mobile)) {
            throw new Fail("0202", "手机号码格式不正确");
        }
        if (to == null || to.trim().isEmpty() || address == null || address.trim().isEmpty()
                || u.addresses.size() >= MAX_ADDRESSES) {
            return false;
        }
        Address a = new Address();
        a.id = nextAddressId++;
        a.to = to;
        a.mobile = mobile;
        a.address = address;
        u.addresses.add(a);
        return true;
    }

    boolean deleteAddress(int id) {
        for (User u : users) {
            for (Address a : u.addresses) {
                if (a.id == id) {
                    u.addresses.remove(a);
                    return true;
                }
            }
        }
        return false;
    }

    // ---- prizes and shares ----

    /** A drawn prize of the user; the product id must match when given. */
    Prize prize(int lotteryId, int userId, int productId) {
        for (Prize prize : prizes) {
            Period p = period(prize.periodId);
            if (prize.id == lotteryId && prize.userId == userId && drawn(p)
                    && (productId == 0 || p.productId == productId)) {
                return prize;
            }
        }
        throw new Fail("0401", "奖品不存在");
    }

    Share share(int id) {
        for (Share s : shares) {
            if (s.id == id) {
                return s;
            }
        }
        throw new Fail("0402", "晒单不存在");
    }

    /** Posts a share of a won period; false when it was already shared. */
    boolean postShare(int userId, int periodId, String title, String content, String imgs) {
        Period p = period(periodId);
        if (p.prize == null || p.prize.userId != userId || !drawn(p)) {
            throw new Fail("0403", "未中奖，不能晒单");
        }
        if (p.prize.isShare == 1) {
            return false;
        }
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()
                || imgs == null || imgs.isEmpty()) {
            throw new Fail("0102", "晒单内容不完整");
        }
        Share s = new Share();
        s.id = nextShareId++;
        s.userId = userId;
        s.periodId = periodId;
        s.title = title;
        s.content = content;
        s.imgs = imgs;
        s.time = System.currentTimeMillis();
        shares.add(s);
        p.prize.isShare = 1;
        return true;
    }

    // ---- eggs ----

    /** Uses one egg chance of the ladder and hands out its award; "0016" when none is left. */
    EggAward hitEgg(User u, int money) {
        EggChance chance = null;
        for (EggChance c : eggChances) {
            if (c.userId == u.id && c.rechargeLadder == money) {
                chance = c;
            }
        }
        if (chance == null || chance.total <= 0) {
            throw new Fail("0016", "没有砸蛋机会");
        }
        List<EggAward> pool = new ArrayList<>();
        for (EggAward a : eggAwards) {
            if (a.rechargeLadder == money) {
                pool.add(a);
            }
        }
        if (pool.isEmpty()) {
            throw new Fail("0017", "奖品已发完");
        }
        chance.total--;
        long now = System.currentTimeMillis();
        EggAward award = pool.get(chance.total % pool.size());
        if (award.type == 1) {
            u.balance += award.account;
            addBill(u.id, award.account, "1", now, "砸金蛋奖励：" + award.title);
        } else {
            RedEnvelope r = new RedEnvelope();
            r.userId = u.id;
            r.status = 0;
            r.activityTitle = "砸金蛋";
            r.title = award.title;
            r.amount = award.account;
            r.startTime = now;
            r.endTime = now + 30 * DAY;
            redEnvelopes.add(r);
        }
        ActivityJoin join = new ActivityJoin();
        join.userId = u.id;
        join.activityId = eggsActivityId;
        join.time = now;
        activityJoins.add(join);
        return award;
    }

    // ---- uploads and WeChat ----

    String issueUploadToken() {
        String token = "up-" + (serial++) + "-" + Long.toHexString(random.nextLong());
        uploadTokens.add(token);
        return token;
    }

    WechatUser wechatUser(String openid) {
        for (WechatUser w : wechatUsers) {
            if (w.openid.equals(openid)) {
                return w;
            }
        }
        return null;
    }

    int nextSerial() {
        return serial++;
    }
}
