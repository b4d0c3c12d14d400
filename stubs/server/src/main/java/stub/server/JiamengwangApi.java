/*
 * jiamengwang's API (what its AllDataPresenter asks for), answered from the data files under
 * /data/jiamengwang: brands filtered and paged, banner groups, industries, search conditions. What the
 * program sends is kept for the life of the server: SMS codes (made here and written to the log, standing
 * in for the SMS gateway), logins, member info, messages to brands, inquiries and feedback.
 * Replies are {code: "200", total: n, object: ...}.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.logging.Logger;
import java.util.regex.Pattern;

final class JiamengwangApi {
    static final Logger LOG = Logger.getLogger("stub.server.jiamengwang");
    private static final int PAGE_SIZE = 10;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JsonArray brands = StubServer.data("jiamengwang/brands.json").getAsJsonArray();
    private final JsonObject banners = StubServer.data("jiamengwang/banners.json").getAsJsonObject();
    private final JsonArray industries = StubServer.data("jiamengwang/industries.json").getAsJsonArray();
    private final JsonObject conditions = StubServer.data("jiamengwang/conditions.json").getAsJsonObject();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private JiamengwangApi() {
    }

    static void register(HttpServer server) {
        JiamengwangApi api = new JiamengwangApi();
        handle(server, "/app/brand/search", api::brandSearch);
        handle(server, "/app/brand/show", api::brandShow);
        handle(server, "/app/banner/group", p -> list(api.banners.has(p.get("group"))
                ? api.banners.getAsJsonArray(p.get("group")) : new JsonArray()));
        handle(server, "/app/industry/all", p -> list(api.industries));
        handle(server, "/app/retrieval/condition", api::condition);
        handle(server, "/app/sms/send", api::sendSms);
        handle(server, "/app/member/login", api::login);
        handle(server, "/app/member/info", api::memberInfo);
        handle(server, "/app/member/save", api::saveMember);
        handle(server, "/app/message/brand", api::messageForBrand);
        handle(server, "/app/message/ask", api::inquiry);
        handle(server, "/app/message/list", api::messageList);
        handle(server, "/app/feedback", api::feedback);
    }

    private static void handle(HttpServer server, String path, Function<Map<String, String>, JsonObject> answer) {
        server.createContext(path, exchange -> {
            JsonObject reply;
            try {
                reply = answer.apply(StubServer.params(exchange));
            } catch (RuntimeException e) {
                LOG.warning(path + ": " + e);
                reply = reply("500", 0, JsonNull.INSTANCE);
            }
            StubServer.send(exchange, 200, reply);
        });
    }

    private static JsonObject reply(String code, int total, JsonElement object) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("total", total);
        reply.add("object", object);
        return reply;
    }

    private static JsonObject list(JsonArray items) {
        return reply("200", items.size(), items);
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static boolean matches(JsonObject item, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(item.get(field).getAsString());
    }

    private JsonObject brand(String bid) {
        for (JsonElement brand : brands) {
            if (brand.getAsJsonObject().get("bid").getAsString().equals(bid)) {
                return brand.getAsJsonObject();
            }
        }
        return null;
    }

    /** The brand with its message count raised by the messages sent to it here. */
    private JsonObject withMessages(JsonObject brand) {
        JsonObject copy = brand.deepCopy();
        long sent;
        synchronized (messages) {
            sent = messages.stream().filter(m -> m.get("bid").getAsInt() == brand.get("bid").getAsInt()).count();
        }
        copy.addProperty("messageNum", brand.get("messageNum").getAsInt() + sent);
        copy.add("shopqts", brand.get("shopquts"));
        return copy;
    }

    private JsonObject brandSearch(Map<String, String> p) {
        String keyword = value(p, "keyword");
        JsonArray found = new JsonArray();
        for (JsonElement element : brands) {
            JsonObject brand = element.getAsJsonObject();
            if (matches(brand, "link", value(p, "link")) && matches(brand, "industrySub", value(p, "industrySub"))
                    && matches(brand, "amount", value(p, "amount"))
                    && (keyword.isEmpty() || brand.get("brandname").getAsString().contains(keyword))) {
                found.add(brand);
            }
        }
        int page = Math.max(1, value(p, "page").isEmpty() ? 1 : Integer.parseInt(value(p, "page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            items.add(withMessages(found.get(i).getAsJsonObject()));
        }
        return reply("200", found.size(), items);
    }

    private JsonObject brandShow(Map<String, String> p) {
        JsonObject brand = brand(value(p, "bid"));
        return brand == null ? reply("404", 0, JsonNull.INSTANCE) : reply("200", 1, withMessages(brand));
    }

    private JsonObject condition(Map<String, String> p) {
        String style = value(p, "style");
        if (style.equals("industry")) {
            JsonArray items = new JsonArray();
            for (JsonElement industry : industries) {
                JsonObject item = new JsonObject();
                item.addProperty("name", industry.getAsJsonObject().get("id").getAsString());
                item.add("title", industry.getAsJsonObject().get("title"));
                items.add(item);
            }
            return list(items);
        }
        return conditions.has(style) ? list(conditions.getAsJsonArray(style)) : reply("404", 0, new JsonArray());
    }

    private JsonObject sendSms(Map<String, String> p) {
        String phone = value(p, "phone");
        if (!PHONE.matcher(phone).matches()) {
            return reply("404", 0, JsonNull.INSTANCE);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        LOG.info("SMS code for " + phone + ": " + code);
        return reply("200", 0, JsonNull.INSTANCE);
    }

    /** total: 0 for a phone with no member info yet (a new user), 1 otherwise. */
    private JsonObject login(Map<String, String> p) {
        String phone = value(p, "phone");
        String code = value(p, "code");
        if (code.isEmpty() || !smsCodes.remove(phone, code)) {
            return reply("400", 0, JsonNull.INSTANCE);
        }
        return reply("200", members.containsKey(phone) ? 1 : 0, JsonNull.INSTANCE);
    }

    private JsonObject memberInfo(Map<String, String> p) {
        JsonObject member = members.get(value(p, "phone"));
        return member == null ? reply("200", 0, JsonNull.INSTANCE) : reply("200", 1, member);
    }

    private JsonObject saveMember(Map<String, String> p) {
        String phone = value(p, "phone");
        if (!PHONE.matcher(phone).matches()) {
            return reply("400", 0, JsonNull.INSTANCE);
        }
        JsonObject member = new JsonObject();
        for (String field : new String[]{"phone", "name", "industryId", "cost", "zone"}) {
            member.addProperty(field, value(p, field));
        }
        members.put(phone, member);
        return reply("200", 1, member);
    }

    private JsonObject store(Map<String, String> p, int bid, String brandname) {
        JsonObject message = new JsonObject();
        message.addProperty("bid", bid);
        message.addProperty("brandname", brandname);
        for (String field : new String[]{"type", "name", "phone", "content", "industryId", "money", "city"}) {
            message.addProperty(field, value(p, field));
        }
        message.addProperty("addtime", LocalDateTime.now().format(TIME));
        synchronized (messages) {
            messages.add(message);
        }
        return reply("200", 1, JsonNull.INSTANCE);
    }

    private static boolean filled(Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (value(p, field).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private JsonObject messageForBrand(Map<String, String> p) {
        JsonObject brand = brand(value(p, "bid"));
        if (brand == null || !filled(p, "name", "phone", "content")) {
            return reply("400", 0, JsonNull.INSTANCE);
        }
        return store(p, brand.get("bid").getAsInt(), brand.get("brandname").getAsString());
    }

    private JsonObject inquiry(Map<String, String> p) {
        if (!filled(p, "name", "phone", "content", "industryId", "money", "city")) {
            return reply("400", 0, JsonNull.INSTANCE);
        }
        return store(p, 0, "加盟咨询");
    }

    /** The phone's messages, newest first. */
    private JsonObject messageList(Map<String, String> p) {
        String phone = value(p, "phone");
        JsonArray items = new JsonArray();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (!phone.isEmpty() && phone.equals(messages.get(i).get("phone").getAsString())) {
                    items.add(messages.get(i));
                }
            }
        }
        return list(items);
    }

    private JsonObject feedback(Map<String, String> p) {
        if (!filled(p, "content")) {
            return reply("400", 0, JsonNull.INSTANCE);
        }
        JsonObject item = new JsonObject();
        item.addProperty("phone", value(p, "phone"));
        item.addProperty("content", value(p, "content"));
        item.addProperty("addtime", LocalDateTime.now().format(TIME));
        synchronized (feedback) {
            feedback.add(item);
        }
        LOG.info("feedback from " + value(p, "phone") + ": " + value(p, "content"));
        return reply("200", feedback.size(), JsonNull.INSTANCE);
    }
}
