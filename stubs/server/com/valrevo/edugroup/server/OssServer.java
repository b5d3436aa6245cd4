/*
 * Stand-in for Aliyun OSS (the real object storage can't be had): a small working HTTPS server on
 * 127.0.0.1, reached as localhost:<port> (the oss-android-sdk refuses an https endpoint that is an IP;
 * for a host that is not Aliyun's own it sends the bucket's objects to that host: PUT /<key>).
 * credentials(db, bucket) makes short-lived credentials for the backend's STS answer and the chat
 * server's; a PutObject signed with one of them (OSS signature v1) is kept in the backend's Db as a
 * "file" row with its bytes, and served back at its key, also to a GET at the bucket's host
 * (https://<bucket>.localhost:<port>/<key>, the address the app writes). Others are refused as OSS refuses them.
 * Its certificate (localhost and the buckets' hosts) is made by the JDK's keytool when the first one starts
 * in a JVM (whatever class loader it runs in); trustStore() holds it.
 */
package com.valrevo.edugroup.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class OssServer {
    private static final String PASSWORD = "stand-in";
    private static KeyStore keys;
    private static File trustStore;
    private final Db db;
    private HttpsServer https;

    public OssServer(Db db) {
        this.db = db;
    }

    public OssServer start() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys(), PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oss-stand-in");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", this::serve);
        https.start();
        db.insert("ossServer", Json.map("endpoint", endpoint()));
        return this;
    }

    /** Where the SDK reaches it: a host name, not an IP, with its port. */
    public String endpoint() {
        return "localhost:" + https.getAddress().getPort();
    }

    /** The bytes kept at an object's address as the app builds it (https://<bucket>.<endpoint>/<key>), or null. */
    public byte[] object(String address) {
        List<Map<String, Object>> found = db.where("file", f -> f.get("bucket") != null
                && ("https://" + f.get("bucket") + "." + endpoint() + f.get("path")).equals(address));
        return found.isEmpty() ? null : (byte[]) found.get(0).get("bytes");
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
        }
    }

    /** A keystore (PKCS12, password "stand-in") that trusts this stand-in's certificate: the test JVM's javax.net.ssl.trustStore. */
    public static synchronized File trustStore() throws Exception {
        if (trustStore == null) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("oss", keys().getCertificate("oss"));
            trustStore = File.createTempFile("oss-stand-in-trust", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trust.store(out, PASSWORD.toCharArray());
            }
        }
        return trustStore;
    }

    /**
     * The key and self-signed certificate for localhost and the buckets' hosts, made once per JVM (into a new file) by the JDK's keytool.
     * Each Robolectric setup loads this class anew, but the JVM's HTTPS keeps trusting the first certificate: the file's path is kept
     * in the JVM-wide system property edugroup.ossKeys, and a later class loader reads the same file.
     */
    private static synchronized KeyStore keys() throws Exception {
        if (System.getProperty("edugroup.ossKeys") == null) {
            File file = File.createTempFile("oss-stand-in", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "oss",
                    "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,dns:edugroup.localhost,dns:edugroup-chat.localhost", "-validity", "2").redirectErrorStream(true).start();
            String output = new String(BackendServer.readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
            System.setProperty("edugroup.ossKeys", file.getPath());
        }
        if (keys == null) {
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("edugroup.ossKeys"))) {
                keys.load(in, PASSWORD.toCharArray());
            }
        }
        return keys;
    }

    /** New credentials for the bucket on the running stand-in, in the shape both credential answers carry. */
    static Map<String, Object> credentials(Db db, String bucket) {
        List<Map<String, Object>> servers = db.table("ossServer");
        return db.insert("ossKey", Json.map("accessKeyId", "STS." + UUID.randomUUID(), "accessKeySecret", UUID.randomUUID().toString(),
                "securityToken", UUID.randomUUID().toString(), "bucketName", bucket, "endpoint", servers.get(servers.size() - 1).get("endpoint"),
                "durationSeconds", 3600, "systemTime", System.currentTimeMillis()));
    }

    private void serve(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        // the bucket a request names by its host (<bucket>.localhost:<port>), or null for localhost itself
        String bucket = host.indexOf(".localhost") > 0 ? host.substring(0, host.indexOf(".localhost")) : null;
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        int status = 200;
        byte[] out = new byte[0];
        if ("PUT".equals(ex.getRequestMethod())) {
            Map<String, Object> credential = credential(ex);
            String refused = refusal(ex, credential, key);
            if (refused == null) {
                db.insert("file", Json.map("name", key, "size", body.length, "bucket", bucket != null ? bucket : credential.get("bucketName"),
                        "path", "/" + key, "bytes", body));
                ex.getResponseHeaders().set("ETag", '"' + String.format("%032X", new BigInteger(1, md5(body))) + '"');
            } else {
                status = 403;
                out = error(refused.substring(0, refused.indexOf(' ')), refused.substring(refused.indexOf(' ') + 1));
            }
        } else {
            Map<String, Object> object = db.where("file", f -> f.get("bucket") != null && (bucket == null || bucket.equals(f.get("bucket")))
                    && ("/" + key).equals(f.get("path"))).stream().findFirst().orElse(null);
            if (object == null) {
                status = 404;
                out = error("NoSuchKey", "The specified key does not exist.");
            } else {
                out = (byte[]) object.get("bytes");
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The handed-out credential named by the request's Authorization ("OSS <accessKeyId>:<signature>"), or null. */
    private Map<String, Object> credential(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return null;
        }
        return db.find("ossKey", "accessKeyId", auth.substring(4, auth.lastIndexOf(':')));
    }

    /** Why OSS refuses this PutObject ("<Code> <Message>"), or null when its credential and signature hold. */
    private static String refusal(HttpExchange ex, Map<String, Object> c, String key) {
        if (c == null) {
            return "InvalidAccessKeyId The OSS Access Key Id you provided does not exist in our records.";
        }
        if (System.currentTimeMillis() > (long) c.get("systemTime") + (int) c.get("durationSeconds") * 1000L
                || !c.get("securityToken").equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "SecurityTokenExpired The security token you provided has expired.";
        }
        // OSS signature v1: verb, Content-MD5, Content-Type, Date, the x-oss- headers sorted, /bucket/key
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            text.append(v == null ? "" : v.trim()).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey().toLowerCase().startsWith("x-oss-")) {
                oss.put(h.getKey().toLowerCase(), h.getValue().get(0).trim());
            }
        }
        for (Map.Entry<String, String> h : oss.entrySet()) {
            text.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        text.append('/').append(c.get("bucketName")).append('/').append(key);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth.substring(auth.lastIndexOf(':') + 1).equals(sign((String) c.get("accessKeySecret"), text.toString())) ? null
                : "SignatureDoesNotMatch The request signature we calculated does not match the signature you provided.";
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** OSS's error answer, which the SDK parses into a ServiceException. */
    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>localhost</HostId></Error>").getBytes(StandardCharsets.UTF_8);
    }
}
