/*
 * Stand-in for the app's server (util/ServerUrls, http://portal.example:8088/), which can't be had
 * here: the POST endpoints of the app's *Api classes, the hcxl/ site pages the app opens, the seed
 * pictures and the uploaded files. Its state lives in memory, starting from seed.json beside this
 * file; uploads are stored as files in the folder it is given. Verification codes are printed to
 * stdout instead of being sent by SMS. Payments are never confirmed here, so orders stay unpaid
 * and a paid card package is never granted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's HTTP calls from memory. handle passes each POST to read, which takes either a
 * JSON body or the text and file parts of a multipart body, and then to call, whose switch on the
 * path checks its input with check and signedIn and answers with status 0. api turns any Refusal
 * into status 1 with the refusal's message, and turns other failures into status 1 with a generic
 * message. A GET gets an hcxl/ page built by page, a seed picture under pic/, an uploaded file
 * under upload/, or a 404. Users, third-party bindings, verification codes and orders are held in
 * this object's fields, and every {base} in the seed text is replaced by this server's URL, so
 * seed links point back here.
 */
public class ZhilinServer {

    static final File HOME = new File("stubs/server");
    static final String[] INFO = {"uid", "uname", "introduce", "head_path", "uphone", "email", "wechart_name", "qq_name", "city", "uuid"};
    static final String[] DETAIL = {"amount", "bg_pic", "cp_name", "cp_id", "type", "exam_grade", "exam_time", "product_id",
            "subject_name", "cardPackageDetail", "exam_name", "examinee", "introduction"};
    static final String[] QUESTION = {"question_id", "question_name", "type", "answer1", "answer2", "answer3", "answer4", "answer5",
            "right_answer", "pic_path", "is_pic", "analysis", "yearQuestion"};

    /** Base URL of this server, ending in "/": the value for the app's zhilin.server property. */
    public final String url;
    final HttpServer http;
    public final File dataDir;
    final JsonObject seed;
    final List<JsonObject> users = new ArrayList<>();
    /** Read by tests on their own thread while the server writes it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, JsonObject> auths = new LinkedHashMap<>();
    final JsonArray orders = new JsonArray();
    final Random random = new SecureRandom();
    final String payKey;
    int nextId = 20001;

    ZhilinServer(int port, File dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.dataDir = dataDir;
        dataDir.mkdirs();
        String text = new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()), UTF_8);
        seed = new JsonParser().parse(text.replace("{base}", url)).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            user.getAsJsonObject().addProperty("registered", true);
            users.add(user.getAsJsonObject());
        }
        // The pay key is random on each start, so the signatures that order makes change from run
        // to run and match no key that a payment service holds; no payment service could verify
        // them.
        payKey = hex(16);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free one) that keeps its uploads in a new temporary folder. */
    public static ZhilinServer start(int port) throws IOException {
        return new ZhilinServer(port, Files.createTempDirectory("zhilin-server").toFile());
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: [port (8088)] [folder for uploads (target/server-data)]. */
    public static void main(String[] args) throws IOException {
        ZhilinServer server = new ZhilinServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
                new File(args.length > 1 ? args[1] : "target/server-data"));
        System.out.println("Stand-in server at " + server.url + ", uploads in " + server.dataDir
                + "; start the app with -Dzhilin.server=" + server.url);
    }

    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static class Request {
        JsonObject params = new JsonObject();
        List<String> names = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();

        String param(String key) {
            return str(params, key);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            // From the raw target, because a path that starts with "//" would parse as a host.
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = URLDecoder.decode(target[0], "UTF-8").replaceAll("^/+", "");
            if ("POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json; charset=utf-8", api(path, ex).toString().getBytes(UTF_8));
                return;
            }
            String page = path.startsWith("hcxl/") ? page(path, query(target.length > 1 ? target[1] : null)) : null;
            File file = path.startsWith("pic/") ? new File(HOME, path)
                    : path.startsWith("upload/") ? new File(dataDir, path.substring(7)) : null;
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
            } else if (file != null && !path.contains("..") && file.isFile()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Reads a JSON body, or the parts of a multipart body: text parts into params, file parts into files. */
    static Request read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        Request r = new Request();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(out.toByteArray(), ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.endsWith("\r\n")) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    r.names.add(file.group(1));
                    r.files.add(content);
                } else if (name.find()) {
                    r.params.addProperty(name.group(1), new String(content, UTF_8));
                }
            }
        } else if (out.size() > 0) {
            r.params = new JsonParser().parse(new String(out.toByteArray(), UTF_8)).getAsJsonObject();
        }
        return r;
    }

    JsonObject api(String path, HttpExchange ex) {
        try {
            return call(path, read(ex));
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof Refusal)) {
                e.printStackTrace();
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("msg", e instanceof Refusal ? e.getMessage() : "请求有误");
            return o;
        }
    }

    JsonObject call(String path, Request r) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "成功");
        JsonObject user = byUid(r.param("uid"));
        switch (path) {
            case "getMessageCode": {
                String phone = r.param("uphone");
                check(phone.matches("1\\d{10}"), "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("verification code for " + phone + ": " + code);
                return o;
            }
            case "login": {
                String phone = r.param("uphone");
                user = byPhone(phone);
                if ("1".equals(r.param("loginType"))) {
                    useCode(phone, r.param("upwd"));
                    user = user == null ? newUser(phone) : user;
                } else {
                    check(user != null && user.has("upwd") && str(user, "upwd").equals(r.param("upwd")), "手机号或密码错误");
                }
                o.add("userinfo", info(user));
                return o;
            }
            case "isAlreadyRegister":
                user = byPhone(r.param("uphone"));
                o.addProperty("alreadyRegister", user != null && user.get("registered").getAsBoolean());
                return o;
            case "checkCode": {
                String phone = r.param("uphone");
                if (!r.params.has("upwd")) {
                    check(r.param("code").equals(codes.get(phone)), "验证码错误");
                    return o;
                }
                user = byPhone(phone);
                check(user != null, "该手机号未注册");
                check(r.param("upwd").length() >= 6, "密码至少6位");
                useCode(phone, r.param("code"));
                user.addProperty("upwd", r.param("upwd"));
                return o;
            }
            case "editPhone": {
                String phone = r.param("uphone");
                signedIn(user);
                check(byPhone(phone) == null, "该手机号已被使用");
                useCode(phone, r.param("code"));
                user.addProperty("uphone", phone);
                return o;
            }
            case "editUserName":
                check(!r.param("uname").trim().isEmpty(), "昵称不能为空");
                signedIn(user).addProperty("uname", r.param("uname").trim());
                return o;
            case "editIntroduce":
                signedIn(user).addProperty("introduce", r.param("introduce"));
                return o;
            case "getPersonalInformation":
                o.add("userinfo", info(signedIn(user)));
                return o;
            case "identification": {
                String id = r.param("identif").isEmpty() ? UUID.randomUUID().toString() : r.param("identif");
                signedIn(user).addProperty("uuid", id);
                o.addProperty("identification", id);
                return o;
            }
            case "picUpload":
                return upload(signedIn(user), r, o);
            case "isAlreadyAuth": {
                JsonObject auth = auth(r);
                if (auth.has("uid")) {
                    o.add("userinfo", info(byUid(str(auth, "uid"))));
                } else {
                    o.addProperty("auth_id", str(auth, "auth_id"));
                }
                return o;
            }
            case "saveAuth": {
                String uid = str(signedIn(user), "uid");
                JsonObject auth = auth(r);
                check(!auth.has("uid") || str(auth, "uid").equals(uid), "该账号已绑定其他用户");
                auths.values().removeIf(a -> str(a, "uid").equals(uid) && str(a, "type").equals(r.param("type")));
                auth.addProperty("uid", uid);
                auths.put(str(auth, "auth_id"), auth);
                return o;
            }
            case "getAuthInfo": {
                signedIn(user);
                JsonObject name = new JsonObject();
                name.addProperty("uname", "");
                for (JsonObject a : auths.values()) {
                    if (str(a, "uid").equals(str(user, "uid")) && str(a, "type").equals(r.param("type"))) {
                        name.addProperty("uname", str(a, "nickname"));
                    }
                }
                o.add("userinfo", name);
                return o;
            }
            case "bindUphone2": {
                JsonObject auth = auths.get(r.param("auth_id"));
                check(auth != null && !auth.has("uid"), "授权已失效，请重新授权");
                String phone = r.param("uphone");
                useCode(phone, r.param("code"));
                user = byPhone(phone);
                if (user == null) {
                    user = newUser(phone);
                    user.addProperty("uname", str(auth, "nickname"));
                    user.addProperty("head_path", str(auth, "photo"));
                    user.addProperty("registered", true);
                }
                if (!r.param("upwd").isEmpty()) {
                    user.addProperty("upwd", r.param("upwd"));
                }
                auth.addProperty("uid", str(user, "uid"));
                o.add("userinfo", info(user));
                return o;
            }
            case "getPackageList": {
                JsonArray list = new JsonArray();
                for (JsonElement p : seed.getAsJsonArray("packages")) {
                    if (!"1".equals(r.param("type")) || owns(user, p.getAsJsonObject())) {
                        list.add(item(p.getAsJsonObject(), p.getAsJsonObject(), user));
                    }
                }
                o.add("list", list);
                return o;
            }
            case "getCardPackageList": {
                JsonObject p = pack(r.param("cp_id"));
                JsonArray list = new JsonArray();
                for (JsonElement sub : p.getAsJsonArray("subs")) {
                    list.add(item(sub.getAsJsonObject(), p, user));
                }
                o.add("list", list);
                return o;
            }
            case "getCardPackage": {
                JsonObject p = pack(r.param("cp_id"));
                JsonObject detail = pick(p, DETAIL);
                detail.addProperty("haveCardPackage", owns(user, p));
                o.add("cardPackage", detail);
                return o;
            }
            case "getCardPackageCardsByCPId": {
                check(owns(signedIn(user), parentOf(r.param("cp_id"))), "请先获取该卡包");
                JsonArray list = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("cards")) {
                    JsonObject card = c.getAsJsonObject();
                    if (str(card, "cp_id").equals(r.param("cp_id"))) {
                        JsonObject item = pick(card, "card_id", "card_name", "pic_path", "analysis", "star");
                        JsonArray ids = card.getAsJsonArray("questions");
                        int answered = 0;
                        for (JsonElement id : ids) {
                            answered += obj(user, "answers").has(id.getAsString()) ? 1 : 0;
                        }
                        item.addProperty("is_question", ids.size() > 0 ? "1" : "0");
                        item.addProperty("progress", answered + "/" + ids.size());
                        item.addProperty("is_complete", ids.size() > 0 && answered == ids.size() ? "1" : "0");
                        list.add(item);
                    }
                }
                o.add("list", list);
                return o;
            }
            case "getCardPackageQuestionByCardId": {
                JsonObject card = find(seed.getAsJsonArray("cards"), "card_id", r.param("card_id"));
                check(card != null, "卡片不存在");
                check(owns(signedIn(user), parentOf(str(card, "cp_id"))), "请先获取该卡包");
                o.add("list", questions(card.getAsJsonArray("questions")));
                return o;
            }
            case "applePreOrder": {
                JsonObject p = pack(r.param("package_id"));
                check("1".equals(str(p, "type")), "付费卡包需支付后获得");
                if (!owns(signedIn(user), p)) {
                    arr(user, "packages").add(str(p, "cp_id"));
                }
                return o;
            }
            case "wxPreOrder":
            case "aliPreOrder":
                return order(path, signedIn(user), pack(r.param("package_id")), o);
            case "getChapter": {
                JsonArray list = new JsonArray();
                for (JsonElement l : seed.getAsJsonArray("levels")) {
                    JsonObject level = l.getAsJsonObject();
                    if (str(level, "exam_id").equals(r.param("exam_id"))) {
                        JsonObject item = pick(level, "id", "num", "exam_id", "rate", "star");
                        item.addProperty("numbers", level.getAsJsonArray("questions").size());
                        JsonElement best = obj(user, "best").get(str(level, "num"));
                        item.addProperty("accuracy", best == null ? 0 : best.getAsFloat());
                        list.add(item);
                    }
                }
                o.add("list", list);
                o.addProperty("max_chapter_num", list.size());
                return o;
            }
            case "getChallengeQuestions":
                o.add("list", questions(level(r).getAsJsonArray("questions")));
                return o;
            case "addChapter": {
                JsonObject level = level(r);
                float accuracy;
                try {
                    accuracy = Float.parseFloat(r.param("accuracy"));
                } catch (NumberFormatException e) {
                    throw new Refusal("正确率有误");
                }
                check(accuracy >= 0 && accuracy <= 1, "正确率有误");
                JsonObject best = obj(signedIn(user), "best");
                if (!best.has(str(level, "num")) || best.get(str(level, "num")).getAsFloat() < accuracy) {
                    best.addProperty(str(level, "num"), accuracy);
                }
                return o;
            }
            case "saveMyQuestion": {
                signedIn(user);
                check(r.params.has("questions") && r.params.get("questions").isJsonArray(), "没有答题记录");
                for (JsonElement q : r.params.getAsJsonArray("questions")) {
                    obj(user, "answers").addProperty(str(q.getAsJsonObject(), "question_id"), str(q.getAsJsonObject(), "status"));
                }
                return o;
            }
            case "getErrorQuestions": {
                JsonArray wrong = new JsonArray();
                for (Map.Entry<String, JsonElement> answer : obj(signedIn(user), "answers").entrySet()) {
                    if ("0".equals(answer.getValue().getAsString())) {
                        wrong.add(answer.getKey());
                    }
                }
                o.add("list", questions(wrong));
                return o;
            }
            case "getSign":
            case "saveMySign": {
                JsonArray days = arr(signedIn(user), "signs");
                JsonPrimitive today = new JsonPrimitive(LocalDate.now().toString());
                if ("saveMySign".equals(path)) {
                    check(!days.contains(today), "今天已经签到过了");
                    days.add(today);
                }
                JsonObject data = new JsonObject();
                data.addProperty("mySignFlag", !days.contains(today));
                data.addProperty("signs", days.size());
                o.add("data", data);
                return o;
            }
            case "saveVideoRecord":
                return saveVideo(signedIn(user), r, o);
            case "getVideoRecord":
                o.add("user_history", arr(signedIn(user), "videos"));
                return o;
            case "getRegionCity":
                o.add("list", seed.get("cities"));
                return o;
            case "getHomePage":
                return home(user, o);
            case "getApkVersion": {
                JsonObject apk = seed.getAsJsonObject("apk");
                check(r.param("version").matches("\\d+"), "版本号有误");
                o.addProperty("update", Integer.parseInt(r.param("version")) < apk.get("version").getAsInt());
                o.addProperty("apkName", str(apk, "apkName"));
                o.addProperty("url", url + "upload/" + str(apk, "apkName"));
                return o;
            }
            case "getSts":
                // These are random hex strings made on each call, not temporary keys issued by a
                // token service, so they open no real storage.
                o.addProperty("AccessKeyId", "STS." + hex(8));
                o.addProperty("AccessKeySecret", hex(16));
                o.addProperty("SecurityToken", hex(32));
                return o;
            case "getMessageList": {
                JsonArray list = new JsonArray();
                for (JsonElement m : seed.getAsJsonArray("messages")) {
                    if (str(m.getAsJsonObject(), "type").equals(r.param("type"))) {
                        list.add(m);
                    }
                }
                o.add("mList", list);
                return o;
            }
            default:
                throw new Refusal("接口不存在");
        }
    }

    /** /picUpload: the avatar ("head"), the nickname and photo of a new user ("registerPic"), or feedback. */
    JsonObject upload(JsonObject user, Request r, JsonObject o) throws IOException {
        String type = r.param("type");
        check("head".equals(type) || "registerPic".equals(type) || "feedback".equals(type), "未知的上传类型");
        check(!"head".equals(type) || !r.files.isEmpty(), "请选择图片");
        check(!"registerPic".equals(type) || !r.param("uname").trim().isEmpty(), "昵称不能为空");
        check(!"feedback".equals(type) || !r.param("content").trim().isEmpty(), "反馈内容不能为空");
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) {
            String ext = r.names.get(i).matches(".*\\.[A-Za-z0-9]{1,5}") ? r.names.get(i).replaceAll(".*(\\.[A-Za-z0-9]+)", "$1") : ".jpg";
            String name = type + "_" + str(user, "uid") + "_" + System.currentTimeMillis() + "_" + i + ext;
            Files.write(new File(dataDir, name).toPath(), r.files.get(i));
            saved.add(url + "upload/" + name);
        }
        if ("feedback".equals(type)) {
            String line = new Date() + "\t" + str(user, "uid") + "\t" + r.param("exam_id") + "\t" + r.param("content") + "\t" + saved + "\n";
            Files.write(new File(dataDir, "feedback.txt").toPath(), line.getBytes(UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return o;
        }
        if (!saved.isEmpty()) {
            user.addProperty("head_path", saved.get(0));
        }
        if ("registerPic".equals(type)) {
            user.addProperty("uname", r.param("uname").trim());
            user.addProperty("registered", true);
        }
        return o;
    }

    /** /wxPreOrder and /aliPreOrder: an unpaid order for a paid package, signed with this server's key. */
    JsonObject order(String path, JsonObject user, JsonObject p, JsonObject o) {
        check("2".equals(str(p, "type")), "免费卡包无需支付");
        check(!owns(user, p), "已拥有该卡包");
        String orderNo = "ZL" + System.currentTimeMillis() + (nextId++);
        JsonObject order = pick(p, "cp_id", "amount");
        order.addProperty("order_no", orderNo);
        order.addProperty("uid", str(user, "uid"));
        order.addProperty("paid", false);
        orders.add(order);
        System.out.println("order " + orderNo + " (unpaid): " + order);
        JsonObject pay = seed.getAsJsonObject("pay");
        TreeMap<String, String> m = new TreeMap<>();
        if ("wxPreOrder".equals(path)) {
            m.put("appid", str(pay, "appid"));
            m.put("partnerid", str(pay, "partnerid"));
            // The prepay id is built here from the order number, not issued by a payment service,
            // so the pay screen the app opens with it cannot lead to a real payment.
            m.put("prepayid", "wx" + orderNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", hex(16));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", md5(join(m, false) + "&key=" + payKey));
            for (Map.Entry<String, String> e : m.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            return o;
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", str(p, "amount"));
        biz.addProperty("subject", str(p, "cp_name"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        m.put("app_id", str(pay, "alipay_app_id"));
        m.put("biz_content", biz.toString());
        m.put("charset", "utf-8");
        m.put("method", "alipay.trade.app.pay");
        m.put("sign_type", "MD5");
        m.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("version", "1.0");
        o.addProperty("orderStr", join(m, true) + "&sign=" + md5(join(m, false) + payKey));
        return o;
    }

    JsonObject saveVideo(JsonObject user, Request r, JsonObject o) {
        check(r.param("complete_time").matches("\\d{1,9}"), "播放时间有误");
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            JsonObject video = find(course.getAsJsonArray("videos"), "id", r.param("video_id"));
            if (video != null) {
                JsonObject record = find(arr(user, "videos"), "pid", r.param("video_id"));
                JsonArray records = new JsonArray();
                records.add(record = record == null ? new JsonObject() : record);
                for (JsonElement other : user.getAsJsonArray("videos")) {
                    if (other != record) {
                        records.add(other);
                    }
                }
                user.add("videos", records);
                record.addProperty("id", record.has("id") ? record.get("id").getAsInt() : nextId++);
                record.add("course_id", course.get("id"));
                record.add("pid", video.get("id"));
                record.add("p_name", video.get("name"));
                record.add("title", course.get("title"));
                record.add("NAME", course.get("lecturerName"));
                record.add("play_background_pic_url", course.get("listPicPath"));
                record.addProperty("complete_time", r.param("complete_time"));
                return o;
            }
        }
        throw new Refusal("视频不存在");
    }

    JsonObject home(JsonObject user, JsonObject o) {
        JsonArray courses = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            courses.add(pick(c.getAsJsonObject(), "id", "listPicPath", "title", "lecturerName", "originalPrice", "label"));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject card = pick(p, "title", "introduction", "label");
            // amount: the number of cards in the package's sub-packages
            int count = 0;
            for (JsonElement sub : p.getAsJsonArray("subs")) {
                count += cardsIn(str(sub.getAsJsonObject(), "cp_id"));
            }
            card.addProperty("amount", String.valueOf(count));
            card.addProperty("id", p.get("cp_id").getAsInt());
            card.add("name", p.get("cp_name"));
            card.add("titlePic", p.get("title_pic"));
            card.addProperty("haveCardPackage", owns(user, p));
            cards.add(card);
        }
        o.add("picSowingList", seed.get("banners"));
        o.add("activityList", seed.get("activities"));
        o.add("courseList", courses);
        o.add("cardList", cards);
        o.add("FMList", new JsonArray());
        o.add("huaCaiFMList", new JsonArray());
        return o;
    }

    /** The site pages the app opens in its web screens; null for any other path. */
    String page(String path, Map<String, String> q) {
        JsonObject user = byUid(q.get("uid"));
        JsonArray courses = seed.getAsJsonArray("courses");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>");
        if (path.equals("hcxl/course/course_detail.html") || path.equals("hcxl/selected/selected_detail.html")) {
            JsonObject course = find(courses, "id", q.get("id"));
            if (course == null) {
                return b.append("课程</title></head><body><p>课程不存在</p></body></html>").toString();
            }
            JsonArray videos = new JsonArray();
            b.append(str(course, "title")).append("</title></head><body><h3>").append(str(course, "title")).append("</h3><p>")
                    .append(str(course, "lecturerName")).append("</p><p>").append(str(course, "introduction")).append("</p><ol>");
            for (JsonElement v : course.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                JsonObject record = find(arr(user, "videos"), "pid", str(video, "id"));
                JsonObject bean = new JsonObject();
                bean.add("vid", video.get("vid"));
                bean.add("videoId", video.get("id"));
                bean.add("title", video.get("name"));
                bean.add("coverUrl", course.get("listPicPath"));
                bean.addProperty("seconds", record == null ? 0 : record.get("complete_time").getAsInt());
                bean.add("needToBuy", video.get("needToBuy"));
                bean.addProperty("recordId", record == null ? "" : str(record, "id"));
                b.append("<li><a href=\"javascript:play(").append(videos.size()).append(")\">").append(str(video, "name")).append("</a></li>");
                videos.add(bean);
            }
            return b.append("</ol><script>var videos = ").append(videos)
                    .append(";\nfunction play(i) { if (window.javatojs) javatojs.onPlayMay(JSON.stringify(videos[i])); }\n"
                            + "function playRecord(id) { for (var i = 0; i < videos.length; i++) if (videos[i].recordId == id) play(i); }\n"
                            + "function define() {}\nfunction refreshView() { location.reload(); }\n"
                            + "window.onload = function () { if (videos.length) play(0); };</script></body></html>").toString();
        }
        boolean mine = path.equals("hcxl/myCourse/myCourse_list.html");
        boolean enroll = path.equals("hcxl/enroll/enroll_list.html");
        if (!mine && !enroll && !path.equals("hcxl/course/course_list.html")) {
            return null;
        }
        b.append(mine ? "我的课程" : enroll ? "报名" : "课程").append("</title></head><body>");
        int shown = 0;
        for (JsonElement c : courses) {
            JsonObject course = c.getAsJsonObject();
            if (mine && find(arr(user, "videos"), "course_id", str(course, "id")) == null) {
                continue;
            }
            String price = "0".equals(str(course, "originalPrice")) ? "免费" : "￥" + str(course, "originalPrice");
            b.append("<p><a href=\"").append(url).append("hcxl/selected/selected_detail.html?is_new&is_player&id=").append(str(course, "id"))
                    .append("\"><img src=\"").append(str(course, "listPicPath")).append("\" width=\"96\"> ").append(str(course, "title"))
                    .append("</a><br>").append(str(course, "lecturerName")).append(" · ").append(enroll ? "报名费 " + price : price).append("</p>");
            shown++;
        }
        return b.append(shown == 0 ? "<p>暂无课程</p>" : "").append("</body></html>").toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            try {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    static JsonObject signedIn(JsonObject user) {
        check(user != null, "请先登录");
        return user;
    }

    void useCode(String phone, String code) {
        check(!code.isEmpty() && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        for (String key : INFO) {
            user.addProperty(key, "");
        }
        user.addProperty("uid", String.valueOf(nextId++));
        user.addProperty("uphone", phone);
        user.addProperty("registered", false);
        users.add(user);
        return user;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject user : users) {
            if (str(user, "uphone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    JsonObject byUid(String uid) {
        for (JsonObject user : users) {
            if (str(user, "uid").equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The third-party account for type and openid, made when first seen; its uid is set once it is bound. */
    JsonObject auth(Request r) {
        check(!r.param("openid").isEmpty(), "授权信息不完整");
        JsonObject auth = null;
        for (JsonObject a : auths.values()) {
            if (str(a, "type").equals(r.param("type")) && str(a, "openid").equals(r.param("openid"))) {
                auth = a;
            }
        }
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("auth_id", String.valueOf(nextId++));
            auths.put(str(auth, "auth_id"), auth);
        }
        for (String key : new String[]{"type", "openid", "nickname", "photo"}) {
            auth.addProperty(key, r.param(key));
        }
        return auth;
    }

    JsonObject pack(String cpId) {
        JsonObject p = find(seed.getAsJsonArray("packages"), "cp_id", cpId);
        check(p != null, "卡包不存在");
        return p;
    }

    /** The top-level package that is cpId or holds it as a sub-package. */
    JsonObject parentOf(String cpId) {
        for (JsonElement p : seed.getAsJsonArray("packages")) {
            if (str(p.getAsJsonObject(), "cp_id").equals(cpId) || find(p.getAsJsonObject().getAsJsonArray("subs"), "cp_id", cpId) != null) {
                return p.getAsJsonObject();
            }
        }
        throw new Refusal("卡包不存在");
    }

    static boolean owns(JsonObject user, JsonObject p) {
        return user != null && arr(user, "packages").contains(p.get("cp_id"));
    }

    /** The number of seed cards in the sub-package cpId. */
    int cardsIn(String cpId) {
        int count = 0;
        for (JsonElement c : seed.getAsJsonArray("cards")) {
            count += str(c.getAsJsonObject(), "cp_id").equals(cpId) ? 1 : 0;
        }
        return count;
    }

    /** A package or sub-package as a list item; a sub-package takes its grade, exam, type and ownership from its parent. */
    JsonObject item(JsonObject src, JsonObject parent, JsonObject user) {
        JsonObject item = pick(parent, "exam_grade", "exam_name", "type");
        for (String key : new String[]{"cp_id", "cp_name", "title", "title_pic"}) {
            item.add(key, src.get(key));
        }
        int count = src == parent ? parent.getAsJsonArray("subs").size() : cardsIn(str(src, "cp_id"));
        item.addProperty("cardPackageCount", String.valueOf(count));
        item.addProperty("haveCardPackage", owns(user, parent));
        return item;
    }

    JsonObject level(Request r) {
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            JsonObject level = l.getAsJsonObject();
            if (str(level, "exam_id").equals(r.param("exam_id")) && str(level, "num").equals(r.param("num"))) {
                return level;
            }
        }
        throw new Refusal("关卡不存在");
    }

    JsonArray questions(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject q = find(seed.getAsJsonArray("questions"), "question_id", id.getAsString());
            if (q != null) {
                list.add(pick(q, QUESTION));
            }
        }
        return list;
    }

    static JsonObject info(JsonObject user) {
        return pick(user, INFO);
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (src.has(key)) {
                o.add(key, src.get(key).deepCopy());
            }
        }
        return o;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's array under key, made when missing; an empty one for no user. */
    static JsonArray arr(JsonObject user, String key) {
        if (user != null && !user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user == null ? new JsonArray() : user.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject user, String key) {
        if (user != null && !user.has(key)) {
            user.add(key, new JsonObject());
        }
        return user == null ? new JsonObject() : user.getAsJsonObject(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String join(Map<String, String> m, boolean encode) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            try {
                b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return b.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
