// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the
// GeeksApis endpoints from state it keeps in memory (accounts, codes, tokens, configs, lines,
// orders). Every account stays unpaid; orders stay unpaid; redemption codes are refused.
// It also stands in for the measurement service the Kochava measurement library reports to
// (/kochava/<payload key>): it keeps what it receives and answers from that, and for the JSON DNS
// service the app's DnsResolver asks (/resolve?name=): the A records of its host table.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wire format, as the app's converters read and write it: a JSON request body is
 * {"data": base64(AES-CBC(json))} with key K[3..19) and IV K[4..20); a reply is
 * {"code": "200", "message": ..., "data": base64(AES-CBC(json))} with key K[0..16) and IV K[4..20).
 * K is the 20-character transport key (system property backend.key), the same string the native
 * core stand-in hands to the app. Config files under /cfg/ are sent encrypted the same way as
 * reply data. Code 200 is success, 401 an unknown or expired token, 10001 a refused request.
 */
public final class BackendServer {
    static final int OK = 200, TOKEN_INVALID = 401, REFUSED = 10001, GOLD_REQUIRED = 10046;
    static final int DEVICE_LIMIT = 2;          // devices a free account may be logged in on
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final java.util.regex.Pattern SIGN_IN = java.util.regex.Pattern.compile(
            "/user/(verifycode|codeVerify|register|login|resetpwd)|/userThirdParty/.*|/wx/.*|/qq/.*");
    static final String DEFAULT_KEY = "backendstubkey-00000";
    static final String[] LINE_TYPES = {"game", "video", "global", "social", "globalSocial", "tiktok"};
    static final int OB_ORDER_SOURCE = 3;       // orderSource of orders placed from the onboarding paywall
    static final String[][] AREA_CODES = {{"86", "China"}, {"852", "Hong Kong"}, {"886", "Taiwan"}, {"1", "United States"},
            {"44", "United Kingdom"}, {"81", "Japan"}, {"65", "Singapore"}, {"61", "Australia"}};   // the app's country list

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String key = System.getProperty("backend.key", DEFAULT_KEY);
    private final Map<String, Handler> routes = new HashMap<>();

    // ---- state ----
    private final Map<String, Account> accounts = new HashMap<>();       // identity -> account
    private final Map<String, Code> codes = new HashMap<>();             // identity -> issued code
    private final Map<String, Session> sessions = new LinkedHashMap<>(); // token -> session
    private final Map<String, Order> orders = new HashMap<>();           // order number -> order
    private final List<Line> lines = new ArrayList<>();
    private final List<JsonObject> apps = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();          // reports and tracking
    private final Map<String, Integer> freeCounts = new HashMap<>();
    private final Map<Integer, JsonObject> lives = new LinkedHashMap<>();
    private final Map<String, JsonElement> seeds = new HashMap<>();      // menus, banners, meals...
    private final Map<String, String> scanApprovals = new HashMap<>();   // qr code -> uid that approved it
    private final Map<String, String[]> places = new HashMap<>();        // geo-IP: address -> {ipRegion, countryCode, countryName, gray}
    private final Set<String> knownAddresses = new LinkedHashSet<>();    // addresses an account has signed in from
    private final Map<String, String> thirdDevices = new HashMap<>();    // "type-unionid" -> device of a third-party sign-in that found no account
    private final Map<String, Account> guests = new HashMap<>();         // address -> the guest user of the device calling from it
    private final String configVersion = String.valueOf(System.currentTimeMillis());
    private String latestVersion = "3.68.1", releaseForce = "0", releaseInfo = "", releaseAddress = "";
    private final Map<String, byte[]> files = new HashMap<>();           // name -> bytes served under /files/
    private final List<JsonObject> ads = new ArrayList<>();              // ad entries, each with its "type"
    private int nextUserId = 100001, nextSessionId = 1, nextOrder = 1;
    private double busyTime;                                             // 1 in busy hours: free users wait or watch an ad before connecting
    private String adAfterSpeedId = "";                                  // the full-screen ad after a speed-up; empty: off
    private final List<String> domains = new ArrayList<>();             // the API hosts /sys/domainList gives, in order; empty: this server alone
    private final Map<String, String> hosts = new LinkedHashMap<>();     // host table: API domain name -> this server's address (/resolve, the config's domainList)

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        String method, path, token, remote, version;   // version: the app version the client sends in its header
        boolean staleToken;
        Map<String, String> query = new HashMap<>();
        JsonElement body = new JsonObject();
        Session session;

        String s(String name) {
            String q = query.get(name);
            if (q != null) return q;
            JsonElement e = body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String name) {
            String v = s(name);
            try {
                return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Account user() throws Fail {
            if (session == null) throw new Fail(TOKEN_INVALID, staleToken ? "token invalid or expired" : "login required");
            return session.account;
        }
    }

    static final class Account {
        int userId;
        String uid, phone = "", areaCode = "", email = "", password = "", username, createDate, address = "",   // address: the last it signed in from
                protocolVersion = "", chatClientId;   // chatClientId: the customer-chat id bound to the user
        boolean guest, deletionPending;   // deletionPending: the user asked to delete the account and has not signed in since
        boolean ownConfigs, ownConfigsPublished;   // the user has own line configs (socksUser); served once published
        final Map<String, String> thirdParty = new HashMap<>();   // thirdPartyType -> unionid
        final Map<String, String> thirdNames = new HashMap<>();
        final Set<Integer> subscriptions = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    static final class Session {
        String token, deviceCode, deviceInfo;
        double id;
        Account account;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Order {
        String number, signNo, payType;
        Account account;
        int setMealId, status;  // status: 0 unpaid, 2 cancelled
    }

    static final class Line {
        int typeId, regionId, lineId, port, feeType, connects;
        String regionName, lineName;
    }

    // ---- start / stop ----

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        seed();
        routes();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            // From the raw target: "//x/y" (a base URL with its slash plus "/x/y") would parse as host "x".
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/kochava/")) {
                measurement(ex, path.substring(9), raw);
                return;
            }
            if (path.equals("/resolve")) {
                Map<String, String> q = new HashMap<>();
                parseQuery(ex.getRequestURI().getRawQuery(), q);
                String answer;
                synchronized (this) {
                    answer = resolve(q.getOrDefault("name", ""));
                }
                send(ex, 200, answer);
                return;
            }
            if (path.startsWith("/web/")) {   // the H5 pages (the app's web host, "app.webHost")
                sendPage(ex, path.substring(5));
                return;
            }
            if (path.startsWith("/cfg/")) {
                String cfg;
                synchronized (this) {
                    cfg = configFile(path.substring(5));
                }
                send(ex, cfg == null ? 404 : 200, cfg == null ? "" : encrypt(cfg, 0, 16));
                return;
            }
            if (path.startsWith("/files/") || path.equals("/qrcode/getQrCode")) {   // files, or the token's invite QR code
                byte[] file;
                synchronized (this) {
                    Map<String, String> q = new HashMap<>();
                    parseQuery(ex.getRequestURI().getRawQuery(), q);
                    String link = inviteLink(q.getOrDefault("token", ""));
                    file = path.startsWith("/files/") ? files.get(path.substring(7)) : link == null ? null : png(qrCode(link, 360));
                }
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    if (file != null) os.write(file);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, reply(404, "no such endpoint", null));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            r.token = ex.getRequestHeaders().getFirst("token");
            r.version = String.valueOf(ex.getRequestHeaders().getFirst("version"));
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart")) {
                r.body = multipart(type, raw);
            } else if (type.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseQuery(new String(raw, StandardCharsets.UTF_8), form);
                r.body = gson.toJsonTree(form);
            } else if (raw.length > 0) {
                JsonElement outer = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                JsonElement data = outer.isJsonObject() ? outer.getAsJsonObject().get("data") : null;
                r.body = data != null && data.isJsonPrimitive()
                        ? JsonParser.parseString(decrypt(data.getAsString())) : outer;
            }
            String out;
            synchronized (this) {
                try {
                    if (r.token != null && !r.token.isEmpty()) {
                        r.session = sessions.get(r.token);
                        r.staleToken = r.session == null;
                        // Sign-in endpoints ignore a stale token; every other endpoint refuses it.
                        if (r.staleToken && !SIGN_IN.matcher(path).matches()) {
                            throw new Fail(TOKEN_INVALID, "token invalid or expired");
                        }
                    }
                    Object data = h.handle(r);
                    out = reply(OK, "success", data == null ? new JsonObject() : gson.toJsonTree(data));
                } catch (Fail f) {
                    out = reply(f.code, f.getMessage(), null);
                }
            }
            send(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, reply(500, String.valueOf(e), null));
        }
    }

    /** A multipart form as {"multipartBytes": n, field: value..., file field: {"filename", "bytes", "zip"}}. */
    private JsonObject multipart(String type, byte[] raw) {
        JsonObject form = obj("multipartBytes", raw.length);
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) continue;
            String head = part.substring(0, end), value = part.substring(end + 4).replaceAll("\r\n$", "");
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            form.add(name.group(1), file.find() ? obj("filename", file.group(1), "bytes", value.length(),
                    "zip", unzip(value.getBytes(StandardCharsets.ISO_8859_1)))
                    : gson.toJsonTree(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
        }
        return form;
    }

    /** The entries of an uploaded zip as {name: text}; empty when the bytes are no zip. */
    private static JsonObject unzip(byte[] bytes) {
        JsonObject entries = new JsonObject();
        try (java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
            for (java.util.zip.ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.isDirectory()) entries.addProperty(e.getName(), new String(readAll(zin), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // not a zip: no entries
        }
        return entries;
    }

    private String reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(code));
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(encrypt(data.toString(), 0, 16)));
        return o.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A plain page whose script asks the app's "android" bridge for the token and uid and shows the answers. */
    private static void sendPage(HttpExchange ex, String page) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body>"
                + "<p id=\"token\"></p><p id=\"uid\"></p>"
                + "<button onclick=\"android.webCopy(JSON.stringify({copyData: document.getElementById('uid').textContent}))\">Copy</button>"
                + "<button onclick=\"android.jumpNativePage(JSON.stringify({type: 0}))\">Membership</button>"
                + "<script>function onToken(a) { document.getElementById('token').textContent = a.token; }"
                + "function setUid(uid) { document.getElementById('uid').textContent = uid; }"
                + "android.getToken(JSON.stringify({cbName: 'onToken'})); android.getUid();</script></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String part : q.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
    }

    private String encrypt(String text, int from, int to) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(from, to).getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(key.substring(4).getBytes(StandardCharsets.US_ASCII)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String b64) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(3, 19).getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(key.substring(4).getBytes(StandardCharsets.US_ASCII)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8).trim();
    }

    // ---- JSON helpers ----

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Object record(Req r) throws Fail {
        JsonObject rec = obj("path", r.path, "time", now(), "query", r.query, "body", r.body);
        if (r.session != null) rec.addProperty("uid", r.session.account.uid);
        records.add(rec);
        return null;
    }

    // ---- accounts, codes, sessions ----

    /**
     * Registers an unpaid account by phone or mail (as /user/register does once its code is checked), signs
     * it in on a device and returns the session token. For tests and the start command.
     */
    public synchronized String signIn(String phone, String password, String device) {
        Req r = new Req();
        r.body = phone.contains("@") ? obj("email", phone, "identityType", "1", "deviceCode", device, "deviceInfo", device)   // a mail account
                : obj("phone", phone, "areaCode", "86", "deviceCode", device, "deviceInfo", device);
        Account a = accounts.containsKey(identity(r)) ? accounts.get(identity(r)) : newAccount(r, false);
        a.password = password;
        return login(a, r).get("token").getAsString();
    }

    /** The link the invite QR code of a signed-in token carries (registration with the account's uid as invitation code); null for an unknown token. */
    public synchronized String inviteLink(String token) {
        Session s = sessions.get(token);
        return s == null ? null : baseUrl() + "register?invitationCode=" + s.account.uid;
    }

    private static java.awt.image.BufferedImage qrCode(String text, int size) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            java.awt.image.BufferedImage img = picture(m.getWidth(), m.getHeight(), 0xFFFFFF);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) img.setRGB(x, y, 0);
            return img;
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.awt.image.BufferedImage picture(int width, int height, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) img.setRGB(x, y, rgb);
        return img;
    }

    private static byte[] png(java.awt.image.BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Stores a file that GET /files/{name} serves from now on; returns its URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes.clone());
        return baseUrl() + "files/" + name;
    }

    /**
     * Places an address in the geo-IP table: its region as /ob/entry reports it ("CN", "SEA4", "OVERSEAS"),
     * its country, and whether it falls in the onboarding gray release. Unplaced addresses have no region.
     */
    public synchronized void placeAddress(String ip, String ipRegion, String countryCode, String countryName, boolean grayHit) {
        places.put(ip, new String[]{ipRegion, countryCode, countryName, grayHit ? "gray" : ""});
    }

    private String[] place(String ip) {
        return places.getOrDefault(ip, new String[]{"", "", "", ""});
    }

    /** Coarse reverse geocoding: Hong Kong, Macao and Taiwan by their boxes, then the mainland's box; else overseas. */
    private JsonObject locate(double lat, double lng) {
        String cc = box(lat, lng, 22.15, 22.57, 113.83, 114.44) ? "HK" : box(lat, lng, 22.10, 22.22, 113.52, 113.60) ? "MO"
                : box(lat, lng, 21.85, 25.35, 119.95, 122.05) ? "TW" : box(lat, lng, 18.0, 53.6, 73.5, 135.1) ? "CN" : "";
        return obj("countryCode", cc, "ipRegion", "CN".equals(cc) ? "CN" : "OVERSEAS");
    }

    private static boolean box(double lat, double lng, double south, double north, double west, double east) {
        return lat >= south && lat <= north && lng >= west && lng <= east;
    }

    /**
     * Publishes a new app release: /tourist/checkversion offers it to older clients with the given
     * update kind (isForceUpdate: "1" forced, "2" optional) and download address.
     */
    /** Busy hours on or off, as the operator sets them: in busy hours /line/speedAdConfig asks free users to wait. */
    public synchronized void setBusyTime(boolean busy) {
        busyTime = busy ? 1.0 : 0.0;
    }

    /** The full-screen ad after a speed-up (interstitialAdSwitch/interstitialAdId of the app config); empty turns it off. */
    public synchronized void setAdAfterSpeed(String adId) {
        adAfterSpeedId = adId;
    }

    /** The API hosts (scheme://host:port, no path) /sys/domainList gives from now on, in the order the app is to try them. */
    public synchronized void setDomainList(String... hosts) {
        domains.clear();
        domains.addAll(java.util.Arrays.asList(hosts));
    }

    /** Gives an account its own line configs (socksUser isExist 1, at cfg/user/<uid>/game.txt and video.txt); they are served only once published. */
    public synchronized void assignOwnLineConfigs(String phoneOrMail, boolean published) {
        for (Account a : accounts.values()) {
            if (phoneOrMail.equals(a.phone) || phoneOrMail.equalsIgnoreCase(a.email)) {
                a.ownConfigs = true;
                a.ownConfigsPublished = published;
            }
        }
    }

    private JsonObject socksUser(Account a) {
        return obj("isExist", a.ownConfigs ? 1 : 0, "userVersion", configVersion,
                "userGameEncryptUrl", baseUrl() + "cfg/user/" + a.uid + "/game.txt", "userVideoEncryptUrl", baseUrl() + "cfg/user/" + a.uid + "/video.txt");
    }

    /** The user of an account ("phone:86-138..." or "email:...") asks to delete it; a confirmed sign-in revokes that. */
    public synchronized void markDeletionPending(String identity) {
        accounts.get(identity).deletionPending = true;
    }

    /**
     * A sign-in to an account pending deletion is answered with the code (11003 login, 11021 bind) until the
     * request confirms it (isVerifyLogout 1), which revokes the deletion.
     */
    private static void revokeDeletion(Account a, Req r, int code, String message) throws Fail {
        if (a.deletionPending && r.i("isVerifyLogout") != 1) throw new Fail(code, message);
        a.deletionPending = false;
    }

    public synchronized void publishRelease(String version, String force, String info, String downloadAddress) {
        latestVersion = version;
        releaseForce = force;
        releaseInfo = info;
        releaseAddress = downloadAddress;
    }

    /** Adds an ad of one ad type (e.g. "1" the home popup) to what /adManage/getAd lists; returns its id. */
    public synchronized int addAd(String type, String name, String imageUrl) {
        int id = ads.size() + 1;
        ads.add(obj("id", id, "type", type, "name", name, "imageUrl", imageUrl, "linkUrl", "", "jumpType", 0));
        return id;
    }

    /** What the recording endpoints received at one path, in order, each as {"path", "time", "query", "body", "uid"}. */
    public synchronized List<JsonObject> recorded(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) if (rec.get("path").getAsString().equals(path)) out.add(rec.deepCopy());
        return out;
    }

    /**
     * The phone or mail an account request is about. identityType 0 is the phone, 1 the mail;
     * without it the phone wins when given. The app sends the unused one as "" or "null".
     */
    private static String identity(Req r) {
        String phone = given(r.s("phone")), email = given(r.s("email"));
        boolean byMail = "1".equals(r.s("identityType")) || phone.isEmpty();
        return !byMail ? "phone:" + given(r.s("areaCode")) + "-" + phone
                : !email.isEmpty() ? "email:" + email.toLowerCase() : "";
    }

    private static String given(String value) {
        return "null".equals(value) ? "" : value;
    }

    private Account account(Req r) throws Fail {
        Account a = accounts.get(identity(r));
        if (a == null) throw new Fail(REFUSED, "account not registered");
        return a;
    }

    /** The code last issued to a phone ("phone:86-138...") or mail ("email:..."), as the user would read it. */
    public synchronized String issuedCode(String identity) {
        Code c = codes.get(identity);
        return c == null ? null : c.code;
    }

    private void checkCode(Req r, boolean consume) throws Fail {
        String target = identity(r);
        Code c = codes.get(target);
        String given = !r.s("verifyCode").isEmpty() ? r.s("verifyCode") : r.s("validateCode");
        if (target.isEmpty() || c == null || c.expires < System.currentTimeMillis() || !c.code.equals(given)) {
            throw new Fail(REFUSED, "verification code is wrong or expired");
        }
        if (consume) codes.remove(target);
    }

    private Account newAccount(Req r, boolean guest) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.uid = String.valueOf(a.userId);
        a.guest = guest;
        a.phone = r.s("phone");
        a.areaCode = r.s("areaCode");
        a.email = r.s("email");
        a.username = "user" + a.uid;
        a.createDate = now();
        a.messages.add(obj("id", 1, "title", "Welcome", "content", "Account " + a.uid + " created", "time", a.createDate));
        if (!guest) accounts.put(identity(r), a);
        return a;
    }

    /** Opens a session, or reports the device limit when other devices already fill it. */
    private JsonObject login(Account a, Req r) {
        String device = r.s("deviceCode");
        if (!r.s("delTokenId").isEmpty()) {
            double del = Double.parseDouble(r.s("delTokenId"));
            sessions.values().removeIf(s -> s.account == a && s.id == del);
        }
        List<JsonObject> others = new ArrayList<>();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.account != a) continue;
            if (!device.isEmpty() && device.equals(s.deviceCode)) it.remove();
            else others.add(obj("deviceName", s.deviceInfo.isEmpty() ? s.deviceCode : s.deviceInfo, "id", s.id));
        }
        if (others.size() >= DEVICE_LIMIT) {
            JsonObject limit = userJson(a, null);
            limit.addProperty("isOnlineLimit", 1);
            limit.add("userTokenList", arr(others));
            limit.addProperty("onlineLimitTitle", "Device limit reached");
            limit.addProperty("onlineLimitContent", "This account is logged in on " + others.size()
                    + " devices; log one out to continue.");
            limit.addProperty("onlineMessage", "device limit " + DEVICE_LIMIT);
            return limit;
        }
        Session s = new Session();
        s.token = newToken();
        s.id = nextSessionId++;
        s.deviceCode = device;
        s.deviceInfo = r.s("deviceInfo");
        s.account = a;
        sessions.put(s.token, s);
        if (r.remote != null) {
            knownAddresses.add(r.remote);
            a.address = r.remote;
        }
        JsonObject u = userJson(a, s.token);
        // programList 1 asks the device for its program report (/update/programs) until one has come from it.
        boolean reported = false;
        for (JsonObject p : recorded("/update/programs")) {
            JsonElement code = p.get("body").isJsonObject() ? p.getAsJsonObject("body").get("deviceCode") : null;
            reported |= code != null && code.isJsonPrimitive() && device.equals(code.getAsString());
        }
        u.addProperty("programList", reported ? 0 : 1);
        return u;
    }

    /** The account as BaseUserInfo/LoginBean read it; every account is unpaid, so it has no vipDay, vipTime or vipInfo. */
    private JsonObject userJson(Account a, String token) {
        JsonObject u = obj("uid", a.uid, "userId", a.userId, "username", a.username, "phone", a.phone,
                "areaCode", a.areaCode, "email", a.email, "country", "", "countryName", countryName(a),
                "identityType", a.phone.isEmpty() ? 1 : 0, "isSetPwd", a.password.isEmpty() ? 0 : 1,
                "isEditNickName", 1, "createDate", a.createDate, "timeType", 0,
                "payVipFlag", false, "svip", obj("svipTime", 0, "svipTimeType", 0),
                "tagInfo", new JsonArray(), "isOnlineLimit", 0, "freeDay", 0, "freeType", 0,
                "maxProtocolTimestamp", a.protocolVersion,
                "userParam", obj("uid", a.uid, "userId", a.userId, "createDate", a.createDate, "day", 0, "clientId", a.chatClientId));
        u.add("socksUser", socksUser(a));
        u.addProperty("isSupportGlobal", lines(3).isEmpty() ? 0 : 1);   // global mode (net mode 3) while there are lines of its type
        if (token != null) u.addProperty("token", token);
        return u;
    }

    /** The country the account's area code places it in, else the one the geo-IP table places its last address in. */
    private String countryName(Account a) {
        for (String[] c : AREA_CODES) if (c[0].equals(a.areaCode)) return c[1];
        return place(a.address)[2];
    }

    private static String thirdType(Req r) {
        return r.s("thirdPartyType");
    }

    private Account byThirdParty(Req r) {
        String type = thirdType(r), union = r.s("unionid");
        for (Account a : accounts.values()) if (!union.isEmpty() && union.equals(a.thirdParty.get(type))) return a;
        return null;
    }

    private void bindThird(Account a, Req r) {
        a.thirdParty.put(thirdType(r), r.s("unionid"));
        a.thirdNames.put(thirdType(r), r.s("unionName"));
    }

    // ---- catalogue ----

    private void seed() {
        hosts.put("api.service.example", http.getAddress().getAddress().getHostAddress());   // the API domain the app resolves in-app
        for (int t = 1; t <= LINE_TYPES.length; t++) {
            for (int region = 1; region <= 2; region++) {
                for (int n = 1; n <= 2; n++) {
                    Line l = new Line();
                    l.typeId = t;
                    l.regionId = t * 10 + region;
                    l.regionName = LINE_TYPES[t - 1] + " region " + region;
                    l.lineId = t * 100 + region * 10 + n;
                    l.lineName = l.regionName + " line " + n;
                    l.port = 20000 + l.lineId;
                    l.feeType = n == 1 ? 0 : 1;   // the second line of each region is for members
                    lines.add(l);
                }
            }
        }
        String[][] games = {{"1", "Sample Game A", "com.example.gamea"}, {"1", "Sample Game B", "com.example.gameb"},
                {"1", "Sample Game C", "com.example.gamec"}, {"2", "Sample Video App", "com.example.video"},
                {"2", "Sample Social App", "com.example.social"}};
        for (int i = 0; i < games.length; i++) {
            int appId = 1001 + i;
            List<JsonObject> regions = new ArrayList<>();
            for (int region = 1; region <= 2; region++) {
                regions.add(obj("id", appId * 10 + region, "appId", appId, "regionName", "Region " + region,
                        "version", configVersion, "status", 1, "encryptUrl", "cfg/game/" + appId + "-" + region + ".txt"));
            }
            apps.add(obj("id", appId, "appId", appId, "type", Integer.parseInt(games[i][0]), "name", games[i][1],
                    "enName", games[i][1], "androidPackageName", games[i][2], "status", 1, "isDefaultSpeed", 1,
                    "isLimitedFree", i == 0 ? 1 : 0, "sort", i, "iconImage", "", "regionList", regions,
                    "isVerified", games[i][2].endsWith(".social") ? 1 : 0));   // the social app needs a real-name verified user
        }
        for (int i = 1; i <= 3; i++) {
            lives.put(i, obj("id", i, "activityTitle", "Live event " + i, "liveTypeId", 1 + i % 2,
                    "liveTypeName", "Type " + (1 + i % 2), "liveTime", "2030-01-0" + i + " 20:00:00",
                    "liveTimestamp", 1893412800L + i * 86400L, "isPublished", 1, "description", "Event " + i));
        }
        seeds.put("meals", gson.toJsonTree(new Object[]{
                obj("id", 1, "type", "0", "name", "1 month", "price", 30.0, "originalPrice", 30.0, "usdPrice", 4.99, "googlePrice", 4.99, "payType", "alipay,wxpay,paypal,googlepay", "payTypes", new String[]{"alipay", "wxpay", "paypal", "googlepay"}, "isRenewFee", 0, "firstFee", 30.0, "vipAttribute", 1, "isJointMember", 0, "canUseCoupon", 1),
                obj("id", 2, "type", "1", "name", "12 months", "price", 198.0, "originalPrice", 360.0, "usdPrice", 39.99, "googlePrice", 39.99, "payType", "alipay,wxpay,paypal,googlepay", "payTypes", new String[]{"alipay", "wxpay", "paypal", "googlepay"}, "isRenewFee", 0, "firstFee", 198.0, "vipAttribute", 2, "isJointMember", 0, "canUseCoupon", 1)}));
        seeds.put("banners", gson.toJsonTree(new Object[]{obj("id", 1, "content", "Welcome", "image", "", "url", "", "jumpType", 0, "type", 1)}));
        seeds.put("notices", gson.toJsonTree(new Object[]{obj("id", 1, "content", "Service notice", "image", "", "url", "", "jumpType", 0, "type", 1)}));
        seeds.put("menus", gson.toJsonTree(new Object[]{
                obj("type", 1, "name", "Account", "icon", "", "isLoginDisplay", 1, "isAuditDisplay", 1, "childList", new Object[]{
                        obj("type", 1, "name", "Profile", "icon", "", "url", "6", "isLoginDisplay", 0, "isAuditDisplay", 1),
                        obj("type", 1, "name", "Scan", "icon", "", "url", "5", "isLoginDisplay", 0, "isAuditDisplay", 1)}),
                obj("type", 2, "name", "Settings", "icon", "", "isLoginDisplay", 1, "isAuditDisplay", 1, "childList", new Object[]{
                        obj("type", 1, "name", "Settings", "icon", "", "url", "7", "isLoginDisplay", 1, "isAuditDisplay", 1),
                        obj("type", 1, "name", "Theme", "icon", "", "url", "9", "isLoginDisplay", 1, "isAuditDisplay", 1)})}));
        seeds.put("sidebar", gson.toJsonTree(new Object[]{obj("name", "Help", "icon", "", "url", "", "type", 1, "isHot", 0)}));
        seeds.put("help", gson.toJsonTree(new Object[]{obj("id", 1, "question", "How do I choose a line?", "type", 1)}));
        seeds.put("tags", gson.toJsonTree(new Object[]{obj("type", "game_question", "tags", new Object[]{obj("id", 1, "name", "Slow"), obj("id", 2, "name", "Disconnects")}), obj("type", "video_question", "tags", new Object[]{obj("id", 3, "name", "Buffering"), obj("id", 4, "name", "Low quality")})}));
        seeds.put("posters", gson.toJsonTree(new Object[]{obj("bigImgUrl", putFile("poster-1.png", png(picture(1080, 1920, 0xF3C96B))))}));
        seeds.put("wallpapers", gson.toJsonTree(new Object[]{obj("name", "Night", "image", putFile("night.png", png(picture(720, 1280, 0xF7F7FF))),
                        "previewImage", putFile("night_preview.png", png(picture(180, 320, 0xF7F7FF))))}));
        seeds.put("privilege", obj("compare", new Object[]{obj("content", "Devices", "vip", String.valueOf(DEVICE_LIMIT), "svip", "5", "premiumVip", "5")},
                "info", new Object[0], "comment", new Object[0]));
    }

    private List<Line> lines(int typeId) {
        List<Line> out = new ArrayList<>();
        for (Line l : lines) if (typeId == 0 || l.typeId == typeId) out.add(l);
        return out;
    }

    private JsonObject app(String appId) {
        for (JsonObject app : apps) if (app.get("appId").getAsString().equals(appId)) return app;
        return null;
    }

    private Line line(int lineId) throws Fail {
        for (Line l : lines) if (l.lineId == lineId) return l;
        throw new Fail(REFUSED, "no such line");
    }

    private JsonObject lineJson(Line l) {
        return obj("typeId", l.typeId, "typeName", LINE_TYPES[l.typeId - 1], "lineRegionId", l.regionId,
                "regionId", String.valueOf(l.regionId), "lineId", l.lineId, "lineName", l.lineName,
                "lineConfig", "{\"server_addr\":\"127.0.0.1:" + l.port + "\"}", "lineConfigId", l.lineId,
                "lineConfigType", 1, "lineGrade", l.feeType == 0 ? 1 : 2, "signalGrade", 1, "feeType", l.feeType,
                "endpointIp", "127.0.0.1", "endpointPort", l.port, "udp", l.port, "connectIp", "127.0.0.1", "connectPort", l.port,
                "linePoolId", l.lineId, "linePoolTypeId", l.typeId, "linePoolName", l.lineName, "userCount", l.connects);
    }

    /** Lines of one type grouped by region, as LineDefault and SocksDefaultListBean read them. */
    private List<JsonObject> lineTypes(int typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (int t = 1; t <= LINE_TYPES.length; t++) {
            if (typeId != 0 && t != typeId) continue;
            Map<Integer, JsonObject> regions = new LinkedHashMap<>();
            for (Line l : lines(t)) {
                JsonObject reg = regions.get(l.regionId);
                if (reg == null) {
                    reg = obj("regionId", l.regionId, "regionName", l.regionName, "regionImage", "", "isMatching", 0,
                            "poolType", 1, "lineInfoList", new JsonArray(), "linePoolList", new JsonArray(), "defaultPoolList", new JsonArray());
                    regions.put(l.regionId, reg);
                }
                reg.getAsJsonArray("lineInfoList").add(lineJson(l));
                reg.getAsJsonArray("linePoolList").add(lineJson(l));
                if (l.feeType == 0) reg.getAsJsonArray("defaultPoolList").add(lineJson(l));
            }
            out.add(obj("typeId", t, "typeName", LINE_TYPES[t - 1], "regionNameList", arr(regions.values())));
        }
        return out;
    }

    /** Line config (LineConfigInfo JSON) for a line type or a game region; null when unknown. */
    private String configFile(String name) {
        List<Line> chosen = new ArrayList<>();
        if (name.startsWith("line/")) {
            chosen = lines(Integer.parseInt(name.replaceAll("\\D", "").isEmpty() ? "0" : name.replaceAll("\\D", "")));
        } else if (name.startsWith("game/")) {
            for (JsonObject app : apps) {
                if (name.startsWith("game/" + app.get("appId").getAsString() + "-")) chosen = lines(1);
            }
        } else if (name.startsWith("user/")) {
            for (Account a : accounts.values()) {
                if (a.ownConfigsPublished && name.startsWith("user/" + a.uid + "/")) chosen = lines(name.endsWith("game.txt") ? 1 : 2);
            }
        } else if (name.equals("black.txt")) {
            return obj("blacklist_ip", new JsonArray()).toString();
        }
        if (chosen.isEmpty()) return null;
        List<JsonObject> servers = new ArrayList<>();
        for (Line l : chosen) {
            servers.add(obj("line_id", l.lineId, "line_type_id", l.typeId, "line_config_id", l.lineId,
                    "line_pool_type_id", l.typeId, "server_addr", "127.0.0.1:" + l.port));
        }
        int type = chosen.get(0).typeId;
        return obj("version", configVersion, "log", obj("log_level", 1),
                "group_configs", new Object[]{obj("config_id", type, "config_name", LINE_TYPES[type - 1])},
                "group_list", new Object[]{obj("group_id", type, "default_acc", true)},
                "white_ip_list", new String[0], "server_list", servers,
                type == 1 ? "game_server_list" : "video_server_list", servers,
                "typeConfigs", new Object[]{obj("type", type)}).toString();
    }

    private JsonObject config(Req r, String base) {
        JsonObject group = obj("groupId", 1, "groupName", "default", "version", configVersion);
        for (int t = 1; t <= LINE_TYPES.length; t++) {
            group.addProperty(LINE_TYPES[t - 1] + "EncryptUrl", base + "cfg/line/" + t + ".txt");
        }
        group.addProperty("tikTokResurrectionEncryptUrl", base + "cfg/line/6.txt");
        String host = base.substring(0, base.length() - 1);
        boolean latest = compareVersions(r.version, latestVersion) >= 0;   // the release /tourist/checkversion offers
        return obj("versionTimestamp", configVersion, "isLatest", configVersion.equals(r.s("versionTimestamp")),
                "latestVersion", latestVersion, "isLatestVersion", latest, "isForceUpdate", latest ? 0 : Integer.parseInt(releaseForce),
                "updateInfo", releaseInfo, "downloadAddress", releaseAddress, "authMode", 0, "domesticMode", "0",
                "whiteDomain", host, "serverIp", host, "serverIpList", host, "startAdType", 0, "startAdTime", 0,
                "interstitialAdSwitch", adAfterSpeedId.isEmpty() ? 0 : 1, "interstitialAdId", adAfterSpeedId,
                "domainServer", obj("domainList", new ArrayList<>(hosts.keySet())),
                "shareRewardDto", obj("shareRewardFrequency", 3, "shareRewardContent", "Share the app with friends and get free speed-up time"),
                "keepConfig", obj("socksGroup", group, "areaCode", "86"), "speedReport", obj("speedReportTime", "0"));
    }

    /** A JSON DNS answer (Google's shape) for a name: its A record from the host table; Status 3 (no such name) and no records for a name it does not know. */
    private String resolve(String name) {
        String fqdn = name.endsWith(".") ? name : name + ".", address = hosts.get(fqdn.substring(0, fqdn.length() - 1).toLowerCase());
        List<JsonObject> answer = new ArrayList<>();
        if (address != null) answer.add(obj("name", fqdn, "type", 1, "TTL", 300, "data", address));
        return obj("Status", address == null ? 3 : 0, "TC", false, "RD", true, "RA", true, "AD", false, "CD", false,
                "Question", new Object[]{obj("name", fqdn, "type", 1)}, "Answer", answer).toString();
    }

    // ---- orders ----

    private Order order(Req r, String payType) throws Fail {
        record(r);   // what the order was asked with (uid, orderSource) shows in recorded(path)
        Order o = new Order();
        o.number = "ORD" + System.currentTimeMillis() + "-" + nextOrder++;
        o.signNo = o.number;
        o.payType = payType;
        o.account = r.session != null ? r.session.account : null;
        o.setMealId = r.i("setMealId");
        orders.put(o.number, o);
        return o;
    }

    private Order findOrder(String number) throws Fail {
        Order o = orders.get(number);
        if (o == null) throw new Fail(REFUSED, "order not found");
        return o;
    }

    // ---- the handler table ----

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void routes() {
        // accounts and codes
        on("/user/verifycode", r -> {
            String target = identity(r);
            if (target.isEmpty()) throw new Fail(REFUSED, "phone or email required");
            // A third-party sign-in may bind a phone or mail only when its account has no such sign-in yet.
            if (!thirdType(r).isEmpty() && accounts.containsKey(target) && accounts.get(target).thirdParty.containsKey(thirdType(r))) {
                throw new Fail(10074, "this phone or mail is already bound to another account of that sign-in");
            }
            Code c = new Code();
            c.code = String.format("%04d", random.nextInt(10000));   // the app takes 4-digit codes
            c.expires = System.currentTimeMillis() + CODE_TTL_MS;
            codes.put(target, c);
            System.out.println("[backend] verification code for " + target + ": " + c.code);
            return null;
        });
        on("/user/codeVerify", r -> {
            checkCode(r, false);
            // isRegister 1: no account has this phone or mail yet, so the next step registers one.
            return obj("isRegister", accounts.containsKey(identity(r)) ? 0 : 1);
        });
        on("/user/register", r -> {
            checkCode(r, true);
            if (accounts.containsKey(identity(r))) throw new Fail(REFUSED, "account already registered");
            Account a = newAccount(r, false);
            a.password = r.s("password");
            JsonObject u = login(a, r);
            u.addProperty("time", a.createDate);
            u.add("vipInfo", new JsonArray());   // the memberships registration gave: none
            return u;
        });
        on("/user/login", r -> {
            Account a = account(r);
            if (!a.password.equals(r.s("password"))) throw new Fail(REFUSED, "wrong account or password");
            revokeDeletion(a, r, 11003, "This account will be deleted {in 7 days}. Logging in cancels the deletion.");
            return login(a, r);
        });
        on("/user/logout", r -> {
            r.user();
            sessions.remove(r.token);
            return null;
        });
        on("/user/resetpwd", r -> {
            checkCode(r, true);
            account(r).password = !r.s("newPassword").isEmpty() ? r.s("newPassword") : r.s("password");
            return null;
        });
        on("/user/updatepwd", r -> {
            Account a = r.user();
            if (!a.password.equals(r.s("oldPassword"))) throw new Fail(REFUSED, "old password is wrong");
            a.password = r.s("newPassword");
            return obj("token", r.token, "gameLimit", 0, "videoLimit", 0);
        });
        on("/user/changeBind", r -> {
            Account a = r.user();
            checkCode(r, true);
            if (accounts.containsKey(identity(r))) throw new Fail(REFUSED, "already bound to another account");
            accounts.values().remove(a);
            if (!r.s("phone").isEmpty()) {
                a.phone = r.s("phone");
                a.areaCode = r.s("areaCode");
            } else {
                a.email = r.s("email");
            }
            accounts.put(identity(r), a);
            return obj("username", a.username);
        });
        on("/user/updateNickname", r -> {
            Account a = r.user();
            a.username = r.s("nickname");
            return obj("username", a.username);
        });
        // A guest (no token) gets the guest user of its device, known by the address it calls from.
        on("/user/info", r -> userJson(r.session != null ? r.user() : guests.computeIfAbsent(r.remote, k -> newAccount(r, true)), r.token));
        on("/zf/getVipInfo", r -> userJson(r.user(), r.token));
        on("/user/updateProtocolAgreeVersion", r -> {
            if (r.session != null) r.session.account.protocolVersion = r.s("maxProtocolTimestamp");
            return record(r);
        });
        on("/user/scanQr", r -> {
            Account a = r.user();
            if (r.s("qrCode").isEmpty()) throw new Fail(REFUSED, "qr code required");
            // isConfirm 1 approves the login shown by that code for this account.
            if ("1".equals(r.s("isConfirm"))) scanApprovals.put(r.s("qrCode"), a.uid);
            return record(r);
        });
        on("/user/unreadmessage", r -> obj("count", r.session == null ? 0 : r.session.account.messages.size()));
        on("/sys/userconfig/getUserConfigVersion", r -> {
            Account a = r.user();
            return obj("isLatest", configVersion.equals(r.s("userVersionTimestamp")), "userVersionTimestamp", configVersion,
                    "userParam", obj("uid", a.uid, "userId", a.userId, "createDate", a.createDate, "clientId", a.chatClientId), "socksUser", socksUser(a));
        });

        // third-party sign-in and binding
        Handler thirdInfo = r -> {
            String token = r.s("thirdToken") + r.s("accessToken") + r.s("code");
            if (token.isEmpty()) throw new Fail(REFUSED, "third-party token required");
            String union = Integer.toHexString((r.path + token).hashCode());
            return obj("unionid", union, "openid", union, "openId", union, "realUnionid", union, "nickname", "");
        };
        on("/userThirdParty/facebookInfo", thirdInfo);
        on("/userThirdParty/googleInfo", thirdInfo);
        on("/wx/getWxUserInfo", thirdInfo);
        on("/qq/getQqUserInfo", thirdInfo);
        on("/userThirdParty/verifyUserThirdParty", r -> {
            // thirdPartyRegisterType 0 in the answer: no account has this sign-in (the app offers bind or register);
            // thirdPartyRegisterType 1 in the request registers the sign-in as a new account of its own.
            Account a = byThirdParty(r);
            boolean exists = a != null;
            if (!exists && r.i("thirdPartyRegisterType") != 1) {
                thirdDevices.put(thirdType(r) + "-" + r.s("unionid"), r.s("deviceCode"));   // a bind that follows opens its session here
                return obj("isExist", 0, "thirdPartyRegisterType", 0, "unionid", r.s("unionid"), "thirdPartyType", r.s("thirdPartyType"));
            }
            if (exists) {
                revokeDeletion(a, r, 11003, "This account will be deleted {in 7 days}. Logging in cancels the deletion.");
            } else {
                a = newAccount(r, true);   // no phone or mail: kept under its third-party identity
                a.guest = false;
                accounts.put("third:" + thirdType(r) + "-" + r.s("unionid"), a);
                bindThird(a, r);
            }
            JsonObject u = login(a, r);
            u.addProperty("isExist", exists ? 1 : 0);
            u.addProperty("thirdPartyRegisterType", 1);
            return u;
        });
        on("/userThirdParty/thirdPartylogin", r -> {
            Account a = byThirdParty(r);
            if (a == null) {
                if (identity(r).isEmpty()) throw new Fail(REFUSED, "third-party account not bound");
                checkCode(r, true);
                a = accounts.containsKey(identity(r)) ? accounts.get(identity(r)) : newAccount(r, false);
                if (a.password.isEmpty()) a.password = r.s("password");
                bindThird(a, r);
            }
            return login(a, r);
        });
        on("/userThirdParty/bindUserInfo", r -> {
            Account a;
            if (r.session != null) {
                a = r.session.account;
                if (!r.s("verifyCode").isEmpty()) checkCode(r, true);   // a phone bound after purchase brings its code
            } else {
                checkCode(r, true);
                a = account(r);
            }
            if (byThirdParty(r) != null && byThirdParty(r) != a) throw new Fail(REFUSED, "already bound to another account");
            if (r.session != null && !r.s("verifyCode").isEmpty() && ("0".equals(thirdType(r)) || "1".equals(thirdType(r)))) {
                // type 0/1 binds the checked phone or mail itself: the account signs in with it from now on
                if (accounts.containsKey(identity(r)) && accounts.get(identity(r)) != a) throw new Fail(REFUSED, "already bound to another account");
                if ("0".equals(thirdType(r))) { a.phone = given(r.s("phone")); a.areaCode = r.s("areaCode"); } else a.email = given(r.s("email"));
                if (a.password.isEmpty()) a.password = r.s("password");   // a bind that sets the first password keeps it
                accounts.put(identity(r), a);
                return obj("thirdPartyType", r.i("thirdPartyType"), "name", "0".equals(thirdType(r)) ? a.phone : a.email,
                        "username", a.username, "areaCode", a.areaCode);
            }
            bindThird(a, r);
            return obj("thirdPartyType", r.i("thirdPartyType"), "unionid", r.s("unionid"), "name", r.s("unionName"),
                    "username", a.username, "areaCode", a.areaCode);
        });
        on("/userThirdParty/thirdPartyBindUserInfo", r -> {
            Account a = account(r);
            if (!a.password.equals(r.s("password"))) throw new Fail(REFUSED, "wrong account or password");
            revokeDeletion(a, r, 11021, "This account is pending deletion. Binding it cancels the deletion.");
            bindThird(a, r);
            // The bind request names no device: the session opens on the device of the sign-in it continues.
            if (r.s("deviceCode").isEmpty()) r.query.put("deviceCode", thirdDevices.getOrDefault(thirdType(r) + "-" + r.s("unionid"), ""));
            return login(a, r);
        });
        on("/userThirdParty/initPwd", r -> {
            Account a;
            if (r.session != null) {
                a = r.session.account;      // a signed-in account without a password sets its first one
            } else {
                checkCode(r, true);
                a = account(r);
            }
            a.password = !r.s("newPassword").isEmpty() ? r.s("newPassword") : r.s("password");
            return login(a, r);
        });

        // start-up, config versions and configs
        on("/sys/config/getConfigVersion", r -> config(r, baseUrl()));
        on("/sys/domainList", r -> obj("list", String.join(",", domains.isEmpty() ? java.util.Collections.singletonList("http://127.0.0.1:" + port()) : domains)));
        on("/sys/config/getIp", r -> obj("ip", r.remote, "countryName", place(r.remote)[2]));
        on("/ob/entry", r -> {
            String[] p = place(r.remote);
            return obj("oldUser", r.session != null || knownAddresses.contains(r.remote), "ip", r.remote, "ipRegion", p[0],
                    "countryCode", p[1], "countryName", p[2], "authMode", 1,
                    "grayHit", !p[3].isEmpty());
        });
        on("/ob/location", r -> {
            if (r.s("latitude").isEmpty() || r.s("longitude").isEmpty()) throw new Fail(REFUSED, "no position");
            return locate(Double.parseDouble(r.s("latitude")), Double.parseDouble(r.s("longitude")));
        });
        on("/ob/prepay/identity", r -> {
            Account guest = r.session != null ? r.session.account : newAccount(r, true);
            return obj("uid", guest.uid, "userId", guest.userId, "prepayToken", newToken());
        });
        on("/tourist/checkversion", r -> {
            boolean latest = compareVersions(r.s("version"), latestVersion) >= 0;
            return obj("isLatest", latest, "isLatestVersion", latest, "latestVersion", latestVersion,
                    "isForceUpdate", latest ? "0" : releaseForce, "updateInfo", releaseInfo, "downloadAddress", releaseAddress);
        });
        on("/tourist/config", r -> obj("authMode", 0, "domesticMode", 0, "networkShow", 0, "qqGroup", ""));
        on("/tourist/whether", r -> obj("status", r.session == null ? 1 : 0));
        on("/sys/whileDomain/list", r -> obj("list", new String[]{"127.0.0.1"}, "versionTimestamp", configVersion,
                "isLatest", configVersion.equals(r.s("versionTimestamp"))));
        on("/application/blackList", r -> obj("versionTimestamp", configVersion, "isLatest",
                configVersion.equals(r.s("versionTimestamp")), "url", baseUrl() + "cfg/black.txt"));
        on("/userproxy/status", r -> obj("proxyStatus", 0));
        on("/user/foreign/popup", r -> obj("status", 0, "popupType", 0, "locked", 0, "suppressOtherPopup", 0,
                "ipCountryCode", place(r.remote)[1]));
        on("/user/upgradeVipInfo", r -> obj("status", 0));
        on("/user/evaluate/info", r -> {   // asks for a rating once the user has a speed report and has not rated yet
            boolean reported = false, rated = false;
            for (JsonObject rec : records) {
                if (r.session == null || !r.session.account.uid.equals(rec.has("uid") ? rec.get("uid").getAsString() : null)) continue;
                reported |= rec.get("path").getAsString().equals("/lineSpeedData/addReport");
                rated |= rec.get("path").getAsString().equals("/user/evaluate/update");
            }
            return obj("status", 0, "evaluatePop", reported && !rated);
        });
        on("/invitedActivity/getClientReword", r -> obj("activityShareLink", ""));

        // lines
        on("/line/default", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int t = 1; t <= LINE_TYPES.length; t++) out.add(lineJson(lines(t).get(0)));
            return out;
        });
        on("/line/lineDefault", r -> lineTypes(0));
        on("/line/serverlist", r -> lineTypes(0));
        Handler pools = r -> {
            List<JsonObject> types = lineTypes(r.i("lineTypeId"));
            // A game's region (appRegionId = appId * 10 + n) is served by line region n of the type alone.
            for (JsonObject t : r.i("appRegionId") == 0 ? new ArrayList<JsonObject>() : types) {
                int region = t.get("typeId").getAsInt() * 10 + r.i("appRegionId") % 10;
                for (Iterator<JsonElement> it = t.getAsJsonArray("regionNameList").iterator(); it.hasNext(); ) {
                    if (it.next().getAsJsonObject().get("regionId").getAsInt() != region) it.remove();
                }
            }
            return obj("lineList", types, "publicTestIp", "127.0.0.1",
                    "userInfo", r.session == null ? null : userJson(r.session.account, null), "backupLine", obj("video", new JsonArray()));
        };
        on("/line/socksServerPoolList", pools);
        on("/line/serverlistByLineType", pools);
        Handler connect = r -> {
            Line l = line(r.i("linePoolId") != 0 ? r.i("linePoolId") : r.i("lineId"));
            // A members' line is refused, except for a limited-free game (appId), whose lines any account may use.
            JsonObject app = app(r.s("appId"));
            if (l.feeType != 0 && (app == null || app.get("isLimitedFree").getAsInt() != 1)) throw new Fail(REFUSED, "this line is for members");
            l.connects++;
            record(r);
            return lineJson(l);
        };
        on("/line/connect", connect);
        on("/line/lineConnect", connect);
        on("/line/socksServerStatus", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonElement list = r.body.isJsonObject() ? r.body.getAsJsonObject().get("list") : null;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    int pool = e.getAsJsonObject().has("linePoolId") ? e.getAsJsonObject().get("linePoolId").getAsInt() : 0;
                    boolean exists = false;
                    for (Line l : lines) exists |= l.lineId == pool;
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.addProperty("isExist", exists ? 1 : 0);
                    out.add(s);
                }
            }
            return obj("list", out);
        });
        on("/line/socksPoolStatus", r -> {
            boolean exists = false;
            for (Line l : lines) exists |= l.lineId == r.i("linePoolId");
            return obj("linePoolStatus", obj("isExist", exists ? 1 : 0, "lineTypeId", r.i("lineTypeId"), "linePoolId", r.i("linePoolId")),
                    "rateLimit", obj("speedLimit", 1, "bigSpeedLimit", 0, "v1Time", 0));
        });
        on("/line/speedAdConfig", r -> obj("waitTime", 10.0, "isVipStatus", false, "freeFlag", 0, "isGameFreeAd", 0, "isBusyTime", busyTime,
                "fromWait", 1, "content", "Free accounts wait before connecting"));
        on("/line/vipBottomNotice", r -> obj("id", 1, "content", "Upgrade to remove limits ", "clickContent", "Upgrade",
                "registerDays", r.session == null ? 0 : 1, "userVipFlag", 0, "type", 0, "hasPaid", false));
        on("/line/vipPopupNotice", this::record);
        on("/line/receiveVip", r -> { throw new Fail(REFUSED, "no membership gift available"); });
        on("/user/receiveFreeTime", r -> { throw new Fail(REFUSED, "no free time available"); });
        on("/user/receiveVipPlan", r -> { throw new Fail(REFUSED, "no membership plan available"); });
        on("/miniGame/checkIn", r -> {   // recorded; the reward needs gold membership, which no account has
            record(r);
            r.user();
            throw new Fail(GOLD_REQUIRED, "gold membership required");
        });
        on("/lineSpeedData/addReport", r -> {
            record(r);
            // what the acceleration gained, from the report's own figures (percent, 0..100)
            int before = r.i("unacceleratedAvgDelay"), after = r.i("acceleratedAvgDelay");
            int unsteady = r.i("abnormalPromptCount") + r.i("lineSwitchCount") + r.i("networkSwitchCount");
            return obj("id", records.size(), "reportNo", "R" + records.size(), "qrUrl", baseUrl() + "web/report?reportNo=R" + records.size(), "gameName", r.s("gameName"),
                    "gameId", r.s("gameId"), "memberType", false, "showType", after < before ? 1 : 3, "optimization", obj(
                            "delayOptimization", before <= 0 ? 0 : Math.max(0, (before - after) * 100 / before),
                            "packetLossOptimization", Math.max(0, 100 - r.i("packetLoss")),
                            "stabilityOptimization", Math.max(0, 100 - 10 * unsteady)));
        });

        // games and apps
        on("/application/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : apps) {
                if (r.s("type").isEmpty() || a.get("type").getAsString().equals(r.s("type"))) {
                    JsonObject copy = a.deepCopy();
                    for (JsonElement reg : copy.getAsJsonArray("regionList")) {
                        JsonObject o = reg.getAsJsonObject();
                        o.addProperty("encryptUrl", baseUrl() + o.get("encryptUrl").getAsString());
                    }
                    out.add(copy);
                }
            }
            return obj("list", out, "versionTimestamp", configVersion);
        });
        on("/application/free/confirm", r -> {
            record(r);
            JsonObject a = app(r.s("appId"));
            if (a == null) throw new Fail(REFUSED, "no such app");
            return obj("isLimitedFree", a.get("isLimitedFree"));
        });
        on("/aliyun/face/appList", r -> obj("listBeans", new JsonArray()));

        // menus, banners, notices, messages, questionnaires, calendars, posters
        on("/sys/menubar/list", r -> obj("list", seeds.get("menus"), "count", seeds.get("menus").getAsJsonArray().size(),
                "versionTimestamp", configVersion, "isLatest", configVersion.equals(r.s("versionTimestamp"))));
        on("/sys/banner/list", r -> seeds.get("banners"));
        on("/sys/banner/appNoticeList", r -> seeds.get("notices"));
        on("/sys/sidebar/list", r -> seeds.get("sidebar"));
        on("/tourist/hotHelp", r -> seeds.get("help"));
        on("/line/questionTags", r -> seeds.get("tags"));
        on("/qrcode/getPosterList", r -> seeds.get("posters"));
        on("/sys/config/getWallpaperList", r -> seeds.get("wallpapers"));
        on("/sys/privilege/info", r -> seeds.get("privilege"));
        on("/adManage/getAd", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : ads) if (r.s("type").equals(ad.get("type").getAsString())) out.add(ad);
            return obj("type", r.s("type"), "list", out, "total", out.size());
        });
        on("/liveCalendar/type/list", r -> new Object[]{obj("id", 1, "sort", 1, "typeName", "Type 1"), obj("id", 2, "sort", 2, "typeName", "Type 2")});
        on("/liveCalendar/list", r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject l : lives.values()) {
                if (!r.s("liveTypeId").isEmpty() && !l.get("liveTypeId").getAsString().equals(r.s("liveTypeId"))) continue;
                if (!r.s("keyword").isEmpty() && !l.get("activityTitle").getAsString().contains(r.s("keyword"))) continue;
                JsonObject c = l.deepCopy();
                c.addProperty("isSubscribed", r.session != null && r.session.account.subscriptions.contains(l.get("id").getAsInt()));
                hits.add(c);
            }
            int size = Math.max(1, r.i("size")), from = Math.min(hits.size(), Math.max(0, r.i("page") - 1) * size);
            return obj("list", hits.subList(from, Math.min(hits.size(), from + size)), "total", hits.size());
        });
        on("/liveSubscription/list", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (int id : r.user().subscriptions) {
                JsonObject l = lives.get(id).deepCopy();
                l.addProperty("liveCalendarId", id);   // the calendar entry subscribed to, which an unsubscribe names
                mine.add(l);
            }
            return obj("list", mine, "total", mine.size());
        });
        Handler subscribe = r -> {
            Account a = r.user();
            int id = r.i("liveCalendarId");
            if (!lives.containsKey(id)) throw new Fail(REFUSED, "no such live event");
            if (r.path.endsWith("/subscribe")) a.subscriptions.add(id);
            else a.subscriptions.remove(id);
            return null;
        };
        on("/liveSubscription/subscribe", subscribe);
        on("/liveSubscription/unsubscribe", subscribe);

        // memberships and orders: every order stays unpaid
        on("/setMeal/list", r -> seeds.get("meals"));
        on("/setMeal/obCard", r -> obj("cardStyle", 0, "orderSource", OB_ORDER_SOURCE, "list", seeds.get("meals")));
        on("/setMeal/countdownConfig", r -> obj("countdownSwitch", 0, "countdown", 0, "nowTime", System.currentTimeMillis() / 1000, "content", ""));
        on("/setMeal/coupon/list", r -> obj("total", 0, "list", new JsonArray()));
        on("/zf/signCheck", r -> obj("signFlag", false));
        on("/zf/aliPay", r -> {
            Order o = order(r, "alipay");
            return obj("outTradeNo", o.number, "signNo", o.signNo, "codeUrl", "", "freeOrder", false, "remainingIntegral", 0);
        });
        on("/zf/wxapppay", r -> {
            Order o = order(r, "wechat");
            return obj("outTradeNo", o.number, "prepay_id", o.number, "nonce_str", newToken(), "timestamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "trade_type", "APP", "result_code", "SUCCESS");
        });
        on("/wxPay/papay/create", r -> {
            Order o = order(r, "wechat-renew");
            return obj("signNo", o.signNo, "contractCode", o.number, "url", "", "freeOrder", false);
        });
        Handler paypal = r -> {
            Order o = order(r, "paypal");
            // The PayPal approval page (a stand-in page under web/): a payment opens redirectUrl, a renewal url.
            String page = baseUrl() + "web/paypal?token=" + o.number;
            return obj("outTradeNo", o.number, "orderId", o.number, "url", page, "redirectUrl", page, "vipDay", "0");
        };
        on("/zf/payPal", paypal);
        on("/zf/payPalRenew", paypal);
        on("/zf/googlePlay/pay", r -> obj("payloadNo", order(r, "google").number));
        on("/zf/orderQuery", r -> obj("status", findOrder(r.s("signNo")).status));
        on("/wxPay/papay/orderQuery", r -> obj("status", findOrder(r.s("signNo")).status));
        on("/zf/pcOrderQuery", r -> obj("status", findOrder(r.s("outTradeNo")).status));
        // An order here is never paid, so the capture it asks to confirm is refused.
        on("/zf/payPalNotify", r -> {
            findOrder(!r.s("outTradeNo").isEmpty() ? r.s("outTradeNo") : r.s("orderId"));
            throw new Fail(REFUSED, "PayPal payment not completed");
        });
        on("/zf/payPalRenewNotify", r -> obj("vipDay", "0", "endTime", ""));
        on("/zf/googlePlay/clientNotify", r -> { throw new Fail(REFUSED, "purchase could not be verified"); });
        on("/zf/cancelIntegralPay", r -> {
            findOrder(r.s("orderTradeNo")).status = 2;
            return obj("remainingIntegral", 0);
        });
        on("/zf/code", r -> { throw new Fail(REFUSED, "invalid redemption code"); });
        on("/user/receive", r -> { throw new Fail(REFUSED, "nothing to receive"); });
        on("/sys/config/countFree", r -> obj("count", freeCounts.getOrDefault(r.s("deviceCode"), 0)));
        on("/sys/config/addFreeRecord", r -> {
            freeCounts.merge(r.s("deviceCode"), 1, Integer::sum);
            return null;
        });

        // face verification: no face service, so nothing passes
        on("/aliyun/face/certify", r -> obj("certifyId", newToken(), "certifyUrl", ""));
        on("/aliyun/face/certifyLevelOne", r -> obj("certifyId", newToken(), "certifyUrl", ""));
        on("/aliyun/face/query", r -> obj("passed", false));
        on("/aliyun/face/verifiedFace", r -> obj("verifiedFace", true));   // the check is offered; it never passes

        on("/meiqia/bindClientId", r -> {   // binds the chat id the app sends, or gives the user one when it has none
            record(r);
            Account a = r.user();
            a.chatClientId = r.s("clientId").isEmpty() ? "mq" + a.uid : r.s("clientId");
            return null;
        });

        on("/push/click", r -> {   // a push about one of the user's messages opens the message centre; any other, nothing
            record(r);
            boolean message = false;
            if (r.session != null) for (JsonObject m : r.session.account.messages) message |= m.get("id").getAsString().equals(r.s("businessId"));
            return obj("config", obj("openType", message ? "1" : "0", "linkUrl", "", "jumpType", 0));
        });

        // endpoints that only record
        for (String p : new String[]{"/sys/newDeviceInfo", "/update/programs", "/update/insapp",
                "/channel/addUserChannel", "/sys/promotion/addPromotion", "/aliyun/saf",
                "/line/questionnaire", "/lineSpeedData/questionnaire", "/user/evaluate/update", "/user/updateUpgradeVip",
                "/sys/checkStatus", "/application/apply", "/socks/log/uploadLog", "/socks/log/uploadMonitorLog",
                "/user/txCodeVerify", "/open/tencent/activate"}) {
            on(p, this::record);
        }
    }

    // ---- measurement endpoint: what the measurement library (com.kochava.measurement) posts to /kochava/<key> ----

    private final List<JsonObject> measurements = new ArrayList<>();         // {"kind", "query", "body"} as received
    private final Map<String, JsonObject> installs = new LinkedHashMap<>();  // device id -> install record
    private final Map<String, String> smartlinks = new HashMap<>();          // smartlink path -> destination
    private final List<JsonObject> clicks = new ArrayList<>();               // {"path", "device", "time", "claimed"}
    private final JsonObject measurementSettings = new JsonObject();         // the app's config sections, sent with every init
    private final Map<String, Integer> measurementOutages = new HashMap<>(); // kind -> requests still answered 503

    /** Every payload received so far, in order, each as {"kind": key, "query": {...}, "body": {...}}. */
    public synchronized List<JsonObject> measurementPayloads() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : measurements) out.add(m.deepCopy());
        return out;
    }

    /** The kinds (init, install, event, ...) of the payloads received so far, in order. */
    public synchronized List<String> measurementKinds() {
        List<String> out = new ArrayList<>();
        for (JsonObject m : measurements) out.add(m.get("kind").getAsString());
        return out;
    }

    /** Sets one section of the app's measurement config (e.g. "networking"), which every init answer carries. */
    public synchronized void measurementSetting(String section, JsonObject values) {
        measurementSettings.add(section, values.deepCopy());
    }

    /** Registers a smartlink: a link path and the in-app destination it opens. */
    public synchronized void addSmartlink(String path, String destination) {
        smartlinks.put(path, destination);
    }

    /** The next {@code times} requests of this kind find the service down (HTTP 503) and are not recorded. */
    public synchronized void measurementOutage(String kind, int times) {
        measurementOutages.put(kind, times);
    }

    private void measurement(HttpExchange ex, String kind, byte[] raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), query);
        JsonElement parsed = raw.length > 0 ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)) : new JsonObject();
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject answer;
        synchronized (this) {
            int down = measurementOutages.getOrDefault(kind, 0);
            if (down > 0) {
                measurementOutages.put(kind, down - 1);
                send(ex, 503, obj("error", "service unavailable").toString());
                return;
            }
            answer = measurementAnswer(kind, query, body, ex.getRemoteAddress().getAddress().getHostAddress());
            if (answer != null) measurements.add(obj("kind", kind, "query", query, "body", body));
        }
        if (answer == null) send(ex, 404, obj("error", "unknown payload " + kind).toString());
        else send(ex, 200, answer.toString());
    }

    private JsonObject measurementAnswer(String kind, Map<String, String> query, JsonObject body, String remote) {
        String device = str(body, "kochava_device_id");
        long nowSeconds = System.currentTimeMillis() / 1000;
        switch (kind) {
            case "init": {
                // The app's config sections, plus the server time and an init token for this device.
                JsonObject answer = measurementSettings.deepCopy();
                JsonObject general = answer.has("general") ? answer.getAsJsonObject("general") : new JsonObject();
                general.addProperty("servertime", nowSeconds);
                answer.add("general", general);
                JsonObject config = answer.has("config") ? answer.getAsJsonObject("config") : new JsonObject();
                config.addProperty("init_token", Integer.toHexString((str(body, "kochava_app_id") + "/" + device).hashCode()));
                answer.add("config", config);
                return answer;
            }
            case "install": {
                // The first install of a device is kept; it claims this device's click, else the oldest
                // unclaimed click from a browser (a deferred deeplink).
                JsonObject install = installs.get(device);
                if (install == null) {
                    install = obj("kochava_device_id", device, "kochava_app_id", str(body, "kochava_app_id"), "install_time", nowSeconds);
                    JsonObject claim = null;
                    for (JsonObject c : clicks) {
                        if (!c.get("claimed").getAsBoolean() && (device.equals(str(c, "device")) || claim == null && str(c, "device").isEmpty())) {
                            claim = c;
                            if (device.equals(str(c, "device"))) break;
                        }
                    }
                    if (claim != null) {
                        claim.addProperty("claimed", true);
                        install.add("click", claim);
                    }
                    installs.put(device, install);
                }
                JsonObject answer = obj("kochava_device_id", device, "install_time", install.get("install_time"));
                JsonObject click = install.getAsJsonObject("click");
                if (click != null) answer.add("deeplink", obj("destination", smartlinks.getOrDefault(str(click, "path"), ""), "path", str(click, "path")));
                return answer;
            }
            case "get_attribution": {
                // Attributed when the device's install claimed a smartlink click; organic (empty) otherwise.
                JsonObject install = installs.get(device);
                JsonObject click = install == null ? null : install.getAsJsonObject("click");
                return obj("attribution", click == null ? new JsonObject()
                        : obj("network", "smartlink", "path", str(click, "path"), "click_time", click.get("time"), "install_time", install.get("install_time")));
            }
            case "smartlink": {
                String path = query.getOrDefault("path", "");
                String destination = smartlinks.get(path);
                if (destination == null) return obj("deeplink", new JsonObject());
                return obj("deeplink", obj("destination", destination, "path", path),
                        "app_link", obj("click_url", baseUrl() + "kochava/click?path=" + urlEncode(path) + "&device_id={device_id}&type={type}"));
            }
            case "click":
                clicks.add(obj("path", query.getOrDefault("path", ""), "device", query.getOrDefault("device_id", ""), "time", nowSeconds, "claimed", false));
                return new JsonObject();
            case "ip_alternate":
                return obj("ip", remote);
            case "update":
            case "identityLink":
            case "event":
            case "session_begin":
            case "session_end":
                return new JsonObject();
            default:
                return null;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
