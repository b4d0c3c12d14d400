/*
 * Sends form-encoded POST requests on a pool of daemon threads and hands each outcome to its
 * callback on the main thread. post queues the work. request connects to the address built by
 * target, writes the body built by form, and reads the whole response as UTF-8. deliver then calls
 * onResponse or onFailure, and after either one, onFinish. An IOException or RuntimeException from
 * the request becomes an onFailure message built from the exception's toString.
 */
package com.example.myapplication.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;

/**
 * 网络请求工具：表单 POST，在后台线程发送，回调在主线程执行。
 * <p>
 * 设置了系统属性 api.server（例如 -Dapi.server=http://127.0.0.1:8099）时，请求地址的协议、主机和端口
 * 换成它的，路径和参数不变；没有设置时按原地址请求。
 */
public class MyHttpUtils {
    /**
     * Applied separately to connecting and to each read, in milliseconds, so a request fails after
     * 15 s without progress, not after 15 s in total.
     */
    private static final int TIMEOUT = 15000;

    /** 后台线程都是守护线程，不会挡住进程退出 */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MyHttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private MyHttpUtils() {
    }

    /**
     * @param context 发起请求的页面（只用来标明调用方）
     * @param url     请求地址，可以带查询参数
     * @param params  表单参数，放在请求正文里
     */
    public static void post(Context context, final String url, final HashMap<String, String> params, final MyHttpCallBack callBack) {
        // The cached pool runs each call on an idle thread or on a new one, so concurrent posts do
        // not wait for each other.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result;
                String error = null;
                try {
                    result = request(url, params);
                } catch (IOException | RuntimeException e) {
                    // This assignment satisfies Java's definite-assignment rule; deliver sees that
                    // error is set and ignores result.
                    result = null;
                    error = e.toString();
                }
                deliver(callBack, result, error);
            }
        });
    }

    /**
     * A Handler on the main Looper posts the outcome, so both callbacks run on the main thread. A
     * JSONException thrown from onResponse is reported through onFailure before onFinish.
     */
    private static void deliver(final MyHttpCallBack callBack, final String result, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callBack.onFailure(error);
                } else {
                    try {
                        callBack.onResponse(result);
                    } catch (JSONException e) {
                        callBack.onFailure(e.toString());
                    }
                }
                // This runs after either branch. Only a JSONException from onResponse is caught,
                // so any other exception thrown there leaves this Runnable before this line.
                callBack.onFinish();
            }
        });
    }

    private static String request(String url, Map<String, String> params) throws IOException {
        // target can throw MalformedURLException, which is an IOException, so post reports it
        // through onFailure.
        HttpURLConnection connection = (HttpURLConnection) target(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = form(params).getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it. The length must match the bytes written, which is why the body is
            // encoded to bytes first.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404, becomes an IOException whose message
            // starts with "HTTP 404", and it reaches onFailure.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Bytes are collected first and decoded once at the end, so a multibyte UTF-8
                // character split across two reads stays intact.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after success, after an error status or after any exception, and releases the
            // connection.
            connection.disconnect();
        }
    }

    /**
     * 请求的实际地址：api.server 替换协议、主机和端口；中文等非 ASCII 字符按 UTF-8 转义。
     */
    static URL target(String url) throws MalformedURLException {
        URL original = new URL(url);
        // new URL accepts some forms without a host, such as "file:/tmp/x", whose getHost is
        // empty; these are rejected before any rewrite.
        if (original.getHost().isEmpty()) {
            throw new MalformedURLException("no host: " + url);
        }
        String server = System.getProperty("api.server");
        String address = url;
        if (server != null && !server.isEmpty()) {
            URL base = new URL(server);
            // Only the protocol and the authority (host, port and any user info) come from
            // api.server. getFile keeps the path and query, and the fragment is added back after
            // "#".
            address = base.getProtocol() + "://" + base.getAuthority() + original.getFile()
                    + (original.getRef() == null ? "" : "#" + original.getRef());
        }
        // Escaping runs after the rewrite, so a non-ASCII character from either part ends up
        // percent-encoded.
        return new URL(escape(address));
    }

    /**
     * Copies printable ASCII (0x21 to 0x7E) unchanged and turns every other char, including space,
     * into %XX triples of its UTF-8 bytes. A space becomes %20, and "烧" becomes three triples. An
     * existing %XX passes through unchanged because '%' is printable.
     */
    private static String escape(String address) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < address.length(); i++) {
            char c = address.charAt(i);
            if (c > 0x20 && c < 0x7f) {
                out.append(c);
            } else {
                // A high surrogate followed by another char takes both chars, so getBytes sees the
                // whole code point; setting i to end - 1 then skips the second half when the loop
                // increments.
                int end = Character.isHighSurrogate(c) && i + 1 < address.length() ? i + 2 : i + 1;
                for (byte b : address.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                    // b & 0xff turns the signed byte into 0 to 255, so %02X prints two hex digits;
                    // byte -24 gives E8.
                    out.append('%').append(String.format("%02X", b & 0xff));
                }
                i = end - 1;
            }
        }
        return out.toString();
    }

    /**
     * Builds the body as key=value pairs joined by '&', with both sides URL-encoded as UTF-8. A
     * null map gives an empty body and a null value is sent as an empty string. {name: 奶茶} gives
     * name=%E5%A5%B6%E8%8C%B6, and a space becomes '+'. Pairs follow the map's iteration order.
     */
    private static String form(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return out.toString();
    }
}
