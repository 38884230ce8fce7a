/*
 * Stand-in for the app's backend servers (not served here): one plain JDK HTTP server on 127.0.0.1
 * that answers api.mall.example, api.shop.example, api.photoshare.example and log.example (routed on
 * the Host header, see Answers), the Qiniu upload host (upload.qiniu.example), WeChat's SNS OAuth
 * service (api.weixin.qq.com), and the images (/img/..), uploaded files (/files/..), APK (/apk/..)
 * and web pages (/web/..) its data points at. Run it alone with `main` (port, default 8080).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {

    static final String JSON = "application/json; charset=utf-8";
    static final String UPLOAD_HOST = "upload.qiniu.example";
    static final String WEIXIN_HOST = "api.weixin.qq.com";
    static final String WECHAT_OPENID = "wx-openid-2001";

    private final HttpServer server;
    private final String baseUrl;
    private final Store store;
    private final Answers answers;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new HashMap<>();

    private StandInServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        this.store = Store.load(baseUrl);
        this.answers = new Answers(store, baseUrl);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port). */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer server = new StandInServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:54321". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued for a mobile number (M22), or null; also printed to stdout. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** How long a sold-out period counts down before it is drawn (the seed sets 60 s). */
    public void setCountdownMillis(long millis) {
        synchronized (store) {
            store.countdownMs = millis;
        }
    }

    /** Changes a system setting (M2), e.g. "transStatus" to "0" or "wx" to "0" (channel off). */
    public void setSetting(String name, String value) {
        synchronized (store) {
            store.settings.addProperty(name, value);
        }
    }

    /**
     * Ping++'s notice that a charge was paid, applied once: a recharge's (M17) credits the user's
     * balance, an order's (M16) applies the order as a balance-covered one is. Returns false for a
     * charge that is unknown or already paid.
     */
    public boolean payCharge(String charge) {
        synchronized (store) {
            return store.payRecharge(charge) || store.payOrder(charge);
        }
    }

    /** Publishes an app version (M3): its code, name and isForced ("1" = forced). */
    public void publishVersion(int version, String name, String isForced) {
        synchronized (store) {
            store.version.addProperty("version", version);
            store.version.addProperty("name", name);
            store.version.addProperty("isForced", isForced);
        }
    }

    /** Publishes a system notification (M4); the list shows the newest first. */
    public void publishNotification(String title, String url) {
        synchronized (store) {
            Store.Notification n = new Store.Notification();
            n.id = store.notifications.size() + 1;
            n.title = title;
            n.createTime = System.currentTimeMillis();
            n.content = title;
            n.url = url;
            store.notifications.add(n);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":[0-9]+$", "").toLowerCase();
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (host.equals(UPLOAD_HOST) && method.equals("POST")) {
                // The upload token is read from the URL query, and the whole raw request body is
                // kept as the file. Qiniu's form upload instead takes the token, the optional key
                // and the file as fields of a multipart body.
                upload(exchange, params.get("token"), body);
            } else if (host.equals(WEIXIN_HOST)) {
                wechat(exchange, path, params);
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path));
            } else if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            } else if (path.startsWith("/apk/")) {
                send(exchange, 200, "application/vnd.android.package-archive",
                        "stand-in APK placeholder\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/web/")) {
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                if (method.equals("POST")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                api(exchange, method + " " + host + path, params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(exchange, 500, error("500", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String route, Map<String, String> params) throws IOException {
        Answers.Endpoint endpoint = answers.routes.get(route);
        if (endpoint == null) {
            json(exchange, 404, error("404", "no such endpoint: " + route));
            return;
        }
        Object answer;
        try {
            synchronized (store) {
                answer = endpoint.answer(params);
            }
        } catch (Store.Fail fail) {
            answer = error(fail.code, fail.getMessage());
        }
        json(exchange, 200, answer);
    }

    private static Map<String, Object> error(String code, String message) {
        return Answers.obj("code", code, "message", message);
    }

    /** The Qiniu upload: the token must be one P1/M23 issued; the bytes are kept under a new key. */
    private void upload(HttpExchange exchange, String token, byte[] body) throws IOException {
        Map<String, Object> answer;
        int status;
        synchronized (store) {
            if (token == null || !store.uploadTokens.contains(token)) {
                status = 401;
                answer = Answers.obj("error", "bad token");
            } else {
                // The key is always made here, and a key sent by the client is ignored. Qiniu uses
                // the client's key when one is given and otherwise derives it from the content
                // hash.
                String key = "upload-" + store.nextSerial() + ".png";
                store.files.put(key, body);
                status = 200;
                // The hash is plain lowercase hex SHA-1, unlike Qiniu, whose hash is its own
                // URL-safe Base64 etag.
                answer = Answers.obj("key", key, "hash", sha1(body));
            }
        }
        json(exchange, status, answer);
    }

    /** WeChat's SNS OAuth: any non-empty code stands for the held user WECHAT_OPENID. */
    private void wechat(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Object answer;
        synchronized (store) {
            if (path.equals("/sns/oauth2/access_token")) {
                String code = params.get("code");
                // Any non-empty code is accepted any number of times, and appid, secret and
                // grant_type are ignored. WeChat checks all of these and accepts a code only once.
                if (code == null || code.isEmpty()) {
                    answer = Answers.obj("errcode", 40029, "errmsg", "invalid code");
                } else {
                    int n = store.nextSerial();
                    String token = "wx-token-" + n;
                    store.wechatTokens.put(token, WECHAT_OPENID);
                    answer = Answers.obj("access_token", token, "expires_in", 7200, "refresh_token", "wx-refresh-" + n,
                            "openid", WECHAT_OPENID, "scope", "snsapi_userinfo",
                            "unionid", store.wechatUser(WECHAT_OPENID).unionid);
                }
            } else if (path.equals("/sns/userinfo")) {
                String openid = store.wechatTokens.get(String.valueOf(params.get("access_token")));
                Store.WechatUser user = openid == null || !openid.equals(params.get("openid")) ? null
                        : store.wechatUser(openid);
                // Only openid, nickname and headimgurl are returned, where WeChat's userinfo also
                // gives sex, province, city, country, privilege and unionid.
                answer = user == null ? Answers.obj("errcode", 40001, "errmsg", "invalid credential")
                        : Answers.obj("openid", user.openid, "nickname", user.nickname, "headimgurl", user.headimgurl);
            } else {
                // Refreshing or checking tokens is not served here: those paths also end up with
                // errcode 40066, where WeChat would answer them.
                answer = Answers.obj("errcode", 40066, "errmsg", "invalid url");
            }
        }
        json(exchange, 200, answer);
    }

    /** A solid square PNG whose colour follows the path. */
    private synchronized byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    private void json(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Adds the pairs of an application/x-www-form-urlencoded (UTF-8) string. */
    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty()) {
                params.put(key, value);
            }
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
