/*
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on this machine
 * (127.0.0.1) that does the work the app's requests ask for, from the requests and the data files
 * in stubs/backend/data. Every answer is a ReturnBean JSON: errorCode ("0000" is success), message
 * and result. SMS codes are "sent" by printing them ("[backend] SMS to <phone>: <code>") and are
 * kept for tests (lastSmsCode). Start: java ... backend.BackendStub [port] (default 18080).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class BackendStub {

    public static final String SUCCESS = "0000";
    public static final String TOKEN_INVALID = "0401";
    private static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;

    public static class User {
        public String userNo;
        public String mobileId;
        public String nickName = "";
        public String hasPwd = "0";
        public String encPassword;
        public String pushMainSwitch = "1";
    }

    /**
     * One request: the path without its leading "/", the raw query (the app sends JSON in it
     * unencoded, which java.net.URI refuses, so requests are read here by hand), the body and the
     * stream the answer goes to.
     */
    static class HttpExchange {
        String path;
        String rawQuery;
        byte[] body = new byte[0];
        OutputStream out;
    }

    private final ServerSocket server;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final File dataDir;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new ConcurrentHashMap<String, User>();
    private final Map<String, User> usersByNo = new ConcurrentHashMap<String, User>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, Long> smsExpiry = new ConcurrentHashMap<String, Long>();
    private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    private final List<String> feedback = new ArrayList<String>();
    private final List<String> networking = new ArrayList<String>();

    public BackendStub(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        baseUrl = "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                workers.execute(() -> {
                    try (Socket s = socket) {
                        HttpExchange exchange = read(new BufferedInputStream(s.getInputStream()));
                        exchange.out = s.getOutputStream();
                        try {
                            handle(exchange);
                        } catch (Exception e) {
                            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                        }
                    } catch (IOException e) {
                        System.out.println("[backend] " + e);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static HttpExchange read(InputStream in) throws IOException {
        HttpExchange exchange = new HttpExchange();
        String[] requestLine = readLine(in).split(" ");
        if (requestLine.length < 2) {
            throw new IOException("no request");
        }
        String target = requestLine[1];
        int question = target.indexOf('?');
        exchange.path = (question < 0 ? target : target.substring(0, question)).substring(1);
        exchange.rawQuery = question < 0 ? null : target.substring(question + 1);
        int length = 0;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        exchange.body = new byte[length];
        for (int off = 0, n; off < length && (n = in.read(exchange.body, off, length - off)) > 0; off += n) {
        }
        return exchange;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port, new File("stubs/backend/data"));
        new Thread(stub::serve, "backend").start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on " + stub.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            System.out.println("[backend] " + e);
        }
    }

    public String lastSmsCode(String mobileId) {
        return smsCodes.get(mobileId);
    }

    public String captchaCode(String key) {
        return captchas.get(key);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<String>(feedback);
    }

    public synchronized List<String> networking() {
        return new ArrayList<String>(networking);
    }

    public User user(String mobileId) {
        return usersByMobile.get(mobileId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.path;
        Map<String, String> query = parseQuery(exchange.rawQuery);
        if (path.startsWith("api/")) {
            JSONObject body = JSON.parseObject(new String(exchange.body, StandardCharsets.UTF_8));
            answer(exchange, api(path.substring(4), body == null ? new JSONObject() : body));
        } else if (path.equals("version/check")) {
            answer(exchange, versionCheck(JSON.parseObject(new String(exchange.body, StandardCharsets.UTF_8))));
        } else if (path.equals("match/hot")) {
            answer(exchange, ok("", data("matches.json")));
        } else if (path.equals("cms/index")) {
            JSON.parseObject(query.get("parameter"));
            answer(exchange, ok("", data("index.json")));
        } else if (path.startsWith("advert/")) {
            Object adverts = ((JSONObject) data("adverts.json")).get(path.substring("advert/".length()));
            answer(exchange, adverts == null ? error("2001", "没有该广告位") : ok("", adverts));
        } else if (path.equals("news/categories")) {
            answer(exchange, ok("", data("news.json")));
        } else if (path.startsWith("push/config/")) {
            answer(exchange, pushConfig(path.substring("push/config/".length()), query));
        } else if (path.equals("mldata/reference")) {
            page(exchange, "数据参考", "<p>赛事 " + query.get("event") + " 的数据参考</p><a href=\"" + baseUrl
                    + "pages/analysis.html\">竞彩分析</a>");
        } else if (path.startsWith("mldata/")) {
            JSONObject match = ((JSONObject) data("matchdata.json")).getJSONObject(query.get("event"));
            Object rows = match == null ? null : match.get(path.substring("mldata/".length()));
            answer(exchange, rows == null ? error("2002", "暂无数据") : ok("", rows));
        } else if (path.startsWith("pages/") && path.endsWith(".html")) {
            String title = ((JSONObject) data("pages.json")).getString(path.substring(6, path.length() - 5));
            if (title == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                page(exchange, title, "<h1>" + title + "</h1>");
            }
        } else if (path.startsWith("images/") && path.endsWith(".png")) {
            int rgb = Integer.parseInt(path.substring(7, path.length() - 4), 16);
            int[] pixels = new int[64 * 32];
            java.util.Arrays.fill(pixels, rgb);
            reply(exchange, 200, "image/png", png(64, 32, pixels));
        } else if (path.startsWith("download/")) {
            reply(exchange, 200, "application/vnd.android.package-archive",
                    ("package " + path.substring(9)).getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject api(String action, JSONObject body) throws IOException {
        String mobileId = body.getString("mobileId");
        switch (action) {
            case "login/sendMsg/":
                return sendSms(mobileId);
            case "validateCode/generate/":
                return captcha();
            case "login/securityCode/":
            case "password/securityCode2/":
                return checkCaptcha(body.getString("key"), body.getString("code")) ? sendSms(mobileId)
                        : error("1002", "图形验证码错误");
            case "login/loginFree/":
                if (!checkSms(mobileId, body.getString("code"))) {
                    return error("1003", "短信验证码错误或已过期");
                }
                return ok("登录成功", login(findOrCreate(mobileId)));
            case "login/byCode/": {
                User user = usersByMobile.get(body.getString("userName"));
                if (user == null || user.encPassword == null || !user.encPassword.equals(body.getString("encPassword"))) {
                    return error("1004", "用户名或密码错误");
                }
                return ok("登录成功", login(user));
            }
            case "password/findPwdNew/": {
                User user = usersByMobile.get(mobileId);
                if (user == null) {
                    return error("1007", "该手机号未注册");
                }
                if (!checkSms(mobileId, body.getString("code"))) {
                    return error("1003", "短信验证码错误或已过期");
                }
                user.encPassword = body.getString("encPassword");
                user.hasPwd = "1";
                return ok("密码设置成功", null);
            }
            case "startUp/networking/":
                synchronized (this) {
                    networking.add(body.getString("autoLoginToken"));
                }
                return ok("", null);
            case "recommend/matchDetail/": {
                Object recommend = ((JSONObject) data("recommend.json")).get(body.getString("batchCode"));
                return ok("", recommend != null ? recommend : JSON.parseObject("{\"recommendFlag\":\"0\"}"));
            }
            default:
                return userApi(action, body);
        }
    }

    /**
     * Requests that act for a logged-in user: the accessToken must belong to the userNo.
     */
    private JSONObject userApi(String action, JSONObject body) {
        String userNo = tokens.get(String.valueOf(body.getString("accessToken")));
        User user = userNo == null ? null : usersByNo.get(userNo);
        if (user == null || !userNo.equals(body.getString("userNo"))) {
            return error(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        switch (action) {
            case "user/resourceUserCenter/": {
                JSONObject center = new JSONObject();
                center.put("userName", user.mobileId);
                center.put("nickName", user.nickName);
                center.put("mobileId", user.mobileId);
                center.put("hasPwd", user.hasPwd);
                return ok("", center);
            }
            case "info/modifyNickName/":
                user.nickName = body.getString("nickName");
                return ok("昵称修改成功", null);
            case "password/reset/":
                if (user.encPassword == null || !user.encPassword.equals(body.getString("oldEncPassword"))) {
                    return error("1005", "原密码错误");
                }
                user.encPassword = body.getString("encPassword");
                return ok("密码修改成功", null);
            case "logout//":
                tokens.remove(body.getString("accessToken"));
                return ok("退出成功", null);
            case "advise/add/":
                synchronized (this) {
                    feedback.add(user.userNo + ":" + body.getString("content"));
                }
                return ok("感谢您的反馈", null);
            default:
                return error("9999", "未知请求 " + action);
        }
    }

    private JSONObject pushConfig(String action, Map<String, String> query) {
        User user = usersByNo.get(String.valueOf(query.get("userNo")));
        if (user == null) {
            return error(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        if (action.equals("change")) {
            String status = query.get("status");
            if (!"mainSwitch".equals(query.get("pushType")) || !("0".equals(status) || "1".equals(status))) {
                return error("1006", "推送设置参数错误");
            }
            user.pushMainSwitch = status;
            return ok("保存成功", null);
        }
        JSONObject state = new JSONObject();
        state.put("pushType", "mainSwitch");
        state.put("status", user.pushMainSwitch);
        JSONArray states = new JSONArray();
        states.add(state);
        return ok("", states);
    }

    private JSONObject versionCheck(JSONObject body) {
        JSONObject latest = (JSONObject) data("version.json");
        JSONObject result = new JSONObject();
        result.put("version", latest.getString("version"));
        boolean older = compareVersions(body.getString("version"), latest.getString("version")) < 0;
        result.put("tag", older ? "0" : "1");
        if (older) {
            result.put("downloadUrl", baseUrl + latest.getString("package"));
        }
        return ok("", result);
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private JSONObject sendSms(String mobileId) {
        if (mobileId == null || !mobileId.matches("1\\d{10}")) {
            return error("1001", "手机号码格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobileId, code);
        smsExpiry.put(mobileId, System.currentTimeMillis() + CODE_LIFETIME_MILLIS);
        System.out.println("[backend] SMS to " + mobileId + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean checkSms(String mobileId, String code) {
        Long expiry = smsExpiry.get(String.valueOf(mobileId));
        if (code == null || !code.equals(smsCodes.get(String.valueOf(mobileId)))
                || expiry < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(mobileId);
        smsExpiry.remove(mobileId);
        return true;
    }

    private JSONObject captcha() throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        String key = UUID.randomUUID().toString();
        captchas.put(key, code);
        JSONObject result = new JSONObject();
        result.put("key", key);
        result.put("image", Base64.getEncoder().encodeToString(digitsPng(code)));
        return ok("", result);
    }

    private boolean checkCaptcha(String key, String code) {
        String expected = key == null ? null : captchas.remove(key);
        return expected != null && expected.equals(code);
    }

    private synchronized User findOrCreate(String mobileId) {
        User user = usersByMobile.get(mobileId);
        if (user == null) {
            user = new User();
            user.userNo = String.valueOf(100000 + usersByNo.size() + 1);
            user.mobileId = mobileId;
            usersByMobile.put(mobileId, user);
            usersByNo.put(user.userNo, user);
        }
        return user;
    }

    private JSONObject login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userNo);
        JSONObject result = new JSONObject();
        result.put("userNo", user.userNo);
        result.put("accessToken", token);
        result.put("userName", user.mobileId);
        result.put("mobileId", user.mobileId);
        return result;
    }

    private Object data(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            return JSON.parse(text.replace("{host}", baseUrl));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(String message, Object result) {
        JSONObject answer = error(SUCCESS, message);
        answer.put("result", result);
        return answer;
    }

    private static JSONObject error(String code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", code);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private void answer(HttpExchange exchange, JSONObject answer) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange exchange, String title, String body) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        exchange.out.write(head.getBytes(StandardCharsets.UTF_8));
        exchange.out.write(bytes);
        exchange.out.flush();
    }

    /**
     * The captcha picture: each digit drawn as seven-segment bars, dark on light grey.
     */
    static byte[] digitsPng(String code) throws IOException {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        int width = 20 * code.length() + 8;
        int height = 30;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xE0E0E0);
        for (int d = 0; d < code.length(); d++) {
            int mask = segments[code.charAt(d) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    for (int y = 0; y < bars[s][3]; y++) {
                        for (int x = 0; x < bars[s][2]; x++) {
                            pixels[(4 + bars[s][1] + y) * width + 6 + 20 * d + bars[s][0] + x] = 0x263238;
                        }
                    }
                }
            }
        }
        return png(width, height, pixels);
    }

    static byte[] png(int width, int height, int[] rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, rgb, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
