/*
 * myapplication's API on the stand-in server. Requests are routed by path (the host the program
 * writes is replaced by the api.server setting) and answered from the data files under
 * src/main/resources/data/myapplication: industries.json (sections and their children),
 * projects.json (every franchise project with its detail, intro HTML and messages) and lists.json
 * (the named lists: like, ids by key, banner, recommend). Image paths in the data ("/img/...")
 * are answered as absolute URLs on this server, and /img/<name>.png is a generated solid-colour
 * PNG. The AVObject stand-in saves records here under /1.1/classes/<ClassName>.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class MyApplicationApi {
    /** getDataByKeyword.php, getDataByCondition.php and project_list.php (with page) page size */
    static final int PAGE_SIZE = 10;
    /** how many child industries getAllIndustry.php names as hot */
    static final int HOT_SIZE = 8;

    private static final String DIR = "myapplication/";
    /** answers keep the HTML of project_introduce readable */
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();

    /** records saved through /1.1/classes/<ClassName>, by class name, in saving order */
    private static final Map<String, List<JsonObject>> RECORDS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private MyApplicationApi() {
    }

    interface Api {
        Object answer(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    static void register(HttpServer server) {
        route(server, "/SearchList/getAllIndustry.php", MyApplicationApi::allIndustry);
        route(server, "/newProjectInfo.php", MyApplicationApi::projectInfo);
        route(server, "/getProjectByids.php", MyApplicationApi::projectsByIds);
        route(server, "/getDataByCondition.php", MyApplicationApi::byCondition);
        route(server, "/getDataByKeyword.php", MyApplicationApi::byKeyword);
        route(server, "/bannerApi.php", MyApplicationApi::banner);
        route(server, "/like_project.php", MyApplicationApi::like);
        route(server, "/v1/recommend_project.php", MyApplicationApi::recommend);
        route(server, "/project_list.php", MyApplicationApi::projectList);
        server.createContext("/1.1/classes/", safe(MyApplicationApi::classes));
        server.createContext("/img/", safe(MyApplicationApi::image));
    }

    private static void route(HttpServer server, String path, Api api) {
        server.createContext(path, safe(exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                StubServer.send(exchange, 404, error("no such path"));
                return;
            }
            Object answer = api.answer(exchange, StubServer.params(exchange));
            StubServer.send(exchange, 200, JSON.toJson(absolute(StubServer.GSON.toJsonTree(answer), base(exchange))));
        }));
    }

    /** Any fault in a handler answers 500 instead of leaving the client without a reply. */
    private static HttpHandler safe(HttpHandler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                try {
                    StubServer.send(exchange, 500, error(e.toString()));
                } catch (IOException | RuntimeException ignored) {
                    // the answer had already begun
                }
            } finally {
                exchange.close();
            }
        };
    }

    // ---------------------------------------------------------------- the API

    /** 全部分类: {code:1, data:[{id, sname, child:[{id, sname}]}], hot:[child names]} */
    static Object allIndustry(HttpExchange exchange, Map<String, String> params) {
        JsonArray sections = StubServer.data(DIR + "industries.json").getAsJsonArray();
        // hot: the child industries whose projects have the most applicants
        Map<String, Integer> applicants = new LinkedHashMap<>();
        for (JsonObject project : projects()) {
            applicants.merge(str(project, "child_id"), num(project, "message_num"), Integer::sum);
        }
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement section : sections) {
            for (JsonElement child : section.getAsJsonObject().getAsJsonArray("child")) {
                if (applicants.containsKey(str(child.getAsJsonObject(), "id"))) {
                    children.add(child.getAsJsonObject());
                }
            }
        }
        children.sort(Comparator.comparing((JsonObject child) -> applicants.get(str(child, "id"))).reversed());
        JsonArray hot = new JsonArray();
        for (JsonObject child : children.subList(0, Math.min(HOT_SIZE, children.size()))) {
            hot.add(str(child, "sname"));
        }
        JsonObject answer = ok(sections);
        answer.add("hot", hot);
        return answer;
    }

    /** 项目详情 by pid: {code:1, data:{...}}, or {code:0, msg} for an unknown pid */
    static Object projectInfo(HttpExchange exchange, Map<String, String> params) {
        JsonObject project = project(params.get("pid"));
        if (project == null) {
            JsonObject answer = error("项目不存在");
            answer.add("data", new JsonObject());
            return answer;
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"project_id", "brand_name", "title", "min_money", "max_money",
                "total_direct_store", "join_store", "message_num", "product", "buildtime", "province_name",
                "franchise_fee", "deposit", "equipment_fee", "fee_num", "project_introduce"}) {
            data.add(key, project.get(key));
        }
        JsonObject child = child(str(project, "child_id"));
        data.addProperty("industry", child == null ? "" : str(child, "sname"));
        JsonArray imgs = new JsonArray();
        for (JsonElement image : project.getAsJsonArray("images")) {
            JsonObject img = new JsonObject();
            img.add("pic_add", image);
            imgs.add(img);
        }
        data.add("all_imgs_show", imgs);
        // newest message first
        List<JsonObject> messages = objects(project.getAsJsonArray("message_data"));
        messages.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "time"))).reversed());
        data.add("message_data", StubServer.GSON.toJsonTree(messages));
        return ok(data);
    }

    /**
     * Projects by id: ids=1001,1002 looks those up; key=1 (大众美食) or key=2 (良选专区) takes the ids of
     * that named list. {code:1, data:[KindBean]}; an unknown key gives {code:0, data:[]}.
     */
    static Object projectsByIds(HttpExchange exchange, Map<String, String> params) {
        List<String> ids = new ArrayList<>();
        String given = params.getOrDefault("ids", "");
        if (!given.isEmpty()) {
            for (String id : given.split(",")) {
                ids.add(id.trim());
            }
        } else {
            JsonElement list = lists().getAsJsonObject("ids").get(params.getOrDefault("key", ""));
            if (list == null) {
                JsonObject answer = error("没有这个分组");
                answer.add("data", new JsonArray());
                return answer;
            }
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject project = project(id);
            if (project != null) {
                data.add(kind(project));
            }
        }
        return ok(data);
    }

    /**
     * Projects filtered by parentId (section id), childId (child id) and money ("lo-hi" in 万, either
     * bound may be empty; the project's min_money must lie in [lo, hi)), empty ones not filtering,
     * page by page. {code:1, data:[KindBean], page, total}
     */
    static Object byCondition(HttpExchange exchange, Map<String, String> params) {
        String parentId = params.getOrDefault("parentId", "");
        String childId = params.getOrDefault("childId", "");
        String money = params.getOrDefault("money", "");
        double lo = Double.NEGATIVE_INFINITY;
        double hi = Double.POSITIVE_INFINITY;
        if (!money.isEmpty()) {
            int dash = money.indexOf('-');
            String low = dash < 0 ? money : money.substring(0, dash);
            String high = dash < 0 ? "" : money.substring(dash + 1);
            try {
                lo = low.isEmpty() ? lo : Double.parseDouble(low);
                hi = high.isEmpty() ? hi : Double.parseDouble(high);
            } catch (NumberFormatException e) {
                return error("money 应为 最低-最高 (万)，例如 10-20");
            }
        }
        final double min = lo;
        final double max = hi;
        return page(params, project -> {
            String child = str(project, "child_id");
            if (!childId.isEmpty() && !child.equals(childId)) {
                return false;
            }
            if (!parentId.isEmpty() && !parentId.equals(parentOf(child))) {
                return false;
            }
            double start = Double.parseDouble(str(project, "min_money"));
            return start >= min && start < max;
        });
    }

    /**
     * Projects whose brand name, title, tag, product or industry (section or child) contains the
     * keyword, page by page: {code:1, data:[KindBean], page, total}; a page past the last is empty.
     */
    static Object byKeyword(HttpExchange exchange, Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        return page(params, project -> {
            String child = str(project, "child_id");
            JsonObject childEntity = child(child);
            JsonObject section = section(parentOf(child));
            String text = String.join("\n", str(project, "brand_name"), str(project, "title"),
                    str(project, "tag"), str(project, "product"),
                    childEntity == null ? "" : str(childEntity, "sname"),
                    section == null ? "" : str(section, "sname"));
            return text.toLowerCase(Locale.ROOT).contains(keyword);
        });
    }

    /** 轮播: {code:1, data:[{project_id, imgurl}]} */
    static Object banner(HttpExchange exchange, Map<String, String> params) {
        return ok(lists().getAsJsonArray("banner"));
    }

    /** 首页品牌: {code:1, data:[HomeBean]} */
    static Object like(HttpExchange exchange, Map<String, String> params) {
        JsonArray data = new JsonArray();
        for (JsonElement id : lists().getAsJsonArray("like")) {
            JsonObject project = project(id.getAsString());
            if (project != null) {
                data.add(pick(project, "project_id", "brand_name", "min_money", "max_money", "m_search_list_img"));
            }
        }
        return ok(data);
    }

    /** 推荐项目: a bare array of {type:"1", project:{...}} and {type:"2", title} */
    static Object recommend(HttpExchange exchange, Map<String, String> params) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : lists().getAsJsonArray("recommend")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", str(entry, "type"));
            if ("1".equals(str(entry, "type"))) {
                JsonObject project = project(str(entry, "project_id"));
                if (project == null) {
                    continue;
                }
                item.add("project", pick(project, "project_id", "brand_name", "title", "message_num", "min_money",
                        "max_money", "m_search_list_img", "support_v1"));
            } else {
                item.addProperty("title", str(entry, "title"));
            }
            answer.add(item);
        }
        return answer;
    }

    /**
     * FourFragment's list: every project, most applicants first, as FourBean; with page=n only
     * that page. {code:1, data:[FourBean]}
     */
    static Object projectList(HttpExchange exchange, Map<String, String> params) {
        List<JsonObject> ranked = projects();
        ranked.sort(Comparator.comparing((JsonObject p) -> num(p, "message_num")).reversed());
        if (params.containsKey("page")) {
            ranked = slice(ranked, pageOf(params));
        }
        JsonArray data = new JsonArray();
        for (JsonObject project : ranked) {
            data.add(pick(project, "project_id", "brand_name", "design_img", "min_money", "max_money", "tag",
                    "message_num", "join_store", "label"));
        }
        return ok(data);
    }

    /**
     * LeanCloud-like records: POST /1.1/classes/<ClassName> with a JSON object stores it and answers
     * 201 {objectId, createdAt}; GET /1.1/classes/<ClassName> answers {results:[...]}.
     */
    static void classes(HttpExchange exchange) throws IOException {
        // LeanCloud's REST API refuses requests that lack the X-LC-Id and X-LC-Key headers, but
        // this stub never reads any request header, so every request reaches the record store
        // whatever it sends. A path that names one object, such as /1.1/classes/Post/<objectId>,
        // fails the class-name check below and gets 404 with code 103, whereas LeanCloud would
        // fetch, update or delete that object.
        String name = exchange.getRequestURI().getPath().substring("/1.1/classes/".length());
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            StubServer.send(exchange, 404, leanError(103, "Invalid class name"));
            return;
        }
        String method = exchange.getRequestMethod();
        if ("POST".equals(method)) {
            // Records live only in this process's memory, held in the static map, so they are gone
            // when the server stops, unlike objects stored by LeanCloud.
            List<JsonObject> records = RECORDS.computeIfAbsent(name, k -> new ArrayList<>());
            JsonObject record;
            try {
                record = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                StubServer.send(exchange, 400, leanError(107, "Malformed json object"));
                return;
            }
            String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            String createdAt = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
            // Only objectId and createdAt are added to the stored record, so GET results lack the
            // updatedAt field that LeanCloud includes on its objects.
            record.addProperty("objectId", objectId);
            record.addProperty("createdAt", createdAt);
            synchronized (records) {
                records.add(record);
            }
            System.out.println("saved " + name + " " + record);
            JsonObject answer = new JsonObject();
            answer.addProperty("objectId", objectId);
            answer.addProperty("createdAt", createdAt);
            exchange.getResponseHeaders().set("Location", "/1.1/classes/" + name + "/" + objectId);
            StubServer.send(exchange, 201, answer);
        } else if ("GET".equals(method)) {
            // Query parameters such as where, order, limit and skip, which LeanCloud applies to a
            // class query, are ignored here: the answer holds every record saved for the class, in
            // saving order, and an unknown class gives an empty results array.
            List<JsonObject> records = RECORDS.getOrDefault(name, new ArrayList<>());
            JsonObject answer = new JsonObject();
            synchronized (records) {
                answer.add("results", StubServer.GSON.toJsonTree(records));
            }
            StubServer.send(exchange, 200, answer);
        } else {
            // Any method other than GET or POST on the class path is refused with 405 here.
            StubServer.send(exchange, 405, leanError(1, "Method not allowed"));
        }
    }

    /** /img/<name>.png: a small PNG of one colour chosen by the name */
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) {
            StubServer.send(exchange, 404, error("no such image"));
            return;
        }
        byte[] png = IMAGES.computeIfAbsent(name, MyApplicationApi::png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    /** The projects that pass the filter, the page asked for: {code:1, data, page, total} */
    private static JsonObject page(Map<String, String> params, Predicate<JsonObject> filter) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject project : projects()) {
            if (filter.test(project)) {
                matches.add(project);
            }
        }
        int page = pageOf(params);
        JsonArray data = new JsonArray();
        for (JsonObject project : slice(matches, page)) {
            data.add(kind(project));
        }
        JsonObject answer = ok(data);
        answer.addProperty("page", page);
        answer.addProperty("total", matches.size());
        return answer;
    }

    private static int pageOf(Map<String, String> params) {
        try {
            return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page) {
        long from = (long) (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The fields of a list row (KindBean) */
    private static JsonObject kind(JsonObject project) {
        return pick(project, "project_id", "brand_name", "tag", "min_money", "max_money", "message_num",
                "m_search_list_img");
    }

    /** The named fields; the images are m_search_list_img (first) and design_img (second). */
    private static JsonObject pick(JsonObject project, String... keys) {
        JsonObject out = new JsonObject();
        JsonArray images = project.getAsJsonArray("images");
        for (String key : keys) {
            if (key.equals("m_search_list_img")) {
                out.add(key, images.get(0));
            } else if (key.equals("design_img")) {
                out.add(key, images.get(images.size() > 1 ? 1 : 0));
            } else {
                out.add(key, project.get(key));
            }
        }
        return out;
    }

    private static List<JsonObject> projects() {
        return objects(StubServer.data(DIR + "projects.json").getAsJsonArray());
    }

    private static JsonObject project(String pid) {
        for (JsonObject project : projects()) {
            if (str(project, "project_id").equals(pid)) {
                return project;
            }
        }
        return null;
    }

    private static JsonObject lists() {
        return StubServer.data(DIR + "lists.json").getAsJsonObject();
    }

    private static JsonObject section(String id) {
        for (JsonElement section : StubServer.data(DIR + "industries.json").getAsJsonArray()) {
            if (str(section.getAsJsonObject(), "id").equals(id)) {
                return section.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject child(String id) {
        for (JsonElement section : StubServer.data(DIR + "industries.json").getAsJsonArray()) {
            for (JsonElement child : section.getAsJsonObject().getAsJsonArray("child")) {
                if (str(child.getAsJsonObject(), "id").equals(id)) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String parentOf(String childId) {
        for (JsonElement section : StubServer.data(DIR + "industries.json").getAsJsonArray()) {
            for (JsonElement child : section.getAsJsonObject().getAsJsonArray("child")) {
                if (str(child.getAsJsonObject(), "id").equals(childId)) {
                    return str(section.getAsJsonObject(), "id");
                }
            }
        }
        return "";
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(JsonObject object, String key) {
        try {
            return Integer.parseInt(str(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject leanError(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("error", message);
        return answer;
    }

    /** http://<the Host the client used> */
    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    /** Data image paths ("/img/..." values and src="/img/..." in HTML) made absolute on this server */
    static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(absolute(item, base));
            }
            return out;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith("/img/")) {
                return new JsonPrimitive(base + value);
            }
            if (value.contains("src=\"/img/")) {
                return new JsonPrimitive(value.replace("src=\"/img/", "src=\"" + base + "/img/"));
            }
        }
        return element;
    }
}
