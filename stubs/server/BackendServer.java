// Stand-in for the app's backend (not the real server): answers the form POSTs of api.ApiService
// under /api/ on 127.0.0.1, keeping users, points, quizzes, rewards and invites in memory,
// seeded from server/seed.json (class path) or else stubs/server/seed.json (working directory).
// The media the seed names under /media/, and the default avatar under /public/, are the
// placeholder files of stubs/server/media/ and public/. The version check answers with the display
// strings of the language it is sent: the seed's "strings" (English) overlaid with that language's
// set in "language_strings".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;


public class BackendServer {
    public static final int PAGE = 20;
    static final List<String> USER_PATHS = List.of("playgamev41", "playgame_quizzv41", "storeplaypoint", "storeplaypoint_quizz",
            "StoreFreePoint", "userluckyreward", "userreward", "getreward", "generateReferralCode", "invitation_claim",
            "show_invite_history", "playFindImageGame", "StoreFindImageGame", "playwhatquiz", "StorePointWhat_Quizz");

    public static class User {
        public int id, lmu_id, point;
        public String lmu_name, facebook_id, lmu_phone, password, url, point_expire_date;
        public transient String code, codeDate, day, loginDay;
        public transient int invitedBy;
        public transient Map<String, Integer> today = new HashMap<>(), level = new HashMap<>(), earned = new HashMap<>();
    }

    public final Gson gson = new Gson();
    public final Random random = new Random();
    public JsonObject seed;
    public HttpServer http;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Map<String, Object>> reviews = new ArrayList<>();
    public final List<Map<String, Object>> claims = new ArrayList<>();
    public final List<Map<String, Object>> pointLog = new ArrayList<>();
    public final Map<Integer, Integer> findGames = new HashMap<>();
    public final Map<Integer, int[]> whatGames = new HashMap<>();
    public int nextId = 1;

    public static BackendServer start(int port) throws Exception {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.load();
        s.http.createContext("/api/", s::handle);
        s.http.createContext("/media/", s::media);
        s.http.createContext("/public/", s::media);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int points(int lmuId) {
        return users.get(lmuId).point;
    }

    void load() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json");
        byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/seed.json"));
        seed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8).replace("{base}", url())).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.id = u.lmu_id;
            users.put(u.lmu_id, u);
            nextId = Math.max(nextId, u.lmu_id + 1);
        }
        for (String kind : new String[]{"quiz_levels", "sound_levels"})
            for (JsonElement level : seed.getAsJsonArray(kind)) {
                JsonArray questions = level.getAsJsonObject().getAsJsonArray("question");
                level.getAsJsonObject().addProperty("count", questions.size());
                for (JsonElement q : questions) {
                    JsonObject o = q.getAsJsonObject();
                    o.add("level_id", level.getAsJsonObject().get("level_id"));
                    o.addProperty("choice_array", o.remove("choices").toString());
                    o.addProperty("linkurl", o.has("links") ? o.remove("links").toString() : "[]");
                }
            }
        for (JsonElement w : seed.getAsJsonArray("what_quiz")) {
            w.getAsJsonObject().addProperty("answer_json", w.getAsJsonObject().remove("answers").toString());
            w.getAsJsonObject().addProperty("correct_json", w.getAsJsonObject().remove("correct").toString());
        }
    }

    void handle(HttpExchange ex) {
        try {
            Map<String, String> f = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) f.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            String reply;
            synchronized (this) {
                Object answer = answer(ex.getRequestURI().getPath().substring("/api/".length()), f);
                reply = answer == null ? null : gson.toJson(answer);
            }
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    /** The files of server/media/ and server/public/ (placeholders) under {base}media/ and {base}public/, else 404. */
    void media(HttpExchange ex) throws java.io.IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        InputStream in = BackendServer.class.getResourceAsStream("/server/" + name);
        byte[] body = in != null ? in.readAllBytes() : Files.exists(Paths.get("stubs/server", name)) ? Files.readAllBytes(Paths.get("stubs/server", name)) : null;
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    Object answer(String path, Map<String, String> f) {
        switch (path) {
            case "loginluckymanv41": case "loginluckymanv44": return login(f);
            case "versionCheckv10": return versionCheck(f.get("version"), f.get("language"));
            case "seasonlist": return ok("value", seed.getAsJsonArray("seasons"), "message", "");
            case "toppointuserv2": return ok("value", page(ranked(u -> u.point), num(f, "limit"), PAGE));
            case "getpointeduserlist": return pointedUsers(num(f, "limit"), num(f, "orderby"));
            case "olduserlistbyseason": return oldUsers(f);
            case "userreview": return review(f);
            case "availabledailyrewardv41": return available(users.get(num(f, "lmu_id")));
            case "dailypointv10": return spin(users.get(num(f, "lmu_id")));
        }
        if (!USER_PATHS.contains(path)) return null;
        User u = path.equals("userluckyreward") ? byFacebook(f.get("facebook_id"), f.get("password"))
                : path.equals("getreward") ? byPhone(f.get("lmu_phone"), f.get("password")) : auth(f);
        if (u == null) return fail("Unknown user or wrong password");
        switch (path) {
            case "playgamev41": return playLevel(u, "guessgame", "sound_levels");
            case "playgame_quizzv41": return playLevel(u, "quizzguessgame", "quiz_levels");
            case "storeplaypoint": return storeLevel(u, "guessgame", "sound_levels", f);
            case "storeplaypoint_quizz": return storeLevel(u, "quizzguessgame", "quiz_levels", f);
            case "StoreFreePoint": return freePoint(u);
            case "userluckyreward": return lucky(u);
            case "userreward": return claimReward(u, num(f, "reward_id"));
            case "getreward": return rewards(u, num(f, "haswinner"), num(f, "limit"));
            case "generateReferralCode": return ok("value", invite(codeOf(u), 1), "message", "");
            case "invitation_claim": return claimInvite(u, f.get("code"));
            case "show_invite_history": return ok("value", invite(codeOf(u), num(f, "from")), "message", "");
            case "playFindImageGame": return playFindImage(u);
            case "StoreFindImageGame": return storeFindImage(u, num(f, "find_image_game_id"), num(f, "point"));
            case "playwhatquiz": return playWhat(u);
            case "StorePointWhat_Quizz": return storeWhat(u, f);
        }
        return null;
    }

    static int num(Map<String, String> f, String key) {
        try { return Integer.parseInt(f.get(key).trim()); } catch (Exception e) { return 0; }
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = ok("message", message);
        m.put("status", false);
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static <T> List<T> page(List<T> all, int from, int size) {
        return new ArrayList<>(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size())));
    }

    JsonObject pub(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("facebook_id");
        return o;
    }

    List<JsonObject> ranked(java.util.function.ToIntFunction<User> by) {
        List<User> list = new ArrayList<>(users.values());
        list.sort(Comparator.comparingInt(by).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (User u : list) out.add(pub(u));
        return out;
    }

    User auth(Map<String, String> f) {
        User u = users.get(num(f, "lmu_id"));
        return u != null && u.password.equals(f.get("password")) ? u : null;
    }

    User byFacebook(String facebookId, String password) {
        for (User u : users.values()) if (u.facebook_id.equals(facebookId)) return u.password.equals(password) ? u : null;
        return null;
    }

    User byPhone(String phone, String password) {
        for (User u : users.values()) if (u.password.equals(password) && String.valueOf(u.lmu_phone).equals(phone)) return u;
        return null;
    }

    int limit(String kind) {
        return seed.getAsJsonObject("limits").get(kind).getAsInt();
    }

    int pointsFor(String kind) {
        return seed.getAsJsonObject("points").get(kind).getAsInt();
    }

    int today(User u, String kind) {
        if (!LocalDate.now().toString().equals(u.day)) {
            u.today.clear();
            u.day = LocalDate.now().toString();
        }
        return u.today.getOrDefault(kind, 0);
    }

    void count(User u, String kind, int point) {
        u.today.put(kind, today(u, kind) + 1);
        u.earned.merge(kind, point, Integer::sum);
        u.point += point;
    }

    Map<String, Object> storeReply(User u, String message) {
        return ok("message", message, "value", pub(u));
    }

    JsonObject seasonInfo() {
        JsonObject s = seed.getAsJsonObject("season").deepCopy();
        LocalDate start = LocalDate.parse(s.get("startdate").getAsString()), end = LocalDate.parse(s.get("enddate").getAsString());
        long duration = ChronoUnit.DAYS.between(start, end);
        s.addProperty("event_duration", duration);
        s.addProperty("remaining", Math.max(0, Math.min(duration, ChronoUnit.DAYS.between(LocalDate.now(), end))));
        return s;
    }

    Object login(Map<String, String> f) {
        String facebookId = f.get("facebook_id"), password = f.get("password");
        if (facebookId == null || facebookId.isEmpty() || password == null || password.isEmpty())
            return fail("Login needs an account id and a password");
        User u = null;
        for (User each : users.values()) if (each.facebook_id.equals(facebookId)) u = each;
        if (u != null && !u.password.equals(password)) return fail("Wrong password");
        if (u == null) {
            u = new User();
            u.id = u.lmu_id = nextId++;
            u.facebook_id = facebookId;
            u.password = password;
            u.url = u.lmu_phone = url() + "media/avatar.png";
            users.put(u.lmu_id, u);
        }
        if (f.get("lmu_name") != null && !f.get("lmu_name").isEmpty()) u.lmu_name = f.get("lmu_name");
        if (f.get("url") != null && !f.get("url").isEmpty()) u.url = u.lmu_phone = f.get("url");
        JsonObject season = seasonInfo();
        u.point_expire_date = season.get("enddate").getAsString();
        Map<String, Object> random = new LinkedHashMap<>();
        if (!LocalDate.now().toString().equals(u.loginDay)) {
            u.loginDay = LocalDate.now().toString();
            u.point += pointsFor("login");
            random.put("value", Map.of("lmu_id", u.lmu_id, "point", pointsFor("login"),
                    "message", "Daily login bonus: " + pointsFor("login") + " points"));
        }
        return ok("message", "Welcome", "value", u, "random", random, "season_info", season);
    }

    Object versionCheck(String version, String language) {
        JsonObject v = seed.getAsJsonObject("version");
        JsonObject strings = seed.getAsJsonObject("strings").deepCopy();
        JsonObject own = seed.getAsJsonObject("language_strings").getAsJsonObject(String.valueOf(language));
        if (own != null) for (Map.Entry<String, JsonElement> e : own.entrySet()) strings.add(e.getKey(), e.getValue());
        String status, message = "";
        try {
            if (compare(version, v.get("current").getAsString()) >= 0) status = "u-t-d";
            else if (compare(version, v.get("minimum").getAsString()) >= 0) { status = "update"; message = v.get("update").getAsString(); }
            else { status = "must-update"; message = v.get("must_update").getAsString(); }
        } catch (RuntimeException e) {
            status = "fail";
            message = "Unknown app version: " + version;
        }
        Map<String, Object> m = ok("message", message, "link", v.get("link"), "istesting", v.get("istesting"),
                "ads", seed.get("ads"), "stringresource", strings);
        m.put("status", status);
        return m;
    }

    static int compare(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    Object pointedUsers(int from, int orderBy) {
        List<Map<String, Object>> list = new ArrayList<>(pointLog);
        java.util.Collections.reverse(list);
        if (orderBy == 1) list.sort(Comparator.comparingInt(m -> -(int) m.get("point")));
        return ok("message", "", "value", page(list, from, PAGE));
    }

    void logPoint(User u, int point) {
        pointLog.add(new LinkedHashMap<>(Map.of("created_at", now(), "point", point, "user", pub(u))));
    }

    JsonObject season(int id) {
        for (JsonElement s : seed.getAsJsonArray("seasons"))
            if (s.getAsJsonObject().get("season_id").getAsInt() == id) return s.getAsJsonObject();
        return null;
    }

    Object oldUsers(Map<String, String> f) {
        JsonObject s = season(num(f, "season_id"));
        if (s == null) return fail("Unknown season");
        List<JsonObject> leaders = new ArrayList<>();
        JsonObject mine = null;
        for (JsonElement e : s.getAsJsonArray("leaders")) {
            leaders.add(e.getAsJsonObject());
            if (e.getAsJsonObject().get("lmu_id").getAsInt() == num(f, "lmu_id")) mine = e.getAsJsonObject();
        }
        leaders.sort(Comparator.comparingInt(o -> -o.get("points").getAsInt()));
        int size = num(f, "itemcount") > 0 ? num(f, "itemcount") : PAGE;
        return ok("message", "", "value", page(leaders, num(f, "limit"), size), "singleleader", num(f, "limit") == 0 ? mine : null);
    }

    Object review(Map<String, String> f) {
        User u = users.get(num(f, "lmu_id"));
        JsonObject s = season(num(f, "season_id"));
        if (u == null || s == null) return fail("Unknown user or season");
        reviews.add(new LinkedHashMap<>(Map.of("lmu_id", u.lmu_id, "season_id", num(f, "season_id"),
                "star", String.valueOf(f.get("star")), "review_txt", String.valueOf(f.get("review_txt")), "created_at", now())));
        for (JsonElement e : s.getAsJsonArray("leaders"))
            if (e.getAsJsonObject().get("lmu_id").getAsInt() == u.lmu_id) {
                e.getAsJsonObject().addProperty("star", f.get("star"));
                e.getAsJsonObject().addProperty("review_txt", f.get("review_txt"));
            }
        return ok("message", "Thank you for your review");
    }

    Map<String, Object> pointModel(User u, String kind, String title) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (JsonObject o : page(ranked(x -> x.earned.getOrDefault(kind, 0)), 0, 3)) {
            int id = o.get("lmu_id").getAsInt();
            top.add(Map.of("lmu_id", id, "point", users.get(id).earned.getOrDefault(kind, 0), "user", o));
        }
        return ok("title", title, "point", today(u, kind), "max", limit(kind), "topUserLevel", top);
    }

    Object available(User u) {
        if (u == null) return fail("Unknown user");
        return ok("announcement_data", seed.get("announcements"), "topwinner", page(ranked(x -> x.point), 0, 3),
                "guessgame", pointModel(u, "guessgame", "Sound quiz"), "quizzguessgame", pointModel(u, "quizzguessgame", "Quiz"),
                "getnow", pointModel(u, "getnow", "Get now"), "spin", pointModel(u, "spin", "Daily spin"),
                "findimagegame", pointModel(u, "findimagegame", "Find the pair"));
    }

    Object spin(User u) {
        if (u == null) return fail("Unknown user");
        if (today(u, "spin") >= limit("spin")) return fail("No spins left today");
        JsonArray wheel = seed.getAsJsonArray("spin");
        JsonObject drawn = wheel.get(random.nextInt(wheel.size())).getAsJsonObject().deepCopy();
        count(u, "spin", drawn.get("point").getAsInt());
        logPoint(u, drawn.get("point").getAsInt());
        drawn.addProperty("max", limit("spin"));
        drawn.addProperty("created_at", now());
        drawn.add("user", pub(u));
        return ok("message", "You got " + drawn.get("title").getAsString(), "point", drawn, "value", pub(u));
    }

    Object lucky(User u) {
        List<JsonObject> won = new ArrayList<>();
        for (JsonElement r : seed.getAsJsonArray("rewards"))
            if (r.getAsJsonObject().has("lmu_id") && r.getAsJsonObject().get("lmu_id").getAsString().equals(String.valueOf(u.lmu_id)))
                won.add(rewardView(r.getAsJsonObject(), u));
        return ok("message", "", "value", won);
    }

    Object freePoint(User u) {
        if (today(u, "freepoint") >= limit("freepoint")) return fail("No free points left today");
        count(u, "freepoint", pointsFor("free"));
        return storeReply(u, pointsFor("free") + " free points added, you have " + u.point + " points");
    }

    Object playLevel(User u, String kind, String levels) {
        if (today(u, kind) >= limit(kind)) return fail("You have played " + limit(kind) + " games today, come back tomorrow");
        JsonArray all = seed.getAsJsonArray(levels);
        JsonElement next = all.get(0);
        for (JsonElement l : all)
            if (l.getAsJsonObject().get("level_id").getAsInt() > u.level.getOrDefault(kind, 0)) { next = l; break; }
        return ok("message", "", "boyMessageModel", seed.get("boy_messages"), "value", next);
    }

    Object storeLevel(User u, String kind, String levels, Map<String, String> f) {
        int levelId = num(f, "level_id"), point = num(f, "point");
        for (JsonElement l : seed.getAsJsonArray(levels))
            if (l.getAsJsonObject().get("level_id").getAsInt() == levelId) {
                u.level.put(kind, levelId);
                count(u, kind, point);
                return storeReply(u, point + " points added");
            }
        return fail("Unknown level " + levelId);
    }

    JsonObject rewardView(JsonObject r, User viewer) {
        JsonObject o = r.deepCopy();
        User winner = r.has("lmu_id") ? users.get(Integer.parseInt(r.get("lmu_id").getAsString())) : null;
        if (winner != null) o.add("user", pub(winner));
        if (winner != viewer) o.remove("code");
        return o;
    }

    Object rewards(User u, int hasWinner, int from) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : seed.getAsJsonArray("rewards"))
            if (hasWinner == 0 || r.getAsJsonObject().get("haswinner").getAsInt() == 1) list.add(rewardView(r.getAsJsonObject(), u));
        return ok("message", "", "value", page(list, from, 10));
    }

    Object claimReward(User u, int rewardId) {
        if (today(u, "getnow") >= limit("getnow")) return fail("No reward claims left today");
        for (JsonElement e : seed.getAsJsonArray("rewards")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("reward_id").getAsInt() != rewardId) continue;
            if (r.get("haswinner").getAsInt() == 1) return fail("This reward already has a winner");
            count(u, "getnow", 0);
            r.addProperty("haswinner", 1);
            r.addProperty("lmu_id", String.valueOf(u.lmu_id));
            return ok("message", "You won " + r.get("title").getAsString(), "value", rewardView(r, u));
        }
        return fail("Unknown reward");
    }

    User codeOf(User u) {
        while (u.code == null) {
            String code = "OT" + (100000 + random.nextInt(900000));
            boolean used = false;
            for (User o : users.values()) used |= code.equals(o.code);
            if (!used) { u.code = code; u.codeDate = now(); }
        }
        return u;
    }

    Map<String, Object> invite(User owner, int page) {
        List<Map<String, Object>> history = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> c : claims)
            if (c.get("invite_id").equals(owner.lmu_id)) { history.add(c); total += (int) c.get("points"); }
        return ok("invite_id", owner.lmu_id, "lmu_id", owner.lmu_id, "code", owner.code, "created_at", owner.codeDate,
                "count", history.size(), "verify_user_count", history.size(), "total_reward", total, "done_reward", total,
                "credit_reward_amount", pointsFor("invite"), "invite_histoy", page(history, (Math.max(page, 1) - 1) * PAGE, PAGE));
    }

    Object claimInvite(User u, String code) {
        User owner = null;
        for (User o : users.values()) if (o.code != null && o.code.equalsIgnoreCase(String.valueOf(code).trim())) owner = o;
        if (owner == null) return fail("Invalid invite code");
        if (owner == u) return fail("You cannot use your own invite code");
        if (u.invitedBy != 0) return fail("You have already used an invite code");
        int point = pointsFor("invite");
        u.invitedBy = owner.lmu_id;
        u.point += point;
        owner.point += point;
        Map<String, Object> history = new LinkedHashMap<>(Map.of("invite_history_id", claims.size() + 1, "invite_id", owner.lmu_id,
                "lmu_id", u.lmu_id, "points", point, "done", 1, "created_at", now(), "user", pub(u)));
        claims.add(history);
        return ok("message", "Code accepted: " + point + " points for you and " + owner.lmu_name, "value", history, "userdata", pub(u));
    }

    Object playFindImage(User u) {
        if (today(u, "findimagegame") >= limit("findimagegame")) return fail("No find-the-pair games left today");
        JsonObject game = seed.getAsJsonObject("find_image").deepCopy();
        int id = findGames.size() + 1;
        findGames.put(id, u.lmu_id);
        game.addProperty("find_image_game_id", id);
        return ok("message", "", "value", game);
    }

    Object storeFindImage(User u, int gameId, int score) {
        if (!Integer.valueOf(u.lmu_id).equals(findGames.remove(gameId))) return fail("Unknown or finished game");
        int max = 0;
        for (JsonElement l : seed.getAsJsonObject("find_image").getAsJsonArray("levelModelList"))
            max += l.getAsJsonObject().get("imagepair").getAsInt() * pointsFor("findimage_pair");
        int point = Math.max(0, Math.min(score, max));
        count(u, "findimagegame", point);
        return storeReply(u, point + " points added");
    }

    Object playWhat(User u) {
        JsonArray all = seed.getAsJsonArray("what_quiz");
        int index = u.level.getOrDefault("whatquiz", 0);
        if (index >= all.size()) return fail("You have answered every picture, new ones are coming soon");
        int id = whatGames.size() + 1;
        whatGames.put(id, new int[]{u.lmu_id, all.get(index).getAsJsonObject().get("wq_id").getAsInt(), index});
        return ok("message", "", "value", Map.of("what_quiz", all.get(index), "wq_h_id", id, "max_sec", seed.get("what_quiz_seconds")));
    }

    Object storeWhat(User u, Map<String, String> f) {
        int[] game = whatGames.get(num(f, "wq_history_id"));
        if (game == null || game[0] != u.lmu_id || game[1] != num(f, "wq_id")) return fail("Unknown or finished quiz");
        whatGames.remove(num(f, "wq_history_id"));
        JsonObject quiz = seed.getAsJsonArray("what_quiz").get(game[2]).getAsJsonObject();
        boolean right;
        try {
            right = names(JsonParser.parseString(f.get("answered_json"))).equals(names(JsonParser.parseString(quiz.get("correct_json").getAsString())));
        } catch (RuntimeException e) {
            right = false;
        }
        int point = right ? pointsFor("whatquiz") : 0;
        if (right) u.level.put("whatquiz", Math.max(game[2] + 1, u.level.getOrDefault("whatquiz", 0)));
        count(u, "whatquiz", point);
        return ok("message", right ? "Correct" : "Wrong", "value", Map.of("point_desc", right ? "You got " + point + " points" : "No points this time", "user", pub(u)));
    }

    static String names(JsonElement answers) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement a : answers.getAsJsonArray()) sb.append(a.getAsJsonObject().get("name").getAsString());
        return sb.toString();
    }
}
