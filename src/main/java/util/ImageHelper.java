/*
 * Turns Base64 text, drawable resources and remote URLs into Bitmaps. Remote loads run on a shared
 * pool of two threads, fetch with the OkHttp client from HttpClientHolder, and set the image on
 * the view's UI thread through View.post.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.HttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片工具：Base64图片解码、资源图片加载、网络图片加载
 */
public class ImageHelper {

    /**
     * Static, so every ImageHelper shares these two threads; further loads queue behind them.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public Bitmap decodeBase64(String base64) {
        // Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public Bitmap loadResourceBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 后台下载图片，完成后在主线程显示；失败时保持原图
     */
    public void loadUrl(final ImageView imageView, final String url) {
        // Null or empty URL: nothing is queued and the view keeps its current image.
        if (url == null || url.length() == 0) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response on every path; the status code is not
                // checked, so an error body is decoded like any other and fails the null check
                // below when it is not an image.
                try (Response response = HttpClientHolder.getInstance().getClient()
                        .newCall(new Request.Builder().url(url).build()).execute()) {
                    byte[] bytes = response.body().bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        // post runs setImageBitmap on the view's UI thread; a bitmap that failed
                        // to decode is skipped, so the old image stays.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network and decode errors are only logged; the view is left untouched.
                    LogUtils.log("ImageHelper", e.toString());
                }
            }
        });
    }
}
