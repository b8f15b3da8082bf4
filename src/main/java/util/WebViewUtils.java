/*
 * Applies one WebView setup: JavaScript and DOM storage on, pages fitted to a wide viewport, and
 * default cache behaviour.
 */
package util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
