/*
 * Runs blocking HTTP calls through the shared client from HttpClientHolder and returns the
 * response body as a string. postJson and postJsonTo send a JSON body. fetch sends an empty-JSON
 * POST or a GET and retries on IOException.
 */
package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步HTTP请求，须在后台线程调用
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static String postJson(String url, String json) throws IOException {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build());
    }

    /**
     * 向完整地址提交JSON，不经servletUrl拼接
     */
    public static String postJsonTo(String url, String json) throws IOException {
        return postJson(url, json);
    }

    /**
     * post为true时以空JSON提交，否则GET；失败后再试retries次
     */
    public static String fetch(String url, boolean post, int retries) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        // The request is built once and reused for every attempt.
        Request request = post ? builder.post(RequestBody.create(JSON, "{}")).build() : builder.get().build();
        // Attempt count is retries + 1: retries = 2 allows three tries, and zero or a negative
        // value allows one.
        for (int i = 0; ; i++) {
            try {
                return execute(request);
            } catch (IOException e) {
                // The last IOException is rethrown, so the caller sees the final failure and not
                // the first.
                if (i >= retries) {
                    throw e;
                }
            }
        }
    }

    private static String execute(Request request) throws IOException {
        // try-with-resources closes the response after the body is read. The HTTP status is not
        // checked, so any body the server returns is handed back.
        try (Response response = HttpClientHolder.getInstance().getClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
