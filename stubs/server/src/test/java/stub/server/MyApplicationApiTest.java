package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The myapplication API filters, pages, looks up and stores from its data files. */
public class MyApplicationApiTest {
    private static HttpServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static String call(String method, String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.address(server) + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertTrue(path, c.getResponseCode() < 300);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject post(String path, String form) throws IOException {
        return JsonParser.parseString(call("POST", path, "application/x-www-form-urlencoded", form)).getAsJsonObject();
    }

    private static String names(JsonObject answer) {
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement e : answer.getAsJsonArray("data")) {
            out.append(e.getAsJsonObject().get("brand_name").getAsString()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void keywordIsPagedByTen() throws IOException {
        // 餐饮 is a section: all 13 of its projects match
        String q = "/getDataByKeyword.php?ADTag=1&keyword=%E9%A4%90%E9%A5%AE&type=ios&page=";
        assertEquals(10, post(q + 1, "").getAsJsonArray("data").size());
        JsonObject second = post(q + 2, "");
        assertEquals("甜心工坊甜品 卤香世家 饺子时光", names(second));
        assertEquals(13, second.get("total").getAsInt());
        assertEquals(0, post(q + 3, "").getAsJsonArray("data").size());
        // a child industry's name, in the form body this time
        assertEquals("指尖花语美甲", names(post("/getDataByKeyword.php", "keyword=%E7%BE%8E%E7%94%B2&page=1")));
    }

    @Test
    public void conditionFiltersBySectionChildAndMoney() throws IOException {
        assertEquals(22, post("/getDataByCondition.php?childId=&money=&page=1&parentId=", "").get("total").getAsInt());
        assertEquals("蜀香阁火锅 炭语烧烤 豆屿咖啡 快味简餐 麦香坊烘焙",
                names(post("/getDataByCondition.php?parentId=1&money=10-30&page=1", "")));
        assertEquals("云栖民宿 悦途快捷酒店", names(post("/getDataByCondition.php?parentId=4&money=", "")));
        assertEquals("悦途快捷酒店", names(post("/getDataByCondition.php?childId=401", "")));
    }

    @Test
    public void looksUpListsAndDetail() throws IOException {
        assertEquals(8, post("/getProjectByids.php?key=2", "").getAsJsonArray("data").size());
        assertEquals(0, post("/getProjectByids.php?key=9", "").get("code").getAsInt());
        assertEquals("炭语烧烤 饺子时光", names(post("/getProjectByids.php?ids=1002,1013", "")));
        JsonObject detail = post("/newProjectInfo.php?pid=1018&version=2", "");
        assertEquals(1, detail.get("code").getAsInt());
        assertEquals("", detail.getAsJsonObject("data").get("franchise_fee").getAsString());
        assertEquals(0, post("/newProjectInfo.php?pid=42", "").get("code").getAsInt());
        assertEquals("茶溪里奶茶", post("/project_list.php", "").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("brand_name").getAsString());
    }

    @Test
    public void storesRecords() throws IOException {
        call("POST", "/1.1/classes/TestRecord", "application/json", "{\"name\":\"李先生\"}");
        JsonArray results = JsonParser.parseString(call("GET", "/1.1/classes/TestRecord", null, null))
                .getAsJsonObject().getAsJsonArray("results");
        assertEquals(1, results.size());
        assertEquals("李先生", results.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(24, results.get(0).getAsJsonObject().get("objectId").getAsString().length());
    }
}
