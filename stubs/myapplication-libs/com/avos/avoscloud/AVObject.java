/*
 * Stand-in for LeanCloud's com.avos.avoscloud.AVObject (the LeanCloud Android SDK is not served by
 * any registry): a record of a named class whose saveInBackground POSTs its fields as JSON to a
 * LeanCloud-like REST path, /1.1/classes/<ClassName>, off the main thread, and reports the result
 * to a SaveCallback on the main thread. The server is the one named by the api.server system
 * property (e.g. -Dapi.server=http://127.0.0.1:8099, the stand-in server in stubs/server); when it
 * is unset the placeholder host avoscloud.example is used, which does not resolve, so the save
 * ends in done(AVException).
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AVObject {
    private static final String PLACEHOLDER_SERVER = "http://avoscloud.example";
    private static final int TIMEOUT = 15000;

    private final String className;
    private final JSONObject fields = new JSONObject();

    public AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        try {
            fields.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void saveInBackground(final SaveCallback callback) {
        final String body = fields.toString();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    save(body);
                } catch (IOException | RuntimeException e) {
                    error = new AVException("saving " + className + " failed: " + e, e);
                }
                final AVException result = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(result);
                        }
                    }
                });
            }
        }, "AVObject-save");
        thread.setDaemon(true);
        thread.start();
    }

    private void save(String body) throws IOException {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            server = PLACEHOLDER_SERVER;
        }
        URL url = new URL(server.replaceAll("/+$", "") + "/1.1/classes/" + URLEncoder.encode(className, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) != -1) {
                    // 读完响应 ({objectId, createdAt})，连接才算正常结束
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
