// Stands in for the app's backend server (http://service.example/api/, reached through BaseNetApi):
// accounts, persons and roles, devices, invitations, messages and sleep data, all kept in memory for
// one run. Every answer is HTTP 200 with the envelope the app reads: numeric "code" (0 = success) and
// "msg". Devices announce themselves online through POST /api/stub/deviceOnline {"imei":"...","kind":"..."}.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request passes through serve. Paths under /api/files/ return stored upload bytes directly.
 * Any other path loses its /api/ or /api/getway/ prefix, and the method plus the first two path
 * segments form the route key, such as "POST accounts/register". Later segments are decoded into
 * Req.path. Query, JSON and multipart fields are merged into Req, and handlers run one at a time
 * under the class lock. Routes that need a login take the caller from the openid and token
 * headers. A Fail, or any other exception, is answered with the route's empty template plus the
 * code and msg.
 */
public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] PRESETS = {{"watchTV", "观影"}, {"zero-g", "零重力"}, {"stopSnoring", "止鼾"},
            {"restoration", "复位"}, {"memoryOne", "记忆一"}, {"memoryTwo", "记忆二"}};
    /** The kinds of the app's add screen (second "_" field of a BLE name): the type the app opens them by, and the name. */
    private static final Map<String, Object[]> KINDS = Map.of("01", new Object[]{13, "智能睡眠监测带"},
            "03", new Object[]{11, "智能床垫"}, "04", new Object[]{12, "智能电动床"});

    static final class Account {
        String openid, phone, password, nickName, sex, birthday, height, weight, localArea, imageUrl = "";
        long createTime = System.currentTimeMillis();
        final List<String[]> persons = new ArrayList<>(); // {name, imageUrl}
    }

    static final class Device {
        String imei, typeName, upType = "";
        int type = 13;
        boolean online;
        final List<JsonObject> bedstocks = new ArrayList<>();
        final List<JsonObject> commands = new ArrayList<>();
    }

    /** One account's access to one device: the owner (admin) or an invited user, and the person the device is shown under. */
    static final class Access {
        String imei, openid, person, inviter;
        boolean admin;
        final TreeMap<Long, String> history = new TreeMap<>(); // since (ms) -> person, for attributing nights

        void assign(String name, long since) {
            person = name;
            history.put(since, name);
        }

        String personAt(long t) {
            Map.Entry<Long, String> e = history.floorEntry(t);
            return e != null ? e.getValue() : history.firstEntry().getValue();
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    static final class Req {
        HttpExchange ex;
        List<String> path = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        Account caller;

        String get(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            return params.get(k);
        }

        String need(String k) {
            String v = get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(1, "缺少参数 " + k);
            return v.trim();
        }
    }

    private record Route(boolean auth, String empty, Handler handler) {
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static int port = 80;

    // state of the run
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, String> tokens = new HashMap<>();         // access token -> openid
    static final Map<String, String[]> captchas = new HashMap<>();     // phone -> {type, code}
    static final Map<String, String> resetTokens = new HashMap<>();    // reset token -> phone
    static final Map<String, Device> devices = new LinkedHashMap<>(); // upper-case imei
    static final List<Access> accesses = new ArrayList<>();
    static final List<JsonObject> messages = new ArrayList<>();        // {openid, content, time, isDot}
    static final Map<String, byte[]> files = new HashMap<>();
    static SleepData sleep = new SleepData();

    // ---------------------------------------------------------------- static API for tests and main

    public static synchronized void start(int listenPort) throws IOException {
        // Each Robolectric sandbox loads this class anew: the server running is the one kept in the system
        // properties, and a sandbox starting its own stops the other's.
        Object running = System.getProperties().get(BackendServer.class.getName());
        if (server != null && server == running) return;
        if (running instanceof HttpServer) ((HttpServer) running).stop(0);
        port = listenPort;
        // Listens where the hosts file (-Djdk.net.hosts.file) points service.example: 127.0.0.1 as shipped.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("service.example"), port), 0);
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(BackendServer.class.getName(), server);
        String data = System.getProperty("backend.data");
        if (data != null && sleep.records.isEmpty() && sleep.samples.isEmpty()) loadData(Path.of(data));
        System.out.println("[backend] listening on " + server.getAddress());
    }

    public static void loadData(Path file) throws IOException {
        loadData(Files.readString(file));
    }

    /** Adds the records, samples and devices of a data file (see SleepData.load). */
    public static synchronized void loadData(String json) {
        for (JsonElement e : sleep.load(json)) {
            JsonObject o = e.getAsJsonObject();
            Device d = device(o.get("imei").getAsString());
            if (o.has("type")) d.type = o.get("type").getAsInt();
            if (o.has("typeName")) d.typeName = o.get("typeName").getAsString();
            if (o.has("upType")) d.upType = o.get("upType").getAsString();
            if (o.has("online")) d.online = o.get("online").getAsBoolean();
        }
    }

    /** The last captcha issued for a phone, or null. */
    public static synchronized String lastCaptcha(String phone) {
        String[] c = captchas.get(phone);
        return c == null ? null : c[1];
    }

    /** What POST /api/stub/deviceOnline does; a device of a known kind takes that kind's type and name. */
    public static synchronized void markOnline(String imei, String kind) {
        Device d = device(imei);
        Object[] k = kind == null ? null : KINDS.get(kind);
        if (k != null) {
            d.type = (int) k[0];
            d.typeName = (String) k[1];
        }
        d.online = true;
        System.out.println("[backend] device online " + imei.toUpperCase());
    }

    /** Manual run: port from the first argument or -Dbackend.port (default 80), data from -Dbackend.data. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 80));
        Thread.currentThread().join(); // the server threads are daemons
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String raw = ex.getRequestURI().getRawPath();
            if (raw.startsWith("/api/files/")) {
                byte[] b;
                synchronized (BackendServer.class) {
                    b = files.get(raw.substring("/api/files/".length()));
                }
                if (b == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", b.length > 1 && b[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            Req r = new Req();
            r.ex = ex;
            String key = ex.getRequestMethod() + " ";
            if (raw.startsWith("/api/getway/")) raw = raw.substring("/api/getway/".length());
            else if (raw.startsWith("/api/")) raw = raw.substring("/api/".length());
            String[] seg = raw.split("/");
            for (int i = 0; i < seg.length; i++) {
                if (i < 2) key += (i == 0 ? "" : "/") + seg[i];
                else r.path.add(decode(seg[i]));
            }
            Route route = ROUTES.get(key);
            JsonObject out;
            synchronized (BackendServer.class) {
                try {
                    if (route == null) throw new Fail(404, "接口不存在");
                    readRequest(r);
                    if (route.auth) {
                        String openid = ex.getRequestHeaders().getFirst("openid");
                        String token = ex.getRequestHeaders().getFirst("token");
                        r.caller = token != null && openid != null && openid.equals(tokens.get(token)) ? accounts.get(openid) : null;
                        if (r.caller == null) throw new Fail(401, "登录已过期，请重新登录");
                    }
                    out = route.handler.handle(r);
                } catch (Exception e) {
                    int code = e instanceof Fail ? ((Fail) e).code : 1;
                    out = route == null ? new JsonObject() : GSON.fromJson(route.empty, JsonObject.class);
                    out.addProperty("code", code);
                    out.addProperty("msg", e.getMessage() == null ? "处理失败" : e.getMessage());
                    if (!(e instanceof Fail)) e.printStackTrace();
                }
            }
            byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }

    private static void readRequest(Req r) throws IOException {
        String query = r.ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.params);
        byte[] body = r.ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return;
        if (type.contains("json")) {
            r.body = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), r);
        }
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Text parts go to params; a part with a filename is kept as raw bytes, whatever its own Content-Type. */
    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) r.files.put(name, data);
            else if (name != null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        return ok("success");
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** Success with one value under key ("data", "list", "account", ...). */
    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    /** Success with a ListDataResponse's list, under both its keys. */
    private static JsonObject list(JsonArray a) {
        JsonObject o = ok("data", a);
        o.add("list", a);
        return o;
    }

    private static JsonArray page(JsonArray all, Req r) {
        int page = Integer.parseInt(r.need("currentPage")), size = Integer.parseInt(r.need("showCount"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static String url(String id) {
        return "http://service.example" + (port == 80 ? "" : ":" + port) + "/api/files/" + id;
    }

    private static String store(byte[] b) {
        if (b == null || b.length == 0) throw new Fail(1, "请选择图片");
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, b);
        return url(id);
    }

    /** The device with this imei, known from the data file or its online call; a new one is taken for a sleep monitor (type 13). */
    private static Device device(String imei) {
        return devices.computeIfAbsent(imei.trim().toUpperCase(), k -> {
            Device d = new Device();
            d.imei = k;
            d.typeName = "睡眠监测仪";
            return d;
        });
    }

    /** The bed-frame modes of a device, in the order the screen expects (positions 4 and 5 are the memories). */
    private static List<JsonObject> presets(Device d) {
        if (d.bedstocks.isEmpty()) {
            for (String[] p : PRESETS) {
                JsonObject b = new JsonObject();
                b.addProperty("bedstockId", p[0]);
                b.addProperty("title", p[1]);
                b.addProperty("type", "0");
                d.bedstocks.add(b);
            }
        }
        return d.bedstocks;
    }

    private static Access access(Account a, String imei) {
        for (Access x : accesses) if (x.openid.equals(a.openid) && x.imei.equalsIgnoreCase(imei.trim())) return x;
        return null;
    }

    private static Access owner(String imei) {
        for (Access x : accesses) if (x.admin && x.imei.equalsIgnoreCase(imei.trim())) return x;
        return null;
    }

    private static Device reachable(Req r) {
        Access x = access(r.caller, r.need("imei"));
        if (x == null) throw new Fail(1, "无权操作该设备");
        return devices.get(x.imei);
    }

    private static String displayName(Account a) {
        return a.nickName != null && !a.nickName.isEmpty() ? a.nickName : a.phone;
    }

    /**
     * The persons an account can switch between: its own, then those its shared devices are shown under.
     * None while the account has no device, so that the app offers to add one.
     */
    private static List<String[]> persons(Account a) {
        if (accesses.stream().noneMatch(x -> x.openid.equals(a.openid))) return new ArrayList<>();
        List<String[]> out = new ArrayList<>(a.persons);
        for (Access x : accesses) {
            if (x.openid.equals(a.openid) && out.stream().noneMatch(p -> p[0].equals(x.person))) out.add(new String[]{x.person, ""});
        }
        return out;
    }

    private static void message(String openid, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("openid", openid);
        m.addProperty("content", content);
        m.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        m.addProperty("isDot", 1); // unread until a message list has delivered it
        messages.add(m);
    }

    /** The persons of an account as [{roleName}]. */
    private static JsonArray roles(Account a) {
        JsonArray roles = new JsonArray();
        for (String[] p : persons(a)) {
            JsonObject role = new JsonObject();
            role.addProperty("roleName", p[0]);
            roles.add(role);
        }
        return roles;
    }

    private static JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", a.phone);
        o.addProperty("nickName", a.nickName);
        o.addProperty("sex", a.sex);
        o.addProperty("birthday", a.birthday);
        o.addProperty("height", a.height);
        o.addProperty("weight", a.weight);
        o.addProperty("localArea", a.localArea);
        o.addProperty("imageUrl", a.imageUrl);
        o.addProperty("createTime", a.createTime);
        o.add("roles", roles(a));
        return o;
    }

    private static Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private static void checkCaptcha(String phone, String type, String code) {
        String[] c = captchas.get(phone);
        if (c == null || !c[0].equals(type) || !c[1].equals(code)) throw new Fail(1, "验证码错误");
        captchas.remove(phone);
    }

    private static void route(String key, boolean auth, String empty, Handler h) {
        ROUTES.put(key, new Route(auth, empty, h));
    }

    // ---------------------------------------------------------------- sleep subject

    /**
     * Records of a device (imei), of a person (roleName), or of the account's first person. A night
     * without its own "person" belongs to the person the device was assigned to when it began.
     */
    private static List<JsonObject> records(Req r) {
        String imei = r.get("imei"), role = r.get("roleName");
        List<JsonObject> out = new ArrayList<>();
        if (role == null && imei == null) {
            List<String[]> ps = persons(r.caller);
            if (ps.isEmpty()) return out;
            role = ps.get(0)[0];
        }
        for (JsonObject rec : sleep.records) {
            Access x = access(r.caller, rec.get("imei").getAsString());
            if (x == null) continue;
            String person = rec.has("person") ? rec.get("person").getAsString() : x.personAt(SleepData.start(rec));
            if (imei != null ? x.imei.equalsIgnoreCase(imei) : person.equals(role)) out.add(rec);
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    // ListDataResponse reads a list under either key, so its lists go under both.
    private static final String LIST = "{\"list\":[]}", DATA_LIST = "{\"data\":[]}", LISTS = "{\"data\":[],\"list\":[]}";

    static {
        // accounts
        route("GET accounts/pushCaptcha", false, "{}", r -> {
            String phone = r.need("phone"), type = r.need("type");
            if (!phone.matches("\\d{11}")) throw new Fail(1, "手机号格式错误");
            if (type.equals("register") && byPhone(phone) != null) throw new Fail(1, "该手机号已注册");
            if (type.equals("forgetPassword") && byPhone(phone) == null) throw new Fail(1, "该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            captchas.put(phone, new String[]{type, code});
            System.out.println("[backend] captcha phone=" + phone + " type=" + type + " code=" + code);
            return ok("验证码已发送");
        });
        route("POST accounts/register", false, "{}", r -> {
            String phone = r.need("phone"), password = r.need("password");
            if (byPhone(phone) != null) throw new Fail(1, "该手机号已注册");
            checkCaptcha(phone, "register", r.need("captcha"));
            Account a = new Account();
            a.openid = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            a.phone = phone;
            a.password = password;
            accounts.put(a.openid, a);
            return ok("注册成功");
        });
        route("POST accounts/appLogin", false, "{}", r -> {
            Account a = byPhone(r.need("phone"));
            if (a == null || !a.password.equals(r.need("password"))) throw new Fail(1, "账号或密码错误");
            String token = UUID.randomUUID().toString();
            tokens.put(token, a.openid);
            JsonObject o = ok("登录成功");
            o.addProperty("openid", a.openid);
            o.addProperty("token", token);
            o.add("account", accountJson(a));
            return o;
        });
        route("POST accounts/updatePwd", true, "{}", r -> {
            if (!r.caller.password.equals(r.need("oldPassword"))) throw new Fail(1, "原密码错误");
            r.caller.password = r.need("newPassword");
            return ok("密码修改成功");
        });
        route("POST accounts/updateAccount", true, "{}", r -> {
            Account a = r.caller;
            String phone = r.get("phone");
            if (phone != null && !phone.equals(a.phone)) {
                if (byPhone(phone) != null) throw new Fail(1, "该手机号已被使用");
                a.phone = phone;
            }
            if (r.get("sex") != null) a.sex = r.get("sex");
            if (r.get("birthday") != null) a.birthday = r.get("birthday");
            if (r.get("height") != null) a.height = r.get("height");
            if (r.get("weight") != null) a.weight = r.get("weight");
            if (r.get("nickName") != null) a.nickName = r.get("nickName");
            JsonElement area = r.body.get("localArea");
            if (area != null && area.isJsonArray()) {
                List<String> parts = new ArrayList<>();
                for (JsonElement e : area.getAsJsonArray()) parts.add(e.getAsString());
                a.localArea = String.join("-", parts);
            } else if (area != null && area.isJsonPrimitive()) {
                a.localArea = area.getAsString();
            }
            return ok("保存成功");
        });
        route("GET accounts/getAccountInfo", true, "{}", r -> ok("account", accountJson(r.caller)));
        route("POST accounts/imageUpload2", true, "{}", r -> {
            r.caller.imageUrl = store(r.files.get("file"));
            return ok("上传成功");
        });
        route("POST trypanosome/retrievePasswordVerify", false, "{}", r -> {
            String phone = r.need("phone");
            Account a = byPhone(phone);
            if (a == null) throw new Fail(1, "该手机号未注册");
            checkCaptcha(phone, "forgetPassword", r.need("captcha"));
            String token = UUID.randomUUID().toString();
            resetTokens.put(token, phone);
            return ok("token", new JsonPrimitive(token));
        });
        route("POST trypanosome/fillInPassword", false, "{}", r -> {
            String phone = r.need("phone");
            if (!phone.equals(resetTokens.get(r.need("token"))) || byPhone(phone) == null) throw new Fail(1, "验证已失效，请重新获取验证码");
            resetTokens.remove(r.get("token"));
            byPhone(phone).password = r.need("password");
            return ok("密码设置成功");
        });
        route("POST accounts/changePhoneOrLogOutAccount", true, "{}", r -> {
            if (!"3".equals(r.get("type"))) throw new Fail(1, "不支持的操作");
            String openid = r.caller.openid;
            List<String> owned = new ArrayList<>();
            for (Access x : accesses) if (x.admin && x.openid.equals(openid)) owned.add(x.imei);
            accesses.removeIf(x -> x.openid.equals(openid) || owned.contains(x.imei));
            tokens.values().removeIf(openid::equals);
            messages.removeIf(m -> m.get("openid").getAsString().equals(openid));
            accounts.remove(openid);
            return ok("账号已注销");
        });
        route("DELETE accounts/logout", false, "{}", r -> {
            String token = r.ex.getRequestHeaders().getFirst("token");
            if (token != null) tokens.remove(token);
            return ok("已退出登录");
        });
        route("GET accounts/getSwitchPersonList", true, LISTS, r -> {
            JsonArray a = new JsonArray();
            for (String[] p : persons(r.caller)) {
                JsonObject o = new JsonObject();
                o.addProperty("relation", p[0]);
                o.addProperty("imageUrl", p[1]);
                a.add(o);
            }
            return list(a);
        });
        route("GET accountMessage/getList", true, LIST, r -> {
            JsonArray all = new JsonArray(), out = new JsonArray();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).get("openid").getAsString().equals(r.caller.openid)) all.add(messages.get(i));
            }
            for (JsonElement e : page(all, r)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("openid");
                out.add(o);
                e.getAsJsonObject().addProperty("isDot", 0);
            }
            return ok("list", out);
        });

        // devices
        route("POST stub/deviceOnline", false, "{}", r -> {
            markOnline(r.need("imei"), r.get("kind"));
            return ok();
        });
        route("GET trypanosome/queryDeviceStatus", true, "{\"data\":false}", r -> {
            Device d = devices.get(r.path.get(0).trim().toUpperCase());
            return ok("data", new JsonPrimitive(d != null && d.online));
        });
        route("POST accounts/bindDevice", true, "{}", r -> {
            Device d = devices.get(r.need("imei").toUpperCase());
            if (d == null) throw new Fail(1, "设备不存在");
            Access own = owner(d.imei);
            if (own != null && own.openid.equals(r.caller.openid)) return ok("设备已绑定");
            if (own != null) throw new Fail(1, "该设备已被其他账号绑定");
            if (access(r.caller, d.imei) != null) throw new Fail(1, "该设备已共享给你");
            if (r.caller.persons.isEmpty()) r.caller.persons.add(new String[]{displayName(r.caller), r.caller.imageUrl});
            Access x = new Access();
            x.imei = d.imei;
            x.openid = r.caller.openid;
            x.assign(r.caller.persons.get(0)[0], 0);
            x.admin = true;
            accesses.add(x);
            message(r.caller.openid, "设备 " + d.typeName + " 绑定成功");
            return ok("绑定成功");
        });
        route("POST accounts/unbindDevice", true, "{}", r -> {
            Access x = access(r.caller, r.need("imei"));
            if (x == null) throw new Fail(1, "未绑定该设备");
            if (x.admin) accesses.removeIf(a -> a.imei.equals(x.imei));
            else accesses.remove(x);
            return ok("解绑成功");
        });
        route("GET trypanosome/getList", true, DATA_LIST, r -> {
            JsonArray groups = new JsonArray();
            List<String[]> ps = persons(r.caller);
            for (int i = 0; i < ps.size(); i++) {
                JsonArray list = new JsonArray();
                for (Access x : accesses) {
                    if (!x.openid.equals(r.caller.openid) || !x.person.equals(ps.get(i)[0])) continue;
                    Device d = devices.get(x.imei);
                    JsonObject o = new JsonObject();
                    o.addProperty("imei", d.imei);
                    o.addProperty("type", d.type);
                    o.addProperty("typeName", d.typeName);
                    o.addProperty("upType", d.upType);
                    o.addProperty("onLine", d.online ? "1" : "0");
                    o.addProperty("isImi", x.admin ? "1" : "0");
                    list.add(o);
                }
                if (list.size() == 0) continue;
                JsonObject account = new JsonObject();
                account.addProperty("name", ps.get(i)[0]);
                account.addProperty("nameId", r.caller.openid + "_" + i);
                account.addProperty("imageUrl", ps.get(i)[1]);
                JsonObject g = new JsonObject();
                g.add("account", account);
                g.add("deviceList", list);
                groups.add(g);
            }
            return ok("data", groups);
        });
        route("GET trypanosome/getDeviceInfo", true, "{\"device\":{\"roles\":[]}}", r -> {
            if (access(r.caller, r.path.get(0)) == null) throw new Fail(1, "无权查看该设备");
            JsonObject device = new JsonObject();
            device.add("roles", roles(r.caller));
            return ok("device", device);
        });
        route("POST trypanosome/updateDeviceName", true, "{}", r -> {
            Device d = reachable(r);
            d.typeName = r.need("alias");
            return ok("修改成功");
        });

        // persons and roles
        route("POST trypanosome/addRole", true, "{}", r -> {
            String name = r.need("roleName");
            if (persons(r.caller).stream().anyMatch(p -> p[0].equals(name)) || r.caller.persons.stream().anyMatch(p -> p[0].equals(name))) {
                throw new Fail(1, "角色已存在");
            }
            r.caller.persons.add(new String[]{name, store(r.files.get("myFile"))});
            return ok("添加成功");
        });
        route("POST trypanosome/switchRole", true, "{}", r -> {
            Access x = access(r.caller, r.need("imei"));
            String name = r.need("roleName");
            if (x == null) throw new Fail(1, "无权操作该设备");
            if (r.caller.persons.stream().noneMatch(p -> p[0].equals(name)) && !name.equals(x.person)) throw new Fail(1, "角色不存在");
            x.assign(name, System.currentTimeMillis());
            return ok();
        });
        route("POST trypanosome/rmRole", true, "{}", r -> {
            String name = r.need("roleId");
            boolean removed = false;
            for (Access x : new ArrayList<>(accesses)) {
                if (r.caller.openid.equals(x.inviter) && name.equals(x.person)) {
                    accesses.remove(x);
                    message(x.openid, displayName(r.caller) + " 已取消你对设备 " + devices.get(x.imei).typeName + " 的查看权限");
                    removed = true;
                }
            }
            boolean inUse = accesses.stream().anyMatch(x -> x.openid.equals(r.caller.openid) && x.person.equals(name));
            if (!inUse) removed |= r.caller.persons.removeIf(p -> p[0].equals(name));
            if (!removed) throw new Fail(1, inUse ? "该角色正在使用中" : "角色不存在");
            return ok("删除成功");
        });

        // users and invitations
        route("GET trypanosome/searchUser", true, LISTS, r -> {
            String phone = r.get("phone") == null ? "" : r.get("phone").trim();
            JsonArray all = new JsonArray();
            for (Account a : accounts.values()) {
                if (phone.isEmpty() || a == r.caller || !a.phone.contains(phone)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("openid", a.openid);
                o.addProperty("name", displayName(a));
                o.addProperty("phone", a.phone);
                all.add(o);
            }
            return list(page(all, r));
        });
        route("POST trypanosome/inviteUser", true, "{}", r -> {
            Access own = access(r.caller, r.need("imei"));
            if (own == null || !own.admin) throw new Fail(1, "只有管理员可以邀请用户");
            Account invitee = accounts.get(r.need("openid"));
            if (invitee == null) throw new Fail(1, "用户不存在");
            if (access(invitee, own.imei) != null) throw new Fail(1, "该用户已可查看此设备");
            Access x = new Access();
            x.imei = own.imei;
            x.openid = invitee.openid;
            x.inviter = r.caller.openid;
            x.assign(r.get("roleName") != null && !r.get("roleName").isEmpty() ? r.get("roleName") : displayName(invitee), 0);
            accesses.add(x);
            String device = devices.get(own.imei).typeName;
            message(invitee.openid, displayName(r.caller) + " 邀请你查看设备 " + device);
            message(r.caller.openid, "你已邀请 " + displayName(invitee) + " 查看设备 " + device);
            return ok("邀请成功");
        });
        route("GET trypanosome/getUserList", true, LISTS, r -> {
            String imei = r.need("imei");
            JsonArray a = new JsonArray();
            for (Access x : accesses) {
                if (!r.caller.openid.equals(x.inviter) || !x.imei.equalsIgnoreCase(imei)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", x.person);
                o.addProperty("phone", accounts.get(x.openid).phone);
                a.add(o);
            }
            return list(a);
        });

        // bed frame
        route("GET trypanosome/getBedstockList", true, "{\"data\":{\"configs\":{\"bedstocks\":[]}}}", r -> {
            Device d = reachable(r);
            JsonArray a = new JsonArray();
            presets(d).forEach(a::add);
            JsonObject configs = new JsonObject();
            configs.add("bedstocks", a);
            JsonObject data = new JsonObject();
            data.add("configs", configs);
            return ok("data", data);
        });
        route("POST trypanosome/commandIssuance", true, "{}", r -> {
            Device d = reachable(r);
            String instruct = r.need("instruct"), next = r.get("typeNext"), id = r.get("bedstockId");
            JsonObject cmd = r.body.deepCopy();
            cmd.addProperty("time", System.currentTimeMillis());
            d.commands.add(cmd);
            String action = next != null && next.startsWith(instruct) ? next.substring(instruct.length()) : "";
            int sel = -1;
            for (int i = 0; i < presets(d).size(); i++) if (presets(d).get(i).get("bedstockId").getAsString().equals(id)) sel = i;
            // the bed moves (and leaves any preset) on a manual move, a memory recall or a preset switched on
            boolean moves = (id == null && !instruct.equals("28")) || (sel >= 4 && action.equals("2")) || (sel >= 0 && sel < 4 && action.equals("1"));
            for (int i = 0; i < d.bedstocks.size(); i++) {
                JsonObject b = d.bedstocks.get(i);
                if (i == sel && action.equals("1")) b.addProperty("type", "1");
                else if (i == sel && action.equals("3")) b.addProperty("type", "0");
                else if (i < 4 && i != sel && moves) b.addProperty("type", "0");
            }
            return ok("指令发送成功");
        });

        // sleep data
        route("GET trypanosome/getSleepDataRecords", true, LISTS, r -> {
            LocalDate from = SleepData.day(Long.parseLong(r.need("startTime"))), to = SleepData.day(Long.parseLong(r.need("endTime")));
            JsonArray a = new JsonArray();
            for (JsonObject rec : SleepData.inDays(records(r), from, to)) a.add(SleepData.recordOut(rec));
            return list(a);
        });
        route("GET healthDataRecord/gethandleSleepData", true, "{}", r -> {
            List<Integer> scores = new ArrayList<>();
            for (JsonObject rec : sleep.records) scores.add(SleepData.night(rec).score());
            LocalDate from = LocalDate.parse(r.need("startTime")), to = LocalDate.parse(r.need("endTime"));
            return ok("data", SleepData.averages(SleepData.inDays(records(r), from, to), scores));
        });
        route("GET trypanosome/getSleepReport", true, "{\"data\":{\"sleepScore\":0,\"sleepType\":0,\"sleepInfo\":{}}}", r -> {
            String date = r.get("date");
            return ok("data", SleepData.report(SleepData.nightOf(records(r), date == null ? null : LocalDate.parse(date))));
        });
        route("GET healthDataRecord/getRealTimeHRB", true, LISTS, r -> {
            Device d = reachable(r);
            return list(d.online ? sleep.realtime(d.imei, Long.parseLong(r.need("startTime"))) : new JsonArray());
        });
    }
}
