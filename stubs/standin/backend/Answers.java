/*
 * Stand-in for the app backend's endpoints (not served here): the answers of api.mall.example,
 * api.shop.example, api.photoshare.example and log.example, built from the Store. Lists are bare
 * arrays, success objects carry no code/message, times are 13-digit millisecond strings.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Store.Fail;
import standin.backend.Store.Join;
import standin.backend.Store.Period;
import standin.backend.Store.Prize;
import standin.backend.Store.Product;
import standin.backend.Store.User;

class Answers {

    static final String MALL = "api.mall.example";
    static final String SHOP = "api.shop.example";
    static final String PHOTO = "api.photoshare.example";
    static final String LOG = "log.example";
    static final int PAGE = 10;

    interface Endpoint {
        Object answer(Map<String, String> p);
    }

    private final Store store;
    private final String baseUrl;
    final Map<String, Endpoint> routes = new LinkedHashMap<>();

    Answers(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        // startup, version, system, misc
        route("GET", MALL, "/1/common/startpage", p -> store.startPage);
        route("GET", MALL, "/1/common/system/settings", p -> store.settings);
        route("GET", MALL, "/1/version", p -> store.version);
        route("GET", MALL, "/1/common/system/notification", this::notifications);
        route("POST", LOG, "/LogSystem/logsys/ReceiveSevlet", p -> obj("result", true));
        // home and products
        route("GET", MALL, "/1/common/focus", p -> store.banners);
        route("GET", MALL, "/1/common/speaker", this::speaker);
        route("GET", MALL, "/1/product/cmd", p -> hotProducts(false));
        route("GET", SHOP, "/1/product/cmd", p -> hotProducts(true));
        route("GET", MALL, "/1/product", this::productList);
        route("GET", MALL, "/1/product/area", this::areaProducts);
        route("GET", MALL, "/1/product/category", p -> store.categories);
        route("GET", SHOP, "/1/manifest/refresh", this::manifest);
        // periods and draws
        route("GET", MALL, "/1/product/period", this::periodDetail);
        route("GET", MALL, "/1/product/period/join", this::participants);
        route("GET", MALL, "/1/product/period/lottery", this::lotteryInfo);
        route("GET", MALL, "/1/product/lottery/detail", this::drawDetail);
        route("GET", MALL, "/1/product/period/newlottery", this::newLotteries);
        route("GET", SHOP, "/1/product/period/history", this::history);
        // orders
        route("POST", MALL, "/1/trade/order/submit", this::submitOrder);
        route("POST", MALL, "/1/trade/order/recharge", this::recharge);
        // user
        route("POST", MALL, "/1/user/open/login", this::login);
        route("GET", MALL, "/1/user", p -> userInfo(user(p, "userId")));
        route("POST", MALL, "/1/user/sms/change/mobile", this::sendSms);
        route("POST", MALL, "/1/user/mobile", p -> result(
                store.bindMobile(user(p, "userId"), str(p, "mobile"), p.get("smsCode"))));
        route("POST", MALL, "/1/user/update", this::updateUser);
        route("GET", MALL, "/1/common/qiniu/avatar/uptoken", p -> uploadToken());
        // addresses, prizes, records, bills
        route("GET", MALL, "/1/user/address", this::addresses);
        route("POST", MALL, "/1/user/address/add", p -> result(store.addAddress(user(p, "userId"),
                p.get("to"), p.get("mobile"), p.get("address"))));
        route("POST", SHOP, "/1/user/address/delete", p -> result(store.deleteAddress(num(p, "id"))));
        route("GET", MALL, "/1/user/lottery", this::lotteryRecords);
        route("POST", SHOP, "/1/user/confirm/prize", this::confirmPrize);
        route("POST", SHOP, "/1/user/buyback", this::buyBack);
        route("GET", SHOP, "/1/common/business", p -> store.merchants);
        route("GET", SHOP, "/1/user/join", this::buyRecords);
        route("GET", SHOP, "/1/user/current/numbers", this::joinNumbers);
        route("GET", SHOP, "/1/user/order/numbers", this::periodNumbers);
        route("GET", SHOP, "/1/user/trades", this::bills);
        route("GET", SHOP, "/1/delivery/user", this::deliveries);
        route("GET", MALL, "/1/user/redenvelope/list", this::redEnvelopes);
        // shares
        route("GET", MALL, "/1/share", p -> shares(p, 0, 0));
        route("GET", MALL, "/1/share/product", p -> shares(p, num(p, "productId"), 0));
        route("GET", MALL, "/1/share/user", p -> shares(p, 0, num(p, "userId")));
        route("GET", MALL, "/1/share/detail", this::shareDetail);
        route("GET", PHOTO, "/1/common/qiniu/normal/uptoken", p -> uploadToken());
        route("POST", PHOTO, "/1/share", p -> result(store.postShare(num(p, "userId"), num(p, "periodId"),
                p.get("title"), p.get("content"), p.get("imgs"))));
        // campaigns and eggs
        route("GET", SHOP, "/1/common/activity", this::campaigns);
        route("GET", MALL, "/activity", this::activityDetail);
        route("GET", MALL, "/activity/history_join", this::activityJoins);
        route("GET", MALL, "/activity/history/alluser", this::activityAllJoins);
        route("GET", SHOP, "/recharge/newuser/permission", this::newUserPermission);
        route("GET", SHOP, "/eggs/chance/total", this::eggChances);
        route("POST", SHOP, "/eggs/hit", this::hitEggs);
    }

    private void route(String method, String host, String path, Endpoint endpoint) {
        routes.put(method + " " + host + path, endpoint);
    }

    // ---- helpers ----

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static Map<String, Object> result(boolean ok) {
        return obj("result", ok);
    }

    /** A 13-digit millisecond time as the app reads it. */
    static String ms(long time) {
        return Long.toString(time);
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Fail("0102", "缺少参数 " + key);
        }
        return v;
    }

    static int num(Map<String, String> p, String key) {
        try {
            return (int) Float.parseFloat(str(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("0102", "参数有误 " + key);
        }
    }

    static int num(Map<String, String> p, String key, int otherwise) {
        return p.containsKey(key) ? num(p, key) : otherwise;
    }

    private User user(Map<String, String> p, String key) {
        return store.user(num(p, key));
    }

    /** The page at "offset" (items already loaded); everything when no offset is sent. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        if (!p.containsKey("offset")) {
            return all;
        }
        int from = Math.max(0, Math.min(num(p, "offset"), all.size()));
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
    }

    private String nickName(int userId) {
        return store.user(userId).nickName;
    }

    private List<Period> periodsByDrawTime() {
        List<Period> sold = new ArrayList<>();
        for (Period p : store.periods) {
            if (!store.status(p).equals("0")) {
                sold.add(p);
            }
        }
        Collections.sort(sold, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return Long.compare(b.drawAt, a.drawAt);
            }
        });
        return sold;
    }

    // ---- startup and home ----

    private Object notifications(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = store.notifications.size() - 1; i >= 0; i--) {
            Store.Notification n = store.notifications.get(i);
            list.add(obj("id", n.id, "title", n.title, "createTime", n.createTime == 0 ? "" : ms(n.createTime),
                    "content", n.content, "url", n.url));
        }
        return page(list, p);
    }

    private Object speaker(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Period period : periodsByDrawTime()) {
            if (store.drawn(period) && list.size() < PAGE) {
                list.add(obj("title", store.productOf(period).title, "periodId", period.id,
                        "nickName", nickName(period.prize.userId), "distance", now - period.drawAt));
            }
        }
        return list;
    }

    /** A product with its selling period, as ProductListEntity / RecommendProductListEntity. */
    private Map<String, Object> productItem(Product product, boolean recommend) {
        Period p = store.openPeriod(product, System.currentTimeMillis());
        return obj("productId", product.id, "periodId", p.id, "title", product.title,
                "imgCover", product.imgCover, "requireNum", product.requireNum, "soldNum", p.soldNum,
                "periodCode", recommend ? null : p.code, "priceLen", product.priceLen);
    }

    private Object hotProducts(boolean recommend) {
        List<Object> list = new ArrayList<>();
        for (Product product : store.products) {
            if (product.hot) {
                list.add(productItem(product, recommend));
            }
        }
        return list;
    }

    private Object productList(Map<String, String> p) {
        int categoryId = num(p, "categoryId", 0);
        List<Object> list = new ArrayList<>();
        for (Product product : store.products) {
            if (categoryId == 0 || product.categoryId == categoryId) {
                list.add(productItem(product, false));
            }
        }
        return page(list, p);
    }

    private Object areaProducts(Map<String, String> p) {
        int priceLen = num(p, "priceLen");
        List<Object> list = new ArrayList<>();
        for (Product product : store.products) {
            if (product.priceLen == priceLen) {
                list.add(productItem(product, false));
            }
        }
        return page(list, p);
    }

    /** Cart rows (CartItem) of the products' selling periods. */
    private Object manifest(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String id : str(p, "productIds").split(",")) {
            if (!id.trim().matches("[0-9]+")) {
                continue;
            }
            Product product;
            try {
                product = store.product(Integer.parseInt(id.trim()));
            } catch (Fail unknown) {
                continue;
            }
            Period period = store.openPeriod(product, System.currentTimeMillis());
            list.add(obj("productId", product.id, "title", product.title, "imgCover", product.imgCover,
                    "requireNum", product.requireNum, "soldNum", period.soldNum, "periodCode", period.code,
                    "periodId", period.id, "status", 0, "priceLen", product.priceLen));
        }
        return list;
    }

    // ---- periods and draws ----

    private Object periodDetail(Map<String, String> p) {
        Period period = store.period(num(p, "periodId"));
        Product product = store.productOf(period);
        return obj("periodCode", period.code, "status", store.status(period),
                "newPeriodId", store.newestPeriodId(product.id), "soldNum", period.soldNum,
                "requireNum", product.requireNum, "startTime", ms(period.startTime),
                "productInfo", obj("productId", product.id, "imgCover", product.imgCover, "title", product.title,
                        "desc", product.desc, "priceLen", product.priceLen, "imgs", product.imgs));
    }

    private Object participants(Map<String, String> p) {
        Period period = store.period(num(p, "periodId"));
        List<Object> list = new ArrayList<>();
        for (int i = period.joins.size() - 1; i >= 0; i--) {
            Join j = period.joins.get(i);
            User u = store.user(j.userId);
            list.add(obj("city", j.city, "ip", j.ip, "joinTime", ms(j.time), "joinNum", j.num,
                    "userInfo", obj("avatar", u.avatar, "userId", u.id, "nickName", u.nickName)));
        }
        return page(list, p);
    }

    private Object lotteryInfo(Map<String, String> p) {
        Period period = store.period(num(p, "periodId"));
        String status = store.status(period);
        if (status.equals("0")) {
            return obj("status", status);
        }
        long left = Math.max(0, period.drawAt - System.currentTimeMillis());
        if (status.equals("1")) {
            return obj("status", status, "countdown", left, "endTime", ms(period.drawAt));
        }
        User winner = store.user(period.prize.userId);
        return obj("status", status, "countdown", 0, "lotteryNum", period.lotteryNum, "endTime", ms(period.drawAt),
                "userInfo", obj("userId", winner.id, "nickName", winner.nickName, "avatar", winner.avatar,
                        "joinNum", store.joinNum(period, winner.id)));
    }

    private Object drawDetail(Map<String, String> p) {
        Period period = store.period(num(p, "periodId"));
        List<Object> list = new ArrayList<>();
        for (Join j : period.drawJoins) {
            list.add(obj("nickName", nickName(j.userId), "joinTime", ms(j.time)));
        }
        return list;
    }

    private Object newLotteries(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Period period : periodsByDrawTime()) {
            Product product = store.productOf(period);
            boolean drawn = store.drawn(period);
            list.add(obj("periodId", period.id, "title", product.title, "imgCover", product.imgCover,
                    "lotteryNum", drawn ? period.lotteryNum : 0,
                    "nickName", drawn ? nickName(period.prize.userId) : "",
                    "periodCode", period.code, "priceLen", product.priceLen, "endTime", ms(period.drawAt),
                    "joinNum", drawn ? store.joinNum(period, period.prize.userId) : 0,
                    "status", drawn ? 2 : 1, "countdown", Math.max(0, period.drawAt - now)));
        }
        return page(list, p);
    }

    private Object history(Map<String, String> p) {
        int productId = num(p, "productId");
        List<Object> list = new ArrayList<>();
        for (Period period : periodsByDrawTime()) {
            if (period.productId == productId && store.drawn(period)) {
                Join win = store.winningJoin(period);
                User u = store.user(win.userId);
                list.add(obj("lotteryNum", period.lotteryNum, "periodId", period.id, "periodCode", period.code,
                        "endTime", ms(period.drawAt), "userInfo", obj("avatar", u.avatar, "userId", u.id,
                                "city", win.city, "joinNum", store.joinNum(period, u.id), "ip", win.ip,
                                "nickName", u.nickName)));
            }
        }
        return page(list, p);
    }

    // ---- orders ----

    private String charge(int amount, int channel) {
        String[] channels = {"alipay", "wx", "upacp"};
        int n = store.nextSerial();
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_standin_" + n);
        charge.addProperty("object", "charge");
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.addProperty("channel", channels[Math.max(1, Math.min(3, channel)) - 1]);
        charge.addProperty("order_no", "standin" + n);
        charge.addProperty("amount", amount * 100);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", "夺宝币");
        return charge.toString();
    }

    private Object submitOrder(Map<String, String> p) {
        User u = user(p, "userId");
        List<Store.OrderLine> lines = new ArrayList<>();
        JsonElement items;
        try {
            items = JsonParser.parseString(str(p, "items"));
        } catch (RuntimeException e) {
            throw new Fail("0102", "参数有误 items");
        }
        if (!items.isJsonArray()) {
            throw new Fail("0102", "参数有误 items");
        }
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Store.OrderLine line = new Store.OrderLine();
            line.periodId = intField(item, "periodId");
            line.productId = intField(item, "productId");
            line.number = intField(item, "number");
            lines.add(line);
        }
        int channel = num(p, "channel", 1);
        int left = store.order(u, lines, num(p, "account"), num(p, "isBalance", 0) == 1);
        int total = 0;
        for (Store.OrderLine line : lines) {
            total += line.number;
        }
        String credential = "0";
        if (left != 0) {
            credential = charge(left, channel);
            store.chargedOrders.put(credential, new Store.ChargedOrder(u.id, lines, total - left));
        }
        return obj("result", true, "credential", credential,
                "balance", u.balance, "account", left == 0 ? total : left, "channel", channel);
    }

    private static int intField(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private Object recharge(Map<String, String> p) {
        User u = user(p, "userId");
        if (store.settings.get("transStatus").getAsInt() != 1) {
            throw new Fail("0301", "交易暂停");
        }
        int account = num(p, "account");
        if (account <= 0) {
            throw new Fail("0102", "充值金额有误");
        }
        int channel = num(p, "channel", 1);
        String charge = charge(account, channel);
        store.recharges.put(charge, new int[] {u.id, account});
        return obj("result", true, "credential", charge, "channel", Integer.toString(channel));
    }

    // ---- user ----

    private Object login(Map<String, String> p) {
        User u = store.login(str(p, "openId"), num(p, "type"), p.get("nickName"), p.get("avatar"));
        return obj("userId", u.id);
    }

    private Object userInfo(User u) {
        return obj("id", u.id, "userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "balance", u.balance,
                "mobile", u.mobile, "qq", u.qq, "alipay", u.alipay, "openid", u.openId);
    }

    private Object sendSms(Map<String, String> p) {
        String mobile = str(p, "mobile");
        if (!Store.isMobile(mobile)) {
            return result(false);
        }
        store.issueSmsCode(mobile);
        return result(true);
    }

    private Object updateUser(Map<String, String> p) {
        User u = user(p, "userId");
        if (p.containsKey("nickName")) {
            String nick = p.get("nickName").trim();
            if (nick.isEmpty()) {
                return result(false);
            }
            u.nickName = nick;
        } else {
            u.avatar = str(p, "avatar");
        }
        return result(true);
    }

    private Object uploadToken() {
        return obj("result", true, "token", store.issueUploadToken(), "domain", baseUrl + "/files");
    }

    // ---- addresses, prizes, records, bills ----

    private Object addresses(Map<String, String> p) {
        User u = user(p, "userId");
        List<Object> list = new ArrayList<>();
        for (Store.Address a : u.addresses) {
            list.add(obj("id", a.id, "userId", u.id, "to", a.to, "mobile", a.mobile, "address", a.address));
        }
        return list;
    }

    private Object lotteryRecords(Map<String, String> p) {
        int userId = num(p, "userId");
        store.user(userId);
        List<Object> list = new ArrayList<>();
        for (Period period : periodsByDrawTime()) {
            Prize prize = period.prize;
            if (prize.userId != userId || !store.drawn(period)) {
                continue;
            }
            Product product = store.productOf(period);
            list.add(obj("status", prize.status, "isShare", prize.isShare, "remarks", prize.remarks,
                    "userInfo", obj("joinNum", store.joinNum(period, userId), "userId", userId),
                    "productInfo", obj("id", product.id, "title", product.title, "imgCover", product.imgCover,
                            "requireNum", product.requireNum, "isBuy", product.isBuy,
                            "isVirtual", product.isVirtual, "isLocal", product.isLocal),
                    "lotteryInfo", obj("id", prize.id, "lotteryNum", Integer.toString(period.lotteryNum),
                            "periodCode", period.code, "periodId", period.id, "endTime", ms(period.drawAt)),
                    "expressInfo", obj("express", prize.express, "expressNum", prize.expressNum)));
        }
        return page(list, p);
    }

    /** Claims a prize (status 0 → 1) with the receiver details its kind needs. */
    private Object confirmPrize(Map<String, String> p) {
        Prize prize = store.prize(num(p, "lotteryId"), num(p, "userId"), num(p, "productId", 0));
        if (prize.status != 0) {
            return result(false);
        }
        String kind = store.productOf(store.period(prize.periodId)).isVirtual;
        if (kind.equals("1") ? isBlank(p.get("toQQ"))
                : kind.equals("2") ? isBlank(p.get("toAilpay")) || isBlank(p.get("toName"))
                : isBlank(p.get("toName")) || isBlank(p.get("toPhone")) || isBlank(p.get("toAddress"))) {
            return result(false);
        }
        prize.toQQ = p.get("toQQ");
        prize.toAlipay = p.get("toAilpay");
        prize.toName = p.get("toName");
        prize.toPhone = p.get("toPhone");
        prize.toAddress = p.get("toAddress");
        prize.status = 1;
        return result(true);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Asks to sell a prize back (status 0 → 2) at 65 % of its share count. */
    private Object buyBack(Map<String, String> p) {
        Prize prize = store.prize(num(p, "lotteryId"), num(p, "userId"), num(p, "productId", 0));
        Product product = store.productOf(store.period(prize.periodId));
        if (prize.status != 0 || !product.isBuy.equals("1") || !product.isVirtual.equals("0")) {
            return result(false);
        }
        prize.backPrice = (int) (product.requireNum * 0.65);
        prize.status = 2;
        return result(true);
    }

    /** The user's periods (one row per period), newest join first; type 1 ongoing, 2 drawn, 3 all. */
    private Object buyRecords(Map<String, String> p) {
        int userId = num(p, "userId");
        int type = num(p, "type", 3);
        store.user(userId);
        List<Period> seen = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (int i = store.joins.size() - 1; i >= 0; i--) {
            Join j = store.joins.get(i);
            Period period = store.period(j.periodId);
            if (j.userId != userId || seen.contains(period)) {
                continue;
            }
            seen.add(period);
            String status = store.status(period);
            if (type == 1 && status.equals("2") || type == 2 && !status.equals("2")) {
                continue;
            }
            Product product = store.productOf(period);
            Join first = null;
            for (Join mine : period.joins) {
                if (mine.userId == userId && first == null) {
                    first = mine;
                }
            }
            Object winner = null;
            if (status.equals("2")) {
                winner = obj("joinNum", store.joinNum(period, period.prize.userId),
                        "nickName", nickName(period.prize.userId), "userId", period.prize.userId);
            }
            list.add(obj("userInfo", obj("joinId", first.id, "joinNum", store.joinNum(period, userId), "userId", userId),
                    "periodInfo", obj("status", status, "soldNum", period.soldNum, "periodId", period.id,
                            "periodCode", period.code, "newPeriodId", store.newestPeriodId(product.id)),
                    "productInfo", obj("title", product.title, "requireNum", product.requireNum,
                            "imgCover", product.imgCover, "priceLen", product.priceLen),
                    "lotteryUser", winner));
        }
        return page(list, p);
    }

    private String numbersOf(Period period, int userId) {
        StringBuilder sb = new StringBuilder();
        for (Join j : period.joins) {
            if (j.userId == userId) {
                sb.append(sb.length() == 0 ? "" : ",").append(j.numbers());
            }
        }
        return sb.toString();
    }

    /** All numbers the buyer of a join holds in that join's period. */
    private Object joinNumbers(Map<String, String> p) {
        int joinId = num(p, "joinId");
        for (Join j : store.joins) {
            if (j.id == joinId) {
                return obj("numbers", numbersOf(store.period(j.periodId), j.userId));
            }
        }
        throw new Fail("0404", "参与记录不存在");
    }

    private Object periodNumbers(Map<String, String> p) {
        return obj("numbers", numbersOf(store.period(num(p, "periodId")), num(p, "userId")));
    }

    private Object bills(Map<String, String> p) {
        int userId = num(p, "userId");
        String category = str(p, "category");
        List<Store.Bill> rows = new ArrayList<>(store.bills);
        Collections.sort(rows, new Comparator<Store.Bill>() {
            @Override
            public int compare(Store.Bill a, Store.Bill b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Object> list = new ArrayList<>();
        for (Store.Bill b : rows) {
            if (b.userId == userId && b.category.equals(category)) {
                list.add(obj("account", b.account, "category", b.category, "createTime", ms(b.time),
                        "remark", b.remark));
            }
        }
        return list;
    }

    private Object deliveries(Map<String, String> p) {
        int userId = num(p, "user_id");
        List<Object> list = new ArrayList<>();
        for (Period period : periodsByDrawTime()) {
            Prize prize = period.prize;
            if (prize.userId != userId || !store.drawn(period)) {
                continue;
            }
            Product product = store.productOf(period);
            list.add(obj("periodId", period.id, "lotteryNum", period.lotteryNum, "productId", product.id,
                    "title", product.title, "imgCover", product.imgCover,
                    "userJoinNum", store.joinNum(period, userId), "periodCode", period.code,
                    "isVirtual", Integer.parseInt(product.isVirtual), "endTime", ms(period.drawAt),
                    "deliveryId", prize.deliveryId, "remark", prize.remarks, "deliveryCompany", prize.express,
                    "deliveryCode", prize.expressNum,
                    "createTime", ms(prize.shipTime != 0 ? prize.shipTime : period.drawAt)));
        }
        return list;
    }

    /** Type 0: unused and still valid; type 1: used or expired. */
    private Object redEnvelopes(Map<String, String> p) {
        int userId = num(p, "user_id");
        boolean unused = num(p, "type", 0) == 0;
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (int i = store.redEnvelopes.size() - 1; i >= 0; i--) {
            Store.RedEnvelope r = store.redEnvelopes.get(i);
            boolean valid = r.status == 0 && r.endTime > now;
            if (r.userId == userId && valid == unused) {
                list.add(obj("status", valid || r.status != 0 ? r.status : 2, "activityTitle", r.activityTitle,
                        "startTime", ms(r.startTime), "title", r.title, "amount", r.amount,
                        "endTime", ms(r.endTime)));
            }
        }
        return list;
    }

    // ---- shares ----

    private Object shares(Map<String, String> p, int productId, int userId) {
        List<Object> list = new ArrayList<>();
        for (int i = store.shares.size() - 1; i >= 0; i--) {
            Store.Share s = store.shares.get(i);
            Period period = store.period(s.periodId);
            if (productId != 0 && period.productId != productId || userId != 0 && s.userId != userId) {
                continue;
            }
            User u = store.user(s.userId);
            list.add(obj("title", store.productOf(period).title, "periodId", period.id, "periodCode", period.code,
                    "shareInfo", obj("id", s.id, "shareTime", ms(s.time), "imgs", s.imgs, "desc", s.content,
                            "title", s.title),
                    "userInfo", obj("avatar", u.avatar, "userId", u.id, "nickName", u.nickName)));
        }
        return page(list, p);
    }

    private Object shareDetail(Map<String, String> p) {
        Store.Share s = store.share(num(p, "shareId"));
        Period period = store.period(s.periodId);
        return obj("id", s.periodId, "periodCode", period.code, "userId", s.userId, "nickName", nickName(s.userId),
                "endTime", ms(period.drawAt), "lotteryNum", period.lotteryNum, "title", s.title,
                "joinNum", store.joinNum(period, s.userId), "productName", store.productOf(period).title,
                "content", s.content, "imgs", s.imgs);
    }

    // ---- campaigns and eggs ----

    private Object campaigns(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Store.Activity a : store.activities) {
            list.add(obj("id", a.id, "title", a.title, "img", a.img, "url", a.url,
                    "startTime", ms(a.startTime), "endTime", ms(a.endTime)));
        }
        return list;
    }

    private Store.Activity activity(int id) {
        for (Store.Activity a : store.activities) {
            if (a.id == id) {
                return a;
            }
        }
        throw new Fail("0601", "活动不存在");
    }

    private Object activityDetail(Map<String, String> p) {
        Store.Activity a = activity(num(p, "id"));
        return obj("id", a.id, "title", a.title, "url", a.url, "type", a.type, "status", a.status,
                "isFirstAble", a.isFirstAble, "pointRecharge", a.pointRecharge, "startTime", a.startTime,
                "endTime", a.endTime, "createTime", a.createTime);
    }

    private Object activityJoins(Map<String, String> p) {
        int activityId = num(p, "activity_id");
        int userId = num(p, "user_id");
        List<Object> list = new ArrayList<>();
        for (Store.ActivityJoin j : store.activityJoins) {
            if (j.activityId == activityId && j.userId == userId) {
                list.add(obj("userId", j.userId, "activityId", Integer.toString(j.activityId),
                        "createTime", ms(j.time)));
            }
        }
        return list;
    }

    private Object activityAllJoins(Map<String, String> p) {
        int activityId = num(p, "activity_id");
        List<Object> list = new ArrayList<>();
        for (int i = store.activityJoins.size() - 1; i >= 0; i--) {
            Store.ActivityJoin j = store.activityJoins.get(i);
            if (j.activityId == activityId && list.size() < 20) {
                list.add(obj("userId", j.userId, "nickname", nickName(j.userId), "createTime", j.time));
            }
        }
        return list;
    }

    /** New-user recharge offer: only for users who have never recharged. */
    private Object newUserPermission(Map<String, String> p) {
        int userId = user(p, "user_id").id;
        for (Store.Bill b : store.bills) {
            if (b.userId == userId && b.category.equals("1")) {
                return result(false);
            }
        }
        return result(true);
    }

    private Object eggChances(Map<String, String> p) {
        int userId = user(p, "user_id").id;
        List<Object> list = new ArrayList<>();
        for (Store.EggChance c : store.eggChances) {
            if (c.userId == userId) {
                list.add(obj("total", c.total, "rechargeLadder", c.rechargeLadder));
            }
        }
        return list;
    }

    private Object hitEggs(Map<String, String> p) {
        Store.EggAward award = store.hitEgg(user(p, "user_id"), num(p, "money"));
        List<Object> awards = new ArrayList<>();
        awards.add(obj("objectId", award.objectId, "title", award.title, "type", award.type,
                "id", store.nextSerial(), "account", award.account));
        return obj("title", activity(store.eggsActivityId).title, "awards", awards);
    }
}
