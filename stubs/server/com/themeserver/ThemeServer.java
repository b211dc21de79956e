/*
 * Stand-in for the theme server that com.utils.Constant names, which cannot be reached here. It
 * serves the three endpoints that the app posts to, on 127.0.0.1 at a free port, answering from a
 * JSON data file ({"categories": [...], "themes": [...]}, entries keyed as the app's Gson models
 * read them):
 *   theme_list          (group_id, filter)    that group's themes, page filter (from 0)
 *   category_list                             every category
 *   category_theme_list (category_id, filter) that category's themes, page filter (from 0)
 * A page holds PAGE_SIZE entries. An empty answer has status_code 0 and a msg, any other 1.
 * It is used by the tests and the start only, never by the app.
 */
package com.themeserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThemeServer {

    public static final int PAGE_SIZE = 10;

    static class Data {
        List<Map<String, String>> categories = new ArrayList<>();
        List<Map<String, String>> themes = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    public ThemeServer(String dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address that the endpoint names are appended to, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        int page = form.containsKey("filter") ? Integer.parseInt(form.get("filter")) : 0;
        Map<String, Object> answer;
        if (endpoint.equals("category_list")) {
            answer = answer(data.categories, "No categories found");
        } else if (endpoint.equals("theme_list")) {
            answer = answer(page(select("theme_group_id", form.get("group_id")), page), "No more themes");
        } else if (endpoint.equals("category_theme_list")) {
            answer = answer(page(select("theme_cate_id", form.get("category_id")), page), "No more themes");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = gson.toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private List<Map<String, String>> select(String key, String value) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> theme : data.themes) {
            if (theme.get(key).equals(value)) {
                selected.add(theme);
            }
        }
        return selected;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> all, int page) {
        int from = Math.min(page * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static Map<String, Object> answer(List<Map<String, String>> info, String emptyMsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msg", info.isEmpty() ? emptyMsg : "Success");
        answer.put("status_code", info.isEmpty() ? 0 : 1);
        if (!info.isEmpty()) {
            answer.put("info", info);
        }
        return answer;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
