/*
 * Sends a form-encoded POST to the test server's /api path with the "tok-admin" token header. It
 * fails the test unless the reply contains "code":200, and otherwise returns the raw reply text.
 * Tests use it to set up backend state outside the screen under test.
 */
package com.valrevo.edugroup.students;

import com.valrevo.edugroup.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Seeds backend state the way an earlier job's screen leaves it: the same request, with the administrator's token. */
final class Calls {
    private Calls() {
    }

    static String post(Backend backend, String path, Object... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv alternates key and value. For example, ("classId", 5, "memberIds", "3,7") gives
        // classId=5&memberIds=3%2C7. Only values are encoded, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.origin() + "/api" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", "tok-admin");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the whole body a single token.
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            if (!answer.contains("\"code\":200")) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        }
    }
}
