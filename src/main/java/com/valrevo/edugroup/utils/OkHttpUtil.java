/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient and delivers every result on
 * the main thread through mainHandler. Each public method builds a Request and passes its URL
 * through route, so a system property can redirect it. withToken adds the token header where
 * needed, and the Request then goes to enqueue, which reads the whole body as text.
 * downloadFileAsync instead streams the body to a file and reports progress. Form bodies come from
 * form; multipart bodies are built inline.
 */
package com.valrevo.edugroup.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类：异步请求，回调在主线程执行。
 * 带token的请求把token放在请求头"token"中。
 * 系统属性 edugroup.server（如 http://127.0.0.1:8080）设置时，所有请求都发往该地址，保留原URL的路径和参数。
 */
public class OkHttpUtil {
    /**
     * All calls share this client, so connections and threads are reused; connecting times out
     * after 15 s, and reads and writes after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper so callback code can touch views, while OkHttp's own callbacks run
     * on its worker threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 普通请求的回调 */
    public abstract static class ResultCallback {
        public abstract void onFailure(Request request, IOException e);

        public abstract void onSuccess(String response);
    }

    /** 文件下载的回调 */
    public abstract static class FileCallback {
        public abstract void onFailure(Request request, IOException e);

        public abstract void onProgress(float progress);

        public abstract void onSuccess();
    }

    public static void getAsync(String url, ResultCallback callback) {
        enqueue(new Request.Builder().url(route(url)).get().build(), callback);
    }

    public static void getWithTokenAsync(String url, String token, ResultCallback callback) {
        enqueue(withToken(new Request.Builder().url(route(url)), token).get().build(), callback);
    }

    public static void getWithTokenAndParamsAsync(String url, Map<String, String> params, String token, ResultCallback callback) {
        // Routing happens before the query parameters are added, so they are appended to the
        // redirected URL too.
        HttpUrl.Builder builder = HttpUrl.get(route(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every value goes through String.valueOf, so a null value is sent as the text
                // null, whereas form drops null values.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(withToken(new Request.Builder().url(builder.build()), token).get().build(), callback);
    }

    public static void postAsync(String url, Map<String, String> params, ResultCallback callback) {
        enqueue(new Request.Builder().url(route(url)).post(form(params)).build(), callback);
    }

    public static void postWithTokenAsync(String url, Map<String, String> params, String token, ResultCallback callback) {
        enqueue(withToken(new Request.Builder().url(route(url)), token).post(form(params)).build(), callback);
    }

    /** 上传单个文件，表单字段名为file */
    public static void postFileAsync(String url, String filePath, ResultCallback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(new Request.Builder().url(route(url)).post(body).build(), callback);
    }

    /** 上传视频和封面图，字段名为video和cover */
    public static void postVideoAsync(String url, File video, File cover, ResultCallback callback) {
        // Both parts are required: a null video or cover throws at getName before anything is
        // queued.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video))
                .addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover))
                .build();
        enqueue(new Request.Builder().url(route(url)).post(body).build(), callback);
    }

    /** 下载文件到savePath */
    public static void downloadFileAsync(String url, final String savePath, final FileCallback callback) {
        final Request request = new Request.Builder().url(route(url)).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Download failures use the same main-thread path as ordinary requests.
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException so that it reaches onFailure below;
                    // enqueue, by contrast, passes any status to onSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // posted.
                    long total = response.body().contentLength();
                    File file = new File(savePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Progress is a fraction from 0 to 1: for example, 8192 of 16384
                                // bytes gives 0.5. One Runnable is posted for each buffer read.
                                final float progress = done * 1f / total;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        // Closing out in finally keeps the file handle from leaking when a read or
                        // write fails midway.
                        out.close();
                    }
                    in.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final IOException e) {
                    // Calls this callback's own onFailure, so stream errors reach the caller on
                    // the main thread, the same way network errors do.
                    onFailure(call, e);
                } finally {
                    // Closing the response frees the connection on success and on failure alike.
                    response.close();
                }
            }
        });
    }

    private static Request.Builder withToken(Request.Builder builder, String token) {
        // A null token sends no header, and header replaces any earlier token value.
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are left out of the form.
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    /** edugroup.server 设置时，把请求发往该地址，保留路径和参数 */
    static String route(String url) {
        // When the property is set, a URL keeps its path and query but takes its scheme, host and
        // port from the property; an unset or empty property leaves the URL untouched.
        String server = System.getProperty("edugroup.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse, and the
        // exception escapes from the public caller before any request is queued.
        HttpUrl original = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get(server);
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    private static void enqueue(final Request request, final ResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any HTTP status, error codes included, reaches onSuccess with the body text,
                    // so callers check the result code themselves; string() reads the whole body
                    // on the worker thread before posting.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final IOException e) {
                    // A failure while reading the body is routed to onFailure, so only one of the
                    // two callbacks fires for a call.
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
