/*
 * Part of the backend stand-in (see BackendServer): one request, with its query and form
 * parameters (url-encoded or multipart), uploaded files and the caller's token.
 */
package com.valrevo.edugroup.server;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final BackendServer server;
    public final Db db;
    public final String method;
    public final String path;
    public final String token;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(BackendServer server, HttpExchange ex, byte[] body) {
        this.server = server;
        this.db = server.db;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.token = ex.getRequestHeaders().getFirst("token");
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String str(String name) {
        return params.get(name);
    }

    /** A parameter the endpoint can't do without: its absence answers code 400. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new BackendServer.Fail(400, "缺少参数" + name);
        }
        return v;
    }

    public long num(String name, long fallback) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "参数格式错误" + name);
        }
    }

    /** The logged-in user of this token; no or an unknown token answers 501 (login expired). */
    public Map<String, Object> user() {
        Map<String, Object> session = token == null ? null : db.find("session", "token", token);
        if (session == null) {
            throw new BackendServer.Fail(501, "登录已失效，请重新登录");
        }
        Map<String, Object> user = db.find("user", "id", session.get("userId"));
        if (user == null) {
            throw new BackendServer.Fail(501, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The organisation the session works in (set when the user picks one), or null. */
    public Object orgId() {
        user();
        return db.find("session", "token", token).get("orgId");
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) {
                files.put(name, bytes);
                params.put(name + ".filename", attr(headers, "filename"));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }
}
